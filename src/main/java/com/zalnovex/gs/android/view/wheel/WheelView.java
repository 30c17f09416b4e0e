/*
 * Draws a vertical picker from adapter item views. currentItem is centered, and scrollingOffset
 * shifts every row during a drag or animation. doScroll takes pixel deltas, turns each whole row
 * of accumulated offset into a change of currentItem and keeps the remainder. The row height is
 * measured from item 0 and cached until invalidateWheel clears it. Item views are cached per
 * drawing slot and handed back to the adapter for reuse.
 */
package com.zalnovex.gs.android.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：当前项居中显示，上下各显示若干项；拖动或甩动后停在最近的一项。
 * 当前项改变（包括setCurrentItem）时通知OnWheelChangedListener。
 */
public class WheelView extends View {

	private WheelViewAdapter viewAdapter;
	private int currentItem;
	/**
	 * Rows the requested height makes room for; 5 unless set.
	 */
	private int visibleItems = 5;
	/**
	 * Cached row height; 0 until measured, and stays 0 while there are no items.
	 */
	private int itemHeight;
	boolean isScrollingPerformed;
	/**
	 * Pixel shift of all rows from their resting place; a positive offset moves them down.
	 */
	int scrollingOffset;
	WheelScroller scroller;
	/**
	 * Registered only on the current adapter and moved when the adapter is replaced.
	 */
	private final DataSetObserver dataObserver = new WheelDataObserver(this);
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	/** 绘制用的项视图，按屏幕上的槽位复用 */
	private final List<View> itemViews = new ArrayList<View>();
	private final Paint linePaint = new Paint();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new WheelScroller(context, new WheelScrollListener(this));
		linePaint.setColor(0xFFFF7E00);
		linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	/**
	 * The old adapter is unregistered first, and the caches are cleared afterwards because its
	 * views and heights no longer apply.
	 */
	public void setViewAdapter(WheelViewAdapter adapter) {
		if (viewAdapter != null) {
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		invalidateWheel(true);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/** 超出范围的位置被忽略；animated时平滑滚动过去（控件已显示时） */
	public void setCurrentItem(int index, boolean animated) {
		int count = getItemsCount();
		// With no adapter the count is 0, so every call is ignored.
		if (index < 0 || index >= count || index == currentItem) {
			return;
		}
		// An animated move only starts a scroll of the pixel distance, e.g. 120 px from item 2 to
		// 5 with 40 px rows. currentItem changes later as the scroll passes rows.
		if (animated && getItemHeight() > 0 && isShown()) {
			scroller.scroll((index - currentItem) * getItemHeight(), 0);
			return;
		}
		int old = currentItem;
		currentItem = index;
		// The new item rests centered, so the offset resets; doScroll restores its leftover
		// afterwards.
		scrollingOffset = 0;
		// Listeners hear every change before the redraw, including changes made from doScroll.
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, index);
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	/**
	 * true drops the cached views, height and offset and remeasures; false only redraws.
	 */
	void invalidateWheel(boolean clearCaches) {
		if (clearCaches) {
			itemViews.clear();
			itemHeight = 0;
			scrollingOffset = 0;
			requestLayout();
		}
		invalidate();
	}

	/** 滚动期间不让父控件（如ScrollView）截走触摸 */
	void notifyScrollingStarted() {
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	void notifyScrollingFinished() {
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(false);
		}
	}

	/** 按位移滚动，越过整项时改变当前项；到两端时停在首项或末项 */
	void doScroll(int delta) {
		scrollingOffset += delta;
		int height = getItemHeight();
		int count = getItemsCount();
		// The offset still accumulates while there is nothing to measure.
		if (height == 0 || count == 0) {
			return;
		}
		// Integer division gives the whole rows passed. For example, with height 40, offset 95 and
		// current item 5, passed is 2, pos is 3 and 15 px is left over. An offset of -95 gives
		// passed -2 and a leftover of -15.
		int passed = scrollingOffset / height;
		int pos = currentItem - passed;
		// At either end, passed is limited to the rows available, and the excess stays as offset.
		// For example, current 1 with passed 3 gives pos 0 and passed 1.
		if (pos < 0) {
			passed = currentItem;
			pos = 0;
		} else if (pos >= count) {
			passed = currentItem - count + 1;
			pos = count - 1;
		}
		// Saved because setCurrentItem zeroes scrollingOffset.
		int offset = scrollingOffset;
		setCurrentItem(pos, false);
		scrollingOffset = offset - passed * height;
		invalidate();
	}

	/**
	 * Pads the cache with nulls so any slot can be set, gives the adapter that slot's previous
	 * view to reuse, and stores what comes back.
	 */
	private View itemView(int slot, int index) {
		while (itemViews.size() <= slot) {
			itemViews.add(null);
		}
		View view = viewAdapter.getItem(index, itemViews.get(slot));
		itemViews.set(slot, view);
		return view;
	}

	/**
	 * Measured once from item 0 without constraints. The view shares slot 0 with drawing.
	 */
	private int getItemHeight() {
		if (itemHeight == 0 && getItemsCount() > 0) {
			View view = itemView(0, 0);
			view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = view.getMeasuredHeight();
		}
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getSuggestedMinimumWidth();
		if (getItemsCount() > 0) {
			width = Math.max(width, itemView(0, 0).getMeasuredWidth());
		}
		// Height asks for visibleItems rows, e.g. 5 rows of 40 px ask for 200 px; resolveSize fits
		// both values to the parent's spec.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(getItemHeight() * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int height = getItemHeight();
		if (height == 0) {
			return;
		}
		// Top of the centered row, where the upper line is drawn.
		int centerTop = (getHeight() - height) / 2;
		// Rows drawn on each side are half of those that fit plus 2 spare, to cover rows shifted
		// in by the offset. For example, 200 / 40 / 2 + 2 = 4 draws currentItem-4 to
		// currentItem+4.
		int half = getHeight() / height / 2 + 2;
		int count = getItemsCount();
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= count) {
				continue;
			}
			// Slot i + half starts at 0, keeping one cached view per screen position.
			View view = itemView(i + half, index);
			// Each view is forced to the wheel's width and one row's height.
			view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			view.layout(0, 0, getWidth(), height);
			int top = centerTop + i * height + scrollingOffset;
			// restoreToCount(saved) undoes both the translate and the alpha layer. Alpha drops
			// with distance from the center, e.g. a quarter of the height away gives 0.5 of full,
			// and it never falls below 0.2.
			int saved = canvas.save();
			canvas.translate(0, top);
			// 离中心越远越淡
			canvas.saveLayerAlpha(0, 0, getWidth(), height,
					(int) (255 * Math.max(0.2f, 1f - 2f * Math.abs(top - centerTop) / getHeight())));
			view.draw(canvas);
			canvas.restoreToCount(saved);
		}
		canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
		// The two lines frame the center row.
		canvas.drawLine(0, centerTop + height, getWidth(), centerTop + height, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled or empty wheel swallows touches without scrolling.
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		return scroller.onTouchEvent(event);
	}
}
