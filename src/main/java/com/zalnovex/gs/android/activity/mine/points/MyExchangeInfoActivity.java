/*
 * Shows the coupon details of one gift passed in the "gift" intent extra and lets the member
 * exchange points for it. onCreate binds the views only when both the gift and its coupon are
 * present. The exchange button opens a confirmation dialog, and its confirm button calls
 * exchangePoints, which shows a loading dialog and starts GiftExchangeTask on a new thread.
 * ExchangeResultHandler then dismisses progressDialog and shows success, an insufficient-points
 * dialog or an error.
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.Coupon;
import com.zalnovex.gs.model.Gift;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyExchangeInfoActivity extends Activity {
	private TextView pointsView;
	private TextView surplusView;
	private TextView cityView;
	private TextView dateView;
	private WebView contentView;
	private TextView nameView;
	private ImageView couponImage;
	private Button exchangeButton;
	
	/**
	 * Set once in onCreate; both dialogs read its points, so it must be non-null before either of
	 * them opens.
	 */
	Gift gift;
	private Coupon coupon;
	
	/**
	 * Built during construction on the main thread, so the handler uses the main looper and can
	 * update views when the worker posts to it.
	 */
	Handler exchangeHandler = new ExchangeResultHandler(this);
	/**
	 * Assigned by exchangePoints before the worker starts, and dismissed by the handler on 345 or
	 * 346.
	 */
	Dialog progressDialog;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_exchange_info);

		// An intent without extras throws here; a missing "gift" only skips binding.
		gift = (Gift) this.getIntent().getExtras().getSerializable("gift");
		if(gift!=null&&gift.getCoupon()!=null){
			coupon = gift.getCoupon();
			// With no gift or no coupon, the views stay blank and the exchange button gets no
			// listener, so no exchange can start.
			bindViews();
		}

	}

	public void bindViews() {
		pointsView = (TextView) findViewById(R.id.exchange_info_points_txt);
		surplusView = (TextView) findViewById(R.id.exchange_surplus_txt);
		cityView = (TextView) findViewById(R.id.exchange_city_txt);
		dateView = (TextView) findViewById(R.id.exchange_date_txt);
		contentView = (WebView) findViewById(R.id.my_scroll_txt);
		nameView = (TextView) findViewById(R.id.myinfo_exchange_txt);
		
		
		// The points are cast to int before the unit is appended, so 99.9 shows as 99.
		pointsView.setText((int) gift.getPoints()+this.getResources().getString(R.string.points_unit));
		surplusView.setText(coupon.getSurplus()+""); 
		if(coupon.getCity()!=null){
			cityView.setText(coupon.getCity().getName());
		}else{
			cityView.setText(getResources().getString(R.string.until_exchange_tip));
		}
		
		dateView.setText(formatDate(gift.getStartTime())+this.getResources().getString(R.string.until_time)+formatDate(gift.getEndTime()));
		nameView.setText(gift.getName());
		//图片
		couponImage = (ImageView) findViewById(R.id.myexchange_coupon_image);
		// Type 1 gets the cash coupon background, type 2 the plain one, and any other type clears
		// the image.
		switch (coupon.getType()) {
		case 1:
			couponImage.setImageResource(R.drawable.bg_coupon_cash);
			break;
		case 2:
			couponImage.setImageResource(R.drawable.bg_coupon);
			break;
		default:
			couponImage.setImageBitmap(null);break;
		}
		
		exchangeButton = (Button)findViewById(R.id.exchange_info_save_btn);
		exchangeButton.setOnClickListener(new ExchangeInfoClickListener(this));
		
		if(gift.getContent()!=null){
			AppUtils.loadHtmlContent(contentView, gift.getContent());
		}

	}

	public String formatDate(long time) {
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
		return formater.format(new Date(time));
	}

	public void finish(View view) {
		finish();
	}

	public void exchangePoints() {
		// The dialog is shown before the thread starts, so the handler always finds a dialog to
		// dismiss when the result arrives.
		progressDialog  = AppUtils.createLoadingDialog(this, getResources().getString(R.string.msg_coupon_checking));
		progressDialog.show();
		new Thread(new GiftExchangeTask(this)).start();
	}
	final void showExchangeDialog() {
	    final Dialog dialog = new Dialog(this);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

	    Window window = dialog.getWindow();
	    
	    window.setBackgroundDrawableResource(R.drawable.round_box);
	    window.setContentView(R.layout.confirm_dialog);
	    // The points text goes into dialog_title_text and the advice text into
	    // dialog_message_text, whatever the local names suggest.
	    TextView message = (TextView) window.findViewById(R.id.dialog_title_text);
	    TextView title = (TextView) window.findViewById(R.id.dialog_message_text);
	    message.setText(getResources().getString(R.string.empty)+(int) gift.getPoints()+getResources().getString(R.string.points_unit));
	    title.setText(getResources().getString(R.string.points_advice));
	    Button confirm = (Button) window.findViewById(R.id.dialog_btn_confirm);
	    
	    confirm.setOnClickListener(new ExchangeConfirmClickListener(this,dialog));
	    Button cancel = (Button) window.findViewById(R.id.dialog_btn_cancel);	   
	    cancel.setOnClickListener(new ExchangeInfoCancelListener(this,dialog));	   
	    dialog.show();
	}
	
	final void showInsufficientDialog(){
		final Dialog dialog = new Dialog(this);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    
	    Window window = dialog.getWindow();
	    window.setBackgroundDrawableResource(R.drawable.round_box);
	    window.setContentView(R.layout.confirm_dialog);
	    TextView message = (TextView) window.findViewById(R.id.dialog_title_text);
	    TextView title = (TextView) window.findViewById(R.id.dialog_message_text);
	    // insufficient_points is a format string filled with the gift's points as an int; for
	    // example, 200.0 fills in 200.
	    message.setText(String.format(getString(R.string.insufficient_points),(int) gift.getPoints()));
	    title.setText(getResources().getString(R.string.points_advice));
	    Button confirm = (Button) window.findViewById(R.id.dialog_btn_confirm);
	    
	    confirm.setOnClickListener(new InsufficientDialogConfirmListener(this,dialog));
	    
	    Button cancel = (Button) window.findViewById(R.id.dialog_btn_cancel);	   
	    cancel.setOnClickListener(new InsufficientDialogCancelListener(this,dialog));	   
	    dialog.show();
	}
}
