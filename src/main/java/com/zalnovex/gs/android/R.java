package com.zalnovex.gs.android;

public final class R {
    public static final class id {
        public static final int Button02 = 0x7f0b008d;

        public static final int ImageView01 = 0x7f0b0012;

        public static final int ImageView02 = 0x7f0b001c;

        public static final int ImageView03 = 0x7f0b0017;

        public static final int TextView01 = 0x7f0b000f;

        public static final int TextView02 = 0x7f0b0016;

        public static final int TextView03 = 0x7f0b0019;

        public static final int TextView04 = 0x7f0b001b;

        public static final int TextView06 = 0x7f0b0014;

        public static final int amap_naviview = 0x7f0b009d;

        public static final int arrow = 0x7f0b0217;

        public static final int border_station_info_distance = 0x7f0b0131;

        public static final int btCopy = 0x7f0b01e3;

        public static final int btExchange = 0x7f0b0057;

        public static final int btFriends = 0x7f0b01e1;

        public static final int btMyInvoice = 0x7f0b008e;

        public static final int btWechat = 0x7f0b01e0;

        public static final int btWeibo = 0x7f0b01e2;

        public static final int bt_SelectYear = 0x7f0b0090;

        public static final int bt_about_cs_qq = 0x7f0b0006;

        public static final int bt_add_invoice_commit = 0x7f0b0069;

        public static final int bt_alert_gialog_cancal = 0x7f0b0144;

        public static final int bt_alert_gialog_ok = 0x7f0b0145;

        public static final int bt_charge_five_hundred = 0x7f0b002d;

        public static final int bt_charge_one_thousand = 0x7f0b002e;

        public static final int bt_charge_three_hundred = 0x7f0b002c;

        public static final int bt_charge_three_thousand = 0x7f0b002f;

        public static final int bt_clear = 0x7f0b0071;

        public static final int bt_commit_order = 0x7f0b004a;

        public static final int bt_delete_invoice = 0x7f0b006b;

        public static final int bt_dialog_picker_ok = 0x7f0b0222;

        public static final int bt_feedback_commit = 0x7f0b005a;

        public static final int bt_gas_ticket_available = 0x7f0b0062;

        public static final int bt_gas_ticket_overdue = 0x7f0b0064;

        public static final int bt_gas_ticket_used = 0x7f0b0063;

        public static final int bt_gotoPotinsDeatil = 0x7f0b0085;

        public static final int bt_home_select_oil_dialog = 0x7f0b0200;

        public static final int bt_home_to_discount = 0x7f0b0181;

        public static final int bt_home_to_gas = 0x7f0b017f;

        public static final int bt_home_to_msgcenter = 0x7f0b017b;

        public static final int bt_home_to_refuel = 0x7f0b0180;

        public static final int bt_invoice_history_sent = 0x7f0b0148;

        public static final int bt_invoice_history_wait = 0x7f0b0147;

        public static final int bt_invoice_issue_history = 0x7f0b0155;

        public static final int bt_invoice_list = 0x7f0b01aa;

        public static final int bt_keyboard_cancel = 0x7f0b01d4;

        public static final int bt_keyboard_det = 0x7f0b01df;

        public static final int bt_keyboard_eight = 0x7f0b01dc;

        public static final int bt_keyboard_five = 0x7f0b01d9;

        public static final int bt_keyboard_four = 0x7f0b01d8;

        public static final int bt_keyboard_nine = 0x7f0b01dd;

        public static final int bt_keyboard_one = 0x7f0b01d5;

        public static final int bt_keyboard_seven = 0x7f0b01db;

        public static final int bt_keyboard_six = 0x7f0b01da;

        public static final int bt_keyboard_three = 0x7f0b01d7;

        public static final int bt_keyboard_two = 0x7f0b01d6;

        public static final int bt_keyboard_zero = 0x7f0b01de;

        public static final int bt_mine_balance = 0x7f0b018c;

        public static final int bt_mine_oil = 0x7f0b018d;

        public static final int bt_mine_to_myorder = 0x7f0b018f;

        public static final int bt_mine_to_mywallet = 0x7f0b0190;

        public static final int bt_mine_to_setting = 0x7f0b0195;

        public static final int bt_my_coupon = 0x7f0b0192;

        public static final int bt_my_points = 0x7f0b0191;

        public static final int bt_my_profile = 0x7f0b0194;

        public static final int bt_my_profile_invoicing = 0x7f0b008f;

        public static final int bt_my_record = 0x7f0b0193;

        public static final int bt_my_wallet_charge_detials = 0x7f0b0093;

