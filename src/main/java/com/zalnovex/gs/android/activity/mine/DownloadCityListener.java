/*
 * Starts the offline map download for one city from its list row, then reloads the city list.
 */
package com.zalnovex.gs.android.activity.mine;

import android.view.View;

import app.offlinemap.OfflineCityHolder;
import app.util.AppUtils;

class DownloadCityListener implements View.OnClickListener
{

    final OfflineCityAdapter adapter;
    private final OfflineCityHolder entry;
    private final int position;
     
    DownloadCityListener( OfflineCityAdapter cityAdapter, OfflineCityHolder entry, int position )
    {
        adapter = cityAdapter;
        this.entry = entry;
        this.position = position;
    }

	@Override
	public void onClick(View view) {
		try{
			// A false result means the manager refused, shown as a message to wait for the current
			// download. On success the row position is stored so the list can return to it.
			if(!this.adapter.activity.offlineMapManager.downloadByCityName(this.entry.getCity().getCity())){
				AppUtils.showToast(adapter.activity, "请等待已选地图下载完毕！");
			}else{
				AppUtils.showToast(adapter.activity, "开始下载离线地图数据");
				adapter.activity.scrollPosition = position;
			}
		}catch(Exception x){
			x.printStackTrace();
			AppUtils.showToast(adapter.activity, "开启下载失败，请检查网络是否开启！");
		}
		// This runs after every outcome, including the exception path, so the rows are refreshed
		// from the manager's state.
		new LoadCityListTask(adapter.activity, adapter.activity).execute();
	}


}
