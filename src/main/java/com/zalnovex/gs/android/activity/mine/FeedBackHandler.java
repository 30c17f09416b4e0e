/*
 * Turns the feedback submission reply into UI changes on FeedBackActivity. A 766 message carries
 * the JsonResult. On success it schedules 765 on activity.handler, and the 765 step clears the
 * input and closes the screen, so the progress dialog stays up through the 1500 ms pause.
 */
package com.zalnovex.gs.android.activity.mine;

import android.os.Handler;
import android.os.Message;

import app.util.AppUtils;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.JsonResult;

class FeedBackHandler extends Handler
{

   final FeedBackActivity activity;

   FeedBackHandler( FeedBackActivity activity )
   {
       this.activity = activity;
   }

   @Override
   public void dispatchMessage(Message msg)
   {
       switch(msg.what){
           // 766 is the server's reply: on success a success toast, then 765 after 1500 ms;
           // otherwise the dialog goes and the server's message (or a network error) is shown.
           case 766:
               JsonResult result = (JsonResult) msg.obj;
               // A null obj is treated as a network failure rather than a refusal from the server.
               if (result != null && result.getStatusCode() == 1) {
                   AppUtils.showToast(activity, activity.getResources().getString(R.string.mine_apply_success));
                   activity.handler.sendEmptyMessageDelayed(765, 1500L);
               } else {
                   activity.progressDialog.dismiss();
                   AppUtils.showToast(activity, result == null ? activity.getResources().getString(R.string.network_error)
                           : result.getMessage());
               }
               break;
           case 765:
               activity.progressDialog.dismiss();
               activity.contentEdit.setText("");
               activity.finish(null);
       }

   }
}
