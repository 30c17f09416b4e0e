/*
 * Pairs arrays of attribute IDs with index constants. Each prefix_attribute constant is the
 * zero-based position of that attribute's ID inside the array named by its prefix.
 */
package com.zalnovex.gs.android;

public final class R$styleable {

	public static final int[] CircleImageView = { 0x7f010000, 0x7f010001 };

	public static final int CircleImageView_border_width = 0;

	public static final int CircleImageView_border_color = 1;

	/**
	 * Eight ascending IDs that continue directly from CircleImageView's two, covering 0x7f010002
	 * to 0x7f010009. Reordering the elements would break the index constants below.
	 */
	public static final int[] gridPasswordView = { 0x7f010002, 0x7f010003,
			0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
			0x7f010009 };

	public static final int gridPasswordView_textColor = 0;

	public static final int gridPasswordView_textSize = 1;

	public static final int gridPasswordView_lineColor = 2;

	public static final int gridPasswordView_gridColor = 3;

	public static final int gridPasswordView_lineWidth = 4;

	/**
	 * For example, passwordLength is 5, so gridPasswordView[5] yields 0x7f010007.
	 */
	public static final int gridPasswordView_passwordLength = 5;

	public static final int gridPasswordView_passwordTransformation = 6;

	public static final int gridPasswordView_passwordType = 7;
}
