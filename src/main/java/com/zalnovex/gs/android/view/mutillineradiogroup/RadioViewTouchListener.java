package com.zalnovex.gs.android.view.mutillineradiogroup;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

/**
 * Touch listener for a direct RadioButton child; view is cast to RadioButton, so it must be one.
 */
class RadioViewTouchListener implements View.OnTouchListener {
    final MultiLineRadioGroup group;  // 外部类引用
    private final View view;  // 当前 RadioButton

    RadioViewTouchListener(MultiLineRadioGroup group, View view) {
        this.group = group;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the press checks the button and calls the callback, once per gesture.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // 将 view 作为 RadioButton 使用
        RadioButton radioButton = (RadioButton) view;
        radioButton.setChecked(true);  // 确保当前按钮被选中

        // 取消其他按钮的选中状态（如果有的话）
        group.uncheckOthers((RadioButton) view);

        // 如果设置了回调，触发回调函数
        if (group.checkedCallback != null) {
            group.checkedCallback.onItemChecked(group, view.getId());
        }

        return false;  // 不消耗事件，按钮照常处理按下与点击
    }
}
