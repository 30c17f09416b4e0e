/*
 * Switches OfflineMapActivity between its tabs. Each click first hides the download panel, the
 * search results and the download list, and blanks both tab underlines. Only then does it reveal
 * what the clicked tab needs.
 */
package com.zalnovex.gs.android.activity.mine;

import android.view.View;

import com.zalnovex.gs.android.R;

class OfflineMapTabListener implements View.OnClickListener {
	final OfflineMapActivity activity;

	OfflineMapTabListener(OfflineMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.downloadPanel.setVisibility(View.GONE);
		activity.searchResultList.setVisibility(View.GONE);
		activity.downloadList.setVisibility(View.GONE);
		// 清除选项卡的下划线
		activity.cityTab
				.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.empty1x1),
						null, null, null);
		activity.downloadTab
				.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.empty1x1),
						null, null, null);

		switch (v.getId()) {
		// 显示城市下载列表
		case R.id.button_collection:
			// The city tab gets tab_active as its bottom drawable, which draws its underline.
			activity.downloadPanel.setVisibility(View.VISIBLE);
			activity.cityTab
					.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.empty1x1),
							null, null, activity.getResources().getDrawable(R.drawable.tab_active));
			break;
		// 显示下载中列表
		case R.id.download_list:
			// For the download tab, showing the list is left entirely to showDownloadList.
			activity.showDownloadList();
			break;
		default:
			break;
		}

	}
}
