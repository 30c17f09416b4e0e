/*
 * Delete button on the car screen: it only opens the confirm dialog through the activity, so this
 * tap deletes nothing by itself.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.view.View;

/**
 * 车辆信息删除按钮 监听器
 */
class DeletePlateClickListener implements View.OnClickListener {
	final MyCarInfoActivity activity;

	DeletePlateClickListener(MyCarInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// A plate without an id gets no delete confirm dialog.
		if (activity.plateId == null || activity.plateId.equals("")) {
			return;
		}
		activity.showDeleteConfirmDialog();
	}
}
