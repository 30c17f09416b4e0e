/*
 * Holds one int constant per layout, 126 in all, each with a distinct value. Values start at
 * 0x7f030000 and rise by exactly one per entry in the order the names sort by character code, so
 * any entry equals the base plus its zero-based position. Because every member is static final
 * with a constant initializer, Java copies these numbers into each class that reads them when that
 * class is compiled. Changing a value here therefore needs those readers rebuilt before they see
 * the new number.
 */
package com.zalnovex.gs.android;

/**
 * Declared final, so it cannot be subclassed; it holds no instance state, only the constants
 * below.
 */
public final class R$layout {

    /**
     * Opens the table with the 57 activity_ entries, which run from 0x7f030000 through 0x7f030038
     * because activity_ sorts before every other prefix used here.
     */
    public static final int activity_about = 0x7f030000;
    public static final int activity_agreement = 0x7f030001;
    public static final int activity_alipay_main = 0x7f030002;
    public static final int activity_car_add = 0x7f030003;
    public static final int activity_car_info = 0x7f030004;
    public static final int activity_car_main = 0x7f030005;
    public static final int activity_charge = 0x7f030006;
    public static final int activity_charge_record = 0x7f030007;
    public static final int activity_commit_order = 0x7f030008;
    public static final int activity_discount = 0x7f030009;
    public static final int activity_exchange_info = 0x7f03000a;
    public static final int activity_exhcange_success = 0x7f03000b;
    public static final int activity_feedback = 0x7f03000c;
    public static final int activity_freelogin = 0x7f03000d;
    public static final int activity_gas_details = 0x7f03000e;
    public static final int activity_gas_ticket = 0x7f03000f;
    public static final int activity_gasstation = 0x7f030010;
    public static final int activity_invoice_add = 0x7f030011;
    public static final int activity_invoice_info = 0x7f030012;
    /**
     * Worked example of the base-plus-position rule: this is position 19 from zero, so 0x7f030000
     * plus 0x13 gives 0x7f030013.
     */
    public static final int activity_main = 0x7f030013;
    public static final int activity_mine_userinfo = 0x7f030014;
    public static final int activity_msg_center = 0x7f030015;
    /**
     * activity_my_car_main follows activity_msg_center because 'y' sorts after 's'.
     * activity_myinvoice, at 0x7f03001f, comes after every activity_my_ name because '_' sorts
     * before 'i'.
     */
    public static final int activity_my_car_main = 0x7f030016;
    public static final int activity_my_license_plate = 0x7f030017;
    public static final int activity_my_order = 0x7f030018;
    public static final int activity_my_personal_info = 0x7f030019;
    public static final int activity_my_points = 0x7f03001a;
    public static final int activity_my_points_detail = 0x7f03001b;
    public static final int activity_my_profile = 0x7f03001c;
    public static final int activity_my_record = 0x7f03001d;
    public static final int activity_my_wallet = 0x7f03001e;
    public static final int activity_myinvoice = 0x7f03001f;
    public static final int activity_navi_hud = 0x7f030020;
    public static final int activity_nearstation = 0x7f030021;
    public static final int activity_nearstationlist = 0x7f030022;
    public static final int activity_offine_map = 0x7f030023;
    public static final int activity_order = 0x7f030024;
    public static final int activity_order_detials = 0x7f030025;
    public static final int activity_pay_psw_change = 0x7f030026;
    public static final int activity_pay_result = 0x7f030027;
    public static final int activity_pay_weixin = 0x7f030028;
    public static final int activity_plate_select_head = 0x7f030029;
    public static final int activity_refuel = 0x7f03002a;
    public static final int activity_refund = 0x7f03002b;
    public static final int activity_select_city = 0x7f03002c;
    public static final int activity_select_oil_number = 0x7f03002d;
    public static final int activity_setting = 0x7f03002e;
    public static final int activity_setting_no_pwd_pay = 0x7f03002f;
    public static final int activity_show_price = 0x7f030030;
    public static final int activity_splash = 0x7f030031;
    public static final int activity_station_error = 0x7f030032;
    public static final int activity_station_info = 0x7f030033;
    public static final int activity_station_map = 0x7f030034;
    public static final int activity_traffic_map = 0x7f030035;
    public static final int activity_version_update = 0x7f030036;
    public static final int activity_weixin_pay_result = 0x7f030037;
    public static final int activity_welcome = 0x7f030038;
    /**
     * alert_dialog starts the non-activity names at 0x7f030039, right after activity_welcome at
     * 0x7f030038. Its two longer variants follow it directly because a name sorts immediately
     * after its own prefix.
     */
    public static final int alert_dialog = 0x7f030039;
    public static final int alert_dialog_edittext = 0x7f03003a;
    public static final int alert_dialog_edittext_all = 0x7f03003b;
    public static final int aty_invoice_history = 0x7f03003c;
    public static final int aty_invoice_history_info = 0x7f03003d;
    public static final int aty_invoice_issue = 0x7f03003e;
    public static final int aty_my_coupon = 0x7f03003f;
    public static final int aty_select_coupon = 0x7f030040;
    public static final int aty_select_region = 0x7f030041;
    public static final int base_loading = 0x7f030042;
    public static final int city_item = 0x7f030043;
    public static final int commit_order_select_invoice = 0x7f030044;
    public static final int commit_order_select_plate = 0x7f030045;
    /**
     * common_title lands after both commit_order_ entries because "commo" sorts after "commi".
     */
    public static final int common_title = 0x7f030046;
    public static final int divider = 0x7f030047;
    public static final int download_notification_layout = 0x7f030048;
    public static final int expandlv_group_help = 0x7f030049;
    public static final int fra_discount = 0x7f03004a;
    public static final int fra_help = 0x7f03004b;
    public static final int fra_home = 0x7f03004c;
    public static final int fra_mine = 0x7f03004d;
    public static final int gridpasswordview = 0x7f03004e;
    /**
     * The 16 item_ entries occupy 0x7f03004f through 0x7f03005e without a gap.
     */
    public static final int item_car_list = 0x7f03004f;
    public static final int item_charge_record = 0x7f030050;
    public static final int item_discount_list = 0x7f030051;
    public static final int item_exchange_list = 0x7f030052;
    public static final int item_gas_details_list = 0x7f030053;
    public static final int item_gridview_province = 0x7f030054;
    public static final int item_invoice_list = 0x7f030055;
    public static final int item_my_record_child = 0x7f030056;
    public static final int item_my_record_group = 0x7f030057;
    public static final int item_myorder_list = 0x7f030058;
    public static final int item_nearstation_list = 0x7f030059;
    public static final int item_news = 0x7f03005a;
    public static final int item_offline_map = 0x7f03005b;
    public static final int item_points_detail = 0x7f03005c;
    public static final int item_spinner_select_gas = 0x7f03005d;
    public static final int item_station_info_price = 0x7f03005e;
    /**
     * key_preview_layout comes before keyboard_dialog because '_' sorts before 'b'.
     */
    public static final int key_preview_layout = 0x7f03005f;
    public static final int keyboard_dialog = 0x7f030060;
    public static final int keyboard_view = 0x7f030061;
    public static final int layout_share_popwindow = 0x7f030062;
    public static final int list_style_spinner = 0x7f030063;
    public static final int list_style_spinner2 = 0x7f030064;
    public static final int listitem_coupon = 0x7f030065;
    public static final int listitem_invoice_history = 0x7f030066;
    public static final int listitem_show_price = 0x7f030067;
    public static final int listview_footer = 0x7f030068;
    /**
     * R$style also declares a loading_dialog, with 0x7f0a0002. The two same-named constants have
     * different values, so one cannot stand in for the other.
     */
    public static final int loading_dialog = 0x7f030069;
    public static final int main_tab_item = 0x7f03006a;
    public static final int map_info_window = 0x7f03006b;
    public static final int oil_number_select_dialog = 0x7f03006c;
    public static final int order_keyboard_view = 0x7f03006d;
    public static final int pop_listview = 0x7f03006e;
    public static final int pull_to_refresh = 0x7f03006f;
    public static final int pull_to_refresh_header = 0x7f030070;
    /**
     * The four spinnerlist_ entries run from 0x7f030071 to 0x7f030074 in name order.
     */
    public static final int spinnerlist_gasnumber = 0x7f030071;
    public static final int spinnerlist_sorting = 0x7f030072;
    public static final int spinnerlist_station_error = 0x7f030073;
    public static final int spinnerlist_year = 0x7f030074;
    public static final int test_picker = 0x7f030075;
    /**
     * textview, textview1 and textview1_left follow the prefix rule: each name sorts directly
     * after the shorter name it extends.
     */
    public static final int textview = 0x7f030076;
    public static final int textview1 = 0x7f030077;
    public static final int textview1_left = 0x7f030078;
    public static final int view_splash_1 = 0x7f030079;
    public static final int view_splash_2 = 0x7f03007a;
    public static final int view_splash_3 = 0x7f03007b;
    public static final int vw_footer = 0x7f03007c;
    /**
     * Last entry, at position 125 from zero, which gives 0x7f03007d.
     */
    public static final int vw_header = 0x7f03007d;
}
