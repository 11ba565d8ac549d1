package com.pelnevio.eaaccess;

public final class R {

    private R() {
    }

    public static final class anim {
        public static int item_slide_up = 2130771997;
        public static int pulse = 2130772017;
        public static int slide_in_left = 2130772018;
        public static int slide_in_right = 2130772019;
        public static int slide_out_left = 2130772020;
        public static int slide_out_right = 2130772021;
        public static int splash_fade_in = 2130772022;
        public static int splash_slide_up = 2130772023;

        private anim() {
        }
    }

    public static final class array {
        public static int mt5_brokers = 2130903040;

        private array() {
        }
    }

    public static final class attr {
        public static int backgroundColor = 2130968653;
        public static int backgroundColorMuted = 2130968654;
        public static int neonGlowColor = 2130969453;
        public static int red = 2130969534;
        public static int textColor = 2130969736;
        public static int textColorMuted = 2130969738;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int blue_dark = 2131099682;
        public static int blue_light = 2131099683;
        public static int blue_not_selected = 2131099684;
        public static int bottom_nav_color = 2131099685;
        public static int ea_accent = 2131099742;
        public static int ea_bg = 2131099743;
        public static int ea_card = 2131099744;
        public static int ea_primary = 2131099745;
        public static int ea_primary_dark = 2131099746;
        public static int ea_secondary = 2131099747;
        public static int ea_text = 2131099748;
        public static int ea_text_muted = 2131099749;
        public static int green = 2131099754;
        public static int grey_light = 2131099755;
        public static int ic_launcher_background = 2131099758;
        public static int nav_item_color = 2131100410;
        public static int purple = 2131100422;
        public static int purple_200 = 2131100423;
        public static int purple_500 = 2131100424;
        public static int purple_700 = 2131100425;
        public static int purple_theme = 2131100426;
        public static int purple_theme_dark = 2131100427;
        public static int red = 2131100428;
        public static int rose_theme = 2131100431;
        public static int rose_theme_dark = 2131100432;
        public static int teal_200 = 2131100443;
        public static int white = 2131100446;
        public static int white_with_transparency = 2131100447;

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
        public static int accent_dot = 2131230839;
        public static int action_bar_bg = 2131230840;
        public static int active_count_bg = 2131230841;
        public static int add_robot_card_bg = 2131230842;
        public static int avatar_ring_bg = 2131230843;
        public static int back = 2131230846;
        public static int backblack = 2131230847;
        public static int backsmall = 2131230848;
        public static int baseline_remove_red_eye_24 = 2131230849;
        public static int btnback = 2131230858;
        public static int chip_selected_bg = 2131230859;
        public static int chip_unselected_bg = 2131230860;
        public static int circle_background = 2131230861;
        public static int circle_background_green = 2131230862;
        public static int circle_background_red = 2131230863;
        public static int confirm_yes_bg = 2131230864;
        public static int dialog_button_cancel = 2131230870;
        public static int dialog_button_delete = 2131230871;
        public static int ea_avatar_bg = 2131230872;
        public static int ea_neural_hub = 2131230873;
        public static int ea_neural_hub_splash = 2131230874;
        public static int fade_shadow = 2131230875;
        public static int floating_action_neutral = 2131230876;
        public static int floating_action_start = 2131230877;
        public static int floating_action_stop = 2131230878;
        public static int floating_icon_bg = 2131230879;
        public static int floating_window_bg = 2131230880;
        public static int glass_card_background = 2131230881;
        public static int glass_dialog_background = 2131230882;
        public static int gradient_background = 2131230883;
        public static int gradient_bottom_fade = 2131230884;
        public static int gradient_owner_name = 2131230885;
        public static int ic_baseline_ac_unit_24 = 2131230887;
        public static int ic_baseline_account_circle_24 = 2131230888;
        public static int ic_baseline_arrow_back_24 = 2131230889;
        public static int ic_baseline_arrow_back_241 = 2131230890;
        public static int ic_baseline_arrow_circle_right_24 = 2131230891;
        public static int ic_baseline_arrow_forward_24 = 2131230892;
        public static int ic_baseline_auto_graph_24 = 2131230893;
        public static int ic_baseline_auto_mode_24 = 2131230894;
        public static int ic_baseline_blur_on_24 = 2131230895;
        public static int ic_baseline_blur_on_25 = 2131230896;
        public static int ic_baseline_blur_on_29 = 2131230897;
        public static int ic_baseline_cancel_23 = 2131230898;
        public static int ic_baseline_cancel_24 = 2131230899;
        public static int ic_baseline_chat_24 = 2131230900;
        public static int ic_baseline_check_24 = 2131230901;
        public static int ic_baseline_check_circle_24 = 2131230902;
        public static int ic_baseline_close_24 = 2131230903;
        public static int ic_baseline_currency_exchange_24 = 2131230904;
        public static int ic_baseline_delete_forever_24 = 2131230905;
        public static int ic_baseline_email_24 = 2131230906;
        public static int ic_baseline_file_upload_24 = 2131230907;
        public static int ic_baseline_help_24 = 2131230908;
        public static int ic_baseline_info_24 = 2131230909;
        public static int ic_baseline_keyboard_arrow_down_24 = 2131230910;
        public static int ic_baseline_keyboard_arrow_up_24 = 2131230911;
        public static int ic_baseline_play_arrow_24 = 2131230912;
        public static int ic_baseline_settings_24 = 2131230913;
        public static int ic_baseline_shield_24 = 2131230914;
        public static int ic_baseline_stop_circle_24 = 2131230915;
        public static int ic_baseline_trending_up_24 = 2131230916;
        public static int ic_baseline_video_library_24 = 2131230917;
        public static int ic_baseline_vpn_key_24 = 2131230918;
        public static int ic_baseline_whatsapp_24 = 2131230919;
        public static int ic_dashboard_black_24dp = 2131230928;
        public static int ic_home_black_24dp = 2131230929;
        public static int ic_launcher_background = 2131230931;
        public static int ic_launcher_foreground = 2131230932;
        public static int ic_notifications_black_24dp = 2131230940;
        public static int ic_round_add_circle_24 = 2131230941;
        public static int ic_signal_down = 2131230943;
        public static int ic_signal_hold = 2131230944;
        public static int ic_signal_up = 2131230945;
        public static int impact_badge_bg = 2131230946;
        public static int input_field_bg = 2131230947;
        public static int ios19_card_bg = 2131230948;
        public static int ios26_circle_btn = 2131230949;
        public static int ios26_controls_bg = 2131230950;
        public static int ios26_nav_bg = 2131230951;
        public static int ios26_tab_active = 2131230952;
        public static int layoutback = 2131230953;
        public static int liquid_glass_button_bg = 2131230954;
        public static int liquid_glass_card_bg = 2131230955;
        public static int liquid_glass_pill_bg = 2131230956;
        public static int login_input_bg = 2131230957;
        public static int mt5_form_bg = 2131230979;
        public static int nav_active_bg = 2131231017;
        public static int neon_glow_card_bg = 2131231019;
        public static int neon_glow_pill_bg = 2131231020;
        public static int powered_by_bg = 2131231034;
        public static int quote_card_bg = 2131231035;
        public static int remove_btn_bg = 2131231036;
        public static int rounded_corners = 2131231037;
        public static int scanner_level_tag = 2131231038;
        public static int scanner_phase_dot_active = 2131231039;
        public static int scanner_phase_dot_done = 2131231040;
        public static int scanner_phase_dot_pending = 2131231041;
        public static int scanner_phases_box = 2131231042;
        public static int scanner_primary_btn = 2131231043;
        public static int scanner_scan_line = 2131231044;
        public static int scanner_secondary_btn = 2131231045;
        public static int scanner_upload_dashed = 2131231046;
        public static int scanner_veil = 2131231047;
        public static int splash_background = 2131231048;
        public static int status_dot = 2131231049;
        public static int stepper_btn_bg = 2131231050;
        public static int styles = 2131231051;
        public static int tab_bar_bg = 2131231052;
        public static int text_blur_backdrop = 2131231054;
        public static int theme_tile_bg = 2131231055;
        public static int time_circle = 2131231056;
        public static int toggle_thumb = 2131231057;
        public static int toggle_track = 2131231058;
        public static int trade_circle_bg = 2131231061;

