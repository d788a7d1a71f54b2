package com.soldaria.mobileshow;

/**
 * Each value is a resource ID laid out as 0xPPTTEEEE: 0x7f is the app package, 02 is the drawable
 * type, and the low 16 bits are the entry index. For example, 2130837504 is 0x7f020000, which is
 * index 0. The fields are static final int, so Java copies their values into every class that
 * refers to them. Changing a number here does not change code that was built against the old one.
 * Resources looks drawables up only by this number, never by the field name.
 */
public final class R$drawable {
    /**
     * This is the lowest value in the class, index 0 (0x7f020000). Every other entry's index is
     * its value minus 2130837504.
     */
    public static final int account 				= 2130837504;
    public static final int ad_default_1 			= 2130837505;
    public static final int apple 					= 2130837506;
    public static final int back_down 				= 2130837507;
    public static final int back_up 				= 2130837508;
    public static final int baom_btn 				= 2130837509;
    public static final int bg 						= 2130837510;
    public static final int bg_btn_dis 				= 2130837511;
    public static final int bg_btn_nor 				= 2130837512;
    public static final int bg_btn_pre 				= 2130837513;
    public static final int bg_map 					= 2130837514;
    public static final int bg_movie_add_shoot 		= 2130837515;
    public static final int bg_tran2black_sel 		= 2130837516;
    public static final int bg_tran2blue_sel 		= 2130837517;
    public static final int bg_tran2gray_sel 		= 2130837518;
    public static final int bg_tran2green_sel 		= 2130837519;
    public static final int bg_tran2red2_sel 		= 2130837520;
    public static final int bg_tran2red_sel 		= 2130837521;
    public static final int bg_tran2translucence_sel= 2130837522;
    public static final int bg_white2gray_sel 		= 2130837523;
    public static final int bgline 					= 2130837524;
    public static final int blue_button_down 		= 2130837525;
    public static final int blue_button_on 			= 2130837526;
    public static final int blue_sms_sel 			= 2130837527;
    public static final int bottom_leftbtn 			= 2130837528;
    public static final int box_bg 					= 2130837529;
    public static final int bt_camera_framelayout_selector = 2130837530;
    public static final int bt_close_camera_selector= 2130837531;
    public static final int bt_gengd_selector 		= 2130837532;
    public static final int bt_personal_photo_selector 	= 2130837533;
    public static final int bt_qq_selector 			= 2130837534;
    public static final int bt_sl_selector 			= 2130837535;
    public static final int bt_wb_selector 			= 2130837536;
    public static final int bt_weixin_selector 		= 2130837537;
    public static final int btn_addfocus 			= 2130837538;
    public static final int btn_blue_selector 		= 2130837539;
    public static final int btn_close_black_shape 	= 2130837540;
    public static final int btn_gz_shape 			= 2130837541;
    public static final int btn_gz_shape2 			= 2130837542;
    public static final int btn_img_down_selector 	= 2130837543;
    public static final int btn_leftgift_selector 	= 2130837544;
    public static final int btn_login_selector 		= 2130837545;
    public static final int btn_minus_normal 		= 2130837546;
    public static final int btn_minus_selected 		= 2130837547;
    public static final int btn_minus_selector 		= 2130837548;
    public static final int btn_plus_normal 		= 2130837549;
    public static final int btn_plus_selected 		= 2130837550;
    public static final int btn_plus_selector 		= 2130837551;
    public static final int btn_rightgift_selector 	= 2130837552;
    public static final int btn_search_ok 			= 2130837553;
    public static final int button_bg 				= 2130837554;
    public static final int button_full_screen_selector = 2130837555;
    public static final int camera_shift_video_highlighted= 2130837556;
    public static final int camera_shoot 			= 2130837557;
    public static final int camera_shoot_in 		= 2130837558;
    public static final int camera_upload 			= 2130837559;
    public static final int charm_value 			= 2130837560;
    /**
     * These share the same 0x7f02 range as the other drawables, with no separate type or prefix in
     * the ID. A resource with the same name can only map to this one field, because Java forbids
     * two fields with the same name.
     */
    public static final int com_sina_weibo_sdk_button_blue = 2130837561;
    public static final int com_sina_weibo_sdk_button_grey = 2130837562;
    public static final int com_sina_weibo_sdk_login_button_with_account_text = 2130837563;
    public static final int com_sina_weibo_sdk_login_button_with_frame_logo = 2130837564;
    public static final int com_sina_weibo_sdk_login_button_with_original_logo = 2130837565;
    public static final int comment_down 			= 2130837566;
    public static final int comment_up 				= 2130837567;
    public static final int damuka_selector 		= 2130837568;
    public static final int default_check 			= 2130837569;
    public static final int default_head 			= 2130837570;
    /**
     * This value breaks alphabetical order. 2130837962 is index 458 (0x7f0201ca), one past
     * yl_list_big at 457. Field position in this list does not predict the ID, so never derive an
     * ID by counting lines.
     */
    public static final int default_homeitem_bg     = 2130837962;
    public static final int default_img 			= 2130837571;
    public static final int default_ptr_flip 		= 2130837572;
    public static final int delete_dowm 			= 2130837573;
    /**
     * delete_dowm and delete_down are two distinct entries, index 69 (0x7f020045) and 70
     * (0x7f020046). Referring to one in place of the other loads a different drawable without any
     * error.
     */
    public static final int delete_down 			= 2130837574;
    public static final int delete_up 				= 2130837575;
    public static final int detail_play 			= 2130837576;
    public static final int detail_zoom_down 		= 2130837577;
    public static final int detail_zoom_up 			= 2130837578;
    public static final int dividing_line 			= 2130837579;
    public static final int down_arrow 				= 2130837580;
    public static final int empty_failed 			= 2130837581;
    public static final int exit_btn_down 			= 2130837582;
    public static final int exit_btn_up 			= 2130837583;
    /**
     * This is index 80 (0x7f020050). f_down below is the very next index, 81.
     */
    public static final int f 						= 2130837584;
    public static final int f_down 					= 2130837585;
    public static final int fans_icon 				= 2130837586;
    public static final int female_icon 			= 2130837587;
    public static final int flowers 				= 2130837588;
    public static final int gengd 					= 2130837589;
    public static final int gengd_down 				= 2130837590;
    public static final int giftbg_gray 			= 2130837591;
    public static final int giftbg_red 				= 2130837592;
    public static final int gradient_header_background = 2130837593;
    public static final int gradual_translucence_tran = 2130837594;
    public static final int gz_btn 					= 2130837595;
    public static final int gz_down 				= 2130837596;
    public static final int gz_up 					= 2130837597;
    public static final int head_photo_preview_circle_mask = 2130837598;
    public static final int hot_icon 				= 2130837599;
    public static final int hxgz 					= 2130837600;
    public static final int ic_back 				= 2130837601;
    public static final int ic_camera 				= 2130837602;
    public static final int ic_collapse_holo_light 	= 2130837603;
    public static final int ic_collapse_small_holo_light = 2130837604;
    public static final int ic_com_sina_weibo_sdk_button_blue_focused = 2130837605;
    public static final int ic_com_sina_weibo_sdk_button_blue_normal = 2130837606;
    public static final int ic_com_sina_weibo_sdk_button_blue_pressed = 2130837607;
    public static final int ic_com_sina_weibo_sdk_button_grey_focused = 2130837608;
    public static final int ic_com_sina_weibo_sdk_button_grey_normal = 2130837609;
    public static final int ic_com_sina_weibo_sdk_button_grey_pressed = 2130837610;
    public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_focused = 2130837611;
    public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_normal = 2130837612;
    public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed = 2130837613;
    public static final int ic_com_sina_weibo_sdk_login_with_account_text_focused = 2130837614;
    public static final int ic_com_sina_weibo_sdk_login_with_account_text_normal = 2130837615;
    public static final int ic_com_sina_weibo_sdk_login_with_account_text_pressed = 2130837616;
    public static final int ic_com_sina_weibo_sdk_login_with_text = 2130837617;
    public static final int ic_com_sina_weibo_sdk_logo 	= 2130837618;
    public static final int ic_done 				= 2130837619;
    public static final int ic_expand_holo_light 	= 2130837620;
    public static final int ic_expand_small_holo_light = 2130837621;
    public static final int ic_launcher 			= 2130837622;
    public static final int ic_media_item_nor 		= 2130837623;
    public static final int ic_media_item_sel 		= 2130837624;
    public static final int ico_expert 				= 2130837625;
    public static final int ico_expert_small 		= 2130837626;
    public static final int ico_location 			= 2130837627;
    public static final int ico_qq 					= 2130837628;
    public static final int ico_qq_up 				= 2130837629;
    public static final int ico_sina_down 			= 2130837630;
    public static final int ico_sina_up 			= 2130837631;
    public static final int ico_singer 				= 2130837632;
    public static final int ico_singer_small 		= 2130837633;
    public static final int ico_wx_down 			= 2130837634;
    public static final int ico_wx_up 				= 2130837635;
    public static final int icon_comment 			= 2130837636;
    public static final int icon_dp 				= 2130837637;
    public static final int icon_hot_beautyrank 	= 2130837638;
    public static final int icon_hot_dayrank 		= 2130837639;
    public static final int icon_hot_more 			= 2130837640;
    public static final int icon_hot_schoolrank 	= 2130837641;
    public static final int icon_more_arrow 		= 2130837642;
    public static final int icon_no1 				= 2130837643;
    public static final int icon_small_gift 		= 2130837644;
    public static final int icon_solid_female 		= 2130837645;
    public static final int icon_solid_male 		= 2130837646;
    public static final int icon_zan 				= 2130837647;
    public static final int icon_zan1 				= 2130837648;
    public static final int indicater_brightness 	= 2130837649;
    public static final int indicater_progress 		= 2130837650;
    public static final int indicater_sound 		= 2130837651;
    public static final int indicator_bg_bottom 	= 2130837652;
    public static final int indicator_bg_top 		= 2130837653;
    public static final int individual_icon 		= 2130837654;
    public static final int individual_icon1 		= 2130837655;
    public static final int individual_icon2 		= 2130837656;
    public static final int individual_icon3 		= 2130837657;
    public static final int individual_icon4 		= 2130837658;
    public static final int individual_icon5 		= 2130837659;
    public static final int info_share_mm_friends 	= 2130837660;
    public static final int info_share_qq 			= 2130837661;
    public static final int info_share_qzone 		= 2130837662;
    public static final int info_share_weibo 		= 2130837663;
    public static final int info_share_weixin 		= 2130837664;
    public static final int inputbox_bg 			= 2130837665;
    public static final int item_track 				= 2130837666;
    public static final int label_cansai 			= 2130837667;
    public static final int label_haixuan 			= 2130837668;
    public static final int left_male_down 			= 2130837669;
    public static final int left_male_up 			= 2130837670;
    public static final int leftbutton_down 		= 2130837671;
    public static final int leftbutton_up 			= 2130837672;
    public static final int light_high 				= 2130837673;
    public static final int light_low 				= 2130837674;
    public static final int line 					= 2130837675;
    public static final int list_bg 				= 2130837676;
    public static final int list_into_down 			= 2130837677;
    public static final int list_into_up 			= 2130837678;
    /**
     * Index 175, or 0x7f0200af.
     */
    public static final int loading_big_14 			= 2130837679;
    public static final int locked_selector 		= 2130837680;
    public static final int logo 					= 2130837681;
    public static final int logo_l 					= 2130837682;
    public static final int logo_s 					= 2130837683;
    public static final int male_icon 				= 2130837684;
    public static final int mediacontroller_btn_bg 	= 2130837685;
    public static final int mediacontroller_button 	= 2130837686;
    public static final int mediacontroller_lock 	= 2130837687;
    public static final int mediacontroller_pause 	= 2130837688;
    public static final int mediacontroller_play 	= 2130837689;
    public static final int mediacontroller_unlock 	= 2130837690;
    public static final int money_icon 				= 2130837691;
    public static final int more 					= 2130837692;
    public static final int more_bg 				= 2130837693;
    public static final int more_cancel_down 		= 2130837694;
    public static final int more_cancel_up 			= 2130837695;
    public static final int more_location_bg 		= 2130837696;
    public static final int more_location_down 		= 2130837697;
    public static final int more_location_up 		= 2130837698;
    public static final int more_lock_down 			= 2130837699;
    public static final int more_lock_up 			= 2130837700;
    public static final int more_page 				= 2130837701;
    public static final int more_publish 			= 2130837702;
    public static final int more_screen_down 		= 2130837703;
    public static final int more_screen_up 			= 2130837704;
    public static final int more_topic_down 		= 2130837705;
    public static final int more_topic_up 			= 2130837706;
    public static final int more_upload_down 		= 2130837707;
    public static final int more_upload_up 			= 2130837708;
    public static final int my_attention_icon 		= 2130837709;
    public static final int my_coin 				= 2130837710;
    public static final int my_progress_indeterminate = 2130837711;
    public static final int my_video_icon 			= 2130837712;
    public static final int myphoto 				= 2130837713;
    public static final int net_tip_icon 			= 2130837714;
    public static final int not_selected 			= 2130837715;
    public static final int password 				= 2130837716;
    public static final int pause_bt_down 			= 2130837717;
    public static final int pause_bt_up 			= 2130837718;
    public static final int pay_icon_aliba 			= 2130837719;
    public static final int pay_icon_weinx 			= 2130837720;
    public static final int pay_wallet_ico 			= 2130837721;
    public static final int personal 				= 2130837722;
    public static final int personal_down 			= 2130837723;
    public static final int personal_download_down 	= 2130837724;
    public static final int personal_download_up 	= 2130837725;
    public static final int personal_into_down 		= 2130837726;
    public static final int personal_into_up 		= 2130837727;
    public static final int personal_photo_down 	= 2130837728;
    public static final int personal_photo_up 		= 2130837729;
    public static final int photo_default 			= 2130837730;
    public static final int photo_del_sel 			= 2130837731;
    public static final int play_ctrl_fullscreen_bg = 2130837732;
    public static final int play_ctrl_fullscreen_press_bg = 2130837733;
    public static final int play_seekbar_background = 2130837734;
    public static final int play_seekbar_color_bg 	= 2130837735;
    public static final int play_soundseekbar_background = 2130837736;
    public static final int play_vd_bt_down 		= 2130837737;
    public static final int play_vd_bt_up 			= 2130837738;
    public static final int player_ad_l 			= 2130837739;
    public static final int player_ad_s 			= 2130837740;
    public static final int player_back_down 		= 2130837741;
    public static final int player_back_up 			= 2130837742;
    public static final int player_barrage_down 	= 2130837743;
    public static final int player_barrage_up 		= 2130837744;
    public static final int player_choose_down 		= 2130837745;
    public static final int player_choose_up 		= 2130837746;
    public static final int player_down_sel 		= 2130837747;
    public static final int player_download_down 	= 2130837748;
    public static final int player_download_up 		= 2130837749;
    public static final int player_exit 			= 2130837750;
    public static final int player_fullscreen_big 	= 2130837751;
    public static final int player_fullscreen_small = 2130837752;
    public static final int player_gift_bg 			= 2130837753;
    public static final int player_gift_down 		= 2130837754;
    public static final int player_gift_up 			= 2130837755;
    public static final int player_jindu3 			= 2130837756;
    public static final int player_light_l 			= 2130837757;
    public static final int player_light_s 			= 2130837758;
    public static final int player_like_down 		= 2130837759;
    public static final int player_like_up 			= 2130837760;
    public static final int player_lock_down 		= 2130837761;
    public static final int player_lock_up 			= 2130837762;
    public static final int player_more 			= 2130837763;
    public static final int player_more_down 		= 2130837764;
    public static final int player_more_up 			= 2130837765;
    public static final int player_narrow_down 		= 2130837766;
    public static final int player_narrow_up 		= 2130837767;
    public static final int player_pause_big 		= 2130837768;
    public static final int player_pause_down 		= 2130837769;
    public static final int player_pause_small 		= 2130837770;
    public static final int player_pause_up 		= 2130837771;
    public static final int player_play_big 		= 2130837772;
    public static final int player_play_down 		= 2130837773;
    public static final int player_play_small 		= 2130837774;
    public static final int player_play_up 			= 2130837775;
    public static final int player_screenshot_down 	= 2130837776;
    public static final int player_screenshot_up 	= 2130837777;
    public static final int player_seekbar_thumb 	= 2130837778;
    public static final int player_share 			= 2130837779;
    public static final int player_share_down 		= 2130837780;
    public static final int player_share_up 		= 2130837781;
    public static final int player_sound_l 			= 2130837782;
    public static final int player_sound_s 			= 2130837783;
    public static final int player_speak_down 		= 2130837784;
    public static final int player_speak_up 		= 2130837785;
    public static final int player_unlock_down 		= 2130837786;
    public static final int player_unlock_up 		= 2130837787;
    public static final int player_zan_sel 			= 2130837788;
    public static final int plun 					= 2130837789;
    public static final int plun_down 				= 2130837790;
    public static final int plun_like_down 			= 2130837791;
    public static final int plun_like_up 			= 2130837792;
    public static final int pngpersonal_follow_down = 2130837793;
    public static final int pngpersonal_follow_up 	= 2130837794;
    public static final int praise 					= 2130837795;
    public static final int praise_down 			= 2130837796;
    public static final int printscreen_selector 	= 2130837797;
    public static final int ptr_rotate_arrow 		= 2130837798;
    public static final int pw_icon 				= 2130837799;
    /**
     * Index 296 (0x7f020128). q_down is 297.
     */
    public static final int q 						= 2130837800;
    public static final int q_down 					= 2130837801;
    public static final int qxgz 					= 2130837802;
    public static final int qz 						= 2130837803;
    public static final int qz_down 				= 2130837804;
    public static final int rab_female_selector 	= 2130837805;
    public static final int rab_male_selector 		= 2130837806;
    public static final int radiobtn_selector 		= 2130837807;
    public static final int record_camera_flash_led_off_disable = 2130837808;
    public static final int record_camera_flash_led_off_normal = 2130837809;
    public static final int record_camera_flash_led_off_pressed = 2130837810;
    public static final int record_camera_flash_led_on_disable = 2130837811;
    public static final int record_camera_flash_led_on_normal = 2130837812;
    public static final int record_camera_flash_led_on_pressed = 2130837813;
    public static final int record_camera_flash_led_selector = 2130837814;
    public static final int record_camera_switch_disable 	= 2130837815;
    public static final int record_camera_switch_normal 	= 2130837816;
    public static final int record_camera_switch_pressed 	= 2130837817;
    public static final int record_camera_switch_selector 	= 2130837818;
    public static final int record_cancel_normal 	= 2130837819;
    public static final int record_controller_normal= 2130837820;
    public static final int record_controller_press = 2130837821;
    public static final int record_controller_seletor= 2130837822;
    public static final int record_delete_check_normal = 2130837823;
    public static final int record_delete_check_press= 2130837824;
    public static final int record_delete_normal 	 = 2130837825;
    public static final int record_delete_press 	 = 2130837826;
    public static final int record_delete_selector   = 2130837827;
    public static final int record_next_normal 		 = 2130837828;
    public static final int record_next_press 		 = 2130837829;
    public static final int record_next_seletor 	 = 2130837830;
    public static final int renq_icon 				 = 2130837831;
    public static final int resolution_textcolor 	 = 2130837832;
    public static final int right_female_down 		 = 2130837833;
    public static final int right_female_up 		 = 2130837834;
    public static final int rightbutton_down 		 = 2130837835;
    public static final int rightbutton_up 			 = 2130837836;
    public static final int s_player_pause_down 	 = 2130837837;
    public static final int s_player_pause_up 		 = 2130837838;
    public static final int s_player_play_down 		 = 2130837839;
    public static final int s_player_play_up 		 = 2130837840;
    public static final int s_player_zoom_down 		 = 2130837841;
    public static final int s_player_zoom_up 		 = 2130837842;
    public static final int screen_camera_down 		 = 2130837843;
    public static final int screen_camera_up 		 = 2130837844;
    public static final int screen_cancel_down 		 = 2130837845;
    public static final int screen_cancel_up 		 = 2130837846;
    public static final int screen_clearup_down 	 = 2130837847;
    public static final int screen_clearup_up 		 = 2130837848;
    public static final int screen_delete_default 	 = 2130837849;
    public static final int screen_delete_down 		 = 2130837850;
    public static final int screen_delete_up 		 = 2130837851;
    public static final int screen_floater 			 = 2130837852;
    public static final int screen_shoot_down 		 = 2130837853;
    public static final int screen_shoot_up 		 = 2130837854;
    public static final int screen_shooting 		 = 2130837855;
    public static final int screen_shooting_down 	 = 2130837856;
    public static final int screen_shooting_up 		 = 2130837857;
    public static final int screen_shootingin 		 = 2130837858;
    public static final int screenshot_panel 		 = 2130837859;
    public static final int scrubber_control_disabled_holo = 2130837860;
    public static final int scrubber_control_focused_holo  = 2130837861;
    public static final int scrubber_control_normal_holo   = 2130837862;
    public static final int scrubber_control_pressed_holo  = 2130837863;
    public static final int scrubber_control_selector_holo = 2130837864;
    public static final int scrubber_primary_holo = 2130837865;
    public static final int scrubber_progress_horizontal_holo_dark = 2130837866;
    public static final int scrubber_secondary_holo = 2130837867;
    public static final int scrubber_track_holo_dark= 2130837868;
    public static final int search 					= 2130837869;
    public static final int search_bg 				= 2130837870;
    public static final int search_delete_down 		= 2130837871;
    public static final int search_delete_up 		= 2130837872;
    public static final int search_home_bg_down 	= 2130837873;
    public static final int search_home_bg_up 		= 2130837874;
    public static final int search_shoot_bg 		= 2130837875;
    public static final int searchview_close_press 	= 2130837876;
    public static final int seek_bar_progress 		= 2130837877;
    public static final int seekbar 				= 2130837878;
    public static final int seekbar_bg 				= 2130837879;
    public static final int seekbar_pro 			= 2130837880;
    public static final int sel_back_press 			= 2130837881;
    public static final int sel_grid_camera_bg 		= 2130837882;
    public static final int sel_media_item_checked 	= 2130837883;
    public static final int sel_top_ok 				= 2130837884;
    public static final int selected 				= 2130837885;
    public static final int selectorparent 			= 2130837886;
    public static final int send_comment_selector 	= 2130837887;
    public static final int send_gift_selector 		= 2130837888;
    public static final int shape_gift 				= 2130837889;
    public static final int share1_down 			= 2130837890;
    public static final int share1_up 				= 2130837891;
    public static final int share_down 				= 2130837892;
    public static final int share_qq_selector 		= 2130837893;
    public static final int share_quan_selector 	= 2130837894;
    public static final int share_qzone_selector 	= 2130837895;
    public static final int share_up 				= 2130837896;
    public static final int share_weibo_selector 	= 2130837897;
    public static final int share_wx_selector 		= 2130837898;
    public static final int shoot_down 				= 2130837899;
    public static final int shoot_up 				= 2130837900;
    public static final int sl 						= 2130837901;
    public static final int sl_down 				= 2130837902;
    public static final int srk 					= 2130837903;
    public static final int star 					= 2130837904;
    public static final int start_background 		= 2130837905;
    public static final int study_1 				= 2130837906;
    public static final int study_2 				= 2130837907;
    public static final int study_3 				= 2130837908;
    public static final int tab_home_normal 		= 2130837909;
    public static final int tab_home_selected 		= 2130837910;
    public static final int tab_home_selector 		= 2130837911;
    public static final int tab_hot_normal 			= 2130837912;
    public static final int tab_hot_selected 		= 2130837913;
    public static final int tab_hot_selector 		= 2130837914;
    public static final int tab_myzone_selector 	= 2130837915;
    public static final int tab_zone_normal 		= 2130837916;
    public static final int tab_zone_selected 		= 2130837917;
    public static final int tab_zone_selector 		= 2130837918;
    public static final int tabbarbg 				= 2130837919;
    public static final int text_indicator 			= 2130837920;
    public static final int thumb_bg 				= 2130837921;
    public static final int timeline_relationship_icon_attention = 2130837922;
    public static final int toast_tip_bg 			= 2130837923;
    public static final int tvicon 					= 2130837924;
    public static final int txt_bg_gray2red_sel 	= 2130837925;
    public static final int txt_location_selector 	= 2130837926;
    public static final int txt_private_selector 	= 2130837927;
    public static final int txt_subject_selector 	= 2130837928;
    public static final int unlock_selector 		= 2130837929;
    public static final int upload_frinds_selector 	= 2130837930;
    public static final int upload_qq_selector 		= 2130837931;
    public static final int upload_weibo_selector 	= 2130837932;
    public static final int upload_weixin_selector 	= 2130837933;
    public static final int upload_zone_selector 	= 2130837934;
    public static final int user_bg 				= 2130837935;
    public static final int video_brightness_bg 	= 2130837936;
    public static final int video_default_big 		= 2130837937;
    public static final int video_default_full 		= 2130837938;
    public static final int video_download_rate 	= 2130837939;
    public static final int video_focus 			= 2130837940;
    public static final int video_item_play_icon 	= 2130837941;
    public static final int video_num_bg 			= 2130837942;
    public static final int video_num_front 		= 2130837943;
    public static final int video_volumn_bg 		= 2130837944;
    /**
     * Index 441 (0x7f0201b9).
     */
    public static final int w 						= 2130837945;
    public static final int w_down 					= 2130837946;
    public static final int wb 						= 2130837947;
    public static final int wb_down 				= 2130837948;
    public static final int welcome 				= 2130837949;
    public static final int xfx 					= 2130837950;
    public static final int xfx_down 				= 2130837951;
    public static final int xfx_love 				= 2130837952;
    public static final int xfx_love_down 			= 2130837953;
    public static final int xhgz 					= 2130837954;
    public static final int xkj 					= 2130837955;
    public static final int xkj_down 				= 2130837956;
    public static final int xxc 					= 2130837957;
    public static final int xxc_down 				= 2130837958;
    public static final int ygz 					= 2130837959;
    public static final int yl 						= 2130837960;
    /**
     * This is the last alphabetical entry, index 457 (0x7f0201c9). The entries from account up to
     * here run with no gaps from 0 to 457, except default_homeitem_bg, which sits out of sequence.
     */
    public static final int yl_list_big 			= 2130837961;

    /**
     * This is the highest value, index 459 (0x7f0201cb). Indices 0 to 459 are all taken, which
     * makes 460 drawables. Any value added here must stay in 0x7f02xxxx and must not repeat one
     * above, or two names would load the same drawable. An int with no matching entry makes
     * Resources throw NotFoundException.
     */
    public static final int translate               = 2130837963;
}
