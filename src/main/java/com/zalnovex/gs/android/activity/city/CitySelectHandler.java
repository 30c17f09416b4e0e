/*
 * Runs on the thread the activity's handler was bound to and turns message codes from worker
 * threads into UI work: start a server fetch, save the list to the city database, rebuild the list
 * and hide the loading view, or return the picked city and close.
 */
package com.zalnovex.gs.android.activity.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalnovex.gs.android.GsApp;

class CitySelectHandler extends Handler {

    final CitySelectActivity activity;

    CitySelectHandler(CitySelectActivity activity) {
        this.activity = activity;
    }

    /**
     * 消息处理：从服务器获取城市、缓存城市、刷新列表或返回所选城市
     */
    @Override
    public void dispatchMessage(Message msg) {
        // Every message goes through this switch because dispatchMessage itself is overridden;
        // unknown codes are ignored.
        switch (msg.what) {

            case CitySelectActivity.FETCH_CITIES:
                FetchCitiesTask fetchTask = new FetchCitiesTask(activity);
                fetchTask.execute();
                break;
            case CitySelectActivity.CACHE_CITIES:
                GsApp.getInstance().cityDb.saveCities(activity.cities);
                break;
            case CitySelectActivity.REFRESH_LIST:
                activity.refreshCityList();
                activity.lazyView.setVisibility(View.GONE);
                break;
            case CitySelectActivity.SUCCESS_GET_CITY_NAME:
                Intent intent = new Intent();
                // msg.obj is the "id,name" string built by LocateRunnable.
                intent.putExtra("city", msg.obj.toString());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            default:
                break;
        }
    }

}
