/*
 * Compares the installed version code with the one the server reports at /apk/code, then sends the
 * outcome, 788 or 789, to SettingActivity's handler at the end of the run.
 */
package com.zalnovex.gs.android.activity.mine;

import app.util.HttpUtil;
import com.zalnovex.gs.android.AppConfig;

class VersionCheckRunnable implements Runnable
{

    final SettingActivity activity;
    
    VersionCheckRunnable( SettingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        int what = 789;
        try {
            String url = AppConfig.getServerUrl() + "/apk/code";
            String code = HttpUtil.getRaw(url, null);
            // Any mismatch counts: with installed code 12, a server reply of 13 or 11 both give
            // 788. A network failure or a non-numeric reply leaves 789.
            if(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode != Integer.parseInt(code))
                what = 788;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        activity.handler.sendEmptyMessage(what);
    }
}
