/*
 * Shows content passed in the launch intent. onCreate sets the layout, then builds an alert dialog
 * from the title, message and optional thumbnail extras.
 */
package com.zalnovex.gs.android.activity.pay.weixin;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.zalnovex.gs.android.R;

/**
 * 微信从消息中启动时显示消息内容的页面
 */
public class ShowFromWXActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.show_from_wx);
		showMessageDialog();
	}

	/**
	 * 消息展示框
	 */
	private void showMessageDialog() {

		// Any of these extras that is absent from the intent is read as null.
		String title = getIntent().getStringExtra("showmsg_title");
		String message = getIntent().getStringExtra("showmsg_message");
		byte[] msgThumb = getIntent().getByteArrayExtra("showmsg_thumb_data");

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(title);
		builder.setMessage(message);

		// The image is added only when thumbnail bytes exist. If the bytes cannot be decoded,
		// decodeByteArray returns null and the view shows nothing.
		if (msgThumb != null && msgThumb.length > 0) {

			ImageView imageView = new ImageView(this);
			imageView.setImageBitmap(BitmapFactory.decodeByteArray(msgThumb, 0,
					msgThumb.length));
			builder.setView(imageView);
		}

		builder.show();
	}
}
