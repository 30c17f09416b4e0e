/*
 * Hides a header above the top edge by giving it a negative top margin equal to its height, then
 * moves that margin with the finger. Interception takes a downward drag past the touch slop while
 * the content child cannot scroll up. The drag then moves the header at half speed. A release with
 * the header fully shown sets refreshing, pins the header and calls the listener. Touches are
 * swallowed until onRefreshComplete hides the header again.
 */
package com.zalnovex.gs.android.view.refreshlinearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnovex.gs.android.R;

/**
 * 竖直的LinearLayout，内容（第一个子控件，如列表）已在顶部时下拉可刷新：
 * 刷新头藏在上边缘之外，拉出整个刷新头后松手即回调HeaderRefreshListener，onRefreshComplete后收起。
 * 底部有一个页脚，由setFooterVisbility控制显示。
 */
public class PullToRefreshView extends LinearLayout {

	private final View headerView;
	private final TextView headerHint;
	private final View headerProgress;
	private final int headerHeight;
	private final int touchSlop;
	private View footerView;
	private HeaderRefreshListener headerRefreshListener;
	/**
	 * True from a triggering release until onRefreshComplete; blocks both interception and
	 * dragging.
	 */
	private boolean refreshing;
	/**
	 * downY anchors the slop check and lastY holds the previous move for incremental deltas; both
	 * use raw screen coordinates.
	 */
	private float downY;
	private float lastY;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		headerHint = (TextView) headerView.findViewById(R.id.header_hint_text);
		headerProgress = headerView.findViewById(R.id.refreshing);
		headerHeight = getResources().getDimensionPixelSize(R.dimen.xlistview_header_height);
		// The header becomes child 0, so the first child from XML lands at index 1, where the
		// intercept check looks for it.
		addView(headerView, 0);
		setHeaderTopMargin(-headerHeight);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Appended after the XML children are added, so the footer is always last.
		footerView = LayoutInflater.from(getContext()).inflate(R.layout.vw_footer, this, false);
		addView(footerView);
	}

	public void setOnHeaderRefreshListener(HeaderRefreshListener listener) {
		headerRefreshListener = listener;
	}

	public void setFooterVisbility(int visibility) {
		if (footerView != null) {
			footerView.setVisibility(visibility);
		}
	}

	/** 刷新完成：收起刷新头 */
	public void onRefreshComplete() {
		refreshing = false;
		setHeaderTopMargin(-headerHeight);
		headerHint.setText(R.string.xlistview_header_hint_normal);
		headerProgress.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = lastY = ev.getRawY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing) {
			// With no content child, any downward pull past the slop is taken.
			View content = getChildCount() > 1 ? getChildAt(1) : null;
			return ev.getRawY() - downY > touchSlop && (content == null || !content.canScrollVertically(-1));
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshing) {
			return true;
		}
		int margin = ((LayoutParams) headerView.getLayoutParams()).topMargin;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// The header moves half as far as the finger and never above its hidden position. For
			// example, with height 60 and margin -60, a 40 px downward move gives -40.
			margin = Math.max(-headerHeight, (int) (margin + (ev.getRawY() - lastY) / 2));
			lastY = ev.getRawY();
			setHeaderTopMargin(margin);
			headerHint.setText(margin >= 0 ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A margin of 0 or more means the whole header is visible; CANCEL counts as a release.
			if (margin >= 0) {
				refreshing = true;
				setHeaderTopMargin(0);
				headerHint.setText(R.string.xlistview_header_hint_loading);
				headerProgress.setVisibility(VISIBLE);
				if (headerRefreshListener != null) {
					headerRefreshListener.onHeaderRefresh(this);
				}
			} else {
				setHeaderTopMargin(-headerHeight);
			}
			break;
		}
		return true;
	}

	/**
	 * requestLayout is needed because changing the LayoutParams field alone does not move the
	 * header.
	 */
	private void setHeaderTopMargin(int margin) {
		((LayoutParams) headerView.getLayoutParams()).topMargin = margin;
		headerView.requestLayout();
	}
}
