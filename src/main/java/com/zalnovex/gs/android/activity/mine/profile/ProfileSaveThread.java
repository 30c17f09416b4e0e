/*
 * Sends the working profile's name, gender and region as a form to the server's member profile
 * endpoint from a background thread. On status 1 it parses the returned member, stores it as JSON
 * in shared preferences under "member" and puts it in the app's userInfo map. The parsed reply
 * then goes to the activity's handler as 966. Any exception sends 964 with the network error text
 * instead.
 */
package com.zalnovex.gs.android.activity.mine.profile;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Member;

import app.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class ProfileSaveThread extends Thread {
    final MyPersonalInfoActivity activity;
    public ProfileSaveThread(MyPersonalInfoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        super.run();
        Map<String,String> params = new HashMap<String,String>();
        // All three fields are sent every time, so the field being edited is saved together with
        // the current values of the other two.
        params.put("name",this.activity.profile.getName());
        params.put("gender",this.activity.profile.getGender());
        params.put("region",this.activity.profile.getRegion());

        String url = AppConfig.getServerUrl();
        url+="/member/profile";
        try {
            String data = HttpUtil.postForm(url,params);
            // A null or unparseable reply fails here or at getStatusCode and ends in 964 rather
            // than 966.
            JsonResult result = JSON.parseObject(data, JsonResult.class);
            if(result.getStatusCode()==1) {
                // Cache the updated member locally and in memory
                String memberString = JSON.toJSONString(result.getData());
                Member member = JSON.parseObject(memberString,Member.class);
                SharedPreferences.Editor editor = GsApp.getInstance().preferences.edit();
                editor.putString("member",JSON.toJSONString(member));
                // commit blocks until the write finishes, which holds only this background thread,
                // not the UI.
                editor.commit();
                // userInfo is updated as well, so loadProfile on a later visit reads the saved
                // member.
                GsApp.getInstance().userInfo.put("member",member);
            }
            this.activity.handler.obtainMessage(966,result).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.handler.obtainMessage(964,this.activity.getResources().getString(R.string.network_error)).sendToTarget();
        }
    }
}
