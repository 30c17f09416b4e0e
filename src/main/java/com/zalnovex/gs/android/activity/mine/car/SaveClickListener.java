/*
 * Starts a save: shows a loading dialog stored in the activity's progressDialog, then runs
 * PlateUpdateThread, whose reply arrives on the handler as message 766 or 764.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.view.View;
import android.view.View.OnClickListener;

import com.zalnovex.gs.android.R;

import app.util.AppUtils;

class SaveClickListener implements OnClickListener {
	final MyCarInfoActivity activity;

	SaveClickListener(MyCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.progressDialog = AppUtils.createLoadingDialog(activity, R.string.loading_save);
		activity.progressDialog.show();
		new PlateUpdateThread(activity).start();
	}

}
