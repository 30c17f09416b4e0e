/*
 * Applies RecordLoader's results to IssueHistoryAty on the handler's thread. On success a page of
 * records is appended to activity.records and the list is redrawn; on failure the notice text is
 * shown over the existing rows. Each message carries in arg1 the generation that was current when
 * its loader was built, and it is compared with the activity's generation before any view or list
 * is touched. Both outcomes stop the list's refresh and load-more indicators and the loading
 * animation.
 */
package com.zalnovex.gs.android.activity.mine.invoice;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalnovex.gs.model.InvoiceRecord;

import java.util.List;

/**
 * 发票申请历史记录处理器
 * 
 */
class HistoryHandler extends Handler {
    
    final IssueHistoryAty activity;

    HistoryHandler(IssueHistoryAty activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // A load started before the records were last cleared (tab or refresh) is dropped.
        if (msg.arg1 != activity.generation) {
            return;
        }
        switch(msg.what){
            case 486: // 网络问题
                // 通知账号最近消费记录
                activity.adapter.notifyDataSetChanged();
                activity.recordList.stopRefresh();
                activity.recordList.stopLoadMore();
                activity.tipView.setText(activity.noticeText);
                activity.loadingGif.stopAnimation();
                activity.container.setVisibility(View.VISIBLE);
                break;
            case 488: // 成功获取账号最近消费记录
                activity.records.addAll((List<InvoiceRecord>) msg.obj);
                // 通知账号最近消费记录
                activity.adapter.notifyDataSetChanged();
                activity.recordList.stopRefresh();
                activity.recordList.stopLoadMore();
                activity.loadingGif.stopAnimation();
                if (activity.records.size() > 0) { // 有消费记录
                    activity.container.setVisibility(View.GONE);
                } else { // 无消费记录
                    activity.tipView.setText(activity.emptyText);
                    activity.container.setVisibility(View.VISIBLE);
                }
                // 判断下拉加载更多是否可用
                // records holds every page loaded so far (of this tab).
                activity.recordList.setPullLoadEnable(activity.records.size() >= 9);
                break;
        }
    }

}
