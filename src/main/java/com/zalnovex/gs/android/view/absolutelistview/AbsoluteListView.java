/*
 * A ListView that measures to the full height of its rows.
 */
package com.zalnovex.gs.android.view.absolutelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AbsoluteListView extends ListView {
	public AbsoluteListView(Context context) {
		super(context);
	}

	public AbsoluteListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AbsoluteListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST spec with a huge limit lets the list take its whole content height; shifting
		// by two keeps the size within the bits a MeasureSpec holds.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
		
	}
}
