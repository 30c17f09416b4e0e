package com.zalnovex.gs.android.activity.mine;

import android.os.Handler;
import android.os.Message;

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
           // 765 dismisses the progress dialog, clears the text and finishes. Other codes do
           // nothing.
           case 765:
               activity.progressDialog.dismiss();
               activity.contentEdit.setText("");
               activity.finish(null);
       }

   }
}
