/*
 * The wrapping happens in the constructor, so the target must already have a parent. Without one,
 * no container is made and the badge is never attached to anything. show and hide only switch
 * visibility, and the text is set through the TextView setters.
 */
package com.zalnovex.gs.android.view.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 目标控件右上角的数字徽章。构造时把目标放进一个FrameLayout（占用目标原来的位置和布局参数），
 * 徽章叠在其右上角；初始隐藏。
 */
public class BadgeView extends TextView {

	public BadgeView(Context context, View target) {
		super(context);
		setVisibility(GONE);
		ViewGroup parent = (ViewGroup) target.getParent();
		if (parent != null) {
			int index = parent.indexOfChild(target);
			ViewGroup.LayoutParams params = target.getLayoutParams();
			// Removed before it is added again, because a view can have only one parent.
			parent.removeView(target);
			FrameLayout container = new FrameLayout(context);
			// The container takes the target's old index and layout params, so the siblings' order
			// and layout don't change.
			parent.addView(container, index, params);
			// The target fills the container, so the container is as large as the target.
			container.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
			container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		}
	}

	/** 白色粗体字 */
	public void applyBadgeStyle() {
		setTextColor(Color.WHITE);
		setTypeface(Typeface.DEFAULT_BOLD);
		setPadding(0, 0, 0, 0);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}

	public void hideBadge() {
		hide();
	}
}
