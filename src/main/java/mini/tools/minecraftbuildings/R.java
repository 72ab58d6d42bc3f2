package mini.tools.minecraftbuildings;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int base_utility_item_tint = 2131099711;
        public static final int black = 2131099716;
        public static final int button_open_ml = 2131099734;
        public static final int grey_100 = 2131099807;
        public static final int grey_200 = 2131099808;
        public static final int grey_300 = 2131099809;
        public static final int grey_400 = 2131099810;
        public static final int grey_50 = 2131099811;
        public static final int grey_500 = 2131099812;
        public static final int grey_600 = 2131099813;
        public static final int grey_700 = 2131099814;
        public static final int grey_800 = 2131099815;
        public static final int grey_900 = 2131099816;
        public static final int primary = 2131100346;
        public static final int primary_500 = 2131100347;
        public static final int primary_background = 2131100348;
        public static final int primary_button = 2131100349;
        public static final int primary_text = 2131100354;
        public static final int purple_200 = 2131100359;
        public static final int purple_500 = 2131100360;
        public static final int purple_700 = 2131100361;
        public static final int red_500 = 2131100363;
        public static final int secondary = 2131100366;
        public static final int splash_background = 2131100371;
        public static final int teal_200 = 2131100378;
        public static final int teal_700 = 2131100379;
        public static final int white = 2131100439;
    }

    public static final class dimen {
        public static final int content_item_width = 2131165992;
        public static final int divider_height = 2131166049;
        public static final int dp_1 = 2131166050;
        public static final int dp_10 = 2131166051;
        public static final int dp_12 = 2131166052;
        public static final int dp_16 = 2131166053;
        public static final int dp_2 = 2131166054;
        public static final int dp_20 = 2131166055;
        public static final int dp_24 = 2131166056;
        public static final int dp_28 = 2131166057;
        public static final int dp_32 = 2131166058;
        public static final int dp_36 = 2131166059;
        public static final int dp_4 = 2131166060;
        public static final int dp_40 = 2131166061;
        public static final int dp_48 = 2131166062;
        public static final int dp_50 = 2131166063;
        public static final int dp_56 = 2131166064;
        public static final int dp_6 = 2131166065;
        public static final int dp_64 = 2131166066;
        public static final int dp_72 = 2131166067;
        public static final int dp_8 = 2131166068;
        public static final int dp_80 = 2131166069;
        public static final int sp_10 = 2131166516;
        public static final int sp_12 = 2131166517;
        public static final int sp_14 = 2131166518;
        public static final int sp_16 = 2131166519;
        public static final int sp_18 = 2131166520;
        public static final int sp_20 = 2131166521;
        public static final int sp_24 = 2131166522;
        public static final int thumbnail_alpha = 2131166542;
    }

    public static final class drawable {
        public static final int baseline_card_giftcard_24 = 2131230957;
        public static final int baseline_content_copy_24 = 2131230958;
        public static final int baseline_delete_24 = 2131230959;
        public static final int baseline_download_done_24 = 2131230960;
        public static final int baseline_favorite_24 = 2131230961;
        public static final int baseline_fullscreen_24 = 2131230962;
        public static final int baseline_home_24 = 2131230963;
        public static final int baseline_lock_24 = 2131230964;
        public static final int baseline_new_releases_24 = 2131230965;
        public static final int baseline_remove_moderator_24 = 2131230966;
        public static final int baseline_search_24 = 2131230967;
        public static final int bg_ad = 2131230968;
        public static final int bg_button_downloading = 2131230971;
        public static final int bg_button_play = 2131230973;
        public static final int bg_category_item = 2131230974;
        public static final int bg_content_detail = 2131230979;
        public static final int bg_input_search_content = 2131230982;
        public static final int bg_lock = 2131230983;
        public static final int bg_premium = 2131230985;
        public static final int bg_primary_button = 2131230986;
        public static final int bg_remove_ads = 2131230989;
        public static final int bg_rounded = 2131230991;
        public static final int bg_show_instructions = 2131230992;
        public static final int bg_thumbnail_detail = 2131230994;
        public static final int bg_uninstall = 2131230995;
        public static final int bg_white_corner_12 = 2131230997;
        public static final int fg_ripple = 2131231034;
        public static final int ic_baseline_help_24 = 2131231041;
        public static final int ic_dot = 2131231051;
        public static final int ic_empty = 2131231057;
        public static final int ic_heart = 2131231059;
        public static final int ic_heart_selected = 2131231060;
        public static final int ic_launcher_playstore = 2131231063;
        public static final int ic_menu = 2131231067;
        public static final int ic_premium = 2131231075;
    }

    public static final class id {
        public static final int actionFavorites = 2131361842;
        public static final int actionHome = 2131361843;
        public static final int actionInstalled = 2131361844;
        public static final int actionNew = 2131361845;
        public static final int actionPremium = 2131361846;
        public static final int ad_container = 2131361868;
        public static final int btnInstall = 2131361985;
        public static final int btnOpenMinecraft = 2131361986;
        public static final int button = 2131361991;
        public static final int cardView = 2131362001;
        public static final int clInfo = 2131362020;
        public static final int clSearchInput = 2131362022;
        public static final int downloadView = 2131362073;
        public static final int edtSearchInput = 2131362089;
        public static final int emptyStateView = 2131362092;
        public static final int groupDownloadInfo = 2131362133;
        public static final int imageView = 2131362155;
        public static final int ivAd = 2131362170;
        public static final int ivAppIcon = 2131362172;
        public static final int ivFavorite = 2131362174;
        public static final int ivLock = 2131362177;
        public static final int ivPremium = 2131362178;
        public static final int ivSearch = 2131362180;
        public static final int ivStatus = 2131362184;
        public static final int ivThumbnail = 2131362185;
        public static final int ivUninstall = 2131362186;
        public static final int llActions = 2131362203;
        public static final int navigationView = 2131362458;
        public static final int progressBar = 2131362502;
        public static final int rcvGuide = 2131362510;
        public static final int rcvItems = 2131362511;
        public static final int rcvRecommendedContentList = 2131362512;
        public static final int rlContainer = 2131362529;
        public static final int scrollView = 2131362543;
        public static final int shimmerFrameLayout = 2131362561;
        public static final int switchHideUnsupportedContent = 2131362603;
        public static final int toolbar = 2131362658;
        public static final int tvAd = 2131362684;
        public static final int tvCancel = 2131362685;
        public static final int tvCenter = 2131362687;
        public static final int tvDescription = 2131362688;
        public static final int tvDownloadInfo = 2131362689;
        public static final int tvHelp = 2131362690;
        public static final int tvInstallDescription = 2131362691;
        public static final int tvMenu = 2131362692;
        public static final int tvName = 2131362694;
        public static final int tvRecommended = 2131362696;
        public static final int tvRemainAmount = 2131362697;
        public static final int tvRemoveAds = 2131362698;
        public static final int tvSeeAllRecommendedList = 2131362699;
        public static final int tvSize = 2131362700;
        public static final int tvStep = 2131362701;
        public static final int tvTitle = 2131362703;
        public static final int tvUpdatedAt = 2131362704;
        public static final int viewBackground = 2131362718;
    }

    public static final class layout {
        public static final int category_item = 2131558453;
        public static final int content_detail_fragment = 2131558458;
        public static final int content_list_fragment = 2131558459;
        public static final int content_list_item = 2131558460;
        public static final int download_view = 2131558483;
        public static final int guide_fragment = 2131558490;
        public static final int guide_item = 2131558491;
        public static final int home_fragment = 2131558492;
        public static final int home_item = 2131558493;
        public static final int minecraft_launcher_fragment = 2131558576;
        public static final int pack_header_item = 2131558615;
        public static final int packs_fragment = 2131558616;
    }

    public static final class menu {
        public static final int home_bottom_navigation_menu = 2131623937;
        public static final int menu_home = 2131623939;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_background = 2131689473;
        public static final int ic_launcher_foreground = 2131689474;
        public static final int ic_launcher_round = 2131689475;
    }

    public static final class string {
        public static final int admob_app_id = 2131886110;
        public static final int all_content = 2131886168;
        public static final int app_name = 2131886170;
        public static final int bottom_navigation_favorites = 2131886183;
        public static final int bottom_navigation_home = 2131886184;
        public static final int bottom_navigation_installed = 2131886185;
        public static final int bottom_navigation_new = 2131886186;
        public static final int buy_content_error_message = 2131886189;
        public static final int choose_minecraft = 2131886198;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131886200;
        public static final int common_add_to_favorites = 2131886207;
        public static final int common_cancel = 2131886208;
        public static final int common_categories = 2131886210;
        public static final int common_copy_successful = 2131886211;
        public static final int common_description = 2131886212;
        public static final int common_download = 2131886214;
        public static final int common_download_successful = 2131886215;
        public static final int common_install_successful = 2131886237;
        public static final int common_success = 2131886259;
        public static final int common_uninstall = 2131886263;
        public static final int common_uninstall_successful = 2131886264;
        public static final int content_is_ready = 2131886268;
        public static final int content_list_item_size = 2131886269;
        public static final int content_list_item_version = 2131886270;
        public static final int developer_id = 2131886284;
        public static final int download_error_title = 2131886286;
        public static final int download_info = 2131886287;
        public static final int error_install_pack = 2131886307;
        public static final int function_build = 2131886321;
        public static final int function_preview = 2131886322;
        public static final int gcm_defaultSenderId = 2131886323;
        public static final int google_api_key = 2131886325;
        public static final int google_app_id = 2131886326;
        public static final int google_crash_reporting_api_key = 2131886327;
        public static final int google_storage_bucket = 2131886328;
        public static final int guide = 2131886329;
        public static final int help_1 = 2131886330;
        public static final int help_2 = 2131886331;
        public static final int help_3 = 2131886332;
        public static final int help_4 = 2131886333;
        public static final int help_5 = 2131886334;
        public static final int help_6 = 2131886335;
        public static final int help_7 = 2131886336;
        public static final int help_8 = 2131886337;
        public static final int help_9 = 2131886338;
        public static final int hide_unsupported_content = 2131886340;
        public static final int home_all_content = 2131886341;
        public static final int home_content_pack = 2131886342;
        public static final int home_latest_content = 2131886343;
        public static final int home_menu = 2131886344;
        public static final int home_premium_content = 2131886345;
        public static final int home_see_all = 2131886347;
        public static final int home_trending = 2131886349;
        public static final int minecraft_install_description = 2131886430;
        public static final int minecraft_launcher_description = 2131886431;
        public static final int minecraft_not_installed = 2131886432;
        public static final int network_error_message = 2131886472;
        public static final int network_error_title = 2131886473;
        public static final int open_minecraft = 2131886487;
        public static final int open_minecraft_error = 2131886488;
        public static final int premium_content_message = 2131886495;
        public static final int premium_content_title = 2131886496;
        public static final int premium_content_yes = 2131886497;
        public static final int premium_pack_message = 2131886498;
        public static final int premium_pack_title = 2131886499;
        public static final int preparing_content = 2131886500;
        public static final int project_id = 2131886502;
        public static final int remain_amount_plural = 2131886518;
        public static final int remain_amount_singular = 2131886519;
        public static final int reward_amount_message_plural = 2131886522;
        public static final int reward_amount_message_singular = 2131886523;
        public static final int reward_amount_received_message_plural = 2131886524;
        public static final int reward_amount_received_message_singular = 2131886525;
        public static final int reward_amount_title = 2131886526;
        public static final int save_to_minecraft = 2131886534;
        public static final int show_instructions = 2131886540;
        public static final int step_number = 2131886545;
        public static final int uninstall_confirmation_message = 2131886703;
        public static final int uninstall_confirmation_title = 2131886704;
    }

    public static final class style {
        public static final int AppTheme_Button_Borderless = 2131951661;
        public static final int BottomNavigationView = 2131951927;
        public static final int BottomNavigationView_TextAppearance = 2131951928;
        public static final int PrimaryText = 2131951970;
        public static final int ShapeAppearanceOverlay_App_CornerSize10 = 2131952002;
        public static final int ShapeAppearanceOverlay_App_CornerSize20 = 2131952003;
        public static final int T10M = 2131952025;
        public static final int T12M = 2131952026;
        public static final int T14M = 2131952027;
        public static final int T16M = 2131952028;
        public static final int T18M = 2131952029;
        public static final int T20M = 2131952030;
        public static final int T24M = 2131952031;
        public static final int Theme_Base = 2131952167;
        public static final int Theme_DetailToolbar = 2131952175;
        public static final int Theme_Main = 2131952177;
        public static final int Theme_Splash = 2131952254;
        public static final int Theme_Toolbar = 2131952255;
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;
        public static final int file_provider = 2132082690;
    }
}
