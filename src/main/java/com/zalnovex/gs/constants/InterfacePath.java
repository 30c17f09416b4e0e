/*
 * Relative request paths, kept as string constants with a Chinese label above most of them.
 * Several paths appear under more than one name: "/member/order" (ORDER_POST, ORDERLIST_GET),
 * "/member/order/sale" (PRICE_RATIO_GET, ORDER_SALE_GET), "/member/record" (INVOICE_ISSUE_POST,
 * INVOICE_HISTORY_GET), "/member/payment/quota" (QUOTA_SET_POST, QUOTA_SET_GET),
 * "/member/profile/invoice_title" (INVOICE_GET, ADD_OR_CHANGE_INVOICE_POST) and "/member/recharge"
 * (CHARGE_POST, CHARGE_RECORD_GET). Editing one of these strings leaves its twin unchanged. Some
 * paths are prefixes of others, such as "/member/order" and "/member/order/refund".
 */
package com.zalnovex.gs.constants;

/**
 * 接口PATH
 *
 */
public class InterfacePath {

    /**
     * PATH stands apart from the endpoint constants: none of them is built from it, so changing it
     * leaves them all as they are.
     */
    public static final String PATH = "/s";

    // 登录
    public static final String LOGIN_POST = "/member/login";
    // 获取验证码
    public static final String VERIFYCODE_GET = "/text";
    // 获取注册验证码
    public static final String REGISTER_VERIFYCODE_GET = "/member/vregister";
    //注册
    public static final String REGISTER_POST = "/member/register";
    // 修改用户信息
    public static final String MEMBER_UPDATE_POST = "/member/profile";
    //忘记密码
    public static final String RETRIEVEPASS_POST = "/member/forgot";
    /**
     * Ends in "/" so an identifier can be appended straight after it; the same holds for
     * MARK_STATION_GET, CAR_DELETE, EXCHANGE_POST, ORDER_DELETE, INVOICE_DELETE and
     * CHARGE_RECORD_DETAILS_GET. Dropping the slash would merge the segment into the path name, so
     * "/file" plus "42" gives "/file42".
     */
    public static final String LOGO_GET = "/file/";
    // 城市列表
    public static final String CITY_GET = "/city";
    // 加油站列表与商家列表合并
    public static final String STATIONLIST_GET = "/station";
    // 获取地图上标记的加油站信息列表
    public static final String MARK_STATION_GET = "/station/mark/";
    // 价格榜
    public static final String RANK_LIST_GET = "/member/rank";
    // 分享列表
    public static final String SHOW_LIST_GET = "/member/report";
    // 分享油价
    public static final String SHOW_PRICE_POST = "/member/sharePrice";
    // 分享油价成功
    public static final String SHOW_PRICE_SUCC_GET = "/member/soprice";
    //车牌前缀
    public static final String PLATE_PREFIX_GET = "/member/prefix";
    //添加更改车辆档案
    public static final String CAR_PROFILE_ADD_CHANGE = "/member/plate";
    //删除车辆档案
    public static final String CAR_DELETE = "/member/plate/";
    //邀请码
    public static final String MY_COUPON_CODE = "/member/invitation";
    //我的优惠券
    public static final String COUPON_LIST_GET = "/member/coupon";
    //我的积分
    public static final String POINTS_GET = "/member/points";
    //我的积分明细
    public static final String POINTS_DETIALS_GET = "/member/points/detailed";
    //积分兑换优惠券
    public static final String EXCHANGE_POST = "/member/coupon/point/";
    //优惠券列表
    public static final String STATION_COUPON_GET = "/member/coupon/station";
    //优惠券张数
    public static final String COUPON_COUNT_GET = "/member/coupon/count";
    //余额
    public static final String BALANCE_GET = "/member/balance";
    //余额明细
    public static final String BALANCE_RECORD_GET = "/member/balance/detailed";
    //充值
    public static final String CHARGE_POST = "/member/recharge";
    //支付宝充值异步请求
    public static final String ALIPAY_CHARGE_NOTIFY = "/member/recharge/alipay/callback";
    //我的记录
    public static final String MY_RECORD_GET = "/member/stat/summary";
    //我的明细
    public static final String MY_DETAILS_GET = "/member/stat/detail";
    //加油订单下单
    public static final String ORDER_POST = "/member/order";
    //退款
    public static final String REFUND_POST = "/member/order/refund";
    //订单列表
    public static final String ORDERLIST_GET = "/member/order";
    //删除订单(隐藏订单)
    public static final String ORDER_DELETE = "/member/order/";
    //订单优惠比例获取
    public static final String PRICE_RATIO_GET = "/member/order/sale";
    //优惠比例
    public static final String ORDER_SALE_GET = "/member/order/sale";
    //新闻列表
    public static final String NEWS_FEEDBACK_GET = "/member/newsfeed";
    //发送(设置)消息为已读
    public static final String NEWS_SETREAD_POST = "/member/newsfeed/read";
    //清空消息列表
    public static final String NEWS_CLEAR_DELETE = "/member/newsfeed/clear";
    //获取未读消息条数
    public static final String NEWS_UNREAD_COUNT_GET = "/member/newsfeed/Unreadcount";
    //发现页底部发现列表
    public static final String DISCOVERY_FINDS_GET = "/discovery/finds";
    // 发现页顶部头条列表
    public static final String DISCOVERY_DETAILS_GET = "/discovery";
    //发现页类型
    public static final String DISCOVERY_TYPES_GET = "/discovery/findTypes";
    //发送意见反馈
    public static final String FEEDBACK_POST = "/member/feedback";
    //修改登录密码
    public static final String UPDATE_LOGIN_PASS_POST = "/member/password";
    //设置支付密码
    public static final String UPDATE_PAY_PASS_POST = "/member/setpayment";
    //是否已经设置支付密码
    public static final String GET_HAVE_PAY_PASSWORD_STRING = "/member/payment/pass";
    //设置免密支付额度
    public static final String QUOTA_SET_POST = "/member/payment/quota";
    //获取当前额度
    public static final String QUOTA_SET_GET = "/member/payment/quota";
    //快速登录
    public static final String FREE_PASS_LOGIN_POST = "/member/qlogin";
    //订单回调
    public static final String ORDER_CALLBACK = "/order/orderCallback";
    //首页价格
    public static final String HOME_PRICE_GET = "/price/std";
    //申请发票
    public static final String INVOICE_ISSUE_POST = "/member/record";
    //发票记录
    public static final String INVOICE_HISTORY_GET = "/member/record";
    //可开发票金额
    public static final String INVOICE_AMOUNT_GET = "/member/record/amount";
    //发票管理信息获取
    public static final String INVOICE_GET = "/member/profile/invoice_title";
    //发票管理信息提交（添加修改）
    public static final String ADD_OR_CHANGE_INVOICE_POST = "/member/profile/invoice_title";
    //发票管理信息删除
    public static final String INVOICE_DELETE = "/member/profile/invoice_title/";
    //礼品列表
    public static final String GIFT_LIST_GET = "/member/gift";
    /**
     * Separate from ORDER_POST: "/member/porder" and "/member/order" differ only by the letter p.
     * CHARGE_RECORD_GET and CHARGE_RECORD_DETAILS_GET below differ only by the trailing slash. A
     * typo in any of these points at another endpoint without any error.
     */
    public static final String PAY_BALANCE_POST = "/member/porder";
    //充值记录
    public static final String CHARGE_RECORD_GET = "/member/recharge";
    //充值记录详情
    public static final String CHARGE_RECORD_DETAILS_GET = "/member/recharge/";
}
