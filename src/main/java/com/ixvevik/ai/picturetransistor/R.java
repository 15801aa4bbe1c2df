package com.ixvevik.ai.picturetransistor;

public final class R {
    private R() {
    }

    public static final class array {
        public static int fangyan_spinner = 2130903040;
        public static int language_spinner = 2130903041;
        public static int to_language_spinner = 2130903042;

        private array() {
        }
    }

    public static final class attr {
        public static int border_color = 2130968659;
        public static int border_width = 2130968660;
        public static int metaButtonBarButtonStyle = 2130969135;
        public static int metaButtonBarStyle = 2130969136;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131099686;
        public static int colorAccent = 2131099699;
        public static int colorPrimary = 2131099700;
        public static int colorPrimaryDark = 2131099701;
        public static int color_app_background = 2131099702;
        public static int color_black = 2131099703;
        public static int color_coupon = 2131099704;
        public static int color_dark_grey = 2131099705;
        public static int color_half_transparent = 2131099706;
        public static int color_light_grey = 2131099707;
        public static int color_light_grey2 = 2131099708;
        public static int color_menu_tab_no_select = 2131099709;
        public static int color_menu_tab_selected = 2131099710;
        public static int color_nativead_skipad_bg = 2131099711;
        public static int color_progress_background = 2131099712;
        public static int color_progress_end = 2131099713;
        public static int color_progress_start = 2131099714;
        public static int color_red = 2131099715;
        public static int color_skipad_bg = 2131099716;
        public static int color_theme = 2131099717;
        public static int color_title_background = 2131099718;
        public static int color_transparent_tips = 2131099719;
        public static int color_white = 2131099720;
        public static int transparent = 2131100022;
        public static int white = 2131100097;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int about_us_app_icon = 2131230802;
        public static int about_us_icon = 2131230803;
        public static int ad_bg = 2131230804;
        public static int ad_pic_bg = 2131230805;
        public static int album_icon = 2131230807;
        public static int ali_areward_icon = 2131230808;
        public static int ali_areward_icon_grey = 2131230809;
        public static int app_background = 2131230810;
        public static int apps_pzshsq_icon = 2131230811;
        public static int apps_sfzsmsb_icon = 2131230812;
        public static int apps_yyfy_icon = 2131230813;
        public static int attract_investment_icon = 2131230814;
        public static int background_circle = 2131230815;
        public static int base_dialog_background = 2131230816;
        public static int btn_default_disabled_emui = 2131230823;
        public static int btn_default_normal_emui = 2131230824;
        public static int btn_default_pressed_emui = 2131230825;
        public static int btn_nativead_skipad_bg = 2131230826;
        public static int btn_skipad_bg = 2131230831;
        public static int button_background = 2131230832;
        public static int button_bg_red = 2131230833;
        public static int button_login_rectangle = 2131230834;
        public static int button_register_rectangle = 2131230835;
        public static int button_translate_bg = 2131230836;
        public static int camera_icon = 2131230837;
        public static int changfangxing_biankuang = 2131230838;
        public static int chinese_translate_icon = 2131230839;
        public static int delete_icon = 2131230840;
        public static int emui_button_select = 2131230841;
        public static int english_translate_icon = 2131230842;
        public static int fangyan_no_selecticon = 2131230843;
        public static int fangyan_selecticon = 2131230844;
        public static int files_save_position_icon = 2131230845;
        public static int fre_translate_icon = 2131230846;
        public static int ger_translate_icon = 2131230849;
        public static int go_back_icon = 2131230850;
        public static int go_next = 2131230851;
        public static int icon_chuzhong = 2131231028;
        public static int icon_close = 2131231029;
        public static int icon_collect = 2131231030;
        public static int icon_daxue = 2131231031;
        public static int icon_gaozhong = 2131231032;
        public static int icon_highschool = 2131231033;
        public static int icon_member = 2131231034;
        public static int icon_middleschool = 2131231035;
        public static int icon_open = 2131231037;
        public static int icon_read = 2131231040;
        public static int icon_read_money = 2131231041;
        public static int icon_translate = 2131231042;
        public static int icon_xiaoxue = 2131231047;
        public static int id_my_apps_icon = 2131231048;
        public static int ita_translate_icon = 2131231049;
        public static int japanese_translate_icon = 2131231050;
        public static int korea_translate_icon = 2131231051;
        public static int login_border_style = 2131231259;
        public static int logo_512 = 2131231260;
        public static int logo_64 = 2131231261;
        public static int mannual_icon = 2131231262;
        public static int many_translate_no_selecticon = 2131231263;
        public static int many_translate_selecticon = 2131231264;
        public static int my_record_icon = 2131231265;
        public static int my_wx_qrcode = 2131231266;
        public static int native_button_rounded_corners_shape = 2131231267;
        public static int native_flag_rounded_corners_shape = 2131231268;
        public static int personal_background_color = 2131231281;
        public static int pinyin_no_selecticon = 2131231282;
        public static int pinyin_selecticon = 2131231283;
        public static int por_translate_icon = 2131231284;
        public static int privacy_policy_icon = 2131231285;
        public static int progress_layer_list = 2131231286;
        public static int quit_app_icon = 2131231287;
        public static int quit_dialog_bg = 2131231288;
        public static int record_icon = 2131231289;
        public static int register_border_style = 2131231290;
        public static int rus_translate_icon = 2131231291;
        public static int send_files_icon = 2131231293;
        public static int share_icon = 2131231296;
        public static int share_to_wx_friends = 2131231297;
        public static int share_to_wx_quan = 2131231298;
        public static int spa_translate_icon = 2131231299;
        public static int spinner_small = 2131231300;
        public static int studyen_no_selecticon = 2131231301;
        public static int studyen_selecticon = 2131231302;
        public static int suggest_icon = 2131231303;
        public static int tab_mine_no_selected = 2131231304;
        public static int tab_mine_selected = 2131231305;
        public static int tab_translate_no_selected = 2131231306;
        public static int tab_translate_selected = 2131231307;
        public static int take_picture_icon = 2131231308;
        public static int textspeak_no_selecticon = 2131231309;
        public static int textspeak_selecticon = 2131231310;
        public static int translate_record_icon = 2131231313;
        public static int user_agreement_icon = 2131231466;
        public static int user_conceal_icon = 2131231467;
        public static int written_off_icon = 2131231468;
        public static int xlistview_arrow = 2131231469;

