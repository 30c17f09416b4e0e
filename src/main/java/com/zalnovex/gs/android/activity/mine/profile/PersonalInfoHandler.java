/*
 * Turns profile save results into toasts. 964 carries an error text from a failed request, and 966
 * carries the parsed server reply. 965 is a success toast that this handler posts to itself after
 * a delay.
 */
package com.zalnovex.gs.android.activity.mine.profile;

import android.os.Handler;
import android.os.Message;

import app.util.AppUtils;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.JsonResult;

class PersonalInfoHandler extends Handler {
    final MyPersonalInfoActivity activity;
    PersonalInfoHandler(MyPersonalInfoActivity activity) {
        this.activity=activity;
    }
    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 964:
                this.activity.progressDialog.dismiss();
                String result = msg.obj.toString();
                AppUtils.showToast(this.activity, result);
                break;
            case 965:
                // 965 leaves the progress dialog alone, because 966 has already dismissed it.
                String success = this.activity.getResources().getString(R.string.save_success);
                AppUtils.showToast(this.activity,success);
                break;
            case 966:
                this.activity.progressDialog.dismiss();
                JsonResult jsonResult = (JsonResult) msg.obj;
                if(jsonResult==null) {
                    AppUtils.showToast(this.activity, R.string.save_failed);
                } else {
                    int status = jsonResult.getStatusCode();
                    // Status 1 is success and shows its toast 1000 ms later through 965. Status 3
                    // shows the nick_name_exist message. Any other status, or a null reply, shows
                    // the generic save failure.
                    if(status==1) {
                        this.activity.handler.sendEmptyMessageDelayed(965, 1000);
                    } else if(status==3) {
                        String fail = this.activity.getResources().getString(R.string.nick_name_exist);
                        AppUtils.showToast(this.activity, fail);
                    } else {
                        AppUtils.showToast(this.activity, R.string.save_failed);
                    }
                }
                break;
        }
    }
}
