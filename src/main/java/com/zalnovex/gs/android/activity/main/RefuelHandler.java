package com.zalnovex.gs.android.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.gasstation.StationListAdapter;
import com.zalnovex.gs.android.activity.pay.CommitOrderActivity;
import com.zalnovex.gs.model.Station;

import java.util.List;

/**
 * <p>
 * 到站加油界面Handler
 * </p>
 * 
 */
class RefuelHandler extends Handler {

	final RefuelActivity activity;

	RefuelHandler(RefuelActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs on the handler's thread. 456 and 457 are posted by NearbyStationsTask, one second after
	 * a load succeeds (456) or after an empty response or an exception (457).
	 */
	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 456:// 加载成功
			activity.refreshView.onRefreshComplete();
			activity.stations.addAll((List<Station>) msg.obj);
			if (activity.stations != null && activity.stations.size() > 0) {
				activity.adapter = new StationListAdapter(activity,
						activity.stations);
				activity.stationList.setAdapter(activity.adapter);
				// The first station returned becomes the current station.
				activity.station = activity.stations.get(0);
				activity.adapter.notifyDataSetChanged();
				// A partner station skips this screen. It opens CommitOrderActivity with the
				// station as the "station" extra, then finishes this activity with a fade.
				if (activity.station.isPartner()) {
					activity.stationInfoText.setText(activity.station.getName());
					if (activity.station != null && activity.station.isPartner()) {
						final Intent intent = new Intent(activity,
								CommitOrderActivity.class);
						final Bundle bundle = new Bundle();
						bundle.putSerializable("station", activity.station);
						intent.putExtras(bundle);
						activity.startActivity(intent);
					}
					activity.finish(null);
					activity.overridePendingTransition(
							android.R.anim.fade_in,
							android.R.anim.fade_out);
				} else {
					activity.titleText.setText(String.format(activity
							.getResources().getString(R.string.nearby_station),
							activity.station.getName()));
					activity.stationInfoText.setVisibility(View.GONE);
					activity.orderButton.setVisibility(View.VISIBLE);
					activity.emptyLayout.setVisibility(View.GONE);
				}
			} else {
				// With no stations, the title uses the station that was already selected, if one
				// is set; otherwise it shows the empty text.
				activity.emptyLayout.setVisibility(View.GONE);
				if (activity.station != null) {
					activity.titleText.setText(String
							.format(activity.getResources().getString(
									R.string.nearby_station),
									activity.station.getName()));
					activity.stationInfoText.setVisibility(View.GONE);
				} else {
					activity.titleText
							.setText(activity.getResources().getString(
									R.string.nearby_station_empty));
					activity.stationInfoText.setVisibility(View.GONE);
					activity.priceText.setVisibility(View.GONE);
				}
			}
			activity.refreshing = false;
			break;

		// On a failed load, the error view is shown and the list, price and empty layout are
		// hidden.
		case 457:// 加载失败
			activity.refreshView.onRefreshComplete();
			activity.findView(R.id.orderStationList).setVisibility(
					View.VISIBLE);
			activity.titleText.setText(activity.getResources().getString(
					R.string.nearby_station_empty));
			activity.stationInfoText.setVisibility(View.GONE);
			activity.loadingView.showError();
			activity.emptyLayout.setVisibility(View.GONE);
			activity.priceText.setVisibility(View.GONE);
			activity.stationList.setVisibility(View.GONE);
			activity.refreshing = false;
			break;
		default:
			break;
		}
	}

}
