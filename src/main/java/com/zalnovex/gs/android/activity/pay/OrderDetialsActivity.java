/*
 * Shows one order, passed in as the "order" extra, on a details screen. onCreate injects the
 * annotated view, reads the order and calls initViews, which looks up each remaining view and then
 * calls bindOrder to fill the labels with station, status, fuel, prices, dates and payment fields.
 * bindOrder also wires the action button and, only for an order neither paid nor canceled, the pay
 * button. showConfirmDialog builds a cancel prompt whose buttons get listeners holding this
 * activity and the dialog.
 */
package com.zalnovex.gs.android.activity.pay;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.PreciseMath;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.Order;

public class OrderDetialsActivity extends Activity {
    Order order;
    private TextView stationName;
    private TextView paidStatus;
    private TextView gunNumber;
    private TextView oilDetail;// 加油详情
    private TextView price;
    private TextView orderNumber;
    private TextView createDate;
    private TextView postDate;
    private TextView paymentType;
    private TextView invoiceTitle;
    private TextView oilNumberLabel;
    private TextView orderAmount;
    /**
     * discount is filled by ViewUtils.inject in onCreate, while the other views are looked up in
     * initViews; both must happen before bindOrder uses them.
     */
    @ViewInject(R.id.orderDetils_discount_tv)
    private TextView discount;
    private TextView amount;
    private Button actionButton;
    private Button payButton;

    /**
     * Created in bindOrder but not shown there; it is package-visible so other classes here can
     * show and dismiss it.
     */
    Dialog loadingDialog;
    /**
     * Built as a field, so it binds to the Looper of the thread that constructs the activity.
     */
    Handler handler = new OrderDetailsResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detials);
        // Must follow setContentView, otherwise the injected view is not yet in the layout.
        ViewUtils.inject(this);

        // The starting Intent must carry an Order under "order"; with no extras at all getExtras()
        // returns null and this line throws.
        order = (Order) getIntent().getExtras().get("order");

        initViews();
    }

    private void initViews() {
        TextView titleText = findView(R.id.title_text);
        titleText.setText(getResources().getString(R.string.title_orderDetails));
        stationName = findView(R.id.orderDetails_stationName_tv);
        paidStatus = findView(R.id.orderDetails_paidStatus_tv);
        gunNumber = findView(R.id.orderDetails_gunNumber_tv);
        oilDetail = findView(R.id.orderDetails_oilDetails_tv);
        price = findView(R.id.orderDetails_price_tv);
        orderNumber = findView(R.id.orderDetils_orderNumber_tv);
        createDate = findView(R.id.orderDetils_createDate_tv);
        postDate = findView(R.id.orderDetils_postDate_tv);
        paymentType = findView(R.id.orderDetils_paymentType_tv);
        invoiceTitle = findView(R.id.orderDetils_invoiceTitle_tv);
        oilNumberLabel = findView(R.id.orderDetails_oilNumber_tv);
        orderAmount = findView(R.id.orderDetils_orderAmount_tv);
        amount = findView(R.id.orderDetails_amount_tv);
        actionButton = findView(R.id.orderDetails_action_btn);
        payButton = findView(R.id.orderDetails_openOrder_btn);

        bindOrder();
    }

    private void bindOrder() {
        // The dialog is made here with an empty message and is not shown by this method.
        loadingDialog = AppUtils.createLoadingDialog(this, "");

        stationName.setText(order.getStation().getName());
        String paidStatusText = order.getPaid() ? getResources().getString(R.string.paidSuccess) : getResources()
                .getString(R.string.paidFailed);
        paidStatus.setText(paidStatusText);
        String gunNumberText = String.format(getResources().getString(R.string.gun_number), order.getGunNumber());
        gunNumber.setText(gunNumberText);
        // Oil number, two tabs, then quantity and measure joined with no space; for example "95",
        // 30.0 and "L" give "95\t\t30.0L".
        String oilDetailText = order.getOilNumber() + "\t\t" + order.getQuantity() + order.getMeasure();
        oilDetail.setText(oilDetailText);
        // Price and both amounts are joined as their plain string form, while the discount below
        // goes through the two-decimal format.
        price.setText("￥" + order.getPrice() + "/" + order.getMeasure());

        orderAmount.setText("￥" + order.getOrderAmount());
        amount.setText("￥" + order.getAmount());

        // The discount is orderAmount minus amount; with 100.0 and 88.5 the difference is 11.5,
        // and the format fixes how many decimals appear.
        String difference = PreciseMath.twoDecimalFormat.format(order.getOrderAmount() - order.getAmount());
        discount.setText("￥" + difference);


        String orderNumberText = String.format(getResources().getString(R.string.order_number), order.getOrderNumber());
        orderNumber.setText(orderNumberText);
        String createDateTime = "";
        // A date that fails to format, including a missing one, is swallowed here and leaves an
        // empty date inside the label.
        try {
            createDateTime = DateFormats.dateTimeFormat.format(order.getCreateDate());
        } catch (Exception e) {
        }
        String createDateText = String.format(getResources().getString(R.string.create_date), createDateTime);
        createDate.setText(createDateText);
        String postDateTime = "";
        try {
            postDateTime = DateFormats.dateTimeFormat.format(order.getPostDate());
        } catch (Exception e) {
        }
        String postDateText = String.format(getResources().getString(R.string.post_date), postDateTime);
        postDate.setText(postDateText);
        // A missing payment type shows as "--"; a missing invoice title below leaves only the
        // label and its colon.
        String paymentTypeValue = order.getPaymentType() != null ? order.getPaymentType() : "--";
        String paymentTypeText = String.format(getResources().getString(R.string.payment_type), paymentTypeValue);
        paymentType.setText(paymentTypeText);
        String invoiceTitleText = order.getInvoiceTitle() != null ? order.getInvoiceTitle() : "";
        invoiceTitleText = getResources().getString(R.string.invoice_title) + "：" + invoiceTitleText;
        invoiceTitle.setText(invoiceTitleText);
        String oilNumberText = String.format(getResources().getString(R.string.fuel_label), order.getOilNumber());
        oilNumberLabel.setText(oilNumberText);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(new OrderDetailsActionClickListener(this));

        // Otherwise the pay button keeps its layout visibility and gets no listener.
        if (!order.getPaid() && !order.getCanceled()) {// 未支付状态
            payButton.setVisibility(View.VISIBLE);
            payButton.setOnClickListener(new OpenOrderClickListener(this));
        }
    }

    /**
     * Asks to confirm cancellation. OK closes the dialog and runs CancelOrderClickListener; the
     * other button only dismisses.
     */
    final void showConfirmDialog() {
        // The dialog is a local; both listeners receive it so they can dismiss it.
        Dialog dialog = new Dialog(this);
        // requestWindowFeature must run before content is set on the window, which is why it comes
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.dialog_background);
        window.setContentView(R.layout.dialog_comfirm);
        TextView dialogTitle = (TextView) window.findViewById(R.id.comfirm_title_text);
        dialogTitle.setText(getResources().getString(R.string.cancel_order_confirm));

        Button okButton = (Button) window.findViewById(R.id.comfirm_ok_btn);
        okButton.setOnClickListener(new CancelOrderClickListener(this, dialog));
        Button cancelButton = (Button) window.findViewById(R.id.comfirm_cancel_btn);
        cancelButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
        dialog.show();
    }


    /**
     * The generic cast lets callers assign to any View subtype without a cast; a wrong type fails
     * with ClassCastException at the assignment.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /**
     * A public method taking one View can be bound from a layout's android:onClick; it just closes
     * this screen.
     */
    public void finish(View v) {
        this.finish();
    }
}