        public static final int bt_myorder_all = 0x7f0b0078;

        public static final int bt_myorder_item_delete = 0x7f0b01b5;

        public static final int bt_myorder_item_pay = 0x7f0b01b6;

        public static final int bt_myorder_paid = 0x7f0b007a;

        public static final int bt_myorder_unpaid = 0x7f0b0079;

        public static final int bt_mypoint_get = 0x7f0b0088;

        public static final int bt_mypoint_use = 0x7f0b0089;

        public static final int bt_offline_map_all = 0x7f0b00af;

        public static final int bt_offline_map_download = 0x7f0b00b0;

        public static final int bt_offline_map_item_delete = 0x7f0b01c9;

        public static final int bt_offline_map_item_download = 0x7f0b01c8;

        public static final int bt_order_detials_delete = 0x7f0b00dd;

        public static final int bt_order_detials_pay = 0x7f0b00de;

        public static final int bt_order_keyboard_cancel = 0x7f0b0201;

        public static final int bt_order_keyboard_delete = 0x7f0b0206;

        public static final int bt_order_keyboard_dot = 0x7f0b020b;

        public static final int bt_order_keyboard_eight = 0x7f0b020e;

        public static final int bt_order_keyboard_five = 0x7f0b0209;

        public static final int bt_order_keyboard_four = 0x7f0b0208;

        public static final int bt_order_keyboard_four_hundred = 0x7f0b0211;

        public static final int bt_order_keyboard_nine = 0x7f0b020f;

        public static final int bt_order_keyboard_ok1 = 0x7f0b0210;

        public static final int bt_order_keyboard_ok2 = 0x7f0b0213;

        public static final int bt_order_keyboard_one = 0x7f0b0203;

        public static final int bt_order_keyboard_one_hundred = 0x7f0b0202;

        public static final int bt_order_keyboard_seven = 0x7f0b020d;

        public static final int bt_order_keyboard_six = 0x7f0b020a;

        public static final int bt_order_keyboard_three = 0x7f0b0205;

        public static final int bt_order_keyboard_three_hundred = 0x7f0b020c;

        public static final int bt_order_keyboard_two = 0x7f0b0204;

        public static final int bt_order_keyboard_two_hundred = 0x7f0b0207;

        public static final int bt_order_keyboard_zero = 0x7f0b0212;

        public static final int bt_order_to_charge = 0x7f0b00c1;

        public static final int bt_order_to_pay = 0x7f0b00b9;

        public static final int bt_pay_succ_share = 0x7f0b00ed;

        public static final int bt_refreshData = 0x7f0b00aa;

        public static final int bt_refund_confirm = 0x7f0b00f5;

        public static final int bt_refund_reason = 0x7f0b00f8;

        public static final int bt_save = 0x7f0b001f;

        public static final int bt_save_invoice = 0x7f0b006a;

        public static final int bt_search = 0x7f0b00a5;

        public static final int bt_select_area_ok = 0x7f0b0161;

        public static final int bt_select_plate_addcar = 0x7f0b016d;

        public static final int bt_select_plate_back = 0x7f0b016b;

        public static final int bt_set_oil_number = 0x7f0b0106;

        public static final int bt_setting_about = 0x7f0b0105;

        public static final int bt_setting_cs = 0x7f0b0108;

        public static final int bt_setting_feedback = 0x7f0b010a;

        public static final int bt_setting_no_pwd_pay = 0x7f0b0104;

        public static final int bt_setting_offine_map = 0x7f0b0109;

        public static final int bt_setting_signout = 0x7f0b010b;

        public static final int bt_setting_to_change_paypwd = 0x7f0b0070;

        public static final int bt_setting_to_changepwd = 0x7f0b006f;

        public static final int bt_setting_to_myaccount = 0x7f0b006e;

        public static final int bt_setting_update = 0x7f0b0107;

        public static final int bt_station_list_map = 0x7f0b00a6;

        public static final int bt_version_background = 0x7f0b0141;

        public static final int bt_version_cancel = 0x7f0b0140;

        public static final int btnLicenseOK = 0x7f0b0077;

        public static final int btnSpinnerGas = 0x7f0b00a7;

        public static final int btnSpinnerSorting = 0x7f0b00a8;

        public static final int btn_add_invoice = 0x7f0b009c;

        public static final int btn_addcar_ok = 0x7f0b001d;

        public static final int btn_carinfo_delete = 0x7f0b0026;

        public static final int btn_change_pay_psw_ok = 0x7f0b00e5;

