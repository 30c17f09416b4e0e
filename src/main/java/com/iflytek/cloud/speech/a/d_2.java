/*
 * Relays a synthesis session's callbacks back to that session (a_3). Each batch of audio buffers
 * is passed to its g along with the progress values, and is announced as message 2 with a Bundle
 * of those values. The first time g.a(j) returns true, the session's f is started with g and m,
 * and message 1 is posted. Errors become message 6.
 */
package com.iflytek.cloud.speech.a;

import android.os.Bundle;

import com.iflytek.cloud.b.d.b_2;
import com.iflytek.cloud.speech.SpeechError;

import java.io.IOException;
import java.util.ArrayList;

final class d_2
  implements b_2
{
  
  d_2(c$a session) {
    this.a_3 = session;
  }
  
  @Override
  public void a(final SpeechError error) {
    // A null error is ignored. Nothing is posted unless h is set.
    if ((this.a_3.h != null) && (error != null))
    {
      this.a_3.n.obtainMessage(6, error).sendToTarget();
      this.a_3.f.e();
    }
  }
  
  @Override
  public void a(ArrayList<byte[]> buffers, int percent, int begPos, int endPos, String spellInfo) {
    Bundle bundle = new Bundle();
    bundle.putInt("percent", percent);
    bundle.putInt("begpos", begPos);
    bundle.putInt("endpos", endPos);
    bundle.putString("spellinfo", spellInfo);
    if (this.a_3.h != null) {
      this.a_3.n.obtainMessage(2, bundle).sendToTarget();
    }
    try
    {
      this.a_3.g.a(buffers, percent, begPos, endPos);
      // A batch at 100 percent or more also calls g.b(). For example, a final callback with
      // percent 100 does this after its buffers are added.
      if (percent >= 100) {
        this.a_3.g.b();
      }
      // The k flag makes this start-up branch run only while k is false, so f.a is not repeated
      // for later batches.
      if ((!this.a_3.k) && (this.a_3.g.a(this.a_3.j)))
      {
        this.a_3.k = true;
        this.a_3.f.a(this.a_3.g, this.a_3.m);
        if (this.a_3.h != null) {
          this.a_3.n.obtainMessage(1).sendToTarget();
        }
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
      // This error is posted even when h is null, and the session is cancelled after it.
      this.a_3.n.obtainMessage(6, new SpeechError(20010)).sendToTarget();
      this.a_3.cancel();
    }
  }
  
  final c$a a_3;
}
