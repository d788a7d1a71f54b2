package com.soldaria.mobileshow;

/**
 * Each constant is a resource id packed as 0xPPTTEEEE. PP is the package (0x7f for the app's own
 * resources), TT is the resource type and EEEE is the entry index within that type. Every layout
 * here has type 0x03, so 0x7f030000 means package 0x7f, type 0x03, entry 0. An id is only valid if
 * the packaged resource table holds an entry with exactly that number. If a value here changes and
 * the table does not match, inflation fails or loads a different layout.
 */
public final class R$layout {
    /**
     * These are compile-time constants, so the Java compiler copies the number into every class
     * that reads them. A changed value only reaches classes that are compiled again against the
     * new number.
     */
    public static final int actionbar_layout = 0x7f030000;
    public static final int actionbar_searchview_layout = 0x7f030001;
    public static final int actionbar_starhot_layout = 0x7f030002;
    public static final int activity_about = 0x7f030003;
    public static final int activity_activity_layout = 0x7f030004;
    public static final int activity_all_images = 0x7f030005;
    public static final int activity_announce = 0x7f030006;
    public static final int activity_coin = 0x7f030007;
    public static final int activity_crop = 0x7f030008;
    public static final int activity_edt_selfinfot = 0x7f030009;
    public static final int activity_giftbox = 0x7f03000a;
    public static final int activity_home_media_chooser = 0x7f03000b;
    public static final int activity_image_pre = 0x7f03000c;
    public static final int activity_images_grid = 0x7f03000d;
    public static final int activity_list_focus_layout = 0x7f03000e;
    public static final int activity_list_layout = 0x7f03000f;
    public static final int activity_list_mygift_layout = 0x7f030010;
    public static final int activity_login = 0x7f030011;
    public static final int activity_main = 0x7f030012;
    public static final int activity_media_recorder = 0x7f030013;
    public static final int activity_opus_current_layout = 0x7f030014;
    public static final int activity_opus_detail = 0x7f030015;
    public static final int activity_pay = 0x7f030016;
    public static final int activity_photo_show = 0x7f030017;
    public static final int activity_province = 0x7f030018;
    public static final int activity_pwdchange = 0x7f030019;
    public static final int activity_pwdchange_login = 0x7f03001a;
    public static final int activity_report = 0x7f03001b;
    public static final int activity_resister = 0x7f03001c;
    public static final int activity_self = 0x7f03001d;
    public static final int activity_self_edtinfo = 0x7f03001e;
    public static final int activity_self_info_noedt = 0x7f03001f;
    public static final int activity_serach_layout = 0x7f030020;
    public static final int activity_setting = 0x7f030021;
    public static final int activity_show = 0x7f030022;
    public static final int activity_signup = 0x7f030023;
    public static final int activity_study = 0x7f030024;
    public static final int activity_welcome = 0x7f030025;
    public static final int activity_zone_photo_layout = 0x7f030026;
    public static final int adv_vedio_layout = 0x7f030027;
    public static final int brightness_volumn = 0x7f030028;
    /**
     * Each constant name matches its layout file name exactly, prefix included. Renaming the
     * constant without renaming the file breaks the link between them.
     */
    public static final int cube_ptr_classic_default_header = 0x7f030029;
    public static final int cube_ptr_simple_loading = 0x7f03002a;
    public static final int damuku_layout = 0x7f03002b;
    public static final int default_decodingtype_adapter = 0x7f03002c;
    public static final int flagimageview_layout = 0x7f03002d;
    public static final int flagimageview_layout2 = 0x7f03002e;
    public static final int fragment_avatar_crop = 0x7f03002f;
    public static final int fragment_dialog_del_comment = 0x7f030030;
    public static final int fragment_dialog_givegift = 0x7f030031;
    public static final int fragment_dialog_more_player = 0x7f030032;
    public static final int fragment_dialog_send_damaku = 0x7f030033;
    public static final int fragment_dialog_send_gift = 0x7f030034;
    public static final int fragment_dialog_share_player = 0x7f030035;
    public static final int fragment_dialog_updata = 0x7f030036;
    public static final int fragment_flexiblespacewithimagelistview = 0x7f030037;
    public static final int fragment_images_grid = 0x7f030038;
    public static final int fragment_login_loading = 0x7f030039;
    public static final int fragment_opus = 0x7f03003a;
    public static final int fragment_pay_layout = 0x7f03003b;
    public static final int fragment_photowall = 0x7f03003c;
    public static final int fragment_preview = 0x7f03003d;
    public static final int fragment_starhome = 0x7f03003e;
    public static final int fragment_starhot = 0x7f03003f;
    public static final int fragment_starhot_headview = 0x7f030040;
    public static final int fragment_starzone = 0x7f030041;
    public static final int global_screenshot = 0x7f030042;
    public static final int grid_item_camera = 0x7f030043;
    public static final int headview_maplist = 0x7f030044;
    public static final int headview_mynews = 0x7f030045;
    public static final int headview_searchview = 0x7f030046;
    public static final int image_detail_fragment = 0x7f030047;
    public static final int image_detail_pager = 0x7f030048;
    public static final int image_grid_item = 0x7f030049;
    public static final int indicater_layer_include = 0x7f03004a;
    public static final int item_activitys = 0x7f03004b;
    public static final int item_advimage = 0x7f03004c;
    public static final int item_gift1 = 0x7f03004d;
    public static final int item_gift_fullscreen = 0x7f03004e;
    public static final int item_hotpeople = 0x7f03004f;
    public static final int item_nearby = 0x7f030050;
    public static final int item_pay_coin = 0x7f030051;
    public static final int item_pay_pattern = 0x7f030052;
    public static final int item_photowall = 0x7f030053;
    public static final int item_province = 0x7f030054;
    public static final int item_schoolrank = 0x7f030055;
    public static final int item_sharedialog_icon = 0x7f030056;
    public static final int item_sharedialog_icon_player = 0x7f030057;
    public static final int item_sqrank = 0x7f030058;
    public static final int item_starhome_rank = 0x7f030059;
    public static final int item_starhot_opus = 0x7f03005a;
    public static final int item_study = 0x7f03005b;
    public static final int item_usersimple = 0x7f03005c;
    public static final int item_xhrank = 0x7f03005d;
    public static final int layout_1px_divider = 0x7f03005e;
    public static final int layout_empty = 0x7f03005f;
    public static final int layout_page_state = 0x7f030060;
    public static final int list_item_comment = 0x7f030061;
    public static final int list_item_focus = 0x7f030062;
    public static final int list_item_folder = 0x7f030063;
    public static final int list_item_layout = 0x7f030064;
    public static final int list_item_mygift = 0x7f030065;
    public static final int list_item_news = 0x7f030066;
    public static final int list_item_opus = 0x7f030067;
    public static final int list_item_recharge = 0x7f030068;
    public static final int loading_footer = 0x7f030069;
    public static final int login_loading_dialog = 0x7f03006a;
    public static final int mediacontroller = 0x7f03006b;
    public static final int opus_list_head = 0x7f03006c;
    public static final int pop_layout = 0x7f03006d;
    public static final int popupwindow_upload = 0x7f03006e;
    public static final int rank_headview = 0x7f03006f;
    public static final int search_opus_list_item = 0x7f030070;
    public static final int selectplayerapater = 0x7f030071;
    public static final int serach_grid_user_item = 0x7f030072;
    public static final int share_fragment_dialog = 0x7f030073;
    public static final int tab_indicator = 0x7f030074;
    public static final int third_login_layout = 0x7f030075;
    public static final int titlebar_layout = 0x7f030076;
    public static final int toast_layout = 0x7f030077;
    public static final int view_grid_item_media_chooser = 0x7f030078;
    /**
     * This is the last entry. 0x79 is 121, so the indices run from 0 to 121 with no gaps, giving
     * 122 layouts in all. A new layout takes the next free index inside type 0x03, not a number
     * picked by hand.
     */
    public static final int view_grid_layout_media_chooser = 0x7f030079;
}
