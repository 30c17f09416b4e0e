/*
 * Removes one city's offline map data when its delete button is clicked, identifying the city by
 * its name.
 */
package com.zalnovex.gs.android.activity.mine;

import android.view.View;

import app.offlinemap.OfflineCityHolder;
import app.util.AppUtils;

class DeleteCityListener implements View.OnClickListener
{
    final OfflineCityAdapter adapter;
    private final OfflineCityHolder entry;
    DeleteCityListener(OfflineCityAdapter cityAdapter, OfflineCityHolder entry)
    {
        adapter = cityAdapter;
        this.entry = entry;
    }

	@Override
	public void onClick(View view) {
		// remove reports whether anything was deleted. The toast appears only in that case, but
		// the download list is redrawn either way.
		if(this.adapter.activity.offlineMapManager.remove(this.entry.getCity().getCity())){
			AppUtils.showToast(adapter.activity, "删除" + this.entry.getCity().getCity() + "离线地图数据");
		}
		this.adapter.activity.showDownloadList();
	}

    
}
