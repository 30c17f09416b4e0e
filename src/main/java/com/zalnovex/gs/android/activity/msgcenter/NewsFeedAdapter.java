/*
 * Renders activity.newsFeeds as rows of title, content and formatted time. It reads the activity's
 * current list on every call, so it follows the handler's replacements.
 */
package com.zalnovex.gs.android.activity.msgcenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovex.gs.android.R;

class NewsFeedAdapter extends BaseAdapter {
    final MessageCenterActivity activity;

    NewsFeedAdapter(MessageCenterActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        return this.activity.newsFeeds.size();
    }

    public Object getItem(int position) {
        // Every position gets null here and 0 below; getView takes each row from newsFeeds by
        // index instead.
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder(this.activity);
        // Every call inflates a new row and ignores convertView, so the holder lives only for this
        // call.
        convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_of_news_feed, null);
        holder.titleView = ((TextView) convertView.findViewById(R.id.tv_news_title));
        holder.contentView = ((TextView) convertView.findViewById(R.id.tv_news_content));
        holder.timeView = ((TextView) convertView.findViewById(R.id.tv_news_time));

        String title = this.activity.newsFeeds.get(position).getTitle();
        String content = this.activity.newsFeeds.get(position).getContent();
        long time = this.activity.newsFeeds.get(position).getCreatedDate();
        // A null title or content leaves that view with the text the layout gave it.
        if (title != null) {
            holder.titleView.setText(title);
        }
        if (content != null) {
            holder.contentView.setText(content);
        }
        holder.timeView.setText(this.activity.formatTime(time));
        return convertView;
    }
}
