/*
 * Collects a refund request for the order passed as "order": a reason picked from a popup list, an
 * amount no higher than the paid amount, and an optional explanation. applyRefund checks the
 * input, fills refundParam, shows loadingDialog and starts RefundTask on a new thread. RefundTask
 * sends its result code to handler, a RefundHandler, which dismisses the dialog and either closes
 * the screen or shows a failure toast. refundParam is shared: RefundReasonClickListener sets the
 * reason, applyRefund the amount and explanation, and RefundTask sends it.
 */
package com.zalnovex.gs.android.activity.pay;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.AppUtils;
import util.StringUtils2;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.Order;
import com.zalnovex.gs.model.OrderRefundParam;

public class RefundActivity extends Activity {
    @ViewInject(R.id.title_text)
    private TextView titleText;
    @ViewInject(R.id.refundReason_btn)
    Button reasonButton;
    @ViewInject(R.id.refundMoney_input)
    private EditText moneyInput;
    @ViewInject(R.id.refundExplain_input)
    private EditText explainInput;
    @ViewInject(R.id.refundAmount_tv)
    private TextView amountText;

    private Order order;
    OrderRefundParam refundParam;

    PopupWindow reasonPopup;
    private ListView reasonList;

    Dialog loadingDialog;
    /**
     * Built as a field, so it binds to the Looper of the thread that constructs the activity.
     */
    Handler handler = new RefundHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);

        // The Intent must carry an Order under "order"; the next line throws if it is absent.
        order = (Order) getIntent().getSerializableExtra("order");
        refundParam = new OrderRefundParam();
        // The order id goes into refundParam once, here, so every request from this screen targets
        // this order.
        refundParam.setId(order.getId());

        // Must follow setContentView, otherwise the annotated views are not yet in the layout.
        ViewUtils.inject(this);
        initViews();
    }

    void initViews() {
        titleText.setText(getResources().getString(R.string.title_refund));
        String format = getResources().getString(R.string.refund_amount_format);
        amountText.setText(String.format(format, order.getAmount()));

        initReasonPopup();
    }

    private void initReasonPopup() {
        View popupView = getLayoutInflater().inflate(R.layout.pop_listview, null);
        reasonPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        reasonPopup.setBackgroundDrawable(new BitmapDrawable());
        reasonPopup.setFocusable(true);
        reasonPopup.setOutsideTouchable(true);
        reasonList = (ListView) popupView.findViewById(R.id.listview_refundsReason);
        TextView title = (TextView) popupView.findViewById(R.id.popList_title_tv);
        title.setText(getResources().getString(R.string.refundreason_label));

        // The array order fixes which reason each row stands for; the same array goes to
        // RefundReasonClickListener so a row index maps back to its text.
        String[] reasons = new String[] { getResources().getString(R.string.not_consume),
                getResources().getString(R.string.errorOrderInfo), getResources().getString(R.string.other) };
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_popreasonlist,
                R.id.popListItem_tv, reasons);
        reasonList.setAdapter(adapter);
        reasonList.setOnItemClickListener(new RefundReasonClickListener(this, reasons));
    }

    public void finish(View v) {
        this.finish();
    }

    /**
     * A reason is required first. A blank amount, or one that is no number (such as "." alone),
     * leaves the screen unchanged, with no message.
     */
    public void applyRefund(View v) {
        // The reason is checked first; without one, the toast shows the reason label and the
        // amount is not read.
        if (StringUtils2.isEmpty(refundParam.getRefundedReason())) {
            AppUtils.showToast(this, R.string.refundreason_label);
        } else if (!StringUtils2.isBlank(moneyInput.getText().toString())) {
            double money;
            try {
                // Double.valueOf accepts forms such as "1e1", which gives 10.0; text it cannot
                // parse ends the method here.
                money = Double.valueOf(moneyInput.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            // With a paid amount of 50.0, input 50 passes and 50.01 shows the toast.
            if (money > order.getAmount()) {// 退款金额不能大于实际支付金额
                AppUtils.showToast(this, R.string.refund_money_must_lt_amount);
            } else {
                refundParam.setRefundedMoney(money);
                String explain = explainInput.getText().toString();
                // A blank explanation is not written into refundParam.
                if (StringUtils2.isNotBlank(explain)) {
                    refundParam.setRefundedExplain(explain);
                }
                // A new dialog is made on each attempt and stored in the field so RefundHandler
                // can dismiss it.
                loadingDialog = AppUtils.createLoadingDialog(this, getResources().getString(R.string.refund_applying));
                loadingDialog.show();
                // RefundTask reads refundParam on its own thread after this point.
                new Thread(new RefundTask(this)).start();
            }
        }
    }

    /**
     * Toggles the reason popup, dropping it down below the reason button.
     */
    public void selectReason(View v) {
        if (reasonPopup.isShowing()) {
            reasonPopup.dismiss();
        } else {
            reasonPopup.showAsDropDown(reasonButton);
        }
    }
}
