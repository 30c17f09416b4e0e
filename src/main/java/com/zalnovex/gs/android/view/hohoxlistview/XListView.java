/*
 * The header and footer are fixed rows added in the constructor. A pull-down resizes the header's
 * content view on every move, while a pull-up only changes the footer's hint. On release, a header
 * taller than its natural height starts a refresh, and a pull-up past PULL_LOAD_MORE_DELTA starts
 * a load, as does a tap on the footer. Each state stays on until the owner calls stopRefresh or
 * stopLoadMore, so one of these must follow every onRefresh and onLoadMore, or that kind of pull
 * stays blocked.
 */
package com.zalnovex.gs.android.view.hohoxlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnovex.gs.android.R;

/**
 * 可下拉刷新、上拉（或点击页脚）加载更多的ListView。
 * 刷新头是第0行，所以列表项的位置要减1；页脚在最后一行。
 */
public class XListView extends ListView implements View.OnClickListener {

	/** 拖动距离与刷新头展开高度之比 */
	private static final float OFFSET_RATIO = 1.8f;
	/** 在底部上拉超过这个距离（像素）松手即加载更多 */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	private XListViewListener listener;
	private final View headerContent;
	private final TextView headerHint;
	private final View headerProgress;
	/**
	 * The header's natural height in pixels. A drag beyond it arms a refresh, and during a refresh
	 * the header is held at this height.
	 */
	private final int headerContentHeight;
	private final View footerContent;
	private final TextView footerHint;
	private final View footerProgress;
	private boolean enablePullRefresh = true;
	private boolean enablePullLoad;
	private boolean refreshing;
	private boolean loading;
	private float lastY;
	/**
	 * How far, in pixels, the list has been dragged upward at the bottom during this gesture. It
	 * is reset on down and on release.
	 */
	private int pullUpDistance;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.vw_header, this, false);
		headerContent = header.findViewById(R.id.header_content);
		headerHint = (TextView) header.findViewById(R.id.header_hint_text);
		headerProgress = header.findViewById(R.id.header_progressbar);
		headerContentHeight = getResources().getDimensionPixelSize(R.dimen.xlistview_header_height);
		// isSelectable false keeps the header from acting as a clickable, selectable item.
		addHeaderView(header, null, false);

		View footer = inflater.inflate(R.layout.vw_footer, this, false);
		footerContent = footer.findViewById(R.id.footer_content);
		footerHint = (TextView) footer.findViewById(R.id.footer_hint_text);
		footerProgress = footer.findViewById(R.id.footer_progressbar);
		// The footer content is clickable, so a tap loads more without any pulling.
		footerContent.setOnClickListener(this);
		addFooterView(footer, null, false);
		setPullLoadEnable(false);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		if (!enable) {
			// Collapses any open header, so turning refresh off leaves nothing showing.
			setHeaderHeight(0);
		}
	}

	/** 关闭时隐藏页脚 */
	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		// Also clears loading, so enabling load-more again resets a load that was never stopped.
		loading = false;
		footerContent.setVisibility(enable ? VISIBLE : GONE);
		setFooterState(R.string.xlistview_footer_hint_normal, false);
	}

	public void setFooterVisibility(int visibility) {
		footerContent.setVisibility(visibility);
	}

	/** 刷新完成后收起刷新头 */
	public void stopRefresh() {
		refreshing = false;
		// Setting the height to 0 collapses the header at once, without animation.
		setHeaderHeight(0);
		setHeaderState(R.string.xlistview_header_hint_normal, false);
	}

	public void stopLoadMore() {
		loading = false;
		setFooterState(R.string.xlistview_footer_hint_normal, false);
	}

	@Override
	public void onClick(View v) {
		startLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen Y, which the list's own scrolling doesn't affect.
			lastY = ev.getRawY();
			pullUpDistance = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header height as last set, which is also how far the user has pulled so far.
			int height = headerContent.getLayoutParams().height;
			// Only at the top: the user is pulling down or the header is already open, so pushing
			// back up shrinks it.
			if (enablePullRefresh && !refreshing && getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
				// 在顶部下拉：展开刷新头
				setHeaderHeight((int) Math.max(0, height + deltaY / OFFSET_RATIO));
				// With a natural height of 60 px, a 120 px drag opens 120 / 1.8 ≈ 66 px. That is
				// past 60, so the hint switches to ready.
				setHeaderState(headerContent.getLayoutParams().height > headerContentHeight
						? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal, false);
			} else if (enablePullLoad && !loading && getLastVisiblePosition() == getCount() - 1
					&& (pullUpDistance > 0 || deltaY < 0)) {
				// 在底部上拉
				pullUpDistance = (int) Math.max(0, pullUpDistance - deltaY);
				// An upward move of 90 px gives pullUpDistance 90, which is more than 50, so the
				// footer shows ready.
				setFooterState(pullUpDistance > PULL_LOAD_MORE_DELTA
						? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal, false);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A header that is only partly open springs shut, and a refresh already running keeps
			// its header held open.
			if (!refreshing && headerContent.getLayoutParams().height > 0) {
				if (headerContent.getLayoutParams().height > headerContentHeight) {
					refreshing = true;
					// Snaps to the natural height, so the progress indicator shows while onRefresh
					// runs.
					setHeaderHeight(headerContentHeight);
					setHeaderState(R.string.xlistview_header_hint_loading, true);
					if (listener != null) {
						listener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
			}
			// Checked separately from the header, but the move handling grows only one of the two
			// in a given move.
			if (pullUpDistance > PULL_LOAD_MORE_DELTA) {
				startLoadMore();
			}
			pullUpDistance = 0;
			break;
		}
		// Always passed to ListView, so the list still scrolls during a pull.
		return super.onTouchEvent(ev);
	}

	private void startLoadMore() {
		// Guards both the pull and the footer tap against loading twice or loading while disabled.
		if (!enablePullLoad || loading) {
			return;
		}
		loading = true;
		setFooterState(R.string.xlistview_footer_hint_loading, true);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void setHeaderHeight(int height) {
		// The height is written into the layout params directly, and requestLayout applies it on
		// the next layout pass.
		headerContent.getLayoutParams().height = height;
		headerContent.requestLayout();
	}

	private void setHeaderState(int hint, boolean busy) {
		headerHint.setText(hint);
		headerProgress.setVisibility(busy ? VISIBLE : GONE);
	}

	private void setFooterState(int hint, boolean busy) {
		footerHint.setText(hint);
		footerProgress.setVisibility(busy ? VISIBLE : GONE);
	}
}
