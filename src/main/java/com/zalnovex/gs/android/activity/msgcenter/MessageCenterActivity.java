/*
 * Shows the member's news feed in a list and lets the member clear it. Each onResume starts a
 * FetchNewsTask thread, or opens FreeLoginActivity for a result when the member is not logged in.
 * Worker tasks report only through handler, which updates newsFeeds, the adapter and the loading
 * and empty views on the main thread. initViews must create handler, newsFeeds and adapter before
 * any fetch starts, and the helper classes reach these fields directly.
 */
package com.zalnovex.gs.android.activity.msgcenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.account.FreeLoginActivity;
import com.zalnovex.gs.android.view.gifview.GifView;
import com.zalnovex.gs.android.view.hohoxlistview.XListView;
import com.zalnovex.gs.model.NewsFeed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageCenterActivity extends Activity {

    GifView loadingView;
    TextView emptyText;
    private XListView listView;
    LinearLayout emptyView;
    /**
     * The adapter reads this field on every call, so the handler may swap in a new list and then
     * only notify the adapter.
     */
    List<NewsFeed> newsFeeds;
    MessageHandler handler;
    NewsFeedAdapter adapter;
    private Button clearButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_center);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity comes to the front, so the feed is fetched again every time.
        if (GsApp.getInstance().isLoggedIn()) {
            loadNewsFeeds();
        } else {
            startActivityForResult(new Intent(this.getApplicationContext(), FreeLoginActivity.class), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 999 keeps the activity open; any other result, including
        // RESULT_CANCELED, finishes it.
        switch (resultCode) {
        case 999:
            // onResume also runs after this callback and repeats the same login check.
            if (GsApp.getInstance().isLoggedIn()) {
                loadNewsFeeds();
            } else {
                startActivityForResult(new Intent(this.getApplicationContext(), FreeLoginActivity.class), 0);
            }
            break;
        default:
            this.finish();
            break;
        }
    }

    private void loadNewsFeeds() {
        Thread thread = new Thread(new FetchNewsTask(this));
        thread.start();
    }

    private void initViews() {
        emptyView = findView(R.id.empty);
        loadingView = findView(R.id.loadingGifView);
        loadingView.setGifImage(R.drawable.loading_low_red);
        emptyText = findView(R.id.txt_empty);
        listView = findView(R.id.xlv_newsfeed);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        // Created on the main thread, so the no-argument Handler binds to the main looper and
        // worker messages are handled there.
        handler = new MessageHandler(this);
        // Created before the adapter, because getCount reads it as soon as the list is attached.
        newsFeeds = new ArrayList<NewsFeed>();
        adapter = new NewsFeedAdapter(this);
        listView.setAdapter(adapter);
        clearButton = findView(R.id.btn_clear);
        clearButton.setOnClickListener(new ShowClearDialogListener(this));
    }

    /**
     * 查找View
     * 
     * @param id
     *            控件的id
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public void finish(View v) {
        finish();
    }

    /**
     * time is in epoch milliseconds and is shown in the device's default zone; for example, 0
     * gives 1970-01-01 00:00:00 when that zone is UTC.
     */
    public String formatTime(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(time);
        return formatter.format(date);
    }

    final void requestClear() {
        Thread thread = new Thread(new ClearNewsTask(this));
        thread.start();
    }

    public void showClearDialog() {
        // A new dialog is built on each call, and each listener gets it so its button can dismiss
        // it.
        Dialog dlg = new Dialog(this);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dlg.getWindow();
        window.setBackgroundDrawableResource(R.color.dialog_window_bg);
        window.setContentView(R.layout.panel_clear_mesage);
        TextView messageView = (TextView) window.findViewById(R.id.tv_message);
        messageView.setText(getResources().getString(R.string.expire));
        Button btnOK = (Button) window.findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(new ConfirmClearListener(this, dlg));
        Button btnCancel = (Button) window.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new CancelClearListener(this, dlg));
        dlg.show();
    }
}