        public static final int btn_changepsw_ok = 0x7f0b002a;

        public static final int btn_chapy_test = 0x7f0b00e1;

        public static final int btn_free_submit = 0x7f0b0060;

        public static final int btn_free_test = 0x7f0b005c;

        public static final int btn_go_exchange = 0x7f0b01a4;

        public static final int btn_go_pay = 0x7f0b012c;

        public static final int btn_login_register = 0x7f0b009e;

        public static final int btn_my_license_plate = 0x7f0b008c;

        public static final int btn_my_personal_info = 0x7f0b008b;

        public static final int btn_plate_spinner = 0x7f0b0010;

        public static final int btn_spinner_station_error = 0x7f0b0120;

        public static final int btn_stationinfo_error = 0x7f0b0126;

        public static final int btn_stationinfo_go = 0x7f0b0125;

        public static final int btn_stationinfo_share = 0x7f0b004b;

        public static final int btn_sumbit_station_error = 0x7f0b0123;

        public static final int button_go_agreement = 0x7f0b005f;

        public static final int cb_charge_alipay = 0x7f0b0031;

        public static final int cb_charge_upomppay = 0x7f0b0035;

        public static final int cb_charge_wechat = 0x7f0b0033;

        public static final int cb_commit_order_invoicing = 0x7f0b0045;

        public static final int cb_no_pwd_pay = 0x7f0b010d;

        public static final int cb_order_alipay = 0x7f0b00c9;

        public static final int cb_order_balance = 0x7f0b00c7;

        public static final int cb_order_upomppay = 0x7f0b00cd;

        public static final int cb_order_wechat = 0x7f0b00cb;

        public static final int cb_traffic = 0x7f0b013d;

        public static final int check_reg_confirm = 0x7f0b005e;

        public static final int city = 0x7f0b0224;

        public static final int commit_order_header = 0x7f0b0038;

        public static final int defaultPrice1 = 0x7f0b01cd;

        public static final int description = 0x7f0b0219;

        public static final int dialog_view = 0x7f0b01f3;

        public static final int divider_mine_balance = 0x7f0b018e;

        public static final int dsf_first_run = 0x7f0b011e;

        public static final int editText1 = 0x7f0b0028;

        public static final int editText2 = 0x7f0b0029;

        public static final int edt_change_pay_psw_confirmpsw = 0x7f0b00e4;

        public static final int edt_change_pay_psw_newpsw = 0x7f0b00e3;

        public static final int edt_chpay_code = 0x7f0b00e2;

        public static final int edt_chpay_phone = 0x7f0b00e0;

        public static final int edt_free_code = 0x7f0b005d;

        public static final int edt_free_phone = 0x7f0b005b;

        public static final int elv_help = 0x7f0b0177;

        public static final int etInvoiceTitle = 0x7f0b0068;

        public static final int etLicensePlate = 0x7f0b0074;

        public static final int etVehicleNum = 0x7f0b0075;

        public static final int et_alert_dialog = 0x7f0b0146;

        public static final int et_car_add_engine = 0x7f0b001a;

        public static final int et_car_add_frame = 0x7f0b0015;

        public static final int et_car_info_engine = 0x7f0b0025;

        public static final int et_car_info_frame = 0x7f0b0023;

        public static final int et_charge_money = 0x7f0b002b;

        public static final int et_city_search = 0x7f0b00b2;

        public static final int et_commit_order_invoicing = 0x7f0b0047;

        public static final int et_commit_order_money = 0x7f0b0040;

        public static final int et_commit_order_oilno = 0x7f0b003f;

        public static final int et_content_station_error = 0x7f0b0121;

        public static final int et_feedback_content = 0x7f0b0059;

        public static final int et_home_search = 0x7f0b017a;

        public static final int et_invoice_issue_address = 0x7f0b015d;

        public static final int et_invoice_issue_addressee = 0x7f0b015b;

        public static final int et_invoice_issue_money = 0x7f0b015a;

        public static final int et_invoice_issue_phone = 0x7f0b015e;

        public static final int et_keyboard_content = 0x7f0b01d3;

        public static final int et_my_coupon_code = 0x7f0b015f;

        public static final int et_order_commit_plate = 0x7f0b003e;

        public static final int et_refund_money = 0x7f0b00f9;

        public static final int et_refund_reason = 0x7f0b00fb;

        public static final int et_search = 0x7f0b00a3;

        public static final int et_show_price_90 = 0x7f0b0118;

        public static final int et_show_price_92 = 0x7f0b011a;

        public static final int et_show_price_95 = 0x7f0b011c;

