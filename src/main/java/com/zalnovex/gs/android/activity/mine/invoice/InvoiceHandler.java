/*
 * Receives InvoiceTitleLoader's outcome on the handler's thread. 244 shows a network-unavailable
 * toast and keeps the current list, while 243 replaces activity.invoices with the loaded list and
 * tells the adapter to redraw.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.os.Handler;
import android.os.Message;

import com.zalnovex.gs.android.R;

import app.util.AppUtils;

import com.zalnovex.gs.model.Invoice;

import java.util.List;

/**
 * 发票管理消息处理器
 * 
 */
class InvoiceHandler extends Handler {
    
    final MyInvoiceActivity activity;

    InvoiceHandler(MyInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch(msg.what){
            case 244: // 网络问题
                AppUtils.showToast(activity, R.string.network_not_available);
                break;
            case 243: // 成功获取发票列表
                activity.invoices = (List<Invoice>) msg.obj;
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }

}
