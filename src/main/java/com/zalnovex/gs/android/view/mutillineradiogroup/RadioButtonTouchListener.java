/*
 * When a button nested inside one of the group's child layouts is pressed, checks it, clears every
 * other button in the group and reports its id to the group's callback.
 */
package com.zalnovex.gs.android.view.mutillineradiogroup;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

class RadioButtonTouchListener implements View.OnTouchListener {
    final MultiLineRadioGroup group;  // 外部类引用
    private final RadioButton button;  // 当前 RadioButton

    RadioButtonTouchListener(MultiLineRadioGroup group, RadioButton button) {
        this.group = group;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 每次按下只选中一次，其余事件交给按钮自己处理
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // 确保 RadioButton 被选中
        button.setChecked(true);

        // 取消其他 RadioButton 的选中状态
        group.uncheckOthers(button);

        // 如果设置了回调，触发回调函数
        if (group.checkedCallback != null) {
            // The callback runs after uncheckOthers, so it already sees a single checked button.
            group.checkedCallback.onItemChecked(group, button.getId());
        }

        return false;  // 返回 false，按钮照常处理按下与点击
    }
}