        public static final int expandableListView1 = 0x7f0b0091;

        public static final int footer_arrow = 0x7f0b0229;

        public static final int footer_hint_text = 0x7f0b0228;

        public static final int footer_progressbar = 0x7f0b0227;

        public static final int fra_regedit_container = 0x7f0b00ae;

        public static final int giflayout = 0x7f0b003a;

        public static final int gifview = 0x7f0b003b;

        public static final int gifview_refuel = 0x7f0b00f0;

        public static final int gifview_to_show = 0x7f0b00e8;

        public static final int gridView_Province = 0x7f0b00ee;

        public static final int group_station_info_price = 0x7f0b012e;

        public static final int header_arrow = 0x7f0b022e;

        public static final int header_content = 0x7f0b022a;

        public static final int header_hint_text = 0x7f0b022c;

        public static final int header_progressbar = 0x7f0b022d;

        public static final int header_text_layout = 0x7f0b022b;

        public static final int hs_discovery_type = 0x7f0b0174;

        public static final int icon_logo = 0x7f0b0127;

        public static final int icon_nearlist_item = 0x7f0b01b7;

        public static final int id_city = 0x7f0b0163;

        public static final int id_container = 0x7f0b010c;

        public static final int id_district = 0x7f0b0164;

        public static final int id_province = 0x7f0b0162;

        public static final int image = 0x7f0b016e;

        public static final int imageView1 = 0x7f0b0058;

        public static final int imgExchangeBanner = 0x7f0b0050;

        public static final int img_coupon_item_logo = 0x7f0b01e4;

        public static final int img_discount = 0x7f0b004c;

        public static final int img_discount_item = 0x7f0b019d;

        public static final int img_gift_list_logo = 0x7f0b01a1;

        public static final int img_indicator = 0x7f0b01b0;

        public static final int img_load = 0x7f0b01f4;

        public static final int img_location_refresh = 0x7f0b00ad;

        public static final int img_main_tab_item = 0x7f0b01f7;

        public static final int img_medal = 0x7f0b01b8;

        public static final int img_refuel_no_gas = 0x7f0b00f2;

        public static final int img_show_price_logo = 0x7f0b0115;

        public static final int img_showitem_logo = 0x7f0b01eb;

        public static final int img_station_list_distance = 0x7f0b01bc;

        public static final int img_station_list_repair = 0x7f0b01bd;

        public static final int imgswitcher_home = 0x7f0b017d;

        public static final int inputView = 0x7f0b0196;

        public static final int keyboard_view = 0x7f0b001e;

        public static final int lastUpdate = 0x7f0b021e;

        public static final int layloading = 0x7f0b0165;

        public static final int layout = 0x7f0b021b;

        public static final int layoutNoNetWork = 0x7f0b00a9;

        public static final int layout_addCar_father = 0x7f0b000d;

        public static final int layout_car_info_engine = 0x7f0b0024;

        public static final int layout_car_info_frame = 0x7f0b0022;

        public static final int layout_car_info_plate = 0x7f0b0020;

        public static final int layout_car_main_engine = 0x7f0b0018;

        public static final int layout_car_main_frame = 0x7f0b0013;

        public static final int layout_car_main_plate = 0x7f0b000e;

        public static final int layout_item = 0x7f0b01a0;

        public static final int layout_oil_mass = 0x7f0b01ab;

        public static final int layout_personal_info_location = 0x7f0b0083;

        public static final int layout_personal_info_mobile = 0x7f0b007d;

        public static final int layout_personal_info_name = 0x7f0b007f;

        public static final int layout_personal_info_sex = 0x7f0b0081;

        public static final int layout_station_info_distance = 0x7f0b012f;

        public static final int layout_station_send_error_temp = 0x7f0b011f;

        public static final int lin_charge_cb_alipay = 0x7f0b0030;

        public static final int lin_charge_cb_upomppay = 0x7f0b0034;

        public static final int lin_charge_cb_wechat = 0x7f0b0032;

        public static final int lin_city_mycity_location = 0x7f0b00fc;

        public static final int lin_commit_order = 0x7f0b0037;

        public static final int lin_commit_order_title = 0x7f0b0039;

        public static final int lin_discovery = 0x7f0b0173;

        public static final int lin_dot_contianer = 0x7f0b017e;

        public static final int lin_et_invoicing = 0x7f0b0046;

        public static final int lin_gifview_refuel = 0x7f0b00ef;

        public static final int lin_gifview_to_show = 0x7f0b00e7;

        public static final int lin_home = 0x7f0b0178;

