/*
 * A numeric keypad popup that writes into one of two targets: an EditText, or a GridPasswordView
 * when built with the grid constructor. Both constructors inflate the same layout and set the same
 * window options. initViews then finds the ten digit keys plus clear and close, and routes all
 * twelve clicks to onClick. Each digit press reads the target's current text, appends the digit
 * and writes the whole string back. Clear empties the text and close dismisses the popup. In
 * EditText mode the cursor is then moved to the end of the text.
 */
package app.paypassword;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import util.StringUtils2;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.view.paypasswordview.GridPasswordView;

/**
 * 自定义数字键盘<br>
 * 
 */
public class KeyboardPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Digit keys; button0 through button9 each append their own digit in onClick.
     */
    Button button1;
    Button button2;
    Button button3;
    Button button4;
    Button button5;
    Button button6;
    Button button7;
    Button button8;
    Button button9;
    Button button0;
    /**
     * Empties the target's text.
     */
    ImageButton clearButton;
    ImageButton closeButton;// 即取消

    /**
     * Target in EditText mode; stays null in grid mode.
     */
    EditText editText;
    /**
     * Target in grid mode; stays null in EditText mode.
     */
    GridPasswordView gridPasswordView;
    /**
     * Scratch copy of the target's text, read again at the start of each click and, in EditText
     * mode, once more afterwards.
     */
    String password;
    /**
     * When mode equals gridMode (1), keys go to gridPasswordView. The EditText constructor
     * leaves mode at 0, and each constructor sets only its own target field.
     */
    final int gridMode = 1;
    /**
     * 0 means EditText mode; only the grid constructor sets it to gridMode, before initViews.
     */
    int mode = 0;
    /**
     * Inflated keypad layout; it must be set before initViews looks up the keys in it.
     */
    View contentView;

    public KeyboardPopup(Context context, EditText editText) {
        super(context);

        contentView = LayoutInflater.from(context).inflate(R.layout.numeric_keyboard, null);
        setContentView(contentView); // 设置布局文件
        // Full width, and as tall as the keypad content.
        setWindowLayoutMode(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable()); // 防止弹窗时WINDOW回退不关闭，必须设置背景
        // Focusable, so the popup takes key input such as back. With the background set, back
        // presses and outside taps dismiss it.
        setFocusable(true);
        // A touch outside the popup dismisses it.
        setOutsideTouchable(true);

        this.editText = editText;
        initViews();
    }

    public KeyboardPopup(Context context, GridPasswordView gridPasswordView) {
        super(context);
        mode = gridMode;

        contentView = LayoutInflater.from(context).inflate(R.layout.numeric_keyboard, null);
        setContentView(contentView); // 设置布局文件
        setWindowLayoutMode(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable()); // 防止弹窗时WINDOW回退不关闭，必须设置背景
        setFocusable(true);
        setOutsideTouchable(true);

        this.gridPasswordView = gridPasswordView;
        initViews();
    }

    /** 初始化ui */
    void initViews() {
        // Each id must exist in numeric_keyboard with the matching view type, or the cast or the
        // listener call below fails.
        button1 = (Button) contentView.findViewById(R.id.button1);
        button2 = (Button) contentView.findViewById(R.id.button2);
        button3 = (Button) contentView.findViewById(R.id.button3);
        button4 = (Button) contentView.findViewById(R.id.button4);
        button5 = (Button) contentView.findViewById(R.id.button5);
        button6 = (Button) contentView.findViewById(R.id.button6);
        button7 = (Button) contentView.findViewById(R.id.button7);
        button8 = (Button) contentView.findViewById(R.id.button8);
        button9 = (Button) contentView.findViewById(R.id.button9);
        button0 = (Button) contentView.findViewById(R.id.button0);
        clearButton = (ImageButton) contentView.findViewById(R.id.clearButton);
        closeButton = (ImageButton) contentView.findViewById(R.id.closeButton);

        // All twelve keys share this listener; onClick tells them apart by view id.
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        button0.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Reading the current text first lets each digit key append to it. Example: the EditText
        // shows "12 ", trim gives "12", and pressing 3 writes "123". Grid text is not trimmed.
        if (mode == gridMode) {
            // 密码框模式
            password = gridPasswordView.getPassWord();
        } else {
            // 输入框模式
            password = editText.getText().toString().trim();
        }
        // An id not listed here changes nothing, but the EditText cursor step below still runs.
        switch (view.getId()) {
            case R.id.button0:
                if (mode == gridMode) {
                    gridPasswordView.setPassword(password + "0");
                } else {
                    editText.setText(password + "0");
                }
                break;
            case R.id.button1:
                if (mode == gridMode) {
                    gridPasswordView.setPassword(password + "1");
                } else {
                    editText.setText(password + "1");
                }
                break;
            case R.id.button2:
                if (mode == gridMode) {
                    gridPasswordView.setPassword(password + "2");
                } else {
                    editText.setText(password + "2");
                }
                break;
            case R.id.button3:
                if (mode == gridMode) {
                    gridPasswordView.setPassword(password + "3");
                } else {
                    editText.setText(password + "3");
                }
                break;
            case R.id.button4:
                if (mode == gridMode) {
                    gridPasswordView.setPassword(password + "4");
                } else {
                    editText.setText(password + "4");
                }
                break;
            case R.id.button5:
                if (mode == gridMode) {
                    gridPasswordView.setPassword(password + "5");
                } else {
                    editText.setText(password + "5");
                }
                break;
            case R.id.button6:
                if (mode == gridMode) {
                    gridPasswordView.setPassword(password + "6");
                } else {
                    editText.setText(password + "6");
                }
                break;
            case R.id.button7:
                if (mode == gridMode) {
                    gridPasswordView.setPassword(password + "7");
                } else {
                    editText.setText(password + "7");
                }
                break;
            case R.id.button8:
                if (mode == gridMode) {
                    gridPasswordView.setPassword(password + "8");
                } else {
                    editText.setText(password + "8");
                }
                break;
            case R.id.button9:
                if (mode == gridMode) {
                    gridPasswordView.setPassword(password + "9");
                } else {
                    editText.setText(password + "9");
                }
                break;
            case R.id.clearButton:
                if (mode == gridMode) {
                    gridPasswordView.setPassword("");
                } else {
                    editText.setText("");
                }
                break;
            // Only dismisses the popup; in EditText mode the cursor step below still runs on the
            // unchanged text.
            case R.id.closeButton:
                dismiss();
                break;
        }

        // 输入框模式
        if (mode != gridMode) {
            // 这里需要重新取值才能将光标移到新加的字符之后
            password = editText.getText().toString().trim();
            // Skipped when the text is empty, as after clear. Example: text "123" puts the cursor
            // at 3, after the last digit.
            if (StringUtils2.isNotEmpty(password)) {
                editText.setSelection(password.length());
            }
        }

    }

}
