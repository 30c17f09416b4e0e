/*
 * Shows the details of one issued-invoice record passed as the "invoiceRecord" intent extra.
 * onCreate reads the record, injects views and sets the title. fillViews writes each field into
 * its view through StringUtils2.formatString with a label string resource. Absent dates show "-
 * -", and the delivered flag decides both the status text and its color.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.ZalnovexAty;
import com.zalnovex.gs.model.InvoiceRecord;

import app.util.DateFormats;
import app.util.PreciseMath;
import util.StringUtils2;

public class IssueHistoryInfoAty extends ZalnovexAty {
	@ViewInject(R.id.titleView)
	private TextView titleView;
	@ResInject(id = R.string.invoice_history_title_info, type = ResType.String)
	private String pageTitle;
	private InvoiceRecord invoiceRecord;
	@ViewInject(R.id.invoice_title)
	private TextView invoiceTitleView;
	@ViewInject(R.id.amount)
	private TextView amountView;
	@ViewInject(R.id.status)
	private TextView statusView;
	@ViewInject(R.id.tv_station)
	private TextView stationView;
	@ViewInject(R.id.tv_oil)
	private TextView oilNumberView;
	@ViewInject(R.id.created_date)
	private TextView createdDateView;
	@ViewInject(R.id.shipping_date)
	private TextView shippingDateView;
	@ViewInject(R.id.recipient)
	private TextView recipientView;
	@ViewInject(R.id.address)
	private TextView addressView;
	@ViewInject(R.id.phone)
	private TextView phoneView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_issue_history_info);

		// The extra is required: without it invoiceRecord is null and fillViews throws on its
		// first use.
		invoiceRecord = (InvoiceRecord) getIntent().getSerializableExtra("invoiceRecord");
		ViewUtils.inject(this);
		titleView.setText(pageTitle);
		fillViews();
	}
	
	private void fillViews() {
		invoiceTitleView.setText(StringUtils2.formatString(this, R.string.invoice_title_label, invoiceRecord.getInvoiceTitle()));
		// The amount gets no label resource, only the "￥" prefix and PreciseMath.twoDecimalFormat.
		amountView.setText("￥" + PreciseMath.twoDecimalFormat.format(invoiceRecord.getAmount()));
		stationView.setText(StringUtils2.formatString(this, R.string.invoice_station_name, invoiceRecord.getStationName()));
		oilNumberView.setText(StringUtils2.formatString(this, R.string.invoice_oil_number, invoiceRecord.getOilNumber()));
		phoneView.setText(StringUtils2.formatString(this, R.string.invoice_phone, invoiceRecord.getPhone()));
		
		// A missing created date falls back to "- -", the same placeholder the shipping date uses.
		if (invoiceRecord.getCreatedDate() != null) {
			String createdDateText = DateFormats.dateTimeFormat.format(invoiceRecord.getCreatedDate());
			createdDateView.setText(StringUtils2.formatString(this, R.string.invoice_created_date, createdDateText));
		}
		else {
			createdDateView.setText(StringUtils2.formatString(this, R.string.invoice_created_date, "- -"));
		}
		// The shipping date shows only when it is set and the record is delivered. An undelivered
		// record with a date, or a delivered one without a date, shows "- -".
		if (invoiceRecord.getShippingDate() != null && invoiceRecord.isDelivered()) {
			String shippingDateText = DateFormats.dateTimeFormat.format(invoiceRecord.getShippingDate());
			shippingDateView.setText(StringUtils2.formatString(this, R.string.invoice_shipping_date, shippingDateText));
		}
		else {
			shippingDateView.setText(StringUtils2.formatString(this, R.string.invoice_shipping_date, "- -"));
		}
		
		addressView.setText(StringUtils2.formatString(this, R.string.invoice_address, invoiceRecord.getAddress()));
		recipientView.setText(StringUtils2.formatString(this, R.string.invoice_recipient, invoiceRecord.getRecipient()));
		String statusText;
		// Delivered records get the delivered text in one color and all others the undelivered
		// text in another. The text itself is set once, after the branch.
		if (invoiceRecord.isDelivered()) {
			// 已配送
			statusText = getResources().getString(R.string.invoice_delivered);
			statusView.setTextColor(Color.parseColor("#32B16c"));
		}
		else {
			statusText = getResources().getString(R.string.invoice_undelivered);
			statusView.setTextColor(Color.parseColor("#4489CA"));
		}
		statusView.setText(statusText);
	}

}