        public static final int lin_main = 0x7f0b006c;

        public static final int lin_mine_balnce = 0x7f0b018b;

        public static final int lin_mine_userinfo = 0x7f0b0189;

        public static final int lin_my_coupon = 0x7f0b00e6;

        public static final int lin_my_wallet_gas_ticket = 0x7f0b0099;

        public static final int lin_my_wallet_gas_voucher = 0x7f0b0096;

        public static final int lin_offline_map_all = 0x7f0b00b1;

        public static final int lin_order = 0x7f0b00b8;

        public static final int lin_order_cb_alipay = 0x7f0b00c8;

        public static final int lin_order_cb_balance = 0x7f0b00c6;

        public static final int lin_order_cb_upomppay = 0x7f0b00cc;

        public static final int lin_order_cb_wechat = 0x7f0b00ca;

        public static final int lin_order_detials_buttom = 0x7f0b00dc;

        public static final int lin_pay_pwd = 0x7f0b00df;

        public static final int lin_pay_pwd_dialog = 0x7f0b01d1;

        public static final int lin_pay_succ_share = 0x7f0b00ea;

        public static final int lin_select_coupon = 0x7f0b0048;

        public static final int lin_stationlist_def_bar = 0x7f0b00a2;

        public static final int listView1 = 0x7f0b00a1;

        public static final int loadFull = 0x7f0b01ef;

        public static final int loading = 0x7f0b01f2;

        public static final int lvInvoice = 0x7f0b009b;

        public static final int lv_car_list = 0x7f0b0073;

        public static final int lv_exchange = 0x7f0b0087;

        public static final int lv_gas = 0x7f0b021f;

        public static final int lv_gas_details = 0x7f0b0061;

        public static final int lv_offline_map = 0x7f0b00b3;

        public static final int lv_offline_map_download = 0x7f0b00b7;

        public static final int lv_offline_map_loadding = 0x7f0b00b6;

        public static final int lv_popwindow_list = 0x7f0b0215;

        public static final int lv_select_city = 0x7f0b00fe;

        public static final int lv_select_plate = 0x7f0b016c;

        public static final int lv_sorting = 0x7f0b0220;

        public static final int lv_to_refuel = 0x7f0b00f7;

        public static final int lv_year = 0x7f0b0221;

        public static final int map = 0x7f0b013c;

        public static final int map_gas_station = 0x7f0b0067;

        public static final int more = 0x7f0b01f1;

        public static final int multirg_select_oil = 0x7f0b01fb;

        public static final int name = 0x7f0b016f;

        public static final int noData = 0x7f0b01f0;

        public static final int numberPassword = 0x7f0b0000;

        public static final int pay = 0x7f0b000c;

        public static final int pb_version = 0x7f0b013f;

        public static final int pro_tv = 0x7f0b01f5;

        public static final int progressBar1 = 0x7f0b0166;

        public static final int progress_bar1 = 0x7f0b0218;

        public static final int progress_station_info_attitude = 0x7f0b0136;

        public static final int progress_station_info_condition = 0x7f0b0134;

        public static final int progress_station_info_discount = 0x7f0b013a;

        public static final int progress_station_info_quality = 0x7f0b0138;

        public static final int progressbar = 0x7f0b0171;

        public static final int province = 0x7f0b0223;

        public static final int prv_home = 0x7f0b017c;

        public static final int prv_refuel = 0x7f0b00f1;

        public static final int pull_to_refresh_head = 0x7f0b0216;

        public static final int radio_0 = 0x7f0b0100;

        public static final int radio_92 = 0x7f0b0101;

        public static final int radio_95 = 0x7f0b0102;

        public static final int radio_98 = 0x7f0b0103;

        public static final int ratingbar_station_info = 0x7f0b0129;

        public static final int ratingbar_station_info2 = 0x7f0b0133;

        public static final int ratingbar_station_list = 0x7f0b01ba;

        public static final int rb_1000 = 0x7f0b0113;

        public static final int rb_200 = 0x7f0b010f;

        public static final int rb_300 = 0x7f0b0110;

        public static final int rb_500 = 0x7f0b0111;

        public static final int rb_800 = 0x7f0b0112;

        public static final int rb_home_select_oil_0 = 0x7f0b01fc;

        public static final int rb_home_select_oil_92 = 0x7f0b01fd;

        public static final int rb_home_select_oil_95 = 0x7f0b01fe;

        public static final int rb_home_select_oil_98 = 0x7f0b01ff;

        public static final int realtabcontent = 0x7f0b006d;

        public static final int refreshing = 0x7f0b021c;