        private drawable() {
        }
    }

    public static final class id {
        public static int about_app_imageView = 2131296266;
        public static int about_app_layout = 2131296267;
        public static int about_app_textView = 2131296268;
        public static int activity_file_path = 2131296323;
        public static int activity_image_check_result = 2131296324;
        public static int activity_login = 2131296325;
        public static int activity_main_tab = 2131296326;
        public static int activity_pinyin_trans = 2131296327;
        public static int activity_register = 2131296328;
        public static int activity_show_picture = 2131296329;
        public static int activity_starting = 2131296330;
        public static int ad_app_detail_layout = 2131296334;
        public static int ad_app_developer = 2131296335;
        public static int ad_app_version = 2131296337;
        public static int ad_banner_tips_tv = 2131296339;
        public static int ad_call_to_action = 2131296354;
        public static int ad_detail = 2131296371;
        public static int ad_flag = 2131296380;
        public static int ad_hw_tips = 2131296384;
        public static int ad_media = 2131296403;
        public static int ad_permission = 2131296404;
        public static int ad_privacy = 2131296410;
        public static int ad_source = 2131296420;
        public static int ad_source_layout = 2131296421;
        public static int ad_title = 2131296423;
        public static int adset_imageView = 2131296495;
        public static int agree_btn = 2131296496;
        public static int agree_cb = 2131296497;
        public static int album_ImageView = 2131296498;
        public static int app_download_btn = 2131296507;
        public static int app_yszc_tv = 2131296508;
        public static int background = 2131296515;
        public static int backto_login_button = 2131296516;
        public static int bottom_layout = 2131296538;
        public static int btn_layout = 2131296540;
        public static int button_layout = 2131296542;
        public static int camera_ImageView = 2131296544;
        public static int cancel_layout = 2131296546;
        public static int cancel_quit_Button = 2131296547;
        public static int center_view = 2131296553;
        public static int china_translate_layout = 2131296559;
        public static int confirm_password_editText = 2131296575;
        public static int content_textview = 2131296583;
        public static int create_pinyin_button = 2131296585;
        public static int current_version_layout = 2131296586;
        public static int current_version_textView = 2131296587;
        public static int delete_btn = 2131296597;
        public static int dialog_content = 2131296602;
        public static int dialog_pwd_cancel = 2131296603;
        public static int dialog_pwd_ok = 2131296604;
        public static int dialog_titile = 2131296605;
        public static int english_translate_layout = 2131296633;
        public static int fangyan_layout = 2131296642;
        public static int fangyan_spinner = 2131296643;
        public static int file_content_textView = 2131296656;
        public static int file_path_imageView = 2131296657;
        public static int file_path_textView = 2131296658;
        public static int file_time_textView = 2131296659;
        public static int fragment_container = 2131296667;
        public static int fre_translate_layout = 2131296669;
        public static int from_language_spinner = 2131296670;
        public static int gdt_ad_native_tips_tv = 2131296671;
        public static int gdt_native_container = 2131296672;
        public static int gdt_native_container_top = 2131296673;
        public static int ger_translate_layout = 2131296674;
        public static int go_back_imageView = 2131296676;
        public static int goto_ali_pay_button = 2131296678;
        public static int goto_register_button = 2131296679;
        public static int goto_save_Button = 2131296680;
        public static int goto_save_button = 2131296681;
        public static int goto_translate_Button = 2131296682;
        public static int goto_translate_layout = 2131296683;
        public static int goto_wx_pay_button = 2131296684;
        public static int head_imageView = 2131296693;
        public static int hw_native_container_top = 2131296835;
        public static int icon_translate_iv = 2131296841;
        public static int imageView = 2131296850;
        public static int image_view_1 = 2131296851;
        public static int image_view_2 = 2131296852;
        public static int image_view_3 = 2131296853;
        public static int input_layout = 2131296855;
        public static int input_text_edittext = 2131296856;
        public static int ita_translate_layout = 2131296859;
        public static int item_layout = 2131296865;
        public static int item_name_textView = 2131296866;
        public static int japanese_translate_layout = 2131296873;
        public static int korea_translate_layout = 2131296876;
        public static int ks_ad_container = 2131296877;
        public static int ks_ad_native_tips_tv = 2131296878;
        public static int ks_native_container = 2131296879;
        public static int left_bottom_layout = 2131297472;
        public static int left_bottom_view = 2131297473;
        public static int line0 = 2131297475;
        public static int line1 = 2131297476;
        public static int line2 = 2131297477;
        public static int listview = 2131297482;
        public static int ll_dialog_body = 2131297485;
        public static int ll_dialog_foot = 2131297486;
        public static int load_progress = 2131297488;
        public static int loading_image = 2131297489;
        public static int loading_msg = 2131297490;
        public static int login_button = 2131297492;
        public static int logo_area = 2131297493;
        public static int logo_imageView = 2131297494;
        public static int lv_dislike_custom = 2131297495;
        public static int message = 2131297500;
        public static int my_record_layout = 2131297506;
        public static int name_textView = 2131297507;
        public static int native_app_download_button_view = 2131297508;
        public static int native_image_only_view = 2131297509;
        public static int native_medium_view = 2131297510;
        public static int native_small_view = 2131297511;
        public static int native_three_images = 2131297512;
        public static int native_video_view = 2131297513;
        public static int nickname_editText = 2131297515;
        public static int no_agree_btn = 2131297518;
        public static int original_iv = 2131297526;
        public static int password_editText = 2131297532;
        public static int personal_layout = 2131297537;
        public static int pic_text_textView = 2131297538;
        public static int pinyin_layout = 2131297539;
        public static int por_translate_layout = 2131297540;
        public static int privacy_policy_button = 2131297543;
        public static int privacy_policy_imageView = 2131297544;
        public static int privacy_policy_layout = 2131297545;
        public static int privacy_policy_textView = 2131297546;
        public static int privacy_policy_tv = 2131297547;
        public static int progress = 2131297549;
        public static int qq_EditText = 2131297553;
        public static int qq_layout = 2131297554;
        public static int quit_imageView = 2131297555;
        public static int quit_layout = 2131297556;
        public static int quit_textView = 2131297557;
        public static int ready_translate_EditText = 2131297564;
        public static int record_list_layout = 2131297565;
        public static int register_button = 2131297567;
        public static int result_iv = 2131297569;
        public static int result_layout = 2131297570;
        public static int result_tv = 2131297571;
        public static int right_bottom_layout = 2131297575;
        public static int right_bottom_view = 2131297576;
        public static int rus_translate_layout = 2131297582;
        public static int save_btn = 2131297584;
        public static int see_policy_btn = 2131297602;
        public static int select_from_album_layout = 2131297604;
        public static int select_from_camera_layout = 2131297605;
        public static int select_lang_layout = 2131297606;
        public static int select_layout = 2131297607;
        public static int share_WXSceneSession_layout = 2131297609;
        public static int share_WXSceneTimeline_layout = 2131297610;
        public static int share_cancel_layout = 2131297613;
        public static int share_to_friends_ImageView = 2131297617;
        public static int share_to_friends_TextView = 2131297618;
        public static int share_to_quan_ImageView = 2131297619;
        public static int share_to_quan_TextView = 2131297620;
        public static int show_imageView = 2131297629;
        public static int spa_translate_layout = 2131297634;
        public static int splash_ad_container = 2131297637;
        public static int splash_ad_empty = 2131297638;
        public static int splash_ad_view = 2131297640;
        public static int splash_container = 2131297641;
        public static int start_button = 2131297664;
        public static int stop_button = 2131297669;
        public static int suggest_Button = 2131297672;
        public static int suggest_EditText = 2131297673;
        public static int suggest_imageView = 2131297674;
        public static int suggest_layout = 2131297675;
        public static int suggest_textView = 2131297676;
        public static int sure_quit_Button = 2131297677;
        public static int swipeRefreshView = 2131297678;
        public static int switch_ib = 2131297680;
        public static int synthesis_button = 2131297681;
        public static int tabHost = 2131297682;
        public static int tab_many_translate_imageView = 2131297684;
        public static int tab_many_translate_textView = 2131297685;
        public static int tab_person_center_imageView = 2131297686;
        public static int tab_person_center_textView = 2131297687;
        public static int tab_pinyintrans_imageView = 2131297688;
        public static int tab_pinyintrans_textView = 2131297689;
        public static int tab_studyen_imageView = 2131297690;
        public static int tab_studyen_textView = 2131297691;
        public static int tab_translate_imageView = 2131297692;
        public static int tab_translate_textView = 2131297693;
        public static int talk_with_qq_layout = 2131297707;
        public static int tips_tv = 2131297716;
        public static int title_layout = 2131297720;
        public static int title_textView = 2131297722;
        public static int to_language_spinner = 2131297723;
        public static int translate_btn = 2131297741;
        public static int translate_record_tv = 2131297742;
        public static int translate_result_TextView = 2131297743;
        public static int tt_ad_native_tips_tv = 2131297745;
        public static int tt_banner_container = 2131297758;
        public static int tt_native_container = 2131297767;
        public static int tv_personalize_prompt = 2131297780;
        public static int user_agreement_button = 2131297787;
        public static int user_agreement_imageView = 2131297788;
        public static int user_agreement_layout = 2131297789;
        public static int user_agreement_textView = 2131297790;
        public static int user_agreement_tv = 2131297791;
        public static int user_conceal_button = 2131297792;
        public static int username_editText = 2131297793;
        public static int voice_translate_adcontent = 2131297803;
        public static int volume_size = 2131297804;
        public static int webView = 2131297805;
        public static int written_off_imageView = 2131297816;
        public static int written_off_layout = 2131297817;
        public static int written_off_textView = 2131297818;
        public static int xlistview_footer_content = 2131297819;
        public static int xlistview_footer_hint_textview = 2131297820;
        public static int xlistview_footer_progressbar = 2131297821;
        public static int xlistview_header_arrow = 2131297822;
        public static int xlistview_header_content = 2131297823;
        public static int xlistview_header_hint_textview = 2131297824;
        public static int xlistview_header_progressbar = 2131297825;
        public static int xlistview_header_text = 2131297826;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_about_app = 2131492892;
        public static int activity_ad_setting = 2131492893;
        public static int activity_chuanshanjia_splash = 2131492894;
        public static int activity_fangyan_translate = 2131492895;
        public static int activity_file_path = 2131492896;
        public static int activity_first_policy_tips = 2131492897;
        public static int activity_gdt_splash = 2131492898;
        public static int activity_html_fangyan_result = 2131492901;
        public static int activity_img_rec_result = 2131492902;
        public static int activity_ks_fullscreen = 2131492903;
        public static int activity_ks_splash = 2131492904;
        public static int activity_login = 2131492905;
        public static int activity_main_tab = 2131492906;
        public static int activity_many_translate = 2131492907;
        public static int activity_ocr_translate_result = 2131492908;
        public static int activity_personal_center = 2131492909;
        public static int activity_pinyin_trans = 2131492910;
        public static int activity_pinyin_trans_result = 2131492911;
        public static int activity_privacy_policy = 2131492912;
        public static int activity_rec_result = 2131492913;
        public static int activity_record_item = 2131492914;
        public static int activity_register = 2131492915;
        public static int activity_show_picture = 2131492916;
        public static int activity_splash_hw = 2131492917;
        public static int activity_starting = 2131492918;
        public static int activity_suggest = 2131492919;
        public static int activity_take_picture_translate = 2131492920;
        public static int activity_tobe_member = 2131492921;
        public static int activity_user_conceal = 2131492922;
        public static int activity_videoclick_to_fragment = 2131492923;
        public static int activity_voice_translate = 2131492924;
        public static int dialog_base = 2131492927;
        public static int dialog_btn_bright = 2131492928;
        public static int dialog_btn_gray = 2131492929;
        public static int dialog_btn_permission = 2131492930;
        public static int dialog_message = 2131492931;
        public static int dialog_permission_message = 2131492932;
        public static int dialog_privacy_message = 2131492933;
        public static int dialog_update_app = 2131492934;
        public static int dlg_dislike_custom = 2131492935;
        public static int file_list_item_layout = 2131492936;
        public static int loading_progress = 2131493261;
        public static int menu_tab_many_translate_layout = 2131493262;
        public static int menu_tab_person_center_layout = 2131493263;
        public static int menu_tab_pinyintrans_layout = 2131493264;
        public static int menu_tab_studyen_layout = 2131493265;
        public static int menu_tab_translate_layout = 2131493266;
        public static int native_ad_with_app_download_btn_template = 2131493267;
        public static int native_common_medium_template = 2131493268;
        public static int native_image_only_template = 2131493269;
        public static int native_small_image_template = 2131493270;
        public static int native_small_template = 2131493271;
        public static int native_three_images_template = 2131493272;
        public static int native_video_template = 2131493273;
        public static int popview_showad_layout = 2131493289;
        public static int progress = 2131493290;
        public static int select_image_way_layout = 2131493295;
        public static int select_share_position_layout = 2131493296;
        public static int studyen_listitem_layout = 2131493297;
        public static int view_footer = 2131493305;
        public static int wx_pay_result = 2131493306;
        public static int wx_result = 2131493307;
        public static int xlistview_footer = 2131493308;
        public static int xlistview_header = 2131493309;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int close_flash_icon = 2131623936;
        public static int ic_launcher = 2131623937;
        public static int loading_01 = 2131623940;
        public static int loading_02 = 2131623941;
        public static int loading_03 = 2131623942;
        public static int loading_04 = 2131623943;
        public static int loading_05 = 2131623944;
        public static int loading_06 = 2131623945;
        public static int loading_07 = 2131623946;
        public static int loading_08 = 2131623947;
        public static int open_flash_icon = 2131623948;