        private drawable() {
        }
    }

    public static final class font {
        public static int android = 2131296256;
        public static int connection = 2131296257;
        public static int cyber_bunny = 2131296258;
        public static int cyberfunk = 2131296259;
        public static int cyberia = 2131296260;
        public static int darkent = 2131296261;
        public static int elctrickicks = 2131296262;
        public static int future = 2131296263;
        public static int gameplaya = 2131296264;
        public static int glitch = 2131296265;
        public static int intersteller = 2131296266;
        public static int robot900 = 2131296267;
        public static int stargenesis = 2131296268;
        public static int starkiller = 2131296269;
        public static int vermin = 2131296270;

        private font() {
        }
    }

    public static final class id {
        public static int TopBtns = 2131361806;
        public static int action_assetsFragment_to_editAssetFragment = 2131361846;
        public static int action_label = 2131361858;
        public static int action_navigation_home_to_addRobotFragment = 2131361864;
        public static int action_navigation_home_to_assetsFragment = 2131361865;
        public static int action_navigation_home_to_scannerFragment = 2131361866;
        public static int action_navigation_settings_to_addRobotFragment = 2131361867;
        public static int actions_row = 2131361870;
        public static int activate_btn = 2131361871;
        public static int activate_btn_text = 2131361872;
        public static int active_count = 2131361873;
        public static int active_dot = 2131361874;
        public static int active_info = 2131361875;
        public static int actxt = 2131361877;
        public static int addRobotFragment = 2131361879;
        public static int add_bot_btn = 2131361880;
        public static int add_ea_btn = 2131361881;
        public static int add_ea_icon = 2131361882;
        public static int analyze_btn = 2131361888;
        public static int app_name = 2131361894;
        public static int appearance_chevron = 2131361895;
        public static int appearance_content = 2131361896;
        public static int appearance_header = 2131361897;
        public static int appearance_title = 2131361898;
        public static int appname = 2131361899;
        public static int ask_price = 2131361902;
        public static int assetsFragment = 2131361903;
        public static int autotrade = 2131361909;
        public static int avatar_frame = 2131361910;
        public static int avatar_glow = 2131361911;
        public static int avatar_ring = 2131361912;
        public static int avatar_row = 2131361913;
        public static int avatar_thumb = 2131361914;
        public static int avatar_toggle = 2131361915;
        public static int backbtn = 2131361917;
        public static int bg_image = 2131361924;
        public static int bg_overlay = 2131361925;
        public static int bg_robot_img = 2131361926;
        public static int bid_price = 2131361927;
        public static int body = 2131361929;
        public static int bot_name = 2131361930;
        public static int bots_list_recycler_view = 2131361931;
        public static int bottom_gradient = 2131361933;
        public static int btn_cancel = 2131361938;
        public static int btn_delete = 2131361939;
        public static int btn_open_app = 2131361940;
        public static int btn_open_mt5 = 2131361941;
        public static int btn_start = 2131361942;
        public static int btn_stop = 2131361943;
        public static int centered_icon = 2131361955;
        public static int change_image_btn = 2131361959;
        public static int chart_preview = 2131361960;
        public static int chevron = 2131361963;
        public static int chip_all = 2131361964;
        public static int chip_fx = 2131361965;
        public static int chip_indices = 2131361966;
        public static int chip_metals = 2131361967;
        public static int circleView = 2131361969;
        public static int closeButton = 2131361975;
        public static int confidence_gauge = 2131361979;
        public static int confirm_no = 2131361981;
        public static int confirm_row = 2131361982;
        public static int confirm_yes = 2131361983;
        public static int container = 2131361985;
        public static int controls = 2131361990;
        public static int controls_glow = 2131361991;
        public static int copy_btn = 2131361993;
        public static int daily_change = 2131362001;
        public static int date_text = 2131362003;
        public static int dialog_message = 2131362016;
        public static int down_arrow = 2131362024;
        public static int draw_btn = 2131362033;
        public static int ea_card = 2131362035;
        public static int ea_id_label = 2131362036;
        public static int editAssetFragment = 2131362042;
        public static int eee_txt = 2131362045;
        public static int empty_state = 2131362048;
        public static int emptytext = 2131362049;
        public static int error_code = 2131362055;
        public static int error_message = 2131362056;
        public static int error_note = 2131362057;
        public static int error_text = 2131362058;
        public static int error_title = 2131362059;
        public static int event_actual = 2131362060;
        public static int event_flag = 2131362061;
        public static int event_forecast = 2131362062;
        public static int event_impact = 2131362063;
        public static int event_previous = 2131362064;
        public static int event_time = 2131362065;
        public static int event_title = 2131362066;
        public static int filter_chips = 2131362075;
        public static int floating_glow_wrapper = 2131362084;
        public static int floating_root = 2131362085;
        public static int force_stop = 2131362086;
        public static int form_card = 2131362088;
        public static int glow_container = 2131362095;
        public static int gotoasset = 2131362097;
        public static int header_section = 2131362103;
        public static int hero_content = 2131362105;
        public static int icon = 2131362113;
        public static int label = 2131362129;
        public static int label_card = 2131362130;
        public static int label_card_glow_wrapper = 2131362131;
        public static int label_login = 2131362132;
        public static int label_password = 2131362133;
        public static int label_server = 2131362134;
        public static int last_activity = 2131362136;
        public static int levels_overlay = 2131362141;
        public static int live_info = 2131362147;
        public static int loading = 2131362148;
        public static int log_message = 2131362150;
        public static int log_text = 2131362151;
        public static int logo_img = 2131362152;
        public static int logo_ring = 2131362153;
        public static int lot_minus = 2131362154;
        public static int lot_plus = 2131362155;
        public static int lot_size = 2131362156;
        public static int lot_txt = 2131362157;
        public static int lot_value = 2131362158;
        public static int mainProgress = 2131362161;
        public static int main_view = 2131362162;
        public static int mix_bar_green = 2131362192;
        public static int mix_bar_red = 2131362193;
        public static int mix_label_green = 2131362194;
        public static int mix_label_red = 2131362195;
        public static int mobile_navigation = 2131362196;
        public static int mt4_btn = 2131362204;
        public static int mt5_btn = 2131362205;
        public static int mt5_status_dot = 2131362206;
        public static int mt5_status_row = 2131362207;
        public static int mt5_status_text = 2131362208;
        public static int mt_bottom_gradient = 2131362209;
        public static int mt_form_glow_wrapper = 2131362210;
        public static int nav_home = 2131362236;
        public static int nav_home_label = 2131362237;
        public static int nav_host_fragment_activity_home = 2131362238;
        public static int nav_metatrader = 2131362240;
        public static int nav_metatrader_label = 2131362241;
        public static int nav_news = 2131362242;
        public static int nav_news_label = 2131362243;
        public static int nav_settings = 2131362244;
        public static int nav_settings_label = 2131362245;
        public static int navigation_home = 2131362253;
        public static int navigation_metatrader = 2131362254;
        public static int navigation_news = 2131362255;
        public static int navigation_settings = 2131362256;
        public static int news_error = 2131362260;
        public static int news_loading = 2131362261;
        public static int news_recycler = 2131362262;
        public static int note = 2131362268;
        public static int note_text = 2131362269;
        public static int outlined_edit_text = 2131362291;
        public static int outlined_edit_text_2 = 2131362292;
        public static int outlined_edit_text_3 = 2131362293;
        public static int outlined_text_input_layout = 2131362294;
        public static int owner_name = 2131362297;
        public static int password_row = 2131362304;
        public static int password_toggle = 2131362305;
        public static int payLayout = 2131362308;
        public static int phase_dot_1 = 2131362311;
        public static int phase_dot_2 = 2131362312;
        public static int phase_dot_3 = 2131362313;
        public static int phase_dot_4 = 2131362314;
        public static int phase_label_1 = 2131362315;
        public static int phase_label_2 = 2131362316;
        public static int phase_label_3 = 2131362317;
        public static int phase_label_4 = 2131362318;
        public static int phases_box = 2131362319;
        public static int pill_glow_wrapper = 2131362320;
        public static int platform_direction = 2131362322;
        public static int platform_mt4 = 2131362323;
        public static int platform_mt5 = 2131362324;
        public static int powered_by = 2131362327;
        public static int progress = 2131362329;
        public static int pulse_ring = 2131362332;
        public static int rationale_text = 2131362335;
        public static int reload_button = 2131362337;
        public static int reload_reload = 2131362338;
        public static int remove_btn = 2131362339;
        public static int results_card = 2131362341;
        public static int retry_btn = 2131362342;
        public static int robot_avatar = 2131362348;
        public static int scan_btn = 2131362356;
        public static int scan_line = 2131362357;
        public static int scan_veil = 2131362358;
        public static int scannerFragment = 2131362359;
        public static int scanner_back_btn = 2131362360;
        public static int scanner_webview = 2131362361;
        public static int section_dot = 2131362378;
        public static int selected_bot_header = 2131362381;
        public static int server_input = 2131362383;
        public static int server_suggestions = 2131362384;
        public static int session_flag_0 = 2131362385;
        public static int session_flag_1 = 2131362386;
        public static int session_flag_2 = 2131362387;
        public static int session_flag_3 = 2131362388;
        public static int session_name_0 = 2131362389;
        public static int session_name_1 = 2131362390;
        public static int session_name_2 = 2131362391;
        public static int session_name_3 = 2131362392;
        public static int session_status_0 = 2131362393;
        public static int session_status_1 = 2131362394;
        public static int session_status_2 = 2131362395;
        public static int session_status_3 = 2131362396;
        public static int sessions_bar = 2131362397;
        public static int signal_headline = 2131362404;
        public static int signal_icon = 2131362405;
        public static int signal_meta = 2131362406;
        public static int signup_text = 2131362407;
        public static int splash_logo = 2131362421;
        public static int splash_root = 2131362422;
        public static int spread_value = 2131362427;
        public static int startButton = 2131362435;
        public static int stat_label = 2131362439;
        public static int stat_row_bias = 2131362440;
        public static int stat_row_momentum = 2131362441;
        public static int stat_row_structure = 2131362442;
        public static int stat_row_volatility = 2131362443;
        public static int stat_value = 2131362444;
        public static int status_dot = 2131362448;
        public static int status_label = 2131362449;
        public static int stopButton = 2131362451;
        public static int strength_bar_1 = 2131362452;
        public static int strength_bar_2 = 2131362453;
        public static int strength_bar_3 = 2131362454;
        public static int strength_bars = 2131362455;
        public static int style_classic = 2131362457;
        public static int style_split = 2131362458;
        public static int submit = 2131362460;
        public static int submitMt4 = 2131362461;
        public static int submitMt5 = 2131362462;
        public static int submitMt5Text = 2131362463;
        public static int submit_text = 2131362465;
        public static int subscribe = 2131362466;
        public static int subscribe_card = 2131362467;
        public static int summary_text = 2131362468;
        public static int sv = 2131362470;
        public static int symbol_category = 2131362471;
        public static int symbol_desc = 2131362472;
        public static int symbol_description = 2131362473;
        public static int symbol_name = 2131362474;
        public static int symbolname = 2131362475;
        public static int symbols_recycler = 2131362476;
        public static int symbols_recyclerView = 2131362477;
        public static int tab_bar = 2131362479;
        public static int textView = 2131362500;
        public static int textView2 = 2131362501;
        public static int textView22 = 2131362502;
        public static int theme_dot = 2131362512;
        public static int theme_name = 2131362513;
        public static int themes_chevron = 2131362514;
        public static int themes_container = 2131362515;
        public static int themes_content = 2131362516;
        public static int themes_header = 2131362517;
        public static int themes_title = 2131362518;
        public static int time_line_1 = 2131362520;
        public static int time_line_2 = 2131362521;
        public static int time_progressBar = 2131362522;
        public static int title = 2131362523;
        public static int tm_layout = 2131362526;
        public static int top_section = 2131362530;
        public static int top_text = 2131362531;
        public static int trades_minus = 2131362533;
        public static int trades_plus = 2131362534;
        public static int trades_value = 2131362535;
        public static int up_arrow = 2131362548;
        public static int update = 2131362549;
        public static int updatebutton = 2131362550;
        public static int upload_card = 2131362551;
        public static int upload_placeholder = 2131362552;
        public static int v1 = 2131362554;
        public static int v2 = 2131362555;
        public static int webView = 2131362566;
        public static int wheels = 2131362568;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_finish = 2131558428;
        public static int activity_home = 2131558429;
        public static int activity_main = 2131558430;
        public static int activity_splash = 2131558431;
        public static int activity_trade = 2131558432;
        public static int add_robot_fragment = 2131558433;
        public static int asset_layout = 2131558434;
        public static int assets_fragment = 2131558435;
        public static int dialog_delete_ea = 2131558452;
        public static int faq_layout = 2131558453;
        public static int floating_window = 2131558454;
        public static int fragment_all_assets = 2131558455;
        public static int fragment_allowed_assets = 2131558456;
        public static int fragment_chart_scanner = 2131558457;
        public static int fragment_edit_asset = 2131558458;
        public static int fragment_home = 2131558459;
        public static int fragment_metatrader = 2131558460;
        public static int fragment_news = 2131558461;
        public static int fragment_scanner = 2131558462;
        public static int fragment_settings = 2131558463;
        public static int info_layout = 2131558466;
        public static int log_item = 2131558467;
        public static int news_date_header = 2131558519;
        public static int news_event_item = 2131558520;
        public static int quote_item_layout = 2131558536;
        public static int robots_layout = 2131558537;
        public static int scanner_stat_row = 2131558538;
        public static int spinner_dropdown_item = 2131558542;
        public static int spinner_item = 2131558543;
        public static int theme_tile = 2131558545;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131689472;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_foreground = 2131755009;
        public static int ic_launcher_round = 2131755010;
        public static int mt4logo = 2131755011;
        public static int mt5logo = 2131755012;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int mobile_navigation = 2131820544;

