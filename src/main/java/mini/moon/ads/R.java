package mini.moon.ads;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int ad_view_layout = 2130968618;
    }

    public static final class color {
        public static final int bg_reward_ads_error_activity = 2131099712;
        public static final int bg_reward_ads_main_activity = 2131099713;
        public static final int bg_reward_ads_success_activity = 2131099714;
        public static final int bg_reward_ads_suggestion_dialog = 2131099715;
        public static final int black = 2131099716;
        public static final int blue_400 = 2131099720;
        public static final int common_color_text_content = 2131099743;
        public static final int common_gray = 2131099755;
        public static final int common_grey_100 = 2131099756;
        public static final int common_grey_400 = 2131099757;
        public static final int green_300 = 2131099805;
        public static final int primary = 2131100346;
        public static final int white = 2131100439;
    }

    public static final class dimen {
        public static final int banner_height = 2131165974;
        public static final int button_normal_radius = 2131165978;
        public static final int common_margin_normal = 2131165984;
        public static final int margin_12 = 2131166246;
        public static final int margin_2 = 2131166248;
        public static final int margin_8 = 2131166252;
        public static final int margin_small = 2131166254;
        public static final int native_ad_choice_height = 2131166498;
        public static final int native_ad_choise_width = 2131166499;
        public static final int padding_huge = 2131166515;
    }

    public static final class drawable {
        public static final int bg_ad_choise = 2131230970;
        public static final int bg_color_sky = 2131230975;
        public static final int bg_confirm_exit = 2131230978;
        public static final int bg_outline = 2131230984;
        public static final int bg_rewarded_ads_suggestion = 2131230990;
        public static final int ic_rewarded_ads = 2131231082;
    }

    public static final class font {
        public static final int poppins_bold = 2131296257;
        public static final int poppins_italic = 2131296258;
        public static final int poppins_medium = 2131296259;
        public static final int poppins_regular = 2131296260;
    }

    public static final class id {
        public static final int ad_notification_view = 2131361871;

        public static final int background = 2131361955;
        public static final int body = 2131361966;
        public static final int btnCancel = 2131361982;
        public static final int btnContinue = 2131361983;
        public static final int btnDone = 2131361984;
        public static final int btnRemoveAds = 2131361988;
        public static final int btnWatch = 2131361990;
        public static final int clContent = 2131362019;
        public static final int cta = 2131362041;

        public static final int cvNativeAd = 2131362049;
        public static final int guideline = 2131362137;

        public static final int icon = 2131362144;

        public static final int ivAdGallery = 2131362171;
        public static final int ivClose = 2131362173;

        public static final int ivReward = 2131362179;
        public static final int ivStar1 = 2131362181;
        public static final int ivStar2 = 2131362182;
        public static final int ivStar3 = 2131362183;
        public static final int konfettiView = 2131362189;

        public static final int media_view = 2131362405;

        public static final int nativeAdView = 2131362443;
        public static final int native_ad_view = 2131362444;

        public static final int native_category_text = 2131362447;
        public static final int native_cta = 2131362450;
        public static final int native_icon_image = 2131362451;
        public static final int native_main_image = 2131362452;
        public static final int native_outer_view = 2131362454;
        public static final int native_sponsored_text_view = 2131362455;
        public static final int native_text = 2131362456;
        public static final int native_title = 2131362457;

        public static final int primary = 2131362500;
        public static final int progressBar = 2131362502;
        public static final int rating_bar = 2131362508;

        public static final int secondary = 2131362555;
        public static final int textCancel = 2131362628;
        public static final int textConfirm = 2131362629;
        public static final int textTitle = 2131362639;
        public static final int tvMessage = 2131362693;
        public static final int tvTitle = 2131362703;
    }

    public static final class layout {
        public static final int admob_native_ad_view = 2131558430;
        public static final int app_confirm_exit_dialog = 2131558432;
        public static final int common_ad_list_item = 2131558454;
        public static final int common_load_more = 2131558457;
        public static final int max_native_ad_view = 2131558528;
        public static final int mini_rewarded_ads_main_fragment = 2131558577;
        public static final int mini_rewarded_ads_result_activity = 2131558578;
        public static final int mini_rewarded_ads_suggestion_dialog_fragment = 2131558579;
        public static final int pag_native_ad_view = 2131558617;
        public static final int startio_native_ad_view = 2131558624;
    }

    public static final class raw {
        public static final int keep = 2131820548;
    }

    public static final class string {
        public static final int common_action_no = 2131886203;
        public static final int common_action_yes = 2131886206;
        public static final int common_gdpr_feature_message = 2131886220;
        public static final int common_title_confirm_exit = 2131886260;
        public static final int title_ad_choce = 2131886547;
    }

    public static final class style {
        public static final int Theme_MiniRewardAdsErrorActivity = 2131952251;
        public static final int Theme_MiniRewardAdsMainActivity = 2131952252;
        public static final int Theme_MiniRewardAdsSuccessActivity = 2131952253;
    }

    public static final class styleable {
        public static final int[] NativeAdView = {
                2130968618
        };
        public static final int NativeAdView_ad_view_layout = 0;
    }

    public static final class xml {
        public static final int network_security_config = 2132082693;
    }
}
