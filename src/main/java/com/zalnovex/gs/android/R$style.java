/*
 * Holds 20 int constants that use every value from 0x7f0a0000 to 0x7f0a0013 exactly once. Unlike
 * the layout table, these are not in name order. Like the layout table, they are compile-time
 * constants, so readers compiled against them keep the old numbers until rebuilt.
 */
package com.zalnovex.gs.android;

public final class R$style {

	/**
	 * AnimationActivity takes 0x7f0a0001, while app_theme, declared after it, takes 0x7f0a0000.
	 * From loading_dialog onward, each value is one more than the line before.
	 */
	public static final int AnimationActivity = 0x7f0a0001;

	public static final int app_theme = 0x7f0a0000;

	public static final int loading_dialog = 0x7f0a0002;

	public static final int customProgressBar = 0x7f0a0003;

	public static final int border_margin = 0x7f0a0004;

	public static final int border_fill = 0x7f0a0005;

	public static final int ratingbar_gas_list = 0x7f0a0006;

	public static final int bt_theme_shape_long = 0x7f0a0007;

	public static final int tv_big_text_deep_gray = 0x7f0a0008;

	public static final int tv_big_text_gray = 0x7f0a0009;

	public static final int tv_big_text_black = 0x7f0a000a;

	public static final int tv_normal_text_gray = 0x7f0a000b;

	public static final int GridPasswordView = 0x7f0a000c;

	public static final int GridPasswordView_TextView = 0x7f0a000d;

	public static final int GridPasswordView_EditText = 0x7f0a000e;

	public static final int GridPasswordView_Divider = 0x7f0a000f;

	public static final int Transparent = 0x7f0a0010;

	public static final int popWindow_animation = 0x7f0a0011;

	public static final int AnimBottom = 0x7f0a0012;

	public static final int AppBaseTheme = 0x7f0a0013;
}
