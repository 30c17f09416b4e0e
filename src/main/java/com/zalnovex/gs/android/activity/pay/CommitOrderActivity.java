/*
 * Collects a fuel order for one station and submits it. The station comes in as an intent extra,
 * and refreshStation reloads it on a worker thread. showContent then builds the form, indexing
 * guns by number and station prices by oil number. updateGunInfo takes the typed gun number, fills
 * the unit price and the per-litre discount, and enables submit only for a valid gun;
 * updateTotalDiscountText turns the amount into a total discount. onResume rebuilds the plate and
 * invoice-title popups from the cached member. commitOrder validates the form, fills the shared
 * saveParam and runs FetchOrderTask on a new thread behind a loading dialog.
 */
package com.zalnovex.gs.android.activity.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.account.FreeLoginActivity;
import com.zalnovex.gs.android.activity.gasstation.NearStationListActivity;
import com.zalnovex.gs.android.activity.mine.car.AddCarActivity;
import com.zalnovex.gs.android.activity.mine.invoice.MyInvoiceActivity;
import com.zalnovex.gs.android.view.gifview.GifView;
import com.zalnovex.gs.model.CouponItem;
import com.zalnovex.gs.model.Gun;
import com.zalnovex.gs.model.Invoice;
import com.zalnovex.gs.model.Member;
import com.zalnovex.gs.model.Order;
import com.zalnovex.gs.model.OrderSaveParam;
import com.zalnovex.gs.model.Plate;
import com.zalnovex.gs.model.Station;
import com.zalnovex.gs.model.StationPrice;
import app.paypassword.KeyboardPopup;
import app.paypassword.QuantityPopup;
import app.util.AppUtils;
import app.util.PreciseMath;
import util.StringUtils2;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommitOrderActivity extends Activity implements OnClickListener {
	
	
	private TextView stationNameText;
	EditText gunNumberEdit;
	TextView oilNumberText;
	TextView unitPriceText;//6.58元/升
	
	EditText amountEdit;
	
	@ViewInject(R.id.aty_commitOrder_priceBox)
	TextView unitDiscountText;//每优惠一升的价格
	@ViewInject(R.id.aty_commitOrder_paymentText)
	TextView totalDiscountText;//优惠总金额
	
	@ViewInject(R.id.aty_commitOrder_plateText)
	TextView plateText;
	private CheckBox invoiceCheckBox;
	@ViewInject(R.id.aty_commitOrder_invoiceTitleEdit)
	EditText invoiceTitleEdit;
	
	private TextView couponText;
	
	@ViewInject(R.id.aty_commitOrder_loadingDBLayout)
	RelativeLayout loadingLayout;
	@ViewInject(R.id.aty_order_commit_loading_gifview)
	GifView loadingGif;
	@ViewInject(R.id.aty_commitOrder_plateLayout)
	LinearLayout invoiceLayout;

	@ViewInject(R.id.aty_order_commit_loading_tv)
	TextView loadingText;

	@ViewInject(R.id.aty_commitOrder_commitButton)
	Button submitButton;
	@ViewInject(R.id.aty_commitOrder_contentLayout)
	View contentLayout;
	@ViewInject(R.id.aty_commitOrder_failedLayout)
	View failedLayout;
	/** The server's message for a refused order, read by the handler. */
	String errorMessage;
	
	@ResInject(id = R.string.commitOrderActivity_oil_defaultOilName, type = ResType.String)
	private String defaultOilName;
	@ResInject(id = R.string.commitOrderActivity_plate_hint, type = ResType.String)
	String plateHint;

	private String measure;
	Dialog loadingDialog;
	
	PopupWindow platePopup;
	PopupWindow invoicePopup;
	private ListView plateListView;
	private ListView invoiceListView;
	private QuantityPopup quantityPopup;
	private KeyboardPopup keyboardPopup;
	/**
	 * Loaded from a resource array in initViews; onActivityResult reads it.
	 */
	private String[] plateArray;
	/**
	 * Maps gun number to gun and is built in initViews. If two guns share a number, the later one
	 * in the station list wins, and an unknown number gives null, which sends updateGunInfo down
	 * its reset branch.
	 */
	private Map<String, Gun> gunMap;
	/**
	 * Maps oil number to station price, also last-one-wins. A gun whose oil has no entry here
	 * counts as invalid in updateGunInfo.
	 */
	private Map<String, StationPrice> priceMap;
	
	Station station;
	/**
	 * Reused for every submission: updateGunInfo sets the price, onActivityResult the coupon id,
	 * and fillOrderParams the rest just before FetchOrderTask runs. A coupon picked once therefore
	 * stays on later submissions.
	 */
	OrderSaveParam saveParam;
	private Member member;
	/**
	 * Set only in onResume for a logged-in member; onClick treats null or empty as having none and
	 * sends the user to add one.
	 */
	private List<Plate> plates;
	private List<Invoice> invoices;
	
	Order order;
	/**
	 * Per-litre discount. A value of 0 means no valid gun is selected, and updateTotalDiscountText then
	 * shows no total.
	 */
	double priceDifference=0;
	Handler handler = new CommitOrderHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GsApp.getInstance().activities.add(this);
		
		saveParam = new OrderSaveParam();

		// The intent must carry a Station under "station"; the rest of the activity dereferences
		// it.
		station =  (Station) getIntent().getExtras().getSerializable("station");
		// setContentView must come before ViewUtils.inject, because injection looks up the
		// annotated fields' views by id in the content view; loadingGif below is one of them.
		setContentView(R.layout.aty_commit_order);
		ViewUtils.inject(this);
		loadingGif.setGifImage(R.drawable.loaddb);
		// The form is not built here. initViews runs from showContent, so fields such as
		// amountEdit, gunMap and the popups stay null until then.
		refreshStation();
	}
	
	final void initViews() {
		measure = getResources().getString(R.string.commitOrderActivity_oil_measure);
		plateArray = getResources().getStringArray(R.array.commitOrderActivity_plate_spinnerArray);
		invoiceCheckBox = findViewTyped(R.id.aty_commitOrder_invoiceCheckbox);
		amountEdit = findViewTyped(R.id.aty_commitOrder_rechargeAmountEdit);
		gunNumberEdit = findViewTyped(R.id.aty_commitOrder_gunNumberETEdit);
		stationNameText = findViewTyped(R.id.aty_commitOrder_stationNameText);
		oilNumberText = findViewTyped(R.id.aty_commitOrder_oilNumberText);
		unitPriceText = findViewTyped(R.id.aty_commitOrder_priceText);	
		couponText = findViewTyped(R.id.tv_commit_order_ticket);
		
		quantityPopup = new QuantityPopup(this, amountEdit);//100，200，300，500弹窗
		keyboardPopup = new KeyboardPopup(this, gunNumberEdit);
		amountEdit.setOnClickListener(this);
		amountEdit.setCursorVisible(true);
		gunNumberEdit.setOnClickListener(this);
		invoiceTitleEdit.setOnClickListener(this);
		findViewTyped(R.id.bt_charge_three_hundred).setOnClickListener(this);
		findViewTyped(R.id.bt_charge_three_thousand).setOnClickListener(this);
		findViewTyped(R.id.bt_charge_five_hundred).setOnClickListener(this);
		findViewTyped(R.id.bt_charge_one_thousand).setOnClickListener(this);
		findViewTyped(R.id.aty_commitOrder_changeBonusBox).setOnClickListener(this);
		//加油卷的下拉框
		stationNameText.setOnClickListener(this);
		stationNameText.setText(station.getName());
		gunNumberEdit.addTextChangedListener(new GunNumberTextWatcher(this));
		amountEdit.addTextChangedListener(new RefreshPriceTextWatcher(this));
		plateText.setOnClickListener(this);
		// Must run after the popups and invoiceCheckBox above exist, since it attaches listeners
		// to them.
		bindListeners();
		List<Gun> gunList = station.getGunList();
		gunMap = new HashMap<String, Gun>();
		// A station without guns leaves the map empty, so every typed number fails updateGunInfo
		// and submit stays disabled.
		if(gunList!=null){
			int i=0;
			while(i < gunList.size()){
				Gun g = station.getGunList().get(i);
				gunMap.put(g.getNumber(), g);
				i++;
			}
		}
		priceMap = new HashMap<String, StationPrice>();
		List<StationPrice> priceList = station.getPriceList();
		if(priceList!=null){
			Iterator<StationPrice> iterator = priceList.iterator();
			while(iterator.hasNext()){
				StationPrice price = iterator.next();
				priceMap.put(price.getOilNumber(), price);
			}
		}
		
		// Acts as a tap on the gun field, so the gun-number keyboard popup opens as soon as the
		// form is built.
		onClick(gunNumberEdit);
		
		showFirstRefuelTip();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so changes to the stored member since the last resume are
		// picked up; it is only dereferenced after the login check.
		member = (Member) GsApp.getInstance().userInfo.get("member");
		if(GsApp.getInstance().isLoggedIn()){
			plates = member.getPlateList();
			if (plates != null && plates.size() > 0) {
				Plate p = plates.get(0);
				//省简称+城市简称+车牌号
				if (plateText.length() == 0) { // a plate already in the form stays
					plateText.setText(p.getPrefix() + p.getInfix() + p.getPlateNumber());
				}
				// Rebuilds the plate popup from the current list on each resume. It is only
				// displayed later, from onClick.
				showPlatePopup(plates);
			}
			invoices = member.getInvoiceList();
			if (invoices != null && invoices.size() > 0) {
				Invoice invoice = invoices.get(0);
				if (invoiceTitleEdit.length() == 0) { // so does a title
					invoiceTitleEdit.setText(invoice.getInvoiceTitle());
				}
				showInvoicePopup(invoices);
			}
		}
	}
	
	/**
	 * Builds the form once the station has been reloaded: the views and popups, then the default
	 * amount and gun.
	 */
	final void showContent() {
		initViews();
		selectDefaultGun();
	}

	/** Recomputes the figures that follow the typed gun number. */
	final void updateView() {
		updateGunInfo(gunNumberEdit.getText().toString());
	}

	public void refreshStation() {
		new Thread(new RefreshStationTask(this)).start();
	}
	
	final void selectDefaultGun() {
		// Both the default amount and the default gun go in through the edit fields' text, so
		// their text watchers fire just as for typing.
		amountEdit.setText("100");
		try {
			// The preferred oil comes from preferences, "95#" if unset. The first gun with that
			// oil number becomes the default; if none matches, the gun field is left as it is.
			String selectedOil = GsApp.getInstance().preferences.getString("oil", "95#");
			int index = 0;
			Gun gun = null;
 			List<Gun> guns = station.getGunList();		
 			while (index < guns.size()) {
				Gun gun2 = station.getGunList().get(index);
				if (gun2.getOilNumber().equals(selectedOil)) {
					gun = gun2;
					break;
				} else {
					index++;
				}
			}
			if (gun != null) {
				gunNumberEdit.setText(String.valueOf(gun.getNumber()));//将选择的油枪设置
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	private void fillOrderParams() {//用于提交订单数据
		// Precondition: commitOrder has already checked that the amount is at least 49.99 and that
		// a valid gun set the price, so the divisor is above 4. Example: 100 at 6.58 gives about
		// 15.2 litres.
		double orderAmount = Double.parseDouble(amountEdit.getText().toString());
		double quantity = PreciseMath.divide2(orderAmount, saveParam.getPrice());//订单数量
		saveParam.setQuantity(quantity);
		saveParam.setOilNumber(oilNumberText.getText().toString());
		saveParam.setMeasure("升");
		saveParam.setGunNumber(gunNumberEdit.getText().toString());//枪号，当前选择的枪
		saveParam.setOrderAmount(orderAmount);//直接金额
		saveParam.setStationId(station.getId());
		// The title is sent only when the box is checked and the trimmed text is non-empty.
		// Otherwise it is reset to null, so a title from an earlier submission does not carry over
		// in the reused saveParam.
		if(StringUtils2.isNotEmpty(invoiceTitleEdit.getText().toString().trim())&&invoiceCheckBox.isChecked()){
			saveParam.setInvoiceTitle(invoiceTitleEdit.getText().toString().trim());
		}else{
			saveParam.setInvoiceTitle(null);
		}
		saveParam.setPlateNumber(plateText.getText().toString().trim());//车牌号
	}

	private void showPlatePopup(List<Plate> platelist) {
		View view = getLayoutInflater().inflate(R.layout.pop_select_car_number, null);//选取车牌号
		// Full-screen and focusable, so it takes input while open. It is not set to close on
		// outside touches, which leaves the cancel button and the list items.
		platePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		platePopup.setBackgroundDrawable(new BitmapDrawable());
		platePopup.setFocusable(true);
		platePopup.setOutsideTouchable(false);
		plateListView = (ListView) view.findViewById(R.id.aty_order_custom_plate_list);
		String[] plateArray = new String[platelist.size()];//车牌号的数组
		for(int i=0;i<platelist.size();i++){
			Plate p = platelist.get(i);
			// List rows put a space before the plate number, while onResume fills plateText
			// without one.
			plateArray[i] = p.getPrefix() + p.getInfix() + " " + p.getPlateNumber();
		}
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.plate_list_item,R.id.plateNumberText,plateArray);
		plateListView.setAdapter(adapter);
		plateListView.setOnItemClickListener(new PlateItemClickListener(this, platelist));
		
		platePopup.setOnDismissListener(new ResetBackgroundOnDismissListener(this));
		//新车牌号
		view.findViewById(R.id.aty_order_custom_plate_new).setOnClickListener(new OpenAddCarClickListener(this));
		//弹出框关闭按钮
		view.findViewById(R.id.aty_order_custom_plate_cancel).setOnClickListener(new DismissPlatePopupClickListener(this));
	}
	
	private void showInvoicePopup(List<Invoice> invoicelist) {
		View view = getLayoutInflater().inflate(R.layout.pop_select_invoice_list, null);//选取发票抬头
		invoicePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		invoicePopup.setBackgroundDrawable(new BitmapDrawable());
		invoicePopup.setFocusable(true);
		invoicePopup.setOutsideTouchable(false);
		// The invoice layout reuses the plate layout's ids for its list, its new button and its
		// cancel button.
		invoiceListView = (ListView) view.findViewById(R.id.aty_order_custom_plate_list);
		String[] invoiceArray = new String[invoicelist.size()];//发票抬头的数组
		for(int i=0;i<invoicelist.size();i++){
			Invoice invoice = invoicelist.get(i);
			invoiceArray[i] = invoice.getInvoiceTitle();
		}
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.invoice_list_item,R.id.mInvoiceTextView,invoiceArray);
		invoiceListView.setAdapter(adapter);
		invoiceListView.setOnItemClickListener(new InvoiceItemClickListener(this, invoicelist));
		
		invoicePopup.setOnDismissListener(new RestoreBackgroundOnDismissListener(this));
		//新发票抬头
		view.findViewById(R.id.aty_order_custom_plate_new).setOnClickListener(new OpenInvoicePageClickListener(this));
		//弹出框关闭按钮
		view.findViewById(R.id.aty_order_custom_plate_cancel).setOnClickListener(new DismissInvoicePopupClickListener(this));
	}
	
	/**
	 * Dims the whole activity window; onClick sets it to 0.5 just before showing a popup.
	 */
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.alpha = alpha;
		getWindow().setAttributes(layoutParams);
	}
	
	final void updateGunInfo(String gunNumber){
		Gun selectedGun = gunMap.get(gunNumber);
		boolean success = false;
		// A gun counts as valid only if it exists, its price is above 4 and the station has a
		// price for its oil. Anything else takes the reset branch below.
		if(selectedGun!=null&&selectedGun.getPrice()>4){
			StationPrice stationPrice = priceMap.get(selectedGun.getOilNumber());
			if (stationPrice != null) {
				unitPriceText.setText(PreciseMath.twoDecimalFormat.format(selectedGun.getPrice()) + "/升");
				saveParam.setPrice(selectedGun.getPrice());//获得当前价格（价格没有改动）
				oilNumberText.setText(selectedGun.getOilNumber());//当前选择的汽油号
				// The per-litre discount is the regulated price minus the gun's price: 7.00 − 6.58
				// = 0.42, shown as ￥0.42 per unit. A negative difference is still shown here, but
				// updateTotalDiscountText then shows no total.
				priceDifference = PreciseMath.subtract2(stationPrice.getRegulatedPrice(), selectedGun.getPrice());//优惠的额度
				double unitDiscount = new BigDecimal(priceDifference).
						setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				//四舍五入到两位小数
				unitDiscountText.setText("￥"+PreciseMath.twoDecimalFormat.format(unitDiscount)+"/"+getResources().getString(R.string.unit));
				updateTotalDiscountText();
				success = true;
				// Submit is enabled only on this path, so the button tracks whether the typed
				// number is a valid gun.
				submitButton.setEnabled(true);
			}
		}
		if(!success){
			// Zeroing priceDifference stops updateTotalDiscountText from computing a total against
			// a stale price.
			priceDifference = 0;
			submitButton.setEnabled(false);
			unitPriceText.setText("");//首先单价
			oilNumberText.setText(defaultOilName);//默认的汽油的名称
			totalDiscountText.setText("");//优惠的总价
			unitDiscountText.setText("");//优惠的单价（每一升）
		}
	}
	
	/**
	 * Total discount is priceDifference times litres (amount / unit price), rounded half up to two
	 * decimals. For example, 0.42 × (100 / 6.58 ≈ 15.2) gives ¥6.38. An empty amount, "." alone
	 * (the field takes digits and one point) or a zero discount clears the text.
	 */
	final void updateTotalDiscountText() {
		String amountEditString = amountEdit.getText().toString();
		if(priceDifference>0&&StringUtils2.isNotEmpty(amountEditString)&&!".".equals(amountEditString)){
			// saveParam's price was set by updateGunInfo in the same success branch that made
			// priceDifference positive.
			double quantity = PreciseMath.divide2(Double.parseDouble(amountEditString), saveParam.getPrice());
			double totalDiscount = new BigDecimal(priceDifference*quantity).
					setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			totalDiscountText.setText("￥"+PreciseMath.twoDecimalFormat.format(totalDiscount));
		}else{
			totalDiscountText.setText("");
		}
	}

	private void bindListeners() {
		invoiceCheckBox.setOnCheckedChangeListener(new InvoiceToggleCheckListener(this));
		submitButton.setOnClickListener(this);
		quantityPopup.setOnDismissListener(new ClearAmountDrawableOnDismissListener(this));
		keyboardPopup.setOnDismissListener(new ClearGunNumberDrawableOnDismissListener(this));
	}

	@Override
	public void onClick(View v) {
		// The four amount buttons write fixed amounts into amountEdit, which fires its text
		// watcher just as typing does.
		switch (v.getId()) {
			case R.id.bt_charge_three_hundred:
				amountEdit.setText("100");
				break;
			case R.id.bt_charge_five_hundred:
				amountEdit.setText("200");
				break;
			case R.id.bt_charge_one_thousand:
				amountEdit.setText("300");
				break;
			case R.id.bt_charge_three_thousand:
				amountEdit.setText("500");
				break;
			case R.id.aty_commitOrder_stationNameText:
				//加油站
				this.startActivity(new Intent(CommitOrderActivity.this, NearStationListActivity.class));
				break;
			case R.id.aty_commitOrder_plateText:
				//车牌号
				if (plates==null||plates.size()<1||platePopup==null) {
					AppUtils.showToast(CommitOrderActivity.this, R.string.gs_select_undefined_plate);
					startActivity(new Intent(this, AddCarActivity.class));
					return;
				}
				if (platePopup.isShowing()) {
					platePopup.dismiss();
				} else {
					setWindowAlpha(0.5f);
					platePopup.showAsDropDown(findViewTyped(R.id.action_bar_divide_line));
				}
				break;
			case R.id.aty_commitOrder_gunNumberETEdit:
				// Toggles the gun-number keyboard at the bottom of the main container, and marks
				// the field with a down arrow while the keyboard is open.
				if (!keyboardPopup.isShowing()) {
					keyboardPopup.showAtLocation((View) findViewTyped(R.id.aty_commitOrder_mainContainer), Gravity.BOTTOM, 0, 0);
					gunNumberEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_down), null);
				} else {
					keyboardPopup.dismiss();
				}
				break;
			case R.id.aty_commitOrder_rechargeAmountEdit:
				if (!quantityPopup.isShowing()) {
					quantityPopup.showAtLocation((View) findViewTyped(R.id.aty_commitOrder_mainContainer), Gravity.BOTTOM, 0, 0);
					amountEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_down), null);
				} else {
					quantityPopup.dismiss();
				}
				break;
			case R.id.aty_commitOrder_invoiceTitleEdit:
				if (invoices==null||invoices.size()<1||invoicePopup==null) {
					AppUtils.showToast(CommitOrderActivity.this, R.string.gs_select_undefined_invoice_title);
					startActivity(new Intent(this, MyInvoiceActivity.class));
					return;
				}
				if (invoicePopup.isShowing()) {
					invoicePopup.dismiss();
				} else {
					setWindowAlpha(0.5f);
					invoicePopup.showAsDropDown(findViewTyped(R.id.action_bar_divide_line));
				}
				break;
			case R.id.aty_commitOrder_changeBonusBox:
				//更换券包
				Intent intent = new Intent(this, SelectCouponAty.class);
				Bundle b = new Bundle();
				b.putSerializable("station", this.station);
				intent.putExtras(b);
				// Request code 22 is what onActivityResult matches to read the chosen coupon.
				this.startActivityForResult(intent, 22);
				break;
			case R.id.aty_commitOrder_commitButton:
				commitOrder(null);
				break;
			default:
				break;
		}
	}
	
	//首次加油时显示提示图
	private void showFirstRefuelTip() {
		// The flag's key includes the app version code, so the tip shows once per installed
		// version, and the flag is cleared before the tip appears.
		if(GsApp.getInstance().preferences.getBoolean("firstRefuel"+AppUtils.getVersionCode(this), true)){
			SharedPreferences.Editor editor = GsApp.getInstance().preferences.edit();
			editor.putBoolean("firstRefuel"+AppUtils.getVersionCode(this), false);
			editor.commit();
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
			imageView.setBackgroundResource(R.drawable.refuel_tip);
			PopupWindow popupWindow = new PopupWindow(imageView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.showAtLocation((View) findViewTyped(R.id.aty_commitOrder_mainContainer), Gravity.BOTTOM, 0, 0);
			imageView.setOnClickListener(new DismissPopupOnClickListener(this, popupWindow));
		}
	}
	
	//用于提交订单
	public void commitOrder(View view) {
		member = (Member) GsApp.getInstance().userInfo.get("member");
		if (!GsApp.getInstance().isLoggedIn()) {//进行登录
			AppUtils.showToast(CommitOrderActivity.this, R.string.need_logged);
			startActivity(new Intent(CommitOrderActivity.this, FreeLoginActivity.class));
			return;
		}
		double amount = 0;
		String amountString = amountEdit.getText().toString();
		// The trimmed text is checked, but the raw string is parsed; Double.parseDouble also
		// ignores surrounding whitespace.
		if(StringUtils2.isNotEmpty(amountString.trim())&&!".".equals(amountString.trim())){
			amount = Double.parseDouble(amountString);
		}
		// An empty amount, or "." alone, counts as 0 and is rejected. The cutoff is 49.99, so 50 passes.
		if (amount<49.99) {
			AppUtils.showToast(CommitOrderActivity.this, R.string.commit_order_toast_purchaseAmount_low);
			return;
		} else if (StringUtils2.isEmpty(unitPriceText.getText().toString().trim())) {
			AppUtils.showToast(CommitOrderActivity.this, R.string.commitOrderActivity_toast_gunNumber_invalid);
			return;
		} else if (StringUtils2.isEmpty(plateText.getText().toString().trim())){
			AppUtils.showToast(CommitOrderActivity.this, R.string.commitOrderActivity_toast_plate_empty);
			return;
		}else if (invoiceCheckBox.isChecked()&&StringUtils2.isEmpty(invoiceTitleEdit.getText().toString().trim())) {
			AppUtils.showToast(CommitOrderActivity.this, R.string.commitOrderActivity_toast_invoiceTitle_empty);//发票的抬头
			return;
		} else {
			// The params are filled and FetchOrderTask is started only after every check above
			// passes; the dialog shown meanwhile is kept in loadingDialog.
			fillOrderParams();//填充订单的参数
			loadingDialog = AppUtils.createLoadingDialog(this, getResources().getString(R.string.dialogMsg_progress_commitOrder));
			loadingDialog.show();
			new Thread(new FetchOrderTask(this)).start();
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findViewTyped(int id){
		// Unchecked cast to whatever type the caller assigns the result to. A wrong view type
		// fails with a ClassCastException at the call site, and an unknown id returns null.
		return (T) super.findViewById(id);
	}

	public void finish(View view) {
		this.finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK, such as a cancelled coupon pick, change nothing.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode  == 11) {
				plateText.setText(plateArray[resultCode]);
			} else if (requestCode == 22) {
				CouponItem item = (CouponItem) data.getSerializableExtra("coupon");
				// The coupon's name is shown, and its id goes into saveParam to be sent with the
				// next order.
				couponText.setText(String.valueOf(item.getCoupon().getName()));//设置加油优惠券的名称
				saveParam.setCouponId(item.getId());
			}
		}
	}
	
}
