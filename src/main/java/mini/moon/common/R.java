package mini.moon.common;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int esv_button = 2130969002;
        public static final int esv_buttonTextColor = 2130969003;
        public static final int esv_description = 2130969004;
        public static final int esv_descriptionTextColor = 2130969005;
        public static final int esv_imageSrc = 2130969006;
        public static final int esv_title = 2130969007;
        public static final int esv_titleTextColor = 2130969008;
    }

    public static final class color {
        public static final int black = 2131099716;
        public static final int blue1 = 2131099717;
        public static final int blue2 = 2131099718;
        public static final int blue_40 = 2131099719;
        public static final int blue_500 = 2131099721;
        public static final int gray = 2131099804;
        public static final int primary = 2131100346;
        public static final int white = 2131100439;
        public static final int white_87 = 2131100440;
    }

    public static final class dimen {
        public static final int button_size_normal = 2131165979;
        public static final int margin_20dp = 2131166249;
    }

    public static final class drawable {
        public static final int bg_button_empty_state = 2131230972;
        public static final int bg_common_secondary_button = 2131230976;
        public static final int bg_common_white_rounded_10 = 2131230977;
        public static final int bg_download_info = 2131230980;
        public static final int bg_emoji_item = 2131230981;
        public static final int bg_rate_app_dark_mode = 2131230987;
        public static final int bg_rate_button = 2131230988;

        public static final int bg_start_selector = 2131230993;
        public static final int bg_white_rounded_16 = 2131230999;
        public static final int ic_arrow_right_corner = 2131231037;
        public static final int ic_common_no_internet = 2131231048;
        public static final int ic_diamond = 2131231050;
        public static final int ic_emoj_1 = 2131231052;
        public static final int ic_emoj_2 = 2131231053;
        public static final int ic_emoj_3 = 2131231054;
        public static final int ic_emoj_4 = 2131231055;
        public static final int ic_emoj_5 = 2131231056;
        public static final int ic_premium_ad = 2131231076;
        public static final int ic_star_normal = 2131231085;
        public static final int ic_star_selected = 2131231087;
        public static final int ic_suggest_rate = 2131231088;
        public static final int image_like = 2131231089;
        public static final int inset_16dp = 2131231090;
        public static final int inset_24dp = 2131231091;
    }

    public static final class font {
        public static final int pacifico = 2131296256;
        public static final int poppins_bold = 2131296257;
        public static final int poppins_italic = 2131296258;
        public static final int poppins_medium = 2131296259;
        public static final int poppins_regular = 2131296260;
        public static final int roboto_medium = 2131296261;
    }

    public static final class id {
        public static final int btnAction = 2131361981;
        public static final int btnPrimary = 2131361987;
        public static final int btnSecondary = 2131361989;
        public static final int buttonEmptyState = 2131361993;
        public static final int buttonNoThanks = 2131361994;
        public static final int buttonRateApp = 2131361996;
        public static final int editText = 2131362087;

        public static final int imageEmpty = 2131362154;

        public static final int ivClose = 2131362173;
        public static final int ivIcon = 2131362175;
        public static final int ivLike = 2131362176;
        public static final int llCustomRating = 2131362204;

        public static final int ratingBar = 2131362507;
        public static final int textAppName = 2131362626;
        public static final int textDes = 2131362630;
        public static final int textTitle = 2131362639;

        public static final int toolbar = 2131362658;
        public static final int tvMessage = 2131362693;
        public static final int tvPrice = 2131362695;
        public static final int tvTitle = 2131362703;
    }

    public static final class layout {
        public static final int advanced_feature_dialog = 2131558431;

        public static final int bottom_sheet_fragment_rate_app = 2131558449;
        public static final int common_edit_text_activity = 2131558455;
        public static final int common_error_dialog_fragment = 2131558456;
        public static final int emoj_rate_group = 2131558485;
        public static final int empty_state_view = 2131558486;
        public static final int fragment_rate_app = 2131558487;

        public static final int rate_app_dialog = 2131558618;

        public static final int star_group = 2131558623;
    }

    public static final class string {
        public static final int advanced_feature_dialog_message = 2131886111;
        public static final int advanced_feature_dialog_success = 2131886112;
        public static final int advanced_feature_dialog_title = 2131886113;

        public static final int common_action_cancel = 2131886202;
        public static final int common_action_rate_app = 2131886204;
        public static final int common_action_rate_app_short = 2131886205;
        public static final int common_empty_state_description = 2131886216;
        public static final int common_empty_state_title = 2131886217;
        public static final int common_network_error_message = 2131886239;
        public static final int common_not_now = 2131886241;
        public static final int common_open_google_play = 2131886243;
        public static final int common_rate_message = 2131886248;
        public static final int common_rate_title = 2131886249;
        public static final int common_retry = 2131886250;
        public static final int common_send_feedback = 2131886251;
        public static final int common_watch = 2131886266;
        public static final int rate_app_title = 2131886512;
        public static final int rate_app_title_app_name = 2131886513;
        public static final int thanks_for_rating = 2131886546;
        public static final int title_do_you_like_our_app = 2131886548;
        public static final int title_the_best_we_can_get = 2131886550;
    }

    public static final class style {
        public static final int App_Button_T14 = 2131951624;
        public static final int App_Button_T14_OutlineButton = 2131951625;
        public static final int Theme_CommonEditTextActivity = 2131952168;
    }

    public static final class styleable {
        public static final int[] EmptyStateView = {
                2130969002, 2130969003, 2130969004, 2130969005
                , 2130969006, 2130969007, 2130969008
        };
        public static final int EmptyStateView_esv_button = 0;
        public static final int EmptyStateView_esv_buttonTextColor = 1;
        public static final int EmptyStateView_esv_description = 2;
        public static final int EmptyStateView_esv_descriptionTextColor = 3;
        public static final int EmptyStateView_esv_imageSrc = 4;
        public static final int EmptyStateView_esv_title = 5;
        public static final int EmptyStateView_esv_titleTextColor = 6;
    }
}
