/*
 * Screen shown after payment: it displays the paid amount, then loads invitation info on a worker
 * thread. InvitationLoader stores inviteInfo and messages PayResultHandler, which hides the
 * loading view, fills the token and invitee text, and builds the share popup; the share and copy
 * listeners then read inviteInfo and shareHelper. The share popup dims the window while open and
 * SharePopupDismissListener restores it. Leaving through back or finish(View) opens
 * MyOrderActivity.
 */
package com.zalnovex.gs.android.activity.pay;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.PreciseMath;
import app.util.WeiboShareHelper;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.ZalnovexAty;
import com.zalnovex.gs.android.activity.mine.MyOrderActivity;
import com.zalnovex.gs.android.view.gifview.GifView;
import com.zalnovex.gs.model.InviteInfo;
import com.zalnovex.gs.model.Order;

public class PayResultActivity extends ZalnovexAty {

    private Order order;
    private TextView amountText;

    /**
     * Written by InvitationLoader on its worker thread and read on the UI thread only after the
     * handler receives 11.
     */
    InviteInfo inviteInfo;
    @ViewInject(R.id.loadingGif)
    GifView loadingGif;
    @ViewInject(R.id.loadingLayout)
    LinearLayout loadingLayout;
    @ViewInject(R.id.token_tv)
    TextView invitationTokenText;
    @ViewInject(R.id.inviteeLink_tv)
    private TextView inviteeLink;
    private LayoutInflater inflater;

    private View popupView;
    private PopupWindow sharePopup;
    private Button weixinButton;
    private Button weixinMomentsButton;
    private Button weiboButton;
    private Button copyButton;

    /**
     * Set only in initSharePopup, which runs only after a successful load.
     */
    WeiboShareHelper shareHelper;

    /**
     * Built as a field, so it binds to the Looper of the thread that constructs the activity.
     */
    Handler handler = new PayResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ViewUtils.inject(this);
        // Must follow ViewUtils.inject, which fills loadingGif.
        loadingGif.setGifImage(R.drawable.loading);

        // The Intent must carry an Order under "order"; if it is absent this returns null and
        // showAmount throws.
        order = (Order) getIntent().getSerializableExtra("order");

        // The amount is shown right away, before the invitation load starts.
        showAmount();
        loadInvitation();
    }

    private void showAmount() {
        amountText = findView(R.id.totalPrice_tv);
        String text = String.format(getResources().getString(R.string.order_amount),
                PreciseMath.twoDecimalFormat.format(order.getAmount()));
        amountText.setText(text);
    }

    /**
     * Appends the link label to the invitee text and styles only the label's span; runs only from
     * the handler after inviteInfo is set.
     */
    void showInviteeText() {
        String linkText = getString(R.string.invite_detailedText_link);
        String text = inviteInfo.getInviteeText() + linkText;

        // 设置指定位置文本的颜色
        int start = text.indexOf(linkText);
        // indexOf finds the first match, so with invitee text "Join us" and label " Details",
        // start is 7 and the span covers 7 to 15; if the invitee text already contains the label,
        // the span lands on that earlier copy.
        SpannableStringBuilder sBuilder = new SpannableStringBuilder(text);
        // 新建一个可以添加属性的文本对象

        ColorStateList cList = ColorStateList.valueOf(0xff4288ca);
        // 新建一个属性对象,设置文字的大小和颜色
        TextAppearanceSpan span = new TextAppearanceSpan(null, TypedValue.TYPE_NULL, getResources()
                .getDimensionPixelOffset(R.dimen.weixin_invite_textsize), cList, null);
        // 附加属性到文本
        sBuilder.setSpan(span, start, start + linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The link view shows the styled text, and tapping it opens the detailed text in an alert.
        inviteeLink.setText(sBuilder);
        inviteeLink.setOnClickListener(new InviteeLinkClickListener(this));
    }

    /**
     * Toggles the share popup; before initSharePopup has run, as while loading or after a failed
     * load, sharePopup is null and the tap does nothing.
     */
    public void showShare(View v) {
        if (sharePopup != null) {
            if (sharePopup.isShowing()) {
                sharePopup.dismiss();
            } else {
                // The window is dimmed to half opacity while the popup shows;
                // SharePopupDismissListener sets it back to 1.0 on dismiss.
                setWindowAlpha(0.5f);
                sharePopup.showAtLocation((View) findViewById(R.id.payResultLayout), Gravity.BOTTOM, 0, 0);
            }
        }
    }

    // 加载邀请相关信息
    private void loadInvitation() {
        // The network call runs off the UI thread; results return through handler.
        new Thread(new InvitationLoader(this)).start();
    }

    /**
     * Called only from PayResultHandler on code 11, so the share buttons exist only after
     * inviteInfo is loaded.
     */
    final void initSharePopup() {
        shareHelper = new WeiboShareHelper(this);
        inflater = LayoutInflater.from(this);
        popupView = inflater.inflate(R.layout.pop_share, null);
        sharePopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
        // A non-null background together with outside-touchable and focusable lets a touch outside
        // the popup or the back key dismiss it.
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        sharePopup.setAnimationStyle(R.style.popupAnimation);
        sharePopup.setOutsideTouchable(true);
        sharePopup.setFocusable(true);
        sharePopup.setOnDismissListener(new SharePopupDismissListener(this));

        weixinButton = (Button) popupView.findViewById(R.id.pop_weixin_btn);
        weixinMomentsButton = (Button) popupView.findViewById(R.id.pop_weixinM_btn);
        weiboButton = (Button) popupView.findViewById(R.id.pop_weibo_btn);
        copyButton = findViewIn(popupView, R.id.pop_copyInvite_btn);
        copyButton.setVisibility(View.VISIBLE);

        weixinButton.setOnClickListener(new WeixinShareClickListener(this));
        weixinMomentsButton.setOnClickListener(new WeixinMomentsShareClickListener(this));
        weiboButton.setOnClickListener(new WeiboShareClickListener(this));
        copyButton.setOnClickListener(new CopyInviteClickListener(this));
    }

    /**
     * Window alpha runs from 0.0, fully transparent, to 1.0, fully opaque.
     */
    public void setWindowAlpha(float alpha) {
        LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findView(int id) {
        return (T) super.findViewById(id);
    }

    /**
     * Opens the order list before finishing, so this screen is replaced by it.
     */
    @Override
    public void finish(View v) {
        startActivity(new Intent(this, MyOrderActivity.class));
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through finish(View) as well, so it too lands on the order list.
        finish(null);
    }
}