        public static final int rel_about_container = 0x7f0b0004;

        public static final int rel_show_container = 0x7f0b0114;

        public static final int rg_amount = 0x7f0b010e;

        public static final int rg_discovery_types = 0x7f0b0175;

        public static final int rg_oil_number = 0x7f0b00ff;

        public static final int scrollView1 = 0x7f0b0008;

        public static final int sidebar_citylist = 0x7f0b00b5;

        public static final int spinner1 = 0x7f0b009f;

        public static final int spinner2 = 0x7f0b00a0;

        public static final int station_info = 0x7f0b0124;

        public static final int textPassword = 0x7f0b0001;

        public static final int textView1 = 0x7f0b0007;

        public static final int textView2 = 0x7f0b0076;

        public static final int textView4 = 0x7f0b01c4;

        public static final int textVisiblePassword = 0x7f0b0002;

        public static final int textWebPassword = 0x7f0b0003;

        public static final int tip = 0x7f0b021d;

        public static final int tip_tv = 0x7f0b01f6;

        public static final int tv1 = 0x7f0b0225;

        public static final int tv1_left = 0x7f0b0226;

        public static final int tv2 = 0x7f0b0172;

        public static final int tvCity = 0x7f0b0054;

        public static final int tvContent = 0x7f0b01cb;

        public static final int tvDate = 0x7f0b01ca;

        public static final int tvLeft = 0x7f0b0053;

        public static final int tvPoint = 0x7f0b0086;

        public static final int tvPoints = 0x7f0b0052;

        public static final int tvTime = 0x7f0b0055;

        public static final int tvTitle = 0x7f0b0051;

        public static final int tv_GasNumber1 = 0x7f0b01cc;

        public static final int tv_RegulatedPrice1 = 0x7f0b01ce;

        public static final int tv_about_version = 0x7f0b0005;

        public static final int tv_alert_gialog_tips = 0x7f0b0143;

        public static final int tv_alert_gialog_title = 0x7f0b0142;

        public static final int tv_alipay_goodname = 0x7f0b0009;

        public static final int tv_alipay_money = 0x7f0b000b;

        public static final int tv_alipay_order_detials = 0x7f0b000a;

        public static final int tv_car_info_plate = 0x7f0b0021;

        public static final int tv_car_list_item_Engine = 0x7f0b0199;

        public static final int tv_car_list_item_Frame = 0x7f0b0197;

        public static final int tv_car_list_item_Plate = 0x7f0b0198;

        public static final int tv_car_main_plate = 0x7f0b0011;

        public static final int tv_car_main_province = 0x7f0b0027;

        public static final int tv_charge_item_date = 0x7f0b019a;

        public static final int tv_charge_item_detials = 0x7f0b019c;

        public static final int tv_charge_item_money = 0x7f0b019b;

        public static final int tv_childOilMass = 0x7f0b01ac;

        public static final int tv_childTotalPrice = 0x7f0b01ad;

        public static final int tv_childUnitPrice = 0x7f0b01ae;

        public static final int tv_city_item_gv = 0x7f0b0168;

        public static final int tv_city_item_index = 0x7f0b0169;

        public static final int tv_city_item_name = 0x7f0b016a;

        public static final int tv_city_mycity_location = 0x7f0b00fd;

        public static final int tv_city_sidebar_dialog = 0x7f0b00b4;

        public static final int tv_commit_order_oilno = 0x7f0b0041;

        public static final int tv_commit_order_price = 0x7f0b0042;

        public static final int tv_commit_order_ticket = 0x7f0b0049;

        public static final int tv_commit_order_zalnovex_discount = 0x7f0b0043;

        public static final int tv_commit_order_zalnovex_save = 0x7f0b0044;

        public static final int tv_commitorder_station_name = 0x7f0b003d;

        public static final int tv_common_title = 0x7f0b0092;

        public static final int tv_coupon_item_date = 0x7f0b01e7;

        public static final int tv_coupon_item_money = 0x7f0b01e6;

        public static final int tv_coupon_item_name = 0x7f0b01e5;

        public static final int tv_discount_des = 0x7f0b004e;

        public static final int tv_discount_item_description = 0x7f0b019f;

        public static final int tv_discount_item_title = 0x7f0b019e;

        public static final int tv_discount_title = 0x7f0b004d;

        public static final int tv_gas_detail_count = 0x7f0b01a7;

        public static final int tv_gas_detail_date = 0x7f0b01a5;

        public static final int tv_gas_detail_price = 0x7f0b01a8;

