/*
 * Applies the worker tasks' results on the main thread: 456 and 457 end a feed load, and 441 and
 * 440 end a clear request.
 */
package com.zalnovex.gs.android.activity.msgcenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.NewsFeed;

import app.util.AppUtils;

import java.util.List;

public class MessageHandler extends Handler {
    final MessageCenterActivity activity;

    public MessageHandler(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 456:
            // Unchecked cast: msg.obj holds the List that FetchNewsTask parsed.
            this.activity.newsFeeds = (List<NewsFeed>) msg.obj;
            this.activity.adapter.notifyDataSetChanged();
            this.activity.loadingView.stopAnimation();
            // When there are entries the empty view is hidden; an empty list keeps it visible and
            // sets the txt_hot_no text.
            if (this.activity.newsFeeds.size() > 0) {
                this.activity.emptyView.setVisibility(View.GONE);
            } else {
                this.activity.emptyText.setText(this.activity.getString(R.string.txt_hot_no));
            }
            break;
        case 441:
            // Reached only after the server reported status 1, so the local list is emptied in
            // place to match.
            this.activity.newsFeeds.clear();
            this.activity.adapter.notifyDataSetChanged();
            AppUtils.showToast(this.activity, R.string.clear_success);
            break;
        case 457:
            this.activity.loadingView.stopAnimation();
            this.activity.emptyText.setText(this.activity.getString(R.string.txt_hot_err));
            break;
        case 440:
            AppUtils.showToast(this.activity, R.string.clear_failed);
            break;
        }
    }
}
