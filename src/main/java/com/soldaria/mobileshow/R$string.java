package com.soldaria.mobileshow;

/**
 * String ids use type 0x07 within package 0x7f, so 0x7f070018 is entry 0x18, which is 24. The
 * integers are handles, not text. The displayed value comes from the resource table for the
 * current configuration, so one id can yield different text in different locales. Like every
 * constant here, the numbers are compile-time constants and are copied into the classes that read
 * them.
 */
public final class R$string {
    /**
     * The rest of the strings start at index 3 and run without gaps up to 0x154. From this point,
     * the order follows byte-wise name order, with uppercase before lowercase. That is why N_A and
     * the VideoView_ entries come before act_detail, and why txt_OK at 0xd8 comes before
     * txt_about_txt at 0xd9.
     */
    public static final int N_A = 0x7f070003;
    /**
     * Groups that share a prefix (VideoView_, cube_ptr_, record_camera_, weibosdk_demo_ and
     * others) get no separate id range. They are ordinary entries of type 0x07, interleaved with
     * other names. For example, cube_ptr_hours_ago at 0x2a sits directly after content_desc_lock
     * at 0x29.
     */
    public static final int VideoView_ar_16_9_fit_parent = 0x7f070004;
    public static final int VideoView_ar_4_3_fit_parent = 0x7f070005;
    public static final int VideoView_ar_aspect_fill_parent = 0x7f070006;
    public static final int VideoView_ar_aspect_fit_parent = 0x7f070007;
    public static final int VideoView_ar_aspect_wrap_content = 0x7f070008;
    public static final int VideoView_ar_match_parent = 0x7f070009;
    public static final int VideoView_error_button = 0x7f07000a;
    public static final int VideoView_error_text_invalid_progressive_playback = 0x7f07000b;
    public static final int VideoView_error_text_unknown = 0x7f07000c;
    public static final int VideoView_error_title = 0x7f07000d;
    public static final int act_detail = 0x7f07000e;
    public static final int action_back = 0x7f07000f;
    public static final int action_cancel = 0x7f070010;
    public static final int action_go = 0x7f070011;
    /**
     * action_ok, alert_dialog_ok, confirm, dialog_yes and txt_OK each have their own id (0x12,
     * 0x14, 0x28, 0x36 and 0xd8). Looking up one never returns another's text, and changing the
     * text behind one leaves the others unchanged.
     */
    public static final int action_ok = 0x7f070012;
    public static final int alert_dialog_cancel = 0x7f070013;
    public static final int alert_dialog_ok = 0x7f070014;
    public static final int all_images = 0x7f070015;
    public static final int app_download_complete = 0x7f070016;
    public static final int app_downloading = 0x7f070017;
    public static final int app_name = 0x7f070018;
    public static final int ask_edt_null = 0x7f070019;
    public static final int base_definition = 0x7f07001a;
    public static final int btn_announce_txt = 0x7f07001b;
    public static final int btn_login_txt = 0x7f07001c;
    public static final int btn_next = 0x7f07001d;
    public static final int btn_register_txt = 0x7f07001e;
    public static final int btn_signup_txt = 0x7f07001f;
    public static final int buffer_percent_text = 0x7f070020;
    public static final int cannot_switch_player = 0x7f070021;
    public static final int cif_definition = 0x7f070022;
    public static final int clearcache_success = 0x7f070023;
    public static final int coin_poor = 0x7f070024;
    /**
     * The three entries with this prefix hold indices 0, 1 and 2. These are lower than N_A's index
     * 3, even though they sort after it by name. Ids follow the resource table's order, not the
     * order of this file. Reordering the constants here therefore does not renumber anything, and
     * hand-editing a number points the name at another string.
     */
    public static final int com_sina_weibo_sdk_login = 0x7f070000;
    public static final int com_sina_weibo_sdk_login_with_weibo_account = 0x7f070001;
    public static final int com_sina_weibo_sdk_logout = 0x7f070002;
    public static final int comment = 0x7f070025;
    public static final int comment_success = 0x7f070026;
    public static final int complete = 0x7f070027;
    public static final int confirm = 0x7f070028;
    public static final int content_desc_lock = 0x7f070029;
    public static final int cube_ptr_hours_ago = 0x7f07002a;
    public static final int cube_ptr_last_update = 0x7f07002b;
    public static final int cube_ptr_minutes_ago = 0x7f07002c;
    public static final int cube_ptr_pull_down_to_refresh = 0x7f07002d;
    public static final int cube_ptr_refresh_complete = 0x7f07002e;
    public static final int cube_ptr_refreshing = 0x7f07002f;
    public static final int cube_ptr_release_to_refresh = 0x7f070030;
    public static final int cube_ptr_seconds_ago = 0x7f070031;
    public static final int current_location = 0x7f070032;
    public static final int del_comment = 0x7f070033;
    public static final int del_ok = 0x7f070034;
    public static final int dialog_no = 0x7f070035;
    public static final int dialog_yes = 0x7f070036;
    public static final int dlna = 0x7f070037;
    public static final int dlna_connect_to_device = 0x7f070038;
    public static final int dlna_please_select_device = 0x7f070039;
    public static final int dlna_switch_to_mobile = 0x7f07003a;
    public static final int downloading = 0x7f07003b;
    public static final int edit_info = 0x7f07003c;
    public static final int edt_code = 0x7f07003d;
    public static final int edt_phone = 0x7f07003e;
    public static final int edt_phone_num_hint = 0x7f07003f;
    public static final int edt_school_name = 0x7f070040;
    public static final int edt_truth_name = 0x7f070041;
    public static final int exitaccount = 0x7f070042;
    public static final int fail = 0x7f070043;
    public static final int file_size_exeeded = 0x7f070044;
    public static final int focus_cancel = 0x7f070045;
    public static final int focus_success = 0x7f070046;
    public static final int forgetpwd_erro = 0x7f070047;
    public static final int forgetpwd_success = 0x7f070048;
    public static final int getting_prepayid = 0x7f070049;
    public static final int gift = 0x7f07004a;
    public static final int gift_sendout = 0x7f07004b;
    public static final int giftnum_not_zone = 0x7f07004c;
    public static final int gprsCan_txt = 0x7f07004d;
    public static final int gprsNo_txt = 0x7f07004e;
    public static final int hard_player = 0x7f07004f;
    public static final int high_definition = 0x7f070050;
    public static final int hint = 0x7f070051;
    public static final int image_item_uploading = 0x7f070052;
    public static final int image_uploading = 0x7f070053;
    public static final int imageview_content_description = 0x7f070054;
    public static final int img_contentdescription = 0x7f070055;
    public static final int img_downding = 0x7f070056;
    public static final int img_uploading = 0x7f070057;
    public static final int input_code = 0x7f070058;
    public static final int input_imgcode = 0x7f070059;
    public static final int input_nick = 0x7f07005a;
    public static final int input_nick_s = 0x7f07005b;
    public static final int input_nickname_limit = 0x7f07005c;
    public static final int input_old_pwd = 0x7f07005d;
    public static final int input_phone = 0x7f07005e;
    public static final int input_pwd = 0x7f07005f;
    public static final int input_pwd_ag_erro = 0x7f070060;
    public static final int input_pwd_defrent = 0x7f070061;
    public static final int input_pwd_limit = 0x7f070062;
    public static final int input_pwd_new = 0x7f070063;
    public static final int input_pwd_new_same = 0x7f070064;
    public static final int input_school = 0x7f070065;
    public static final int input_schoolname_txt = 0x7f070066;
    public static final int input_sign_limit = 0x7f070067;
    public static final int live = 0x7f070068;
    public static final int loading = 0x7f070069;
    public static final int loading_more = 0x7f07006a;
    public static final int login_fail = 0x7f07006b;
    public static final int login_loading = 0x7f07006c;
    public static final int login_success = 0x7f07006d;
    public static final int mediacontroller_play_pause = 0x7f07006e;
    public static final int more = 0x7f07006f;
    public static final int mov_title_content = 0x7f070070;
    public static final int mov_title_max = 0x7f070071;
    public static final int mov_upload_file = 0x7f070072;
    public static final int mov_upload_thumbnail = 0x7f070073;
    public static final int mov_upload_title = 0x7f070074;
    public static final int net_error_check_net = 0x7f070075;
    public static final int net_exp_check_and_retry = 0x7f070076;
    public static final int net_no_good_retry = 0x7f070077;
    public static final int network_exception = 0x7f070078;
    public static final int network_exist_exception = 0x7f070079;
    public static final int network_timeout = 0x7f07007a;
    public static final int networkerro = 0x7f07007b;
    public static final int new_pwd = 0x7f07007c;
    public static final int new_version_info = 0x7f07007d;
    public static final int new_version_title = 0x7f07007e;
    public static final int no_camera = 0x7f07007f;
    public static final int no_media_available = 0x7f070080;
    public static final int no_media_file_available = 0x7f070081;
    public static final int no_sdcard = 0x7f070082;
    public static final int not_focus_self = 0x7f070083;
    public static final int notinstand_wx = 0x7f070084;
    public static final int option = 0x7f070085;
    public static final int opus_del_confirm = 0x7f070086;
    public static final int pay_confim_title = 0x7f070087;
    public static final int permission_group_tools_description = 0x7f070088;
    public static final int permission_group_tools_label = 0x7f070089;
    public static final int permission_receive_messages_description = 0x7f07008a;
    public static final int permission_receive_messages_label = 0x7f07008b;
    public static final int permission_write_providers_description = 0x7f07008c;
    public static final int permission_write_providers_label = 0x7f07008d;
    public static final int phone_title = 0x7f07008e;
    public static final int piece = 0x7f07008f;
    public static final int play_list = 0x7f070090;
    public static final int pleasewait = 0x7f070091;
    public static final int prompt = 0x7f070092;
    public static final int pulish_and_share = 0x7f070093;
    public static final int pulish_no_share = 0x7f070094;
    public static final int pwd_title = 0x7f070095;
    public static final int record_camera_author = 0x7f070096;
    public static final int record_camera_back = 0x7f070097;
    public static final int record_camera_back_delete = 0x7f070098;
    public static final int record_camera_cancel_dialog_no = 0x7f070099;
    public static final int record_camera_cancel_dialog_yes = 0x7f07009a;
    public static final int record_camera_check_available_faild = 0x7f07009b;
    public static final int record_camera_delay = 0x7f07009c;
    public static final int record_camera_exit_dialog_message = 0x7f07009d;
    public static final int record_camera_filter = 0x7f07009e;
    public static final int record_camera_ghost = 0x7f07009f;
    public static final int record_camera_import = 0x7f0700a0;
    public static final int record_camera_import_image = 0x7f0700a1;
    public static final int record_camera_import_image_choose = 0x7f0700a2;
    public static final int record_camera_import_image_faild = 0x7f0700a3;
    public static final int record_camera_import_video = 0x7f0700a4;
    public static final int record_camera_import_video_choose = 0x7f0700a5;
    public static final int record_camera_import_video_faild = 0x7f0700a6;
    public static final int record_camera_import_video_title = 0x7f0700a7;
    public static final int record_camera_init_faild = 0x7f0700a8;
    public static final int record_camera_next = 0x7f0700a9;
    public static final int record_camera_open_audio_faild = 0x7f0700aa;
    public static final int record_camera_preview_next = 0x7f0700ab;
    public static final int record_camera_preview_pre = 0x7f0700ac;
    public static final int record_camera_preview_title = 0x7f0700ad;
    public static final int record_camera_progress_message = 0x7f0700ae;
    public static final int record_camera_save_faild = 0x7f0700af;
    public static final int record_camera_title = 0x7f0700b0;
    public static final int record_camera_tools_focus = 0x7f0700b1;
    public static final int record_camera_tools_led = 0x7f0700b2;
    public static final int record_preview_building = 0x7f0700b3;
    public static final int record_preview_encoding = 0x7f0700b4;
    public static final int record_preview_encoding_format = 0x7f0700b5;
    public static final int record_preview_music_nothing = 0x7f0700b6;
    public static final int record_preview_tab_filter = 0x7f0700b7;
    public static final int record_preview_tab_theme = 0x7f0700b8;
    public static final int record_preview_theme = 0x7f0700b9;
    public static final int record_preview_theme_load_faild = 0x7f0700ba;
    public static final int record_preview_theme_original = 0x7f0700bb;
    public static final int record_preview_title = 0x7f0700bc;
    public static final int record_read_object_faild = 0x7f0700bd;
    public static final int record_video_transcoding_faild = 0x7f0700be;
    public static final int record_video_transcoding_success = 0x7f0700bf;
    public static final int register_erro = 0x7f0700c0;
    public static final int register_info = 0x7f0700c1;
    public static final int register_loading = 0x7f0700c2;
    public static final int register_success = 0x7f0700c3;
    public static final int reload = 0x7f0700c4;
    public static final int select_complete = 0x7f0700c5;
    public static final int send = 0x7f0700c6;
    public static final int send_gift = 0x7f0700c7;
    public static final int send_to_phone = 0x7f0700c8;
    public static final int set_notifi_off = 0x7f0700c9;
    public static final int set_notifi_on = 0x7f0700ca;
    public static final int soft_player = 0x7f0700cb;
    public static final int sorry_cannot_switch_player = 0x7f0700cc;
    public static final int sorry_video_cannot_play = 0x7f0700cd;
    public static final int successfull = 0x7f0700ce;
    public static final int super_definition = 0x7f0700cf;
    public static final int switch_player = 0x7f0700d0;
    public static final int text_isnull = 0x7f0700d1;
    public static final int text_login_qq = 0x7f0700d2;
    public static final int text_login_weibang = 0x7f0700d3;
    public static final int text_login_weibo = 0x7f0700d4;
    public static final int text_login_weixin = 0x7f0700d5;
    public static final int threed_definition = 0x7f0700d6;
    public static final int tip_click_to_replay = 0x7f0700d7;
    /**
     * The uppercase letters are part of the name and decide its position. 'O' sorts before 'a', so
     * this entry sits ahead of txt_about_txt.
     */
    public static final int txt_OK = 0x7f0700d8;
    public static final int txt_about_txt = 0x7f0700d9;
    public static final int txt_activity_txt = 0x7f0700da;
    public static final int txt_addguanzhu = 0x7f0700db;
    public static final int txt_alguanzhu = 0x7f0700dc;
    public static final int txt_apply = 0x7f0700dd;
    public static final int txt_beauty_rank = 0x7f0700de;
    public static final int txt_bothguanzhu = 0x7f0700df;
    public static final int txt_city_txt = 0x7f0700e0;
    public static final int txt_code = 0x7f0700e1;
    public static final int txt_code_defult = 0x7f0700e2;
    public static final int txt_coin_anothor = 0x7f0700e3;
    public static final int txt_coin_explain = 0x7f0700e4;
    public static final int txt_coin_none_null = 0x7f0700e5;
    public static final int txt_coin_none_zero = 0x7f0700e6;
    public static final int txt_coin_ratio = 0x7f0700e7;
    public static final int txt_coin_record = 0x7f0700e8;
    public static final int txt_coin_tittle = 0x7f0700e9;
    public static final int txt_collection_txt = 0x7f0700ea;
    public static final int txt_edit_area = 0x7f0700eb;
    public static final int txt_edit_nickname = 0x7f0700ec;
    public static final int txt_edit_school = 0x7f0700ed;
    public static final int txt_edit_sign = 0x7f0700ee;
    public static final int txt_edit_success = 0x7f0700ef;
    public static final int txt_empty_activity = 0x7f0700f0;
    public static final int txt_empty_city = 0x7f0700f1;
    public static final int txt_empty_gift = 0x7f0700f2;
    public static final int txt_empty_news = 0x7f0700f3;
    public static final int txt_empty_search = 0x7f0700f4;
    public static final int txt_fans_txt = 0x7f0700f5;
    public static final int txt_focus_txt = 0x7f0700f6;
    public static final int txt_gift_txt = 0x7f0700f7;
    public static final int txt_giftbox = 0x7f0700f8;
    public static final int txt_giftpraise_exp = 0x7f0700f9;
    public static final int txt_giftsurplus = 0x7f0700fa;
    public static final int txt_givegift = 0x7f0700fb;
    public static final int txt_givegift_next = 0x7f0700fc;
    public static final int txt_goods_money_count = 0x7f0700fd;
    public static final int txt_goods_price_count = 0x7f0700fe;
    public static final int txt_goodsname_price = 0x7f0700ff;
    public static final int txt_guanzhu = 0x7f070100;
    public static final int txt_history_txt = 0x7f070101;
    public static final int txt_home = 0x7f070102;
    public static final int txt_hot = 0x7f070103;
    public static final int txt_hot_performer = 0x7f070104;
    public static final int txt_hotact_ranking = 0x7f070105;
    public static final int txt_hotjudge_ranking = 0x7f070106;
    public static final int txt_image_txt = 0x7f070107;
    public static final int txt_later_retry = 0x7f070108;
    public static final int txt_myzone = 0x7f070109;
    public static final int txt_network_erro_please_reload = 0x7f07010a;
    public static final int txt_news_txt = 0x7f07010b;
    public static final int txt_nodate = 0x7f07010c;
    public static final int txt_notsdcard = 0x7f07010d;
    public static final int txt_opus_detail = 0x7f07010e;
    public static final int txt_opus_txt = 0x7f07010f;
    public static final int txt_pay_pattern = 0x7f070110;
    public static final int txt_payp_ali = 0x7f070111;
    public static final int txt_payp_ali_pro = 0x7f070112;
    public static final int txt_payp_wx = 0x7f070113;
    public static final int txt_payp_wx_pro = 0x7f070114;
    public static final int txt_phonenumber_erro = 0x7f070115;
    public static final int txt_pleaselogin = 0x7f070116;
    public static final int txt_popup_givegift = 0x7f070117;
    public static final int txt_province_txt = 0x7f070118;
    public static final int txt_ranking = 0x7f070119;
    public static final int txt_rechargerecord_txt = 0x7f07011a;
    public static final int txt_renq_ranking = 0x7f07011b;
    public static final int txt_report = 0x7f07011c;
    public static final int txt_rich_txt = 0x7f07011d;
    public static final int txt_school_rank = 0x7f07011e;
    public static final int txt_search = 0x7f07011f;
    public static final int txt_search_erro = 0x7f070120;
    public static final int txt_search_user = 0x7f070121;
    public static final int txt_selfedtinfo_txt = 0x7f070122;
    public static final int txt_selfinfo_boedt_txt = 0x7f070123;
    public static final int txt_setting_txt = 0x7f070124;
    public static final int txt_singup = 0x7f070125;
    public static final int txt_sq_rank = 0x7f070126;
    public static final int txt_submit = 0x7f070127;
    public static final int txt_suggest = 0x7f070128;
    public static final int txt_upload = 0x7f070129;
    public static final int txt_upload_vedio = 0x7f07012a;
    public static final int txt_vedio = 0x7f07012b;
    public static final int txt_waitapply = 0x7f07012c;
    public static final int txt_zone = 0x7f07012d;
    public static final int txt_zone_txt = 0x7f07012e;
    public static final int unknown_erro = 0x7f07012f;
    public static final int update_loading = 0x7f070130;
    public static final int upload_fail = 0x7f070131;
    public static final int upload_successfull = 0x7f070132;
    public static final int vedio_time_max = 0x7f070133;
    public static final int vedio_time_min = 0x7f070134;
    public static final int versionest = 0x7f070135;
    public static final int video_cannot_play = 0x7f070136;
    public static final int video_chooser = 0x7f070137;
    public static final int video_crop = 0x7f070138;
    public static final int video_fit_screen = 0x7f070139;
    public static final int video_loading = 0x7f07013a;
    public static final int video_original = 0x7f07013b;
    public static final int video_screen_locked = 0x7f07013c;
    public static final int video_screen_unlocked = 0x7f07013d;
    public static final int video_stretch = 0x7f07013e;
    public static final int video_uploading = 0x7f07013f;
    public static final int viewpager_indicator = 0x7f070140;
    public static final int vitamio_init_decoders = 0x7f070141;
    public static final int vitamio_library_app_name = 0x7f070142;
    public static final int weibang_login = 0x7f070143;
    public static final int weibosdk_demo_not_support_api_hint = 0x7f070144;
    public static final int weibosdk_demo_toast_auth_canceled = 0x7f070145;
    public static final int weibosdk_demo_toast_share_canceled = 0x7f070146;
    public static final int weibosdk_demo_toast_share_failed = 0x7f070147;
    public static final int weibosdk_demo_toast_share_success = 0x7f070148;
    public static final int whats_happening = 0x7f070149;
    public static final int wifi_cancel = 0x7f07014a;
    public static final int wifi_openconnect = 0x7f07014b;
    public static final int wifi_setting = 0x7f07014c;
    public static final int wifi_txt = 0x7f07014d;
    public static final int wx_errcode_cancel = 0x7f07014e;
    public static final int wx_errcode_deny = 0x7f07014f;
    public static final int wx_errcode_success = 0x7f070150;
    public static final int wx_errcode_unknown = 0x7f070151;
    public static final int you_have_a_select_limit = 0x7f070152;
    public static final int you_have_a_select_size_limit = 0x7f070153;
    /**
     * The last index is 0x154, which is 340. Together with the three low entries, the type holds
     * 341 strings at indices 0 to 340. A new string takes an index inside this type, and the ids
     * of the names after it may shift.
     */
    public static final int your_net_is_no_good = 0x7f070154;
}