        public static final int tv_gas_detail_station = 0x7f0b01a6;

        public static final int tv_gift_list_points = 0x7f0b01a3;

        public static final int tv_gift_list_title = 0x7f0b01a2;

        public static final int tv_gridview_province = 0x7f0b01a9;

        public static final int tv_groupMonth = 0x7f0b01af;

        public static final int tv_home_balance = 0x7f0b0185;

        public static final int tv_home_city = 0x7f0b0179;

        public static final int tv_home_oil_number = 0x7f0b0182;

        public static final int tv_home_price_update = 0x7f0b0186;

        public static final int tv_home_proce_state = 0x7f0b0183;

        public static final int tv_home_proce_youle = 0x7f0b0184;

        public static final int tv_home_to_rank = 0x7f0b0187;

        public static final int tv_invoice_his_money = 0x7f0b01ea;

        public static final int tv_invoice_his_status = 0x7f0b01e8;

        public static final int tv_invoice_his_title = 0x7f0b01e9;

        public static final int tv_invoice_issue_area = 0x7f0b015c;

        public static final int tv_invoice_issue_oil = 0x7f0b0158;

        public static final int tv_invoice_issue_station = 0x7f0b0157;

        public static final int tv_invoice_issue_sum = 0x7f0b0156;

        public static final int tv_invoice_issue_title = 0x7f0b0159;

        public static final int tv_issue_info_address = 0x7f0b0153;

        public static final int tv_issue_info_addressee = 0x7f0b0152;

        public static final int tv_issue_info_issue_time = 0x7f0b0150;

        public static final int tv_issue_info_money = 0x7f0b014b;

        public static final int tv_issue_info_oil = 0x7f0b014f;

        public static final int tv_issue_info_phone = 0x7f0b0154;

        public static final int tv_issue_info_sned_time = 0x7f0b0151;

        public static final int tv_issue_info_station = 0x7f0b014e;

        public static final int tv_issue_info_status = 0x7f0b014c;

        public static final int tv_issue_info_title = 0x7f0b014d;

        public static final int tv_item_station_reportName = 0x7f0b01bf;

        public static final int tv_item_station_reportTime = 0x7f0b01c0;

        public static final int tv_keyboard_tips = 0x7f0b01d2;

        public static final int tv_load_fail_tips = 0x7f0b003c;

        public static final int tv_load_tips = 0x7f0b0149;

        public static final int tv_location = 0x7f0b012a;

        public static final int tv_main_tab_item = 0x7f0b01f8;

        public static final int tv_map_infowindow_address = 0x7f0b01fa;

        public static final int tv_map_infowindow_title = 0x7f0b01f9;

        public static final int tv_mine_username = 0x7f0b018a;

        public static final int tv_my_coupon_code = 0x7f0b00eb;

        public static final int tv_my_coupon_detilas = 0x7f0b00ec;

        public static final int tv_my_order_no_tips = 0x7f0b007c;

        public static final int tv_my_voucher_no_tips = 0x7f0b0066;

        public static final int tv_my_wallet_balance = 0x7f0b0095;

        public static final int tv_my_wallet_balance_tips = 0x7f0b0094;

        public static final int tv_my_wallet_lottery_count = 0x7f0b0098;

        public static final int tv_my_wallet_ticket_count = 0x7f0b009a;

        public static final int tv_my_wallet_voucher_count = 0x7f0b0097;

        public static final int tv_nearlist_address = 0x7f0b00ac;

        public static final int tv_news_content = 0x7f0b01c2;

        public static final int tv_news_date = 0x7f0b01c3;

        public static final int tv_news_title = 0x7f0b01c1;

        public static final int tv_offline_item_cityname = 0x7f0b01c6;

        public static final int tv_offline_item_index = 0x7f0b01c5;

        public static final int tv_offline_item_status = 0x7f0b01c7;

        public static final int tv_order_amount = 0x7f0b00c2;

        public static final int tv_order_amount_discount = 0x7f0b00c3;

        public static final int tv_order_balance = 0x7f0b00c0;

        public static final int tv_order_count = 0x7f0b012b;

        public static final int tv_order_detials_actual_pay = 0x7f0b00db;

        public static final int tv_order_detials_discount_money = 0x7f0b00da;

        public static final int tv_order_detials_gun = 0x7f0b00d0;

        public static final int tv_order_detials_invoice_title = 0x7f0b00d7;

        public static final int tv_order_detials_money = 0x7f0b00d2;

        public static final int tv_order_detials_number = 0x7f0b00d3;

        public static final int tv_order_detials_oil_quantity = 0x7f0b00d1;

