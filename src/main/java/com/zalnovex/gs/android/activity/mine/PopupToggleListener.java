/*
 * Opens or closes MineRecordActivity's popup on a click; if no popup has been created yet, the
 * click does nothing.
 */
package com.zalnovex.gs.android.activity.mine;

import android.view.View;

import app.util.AppUtils;

class PopupToggleListener implements View.OnClickListener
{

    final MineRecordActivity activity;
    
    PopupToggleListener( MineRecordActivity activity )
    {
        this.activity = activity;
    }

	@Override
	public void onClick( View v )
	{
        if(activity.popupWindow!=null){
            if(activity.popupWindow.isShowing())
                activity.popupWindow.dismiss();
            else{
                // The window is dimmed before showing, and the popup drops down anchored to the
                // clicked view.
                AppUtils.setWindowAlpha(activity, 0.5f);
                activity.popupWindow.showAsDropDown(v);
            }

        }
	}


}