        private navigation() {
        }
    }

    public static final class raw {
        public static int bg_video = 2131951616;

        private raw() {
        }
    }

    public static final class string {
        public static int accessibility_service_description = 2132017179;
        public static int app_name = 2132017181;
        public static int hello_blank_fragment = 2132017206;
        public static int note_text = 2132017312;
        public static int title_activity_home = 2132017325;
        public static int title_dashboard = 2132017326;
        public static int title_group = 2132017327;
        public static int title_help = 2132017328;
        public static int title_home = 2132017329;
        public static int title_metatrader = 2132017330;
        public static int title_notifications = 2132017331;
        public static int wecome = 2132017332;

        private string() {
        }
    }

    public static final class style {
        public static int BottomNavActiveText = 2132082975;
        public static int BottomNavInactiveText = 2132082976;
        public static int BottomNavIndicator = 2132082977;
        public static int BottomNavIndicatorShape = 2132082978;
        public static int BottomNavigationViewTextStyle = 2132082979;
        public static int GlassTextInputStyle = 2132082983;
        public static int MyCustomTextInputStyle = 2132083004;
        public static int MyCustomTextInputStyleFocused = 2132083005;
        public static int Theme_RoboTrader = 2132083326;
        public static int Theme_RoboTrader_Purple = 2132083327;
        public static int Theme_RoboTrader_Rose = 2132083328;
        public static int Theme_RoboTrader_Splash = 2132083329;

        private style() {
        }
    }

    public static final class styleable {
        public static int color_view_backgroundColor;
        public static int color_view_backgroundColorMuted = 1;
        public static int color_view_neonGlowColor = 2;
        public static int color_view_red = 3;
        public static int color_view_textColor = 4;
        public static int color_view_textColorMuted = 5;
        public static int[] color_view = {R.attr.backgroundColor, R.attr.backgroundColorMuted, R.attr.neonGlowColor, R.attr.red, R.attr.textColor, R.attr.textColorMuted};

        private styleable() {
        }
    }

    public static final class transition {
        public static int trans_anim = 2132213760;

        private transition() {
        }
    }

    public static final class xml {
        public static int accessibility_service_config = 2132279296;
        public static int network_security_config = 2132279297;

        private xml() {
        }
    }
}
