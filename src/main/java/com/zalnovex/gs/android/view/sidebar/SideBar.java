/*
 * Draws the 27 index labels in equal vertical slots and maps each touch's y to a slot. While a
 * finger is down, the bar gets a shaded background and the touched label is highlighted. Entering
 * a new slot sends its label to both listeners and the optional preview TextView. A release or
 * cancel clears the highlight and hides the preview.
 */
package com.zalnovex.gs.android.view.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A-Z索引栏：手指按住或滑过某个字母时回调监听器，并在setTextView给的TextView中放大显示该字母
 */
public class SideBar extends View {

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnTouchingLetterChangedListener letterListener;
	private SidebarListener sectionListener;
	private TextView textView;
	/**
	 * Highlighted slot, or -1 while nothing is touched.
	 */
	private int chosen = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context) {
		this(context, null);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		// 12 sp converted to pixels, so the labels follow the user's font scale.
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		letterListener = listener;
	}

	public void setOnTouchingLetterChangedListener(SidebarListener listener) {
		sectionListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float slot = getHeight() / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? 0xFFFF7E00 : 0xFF666666);
			paint.setFakeBoldText(i == chosen);
			// Centers each label vertically in its slot; ascent is negative, so the offset is half
			// the slot minus half the glyph height.
			canvas.drawText(LETTERS[i], getWidth() / 2f, slot * i + (slot - paint.ascent() - paint.descent()) / 2f, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// For example, a 540 px height gives 20 px slots, and y = 65 maps to index 3, "D". Indices
		// outside 0..26 are ignored below.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			setBackgroundColor(0);
			if (textView != null) {
				textView.setVisibility(INVISIBLE);
			}
		} else {
			setBackgroundColor(0x22000000);
			// Listeners fire only when the slot changes, not on every move.
			if (index != chosen && index >= 0 && index < LETTERS.length) {
				chosen = index;
				if (letterListener != null) {
					letterListener.onTouchingLetterChanged(LETTERS[index]);
				}
				if (sectionListener != null) {
					sectionListener.onSectionChanged(LETTERS[index]);
				}
				if (textView != null) {
					textView.setText(LETTERS[index]);
					textView.setVisibility(VISIBLE);
				}
			}
		}
		invalidate();
		// Returning true keeps the rest of the gesture on this view.
		return true;
	}
}
