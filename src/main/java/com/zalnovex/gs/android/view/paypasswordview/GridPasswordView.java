/*
 * Builds a one-row grid of password cells and keeps the entered characters in passwords, one per
 * cell. The first cell is the inflated edit text that receives input-method input. The other cells
 * are TextViews created in the constructor, with thin divider views between them. The edit text
 * gets key, text-change, click and delete listeners, and the whole view gets a click listener.
 * setPassword replaces every cell at once, and notifyPasswordChanged reports the joined text and,
 * once every cell is filled, completion.
 */
package com.zalnovex.gs.android.view.paypasswordview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnovex.gs.android.R;

/**
 * 格子密码框：一行passwordLength个格子，每格一个字符，以掩码显示。
 * 第一格是编辑框（接收输入法输入），其余是TextView；填满时回调onPasswordComplete。
 */
public class GridPasswordView extends LinearLayout {

    /**
     * One character per cell, or null for an empty cell; index i always pairs with textViews[i].
     */
    String[] passwords;
    /**
     * Index 0 is the edit text itself; the rest are plain TextViews.
     */
    TextView[] textViews;
    ImeDelBugFixedEditText editText;
    /**
     * Created with the field, before the constructor body runs, so it exists when registered on
     * the edit text.
     */
    DelKeyEventListener delKeyListener = new DelKeyHandler(this);
    /**
     * Kept in a field so setPassword can detach and reattach this same watcher.
     */
    private final PasswordTextWatcher textWatcher = new PasswordTextWatcher(this);
    /**
     * Receives change and completion reports; while null, none are sent.
     */
    private PasswordInputListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults below are given in dp and scaled by density; e.g. a text size of 20 on a
        // density-3 screen becomes 60 px.
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.gridPasswordView);
        int textColor = a.getColor(R.styleable.gridPasswordView_textColor, 0xFF333333);
        int textSize = a.getDimensionPixelSize(R.styleable.gridPasswordView_textSize, (int) (20 * density));
        int lineColor = a.getColor(R.styleable.gridPasswordView_lineColor, 0xFFCCCCCC);
        int gridColor = a.getColor(R.styleable.gridPasswordView_gridColor, 0xFFFFFFFF);
        // Defaults to one dp but never below 1 px: at density 0.75 the cast gives 0, and max lifts
        // it to 1.
        int lineWidth = a.getDimensionPixelSize(R.styleable.gridPasswordView_lineWidth, Math.max(1, (int) density));
        // Cell count, 6 when unset; both arrays are sized from it.
        int length = a.getInt(R.styleable.gridPasswordView_passwordLength, 6);
        String mask = a.getString(R.styleable.gridPasswordView_passwordTransformation);
        // The attribute value is used as a position among PasswordType's constants, and 0 is used
        // when it is unset.
        PasswordType type = PasswordType.values()[a.getInt(R.styleable.gridPasswordView_passwordType, 0)];
        // Every attribute is read before recycling, because the TypedArray must not be used
        // afterwards.
        a.recycle();

        setOrientation(HORIZONTAL);
        // The outer border is the background's stroke, and padding of the same width keeps the
        // cells from drawing over it.
        GradientDrawable background = new GradientDrawable();
        background.setColor(gridColor);
        background.setStroke(lineWidth, lineColor);
        setBackground(background);
        setPadding(lineWidth, lineWidth, lineWidth, lineWidth);
        // A null or empty mask attribute falls back to a bullet character.
        PasswordTransformation transformation = new PasswordTransformation(mask == null || mask.isEmpty() ? "●" : mask);

        passwords = new String[length];
        textViews = new TextView[length];
        // The inflated layout must contain et_pass_word as an ImeDelBugFixedEditText, or the cast
        // below fails.
        LayoutInflater.from(context).inflate(R.layout.gridpasswordview, this);
        editText = (ImeDelBugFixedEditText) findViewById(R.id.et_pass_word);
        editText.setDelKeyEventListener(delKeyListener);
        editText.setOnKeyListener(new PasswordKeyListener(this));
        editText.addTextChangedListener(textWatcher);
        editText.setOnClickListener(new PasswordClickListener(this));
        // NUMBER gets a numeric password keyboard. The text types differ only in the variation
        // flag, and any other type gets the plain password variation.
        editText.setInputType(type == PasswordType.NUMBER
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | (type == PasswordType.TEXTVISIBLE ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : type == PasswordType.TEXTWEB ? InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                                : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        textViews[0] = editText;
        // Starts at 1 because cell 0 already exists. Each extra cell follows a divider, so 6 cells
        // give 5 dividers, and zero width with weight 1 shares the width equally.
        for (int i = 1; i < length; i++) {
            View divider = new View(context);
            divider.setBackgroundColor(lineColor);
            addView(divider, new LayoutParams(lineWidth, LayoutParams.MATCH_PARENT));
            textViews[i] = new TextView(context);
            textViews[i].setGravity(Gravity.CENTER);
            addView(textViews[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        for (TextView view : textViews) {
            view.setTextColor(textColor);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // TEXTVISIBLE shows the typed characters; every other type draws the mask.
            if (type != PasswordType.TEXTVISIBLE) {
                view.setTransformationMethod(transformation);
            }
        }
        // Clicks on the grid outside the edit text get a handler of the same kind.
        setOnClickListener(new PasswordClickListener(this));
    }

    /** 已输入的密码（各格依次连接） */
    public String getPassWord() {
        // Null cells are skipped, so cells {1, null, 3} give "13", and an empty grid gives an
        // empty string.
        StringBuilder password = new StringBuilder();
        for (String p : passwords) {
            if (p != null) {
                password.append(p);
            }
        }
        return password.toString();
    }

    /** 按字符依次填入各格，超出格数的部分丢弃 */
    public void setPassword(String password) {
        // The watcher is detached so these setText calls are not taken as typing, and it is
        // reattached after the loop.
        editText.removeTextChangedListener(textWatcher);
        for (int i = 0; i < passwords.length; i++) {
            // Characters past the cell count are dropped, and cells past the text's end are
            // cleared. For example, "12" on six cells fills two cells and nulls four, and a null
            // password clears every cell.
            passwords[i] = password != null && i < password.length() ? password.substring(i, i + 1) : null;
            textViews[i].setText(passwords[i]);
        }
        // Moves the cursor to the end of the first cell's text.
        editText.setSelection(editText.length());
        editText.addTextChangedListener(textWatcher);
        // Reports once for the whole replacement, even when the value did not change.
        notifyPasswordChanged();
    }

    public void setOnPasswordChangedListener(PasswordInputListener listener) {
        this.listener = listener;
    }

    /** 点击第一格（编辑框）时的处理，默认弹出输入法 */
    public void setEtClick(View.OnClickListener listener) {
        // This replaces the click listener set in the constructor, so that default no longer runs
        // for the first cell.
        editText.setOnClickListener(listener);
    }

    /**
     * Does nothing without a listener. Completion fires only when the joined length equals the
     * cell count, which needs every cell filled.
     */
    void notifyPasswordChanged() {
        if (listener != null) {
            String password = getPassWord();
            listener.onPasswordChanged(password);
            if (password.length() == passwords.length) {
                listener.onPasswordComplete(password);
            }
        }
    }

    /**
     * The edit text is made focusable first because requestFocus fails on a view that cannot take
     * focus. SHOW_IMPLICIT is only a request that the system may decline.
     */
    void showKeyboard() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