        public static final int tv_order_detials_paytime = 0x7f0b00d5;

        public static final int tv_order_detials_payway = 0x7f0b00d6;

        public static final int tv_order_detials_quanlity = 0x7f0b00d8;

        public static final int tv_order_detials_station_name = 0x7f0b00ce;

        public static final int tv_order_detials_status = 0x7f0b00cf;

        public static final int tv_order_detials_time = 0x7f0b00d4;

        public static final int tv_order_detials_total_money = 0x7f0b00d9;

        public static final int tv_order_item_money = 0x7f0b01b3;

        public static final int tv_order_item_quantity = 0x7f0b01b2;

        public static final int tv_order_item_station = 0x7f0b01b1;

        public static final int tv_order_item_status = 0x7f0b01b4;

        public static final int tv_order_money_topay = 0x7f0b00c4;

        public static final int tv_order_number = 0x7f0b00bb;

        public static final int tv_order_oil_no = 0x7f0b00bd;

        public static final int tv_order_oil_quantity = 0x7f0b00be;

        public static final int tv_order_pay_tips = 0x7f0b00c5;

        public static final int tv_order_plate = 0x7f0b00bc;

        public static final int tv_order_station_name = 0x7f0b00ba;

        public static final int tv_order_time = 0x7f0b00bf;

        public static final int tv_pay_result_tips = 0x7f0b00e9;

        public static final int tv_personal_info_location = 0x7f0b0084;

        public static final int tv_personal_info_mobile = 0x7f0b007e;

        public static final int tv_personal_info_name = 0x7f0b0080;

        public static final int tv_personal_info_sex = 0x7f0b0082;

        public static final int tv_popwindow_title = 0x7f0b0214;

        public static final int tv_progress = 0x7f0b0170;

        public static final int tv_refuel_location = 0x7f0b00f3;

        public static final int tv_refuel_nearby_parner = 0x7f0b00f6;

        public static final int tv_refuel_station = 0x7f0b00f4;

        public static final int tv_refund_amount = 0x7f0b00fa;

        public static final int tv_show_price_90_confirm = 0x7f0b0119;

        public static final int tv_show_price_92_confirm = 0x7f0b011b;

        public static final int tv_show_price_95_confirm = 0x7f0b011d;

        public static final int tv_show_price_address = 0x7f0b0117;

        public static final int tv_show_price_station = 0x7f0b0116;

        public static final int tv_showitem_point = 0x7f0b01ee;

        public static final int tv_showitem_reporter = 0x7f0b01ec;

        public static final int tv_showitem_time = 0x7f0b01ed;

        public static final int tv_station_address = 0x7f0b012d;

        public static final int tv_station_error_text_count = 0x7f0b0122;

        public static final int tv_station_info_attitude = 0x7f0b0137;

        public static final int tv_station_info_condition = 0x7f0b0135;

        public static final int tv_station_info_discount = 0x7f0b013b;

        public static final int tv_station_info_distance_info = 0x7f0b0130;

        public static final int tv_station_info_marks = 0x7f0b0132;

        public static final int tv_station_info_quality = 0x7f0b0139;

        public static final int tv_station_item_mark = 0x7f0b01bb;

        public static final int tv_station_list_title = 0x7f0b00a4;

        public static final int tv_station_name = 0x7f0b0128;

        public static final int tv_station_reportName1 = 0x7f0b01cf;

        public static final int tv_station_reportTime1 = 0x7f0b01d0;

        public static final int tv_stationlist_name = 0x7f0b01b9;

        public static final int tv_stationlist_price = 0x7f0b01be;

        public static final int tv_version_current_pos = 0x7f0b013e;

        public static final int txtLoading = 0x7f0b0167;

        public static final int updated_at = 0x7f0b021a;

        public static final int web_exchange_detials = 0x7f0b0056;

        public static final int webview_discount = 0x7f0b004f;

        public static final int xlv_charge_record = 0x7f0b0036;

        public static final int xlv_discount = 0x7f0b0176;

        public static final int xlv_gaslist = 0x7f0b00ab;

        public static final int xlv_home = 0x7f0b0188;

        public static final int xlv_invoice_history = 0x7f0b014a;

        public static final int xlv_my_gas_ticket = 0x7f0b0065;

        public static final int xlv_my_news = 0x7f0b0072;

        public static final int xlv_my_order = 0x7f0b007b;

        public static final int xlv_my_point_detail = 0x7f0b008a;

        public static final int xlv_select_coupon = 0x7f0b0160;
    }
}
