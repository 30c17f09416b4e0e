/*
 * Restores MineRecordActivity's window to full opacity whenever its popup closes, undoing the 0.5
 * dimming applied when the popup opens.
 */
package com.zalnovex.gs.android.activity.mine;

import android.widget.PopupWindow;

import app.util.AppUtils;

class PopupDismissListener implements PopupWindow.OnDismissListener
{

    final MineRecordActivity activity;

    PopupDismissListener( MineRecordActivity activity )
    {
        this.activity = activity;
    }


	@Override
	public void onDismiss() {
		AppUtils.setWindowAlpha(activity, 1.0f);
	}

}
