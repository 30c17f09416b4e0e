/*
 * One Handler class serves two screens. The constructor that was used decides which activity field
 * is set, and handleMessage routes every message by that field. The same codes mean different
 * things on each screen, so a 456 from RefreshStationTask and a 456 from PriceReportsLoader take
 * different branches. For ToShowPriceActivity it also becomes the station list's item-click
 * listener once 457 has arrived.
 */
package com.zalnovex.gs.android.activity.showprice;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.gasstation.StationAdapter;

import app.util.AppUtils;

/**
 * Results of the price-report screens' threads, on the main thread.
 * ShowPriceActivity: 456 station refreshed, 457 refresh failed, 458 report sent, 489 first-time tip.
 * ToShowPriceActivity: 456 reports loaded, 457 nearby stations loaded (the first is picked; a tap
 * on a row picks another), 489 first-run guide.
 */
class ShowPriceHandler extends Handler implements AdapterView.OnItemClickListener {
	/**
	 * Exactly one of show and toShow is non-null, as set by the constructor.
	 */
	final ShowPriceActivity show;
	final ToShowPriceActivity toShow;

	ShowPriceHandler(ShowPriceActivity activity) {
		show = activity;
		toShow = null;
	}

	ShowPriceHandler(ToShowPriceActivity activity) {
		show = null;
		toShow = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (show != null) {
			handleShow(msg.what);
		} else {
			handleToShow(msg.what);
		}
	}

	private void handleShow(int what) {
		switch (what) {
		case 456:
			// The app-wide stationRefreshFlag is reset once the refreshed station has arrived.
			GsApp.getInstance().stationRefreshFlag = 0;
			show.bindStation();
			break;
		case 457:
			AppUtils.showToast(show, R.string.network_error);
			break;
		case 458:
			show.progressDialog.dismiss();
			// state and resultText are written by SubmitPriceTask. 1 shows the ranks and 2 shows
			// the points. Otherwise the server's message is shown, or a network error when that
			// message is empty.
			if (show.state == 1) {
				show.showFirstFragment();
			} else if (show.state == 2) {
				show.showSecondFragment();
			} else if (show.resultText.length() > 0) {
				AppUtils.showToast(show, show.resultText);
			} else {
				AppUtils.showToast(show, R.string.network_error);
			}
			break;
		case 489:
			show.showFirstTip();
			break;
		}
	}

	private void handleToShow(int what) {
		switch (what) {
		case 456:
			toShow.loadingView.stopAnimation();
			toShow.loadingView.setVisibility(View.GONE);
			toShow.reportAdapter.notifyDataSetChanged();
			// With 12 reports this reads "共12条晒价".
			toShow.countView.setText("共" + toShow.priceReports.size() + "条晒价");
			// The first entry is taken as the latest report, which relies on the order in which
			// the server returns them.
			toShow.timeView.setText(toShow.priceReports.isEmpty() ? toShow.getString(R.string.none)
					: "最近更新：" + toShow.formatTimeAgo(toShow.priceReports.get(0).getReportDate()));
			break;
		case 457:
			// A new adapter is built every time 457 arrives, over whatever nearbyStations holds at
			// that moment.
			toShow.stationAdapter = new StationAdapter(toShow, toShow.nearbyStations);
			toShow.stationListView.setAdapter(toShow.stationAdapter);
			toShow.stationListView.setOnItemClickListener(this);
			// With an empty list nothing is checked, and selectedStation keeps its earlier value.
			if (!toShow.nearbyStations.isEmpty()) {
				toShow.selectedStation = toShow.nearbyStations.get(0);
				toShow.stationListView.setItemChecked(0, true);
			}
			break;
		case 489:
			toShow.showFirstRunGuide();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes nearbyStations directly, matching the adapter built in 457.
		toShow.selectedStation = toShow.nearbyStations.get(position);
	}
}
