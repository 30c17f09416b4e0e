/*
 * Every child is measured to the view's own size and laid out side by side, so page i starts at x
 * = i × width, and paging scrolls the view instead of moving the children. A drag scrolls
 * directly. On release, the velocity or the nearest page picks a target, snapToPage animates there
 * with the Scroller, and computeScroll applies each step. currentPage survives a new layout, so
 * after a size change the same page is still in view.
 */
package com.zalnovex.gs.android.activity.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 引导页的横向分页控件：每个子控件占满一屏，左右滑动后停在最近的一页（快速滑动翻到相邻页），
 * 翻页时回调PageListener。
 */
public class DefinedScrollView extends ViewGroup {

	/**
	 * In pixels per second. A release faster than this turns exactly one page in the swipe's
	 * direction.
	 */
	private static final int SNAP_VELOCITY = 600;

	private final Scroller scroller;
	/**
	 * The system's minimum move before a drag is taken away from the children.
	 */
	private final int touchSlop;
	private VelocityTracker velocityTracker;
	private PageListener pageListener;
	private int currentPage;
	private float downX;
	private float lastX;

	public DefinedScrollView(Context context) {
		this(context, null);
	}

	public DefinedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setPageListener(PageListener pageListener) {
		this.pageListener = pageListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Each child gets exactly the parent's size, whatever its own layout params ask for.
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			// With a width of 720, child 2 spans x = 1440 to 2160.
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		if (changed) {
			// Runs only when the size or position changes, to line the scroll up with the current
			// page at the new width.
			scrollTo(currentPage * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = lastX = ev.getX();
		}
		// Takes over the gesture once a move goes past the slop from the down point, so children
		// keep taps and small moves.
		return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A tracker is obtained for each gesture and recycled on up or cancel.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch stops any running snap, so the drag starts from where the animation had
			// got to.
			scroller.abortAnimation();
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			int maxX = Math.max(0, (getChildCount() - 1) * getWidth());
			// Moving the finger left raises scrollX, which is kept within 0 and maxX. With 3 pages
			// 720 wide, maxX is 1440.
			scrollTo(Math.max(0, Math.min(maxX, getScrollX() + (int) (lastX - ev.getX()))), 0);
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getXVelocity();
			// Positive velocity is a rightward fling, which goes back one page. Otherwise the page
			// that covers the middle wins: at a width of 720, scrollX 400 gives (400 + 360) / 720
			// = 1, and scrollX 300 gives 0.
			int page = velocity > SNAP_VELOCITY ? currentPage - 1 : velocity < -SNAP_VELOCITY ? currentPage + 1
					: (getScrollX() + getWidth() / 2) / Math.max(1, getWidth());
			snapToPage(page);
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		return true;
	}

	private void snapToPage(int page) {
		// Clamped, so a fling past the first or last page snaps back into range. With no children
		// this gives max(0, −1) = 0.
		page = Math.max(0, Math.min(page, getChildCount() - 1));
		// A 300 ms animation from the current offset to the page's x, which computeScroll advances
		// frame by frame.
		scroller.startScroll(getScrollX(), 0, page * getWidth() - getScrollX(), 0, 300);
		invalidate();
		// The listener hears only about a real page change, not a snap back to the same page.
		if (page != currentPage) {
			currentPage = page;
			if (pageListener != null) {
				pageListener.onPageSelected(page);
			}
		}
	}

	@Override
	public void computeScroll() {
		// True while the animation runs. Each frame scrolls and asks for another until the
		// scroller finishes.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}
}
