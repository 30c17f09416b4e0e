/*
 * Passes a click on the view it is attached to straight to FeedBackActivity.feedback and adds no
 * logic of its own.
 */
package com.zalnovex.gs.android.activity.mine;

import android.view.View;

class FeedBackClickListener implements View.OnClickListener
{

    final FeedBackActivity activity;

    FeedBackClickListener( FeedBackActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.feedback();
    }
}
