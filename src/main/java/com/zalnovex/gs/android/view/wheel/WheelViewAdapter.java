/*
 * Supplies WheelView's item count and item views; WheelView registers its observer when set as the
 * adapter and unregisters it when the adapter is replaced.
 */
package com.zalnovex.gs.android.view.wheel;

import android.database.DataSetObserver;
import android.view.View;

/**
 * 滚轮的数据适配器
 */
public interface WheelViewAdapter {
	int getItemsCount();

	/** 第index项的视图，convertView可复用 */
	View getItem(int index, View convertView);

	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);
}
