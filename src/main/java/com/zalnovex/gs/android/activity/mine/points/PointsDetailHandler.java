/*
 * Applies the detail loader's result on the handler's thread. Code 456 appends the transactions in
 * msg.obj to the shared list, refreshes the adapter and hides the loading layout. Code 457 only
 * hides the loading layout and leaves the list as it was; any other code does nothing.
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalnovex.gs.model.PointsTransaction;

import java.util.List;

public class PointsDetailHandler extends Handler {
    final MyPointsDetailActivity activity;
    public PointsDetailHandler(MyPointsDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 456:
                this.activity.transactions.addAll((List<PointsTransaction>) msg.obj);
                this.activity.adapter.notifyDataSetChanged();
                this.activity.loadingLayout.setVisibility(View.GONE);
                this.activity.loadingView.stopLoading();
                break;
            case 457:
                this.activity.loadingLayout.setVisibility(View.GONE);
                this.activity.loadingView.stopLoading();
                break;
        }
    }
}