        private mipmap() {
        }
    }

    public static final class string {
        public static int about_app = 2131820571;
        public static int ad_attract_investment = 2131820572;
        public static int ad_flag = 2131820573;
        public static int ali_areward = 2131820646;
        public static int app_detail = 2131820647;
        public static int app_name = 2131820648;
        public static int app_permission = 2131820649;
        public static int app_privacy = 2131820650;
        public static int app_version = 2131820651;
        public static int belong_server = 2131820652;
        public static int button_agree = 2131820653;
        public static int button_award = 2131820654;
        public static int button_cancel = 2131820655;
        public static int button_no_award = 2131820656;
        public static int button_not_agree = 2131820657;
        public static int button_privacy_policy = 2131820658;
        public static int button_quit = 2131820659;
        public static int button_save = 2131820660;
        public static int button_share = 2131820661;
        public static int button_sure = 2131820662;
        public static int button_translate = 2131820663;
        public static int cancel = 2131820664;
        public static int china_to_china_translate = 2131820665;
        public static int click_to_select_from_lang = 2131820666;
        public static int click_to_select_to_lang = 2131820667;
        public static int company = 2131820668;
        public static int connect_us_email = 2131820669;
        public static int connect_us_phone = 2131820670;
        public static int connect_us_qq = 2131820671;
        public static int copy_invite_code = 2131820672;
        public static int copy_wx_qr_code = 2131820673;
        public static int dialog_ok = 2131820674;
        public static int english_to_china_translate = 2131820675;
        public static int errcode_cancel = 2131820681;
        public static int errcode_deny = 2131820682;
        public static int errcode_success = 2131820683;
        public static int errcode_unknown = 2131820684;
        public static int fre_to_china_translate = 2131820694;
        public static int ger_to_china_translate = 2131820695;
        public static int harding_dealing = 2131820696;
        public static int harding_loading = 2131820697;
        public static int how_to_make_money = 2131820853;
        public static int how_to_make_money_tips = 2131820854;
        public static int ingore_button = 2131820855;
        public static int ita_to_china_translate = 2131820856;
        public static int japanese_to_china_translate = 2131820857;
        public static int korea_to_china_translate = 2131820858;
        public static int list_footer_hint_ready = 2131820893;
        public static int list_view_header_hint_loading = 2131820894;
        public static int list_view_header_hint_ready = 2131820895;
        public static int list_view_pull_down = 2131820896;
        public static int list_view_see_more = 2131820897;
        public static int make_money1 = 2131820900;
        public static int make_money2 = 2131820901;
        public static int make_money3 = 2131820902;
        public static int make_money4 = 2131820903;
        public static int make_money5 = 2131820904;
        public static int make_money6 = 2131820905;
        public static int make_money7 = 2131820906;
        public static int manuual_input_button = 2131820907;
        public static int permission_cancel = 2131820908;
        public static int permission_sure = 2131820909;
        public static int por_to_china_translate = 2131820910;
        public static int rus_to_china_translate = 2131820912;
        public static int save = 2131820913;
        public static int save_qr_code = 2131820914;
        public static int searching = 2131820916;
        public static int see_ad = 2131820917;
        public static int select_cancel = 2131820918;
        public static int select_image_from_album = 2131820919;
        public static int select_image_from_camera = 2131820920;
        public static int send_file_out = 2131820921;
        public static int share_cancel = 2131820922;
        public static int share_to_WXSceneSession = 2131820923;
        public static int share_to_WXSceneTimeline = 2131820924;
        public static int share_to_weibo = 2131820925;
        public static int spa_to_china_translate = 2131820926;
        public static int suggest = 2131820928;
        public static int suggest_callback_tips = 2131820929;
        public static int sure = 2131820930;
        public static int tab_many_translate = 2131820931;
        public static int tab_product = 2131820932;
        public static int tab_translate = 2131820933;
        public static int tab_voice_record = 2131820934;
        public static int take_picture_button = 2131820935;
        public static int tips_ali_areward = 2131820936;
        public static int tips_take_picture_translate = 2131820937;
        public static int title_about_app = 2131820938;
        public static int title_baokuan_product = 2131820939;
        public static int title_file_position = 2131820940;
        public static int title_many_translate = 2131820941;
        public static int title_person_center = 2131820942;
        public static int title_ponit_rule = 2131820943;
        public static int title_suggest = 2131820944;
        public static int title_take_picture_translate = 2131820945;
        public static int title_translate = 2131820946;
        public static int title_translate_result = 2131820947;
        public static int title_voice_record = 2131820948;
        public static int translate = 2131820949;
        public static int translate_record = 2131820950;
        public static int ym_offers = 2131821124;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886090;
        public static int AppTheme_NoActionBar = 2131886091;
        public static int AppTheme_NoActionBarFullScreen = 2131886092;
        public static int DialogLoading = 2131886259;
        public static int LLDialog = 2131886314;
        public static int MessageDialog = 2131886315;
        public static int MyCommentDialog = 2131886316;
        public static int MyTranslucentTheme = 2131886317;
        public static int NavPage = 2131886318;

        private style() {
        }
    }

    public static final class styleable {
        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle;
        public static int ButtonBarContainerTheme_metaButtonBarStyle = 1;
        public static int CircleImageView_border_color;
        public static int CircleImageView_border_width = 1;
        public static int[] ButtonBarContainerTheme = {R.attr.metaButtonBarButtonStyle, R.attr.metaButtonBarStyle};
        public static int[] CircleImageView = {R.attr.border_color, R.attr.border_width};

        private styleable() {
        }
    }

    public static final class xml {
        public static int bd_file_paths = 2132017152;
        public static int file_paths = 2132017153;
        public static int file_provider = 2132017154;
        public static int gdt_file_path = 2132017155;
        public static int kj_file_paths = 2132017156;
        public static int pangle_file_paths = 2132017159;
        public static int tt_file_paths = 2132017160;

        private xml() {
        }
    }
}
