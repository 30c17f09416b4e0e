/*
 * Applies results to the points screen on the handler's thread, chosen by the message code. 567
 * shows the activity's points total as an int, and 568 toasts a load-more failure. 20 ends
 * refreshing and loading in the failed state, and 21 appends a page of gifts from msg.obj and ends
 * loading normally.
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalnovex.gs.android.R;

import app.util.AppUtils;

import com.zalnovex.gs.model.Gift;

import java.util.List;

public class MyPointsHandler extends Handler {
    final MyPointsActivity activity;
    public MyPointsHandler(MyPointsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 567:
                this.activity.pointsView.setText((int) this.activity.points+"");
                break;
            case 568:
                AppUtils.showToast(this.activity, R.string.load_more_failed);
                break;
            case 20:
                this.activity.loadingLayout.setVisibility(View.GONE);
                this.activity.loadingView.showLoadFailed();
                this.activity.listView.stopRefresh();
                this.activity.listView.stopLoadMore();
                // The footer is shown only when at least one gift is listed, so an empty list has
                // no footer.
                if(this.activity.gifts.size()>0)
                    this.activity.listView.setFooterVisibility(View.VISIBLE);
                else
                    this.activity.listView.setFooterVisibility(View.GONE);
                break;

            case 21:
                // New gifts are appended to those already listed. The size test below counts all
                // gifts, not just this page: 10 earlier gifts plus a page of 3 gives 13, so
                // pull-to-load stays enabled.
                this.activity.gifts.addAll((List<Gift>) msg.obj);
                // Fewer than a full page of 10 means there is nothing more to load
                if(this.activity.gifts.size()<10) {
                    this.activity.listView.setPullLoadEnable(false);
                } else {
                    this.activity.listView.setPullLoadEnable(true);
                }
                // The adapter is notified before the loading layout is hidden, so the list is
                // filled when it becomes visible.
                this.activity.adapter.notifyDataSetChanged();
                this.activity.loadingLayout.setVisibility(View.GONE);
                this.activity.loadingView.stopLoading();
                this.activity.listView.stopRefresh();
                this.activity.listView.stopLoadMore();
                if(this.activity.gifts.size()>0)
                    this.activity.listView.setFooterVisibility(View.VISIBLE);
                else
                    this.activity.listView.setFooterVisibility(View.GONE);
                break;
        }
    }
}
