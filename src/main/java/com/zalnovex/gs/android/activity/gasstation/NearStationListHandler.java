/*
 * Applies background load results to a NearStationListActivity, choosing the action by message
 * code: 20 shows the "no stations" title and turns off paging, 21 appends stations from
 * message.obj, 22 reloads the saved location name, and 23 sets paging from arg1. After any code,
 * including unknown ones, the list's refresh and load-more indicators are stopped and the
 * activity's loading flag is cleared, so another load can start.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;

import app.util.AppUtils;

import java.util.List;

public class NearStationListHandler extends Handler {
    final NearStationListActivity activity;

    public NearStationListHandler(NearStationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // 提示加载失败
        switch (message.what) {
            case 20:
                activity.loadingGif.stop();
                activity.titleText.setText(activity.getResources().getString(R.string.near_station_none));
                activity.stationList.setPullLoadEnable(false);
                activity.stationList.setFooterVisibility(View.GONE);
                break;
            case 21:
                // 提示加载成功
                List list = (List) message.obj;
                // The received list is appended, not swapped in, so a refresh must clear stations
                // before the next 21 arrives.
                activity.stations.addAll(list);
                activity.stationAdapter.notifyDataSetChanged();
                // With turnType 33, any station found swaps search for cancel.
                if (activity.turnType == 33 &&
                        activity.stations.size() > 0) {
                    activity.cancelButton.setVisibility(View.VISIBLE);
                    activity.searchButton.setVisibility(View.GONE);
                }
                // This check runs on the combined list, so it fires only when both earlier and new
                // results are empty; it then restores the search button and shows a toast.
                if (activity.turnType == 33 &&
                        activity.stations.size() < 1) {
                    activity.cancelButton.setVisibility(View.GONE);
                    activity.searchButton.setVisibility(View.VISIBLE);
                    AppUtils.showToast(activity, R.string.search_no_station);
                    activity.stations.clear();
                }
                activity.loadingLayout.setVisibility(View.GONE);
                break;
            case 22:
                // Falls back to the location_unknown string when no "myLocation" preference is
                // saved.
                activity.locationName=GsApp.getInstance().preferences.getString("myLocation",
                        activity.getResources().getString(R.string.location_unknown));
                activity.locationText.setText(activity.locationName);
                break;
            case 23:
                // arg1 equal to 1 marks the last page and disables load-more; any other value
                // enables it again.
                if (message.arg1 == 1) {
                    activity.stationList.setPullLoadEnable(false);
                    activity.stationList.setFooterVisibility(View.GONE);
                } else {
                    activity.stationList.setPullLoadEnable(true);
                    activity.stationList.setFooterVisibility(View.VISIBLE);
                }
                break;
        }
        activity.stationList.stopRefresh();
        activity.stationList.stopLoadMore();
        activity.loading = false;
    }
}
