/*
 * Drives InvoiceIssueAty from the results of AmountLoader and IssueSubmitTask on the handler's
 * thread. Messages 486 and 488 come from the amount load, and 485 and 487 come from the
 * submission. Both submission outcomes dismiss activity.progressDialog, so that dialog is expected
 * to be showing while IssueSubmitTask runs. Success (485) also finishes the activity.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalnovex.gs.android.R;

import app.util.AppUtils;
import app.util.PreciseMath;

/**
 * 发票申请消息处理器
 * 
 */
class IssueHandler extends Handler {
    
    final InvoiceIssueAty activity;

    IssueHandler(InvoiceIssueAty activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch(msg.what){
            case 486: // 网络问题
                // A failed load only swaps the tip text and stops the animation; the container
                // stays visible.
                activity.tipView.setText(activity.noticeText);
                activity.loadingGif.stopAnimation();
                break;
            case 487: // 提交申请失败
                activity.progressDialog.dismiss();
                AppUtils.showToast(activity, R.string.failed_to_apply);
                break;
            case 488: // 成功获取累计金额
                activity.loadingGif.stopAnimation();
                // A null accumulation, or an amount of zero or less, shows tipText and
                // returns early, so the container is never hidden.
                if(activity.accumulation == null || 
                        activity.accumulation.getAmount() <= 0){
                    activity.tipView.setText(activity.tipText);
                    return;
                }
                activity.container.setVisibility(View.GONE);
                activity.oilNumberView.setText(activity.accumulation.getOilNumber());
                activity.stationNameText.setText(activity.accumulation.getStationName());
                // The same twoDecimalFormat string is shown here and also prefills amountInput.
                activity.availableAmountView.setText(PreciseMath.twoDecimalFormat.
                        format(activity.accumulation.getAmount()));
                activity.amountInput.setText(PreciseMath.twoDecimalFormat.
                        format(activity.accumulation.getAmount()));
                // The record that IssueSubmitTask later posts starts with the full accumulated
                // amount as its default.
                activity.invoiceRecord.setAmount(activity.accumulation.getAmount());
                break;
            case 485: // 提交申请成功
                activity.progressDialog.dismiss();
                AppUtils.showToast(activity, R.string.application_success);
                activity.finish();
                break;
        }
    }

}
