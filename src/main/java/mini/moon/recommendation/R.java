package mini.moon.recommendation;

public final class R {
    private R() {
    }

    public static final class color {

        public static final int color_back_ground = 0x7f06005c;

        public static final int color_text_common = 0x7f06005d;

        public static final int color_text_content = 0x7f06005e;

        public static final int green_400 = 0x7f06009e;

        public static final int grey_100 = 0x7f06009f;

        public static final int grey_400 = 0x7f0600a2;

        public static final int primary = 0x7f0602ba;

        public static final int white = 0x7f060317;
    }

    public static final class dimen {

        public static final int btn_download_size = 0x7f070319;

        public static final int icon_height_16 = 0x7f070380;

        public static final int image_avatar_size = 0x7f070381;

        public static final int image_corner_radius = 0x7f070382;

        public static final int layout_corner_radius = 0x7f070386;

        public static final int layout_recommendation_app_width = 0x7f070387;

        public static final int layout_video_review_height = 0x7f070388;

        public static final int margin_1 = 0x7f070425;

        public static final int margin_12 = 0x7f070426;

        public static final int margin_16 = 0x7f070427;

        public static final int margin_2 = 0x7f070428;

        public static final int margin_3 = 0x7f07042a;

        public static final int margin_6 = 0x7f07042b;

        public static final int margin_8 = 0x7f07042c;

        public static final int margin_normal = 0x7f07042d;

        public static final int text_size_12 = 0x7f070549;

        public static final int text_size_14 = 0x7f07054a;

        public static final int text_size_16 = 0x7f07054b;

        public static final int text_view_height_16 = 0x7f07054c;

        public static final int text_view_height_24 = 0x7f07054d;
    }

    public static final class drawable {

        public static final int bg_ad_choice_a = 0x7f0800f9;

        public static final int bg_white_corner = 0x7f080114;

        public static final int ic_arrow_square_down = 0x7f08013e;

        public static final int ic_button_download = 0x7f080143;

        public static final int ic_common_arrow_down_white_16dp = 0x7f080145;

        public static final int ic_common_close_black_24dp = 0x7f080146;

        public static final int ic_common_download_blue_24dp = 0x7f080147;

        public static final int ic_common_star_filled_24dp = 0x7f080149;

        public static final int ic_error_image = 0x7f080152;

        public static final int ic_star = 0x7f08016c;

        public static final int margin_inset_16dp = 0x7f08017c;
    }

    public static final class font {

        public static final int poppins_medium = 0x7f090003;

        public static final int poppins_regular = 0x7f090004;
    }

    public static final class id {

        public static final int buttonDownload = 0x7f0a00c8;

        public static final int cardCover = 0x7f0a00d0;

        public static final int cb_show_again = 0x7f0a00d3;

        public static final int clContent = 0x7f0a00e3;

        public static final int emptyStateView = 0x7f0a012c;

        public static final int imageAvatar = 0x7f0a0167;

        public static final int imageCover = 0x7f0a0168;

        public static final int imageDownload = 0x7f0a0169;

        public static final int imageView3 = 0x7f0a016c;

        public static final int imageView4 = 0x7f0a016d;

        public static final int ivClose = 0x7f0a017d;

        public static final int rlDownload = 0x7f0a02e2;

        public static final int textAdBadge = 0x7f0a0341;

        public static final int textAppTitle = 0x7f0a0343;

        public static final int textDescription = 0x7f0a0347;

        public static final int textMoreApp = 0x7f0a0349;

        public static final int textRate = 0x7f0a034a;

        public static final int textSize = 0x7f0a034b;

        public static final int tvAd = 0x7f0a037c;

        public static final int viewMoreApp = 0x7f0a039f;

        public static final int recycleViewRecommendedApp = 0x7f0a02d2;
    }

    public static final class layout {

        public static final int bottom_sheet_recomendation = 0x7f0d0032;

        public static final int dialog_recomendation = 0x7f0d0052;

        public static final int fragment_recommendation_app = 0x7f0d0058;

        public static final int fragment_recommendation_list = 0x7f0d0059;

        public static final int item_recommended_app = 0x7f0d0060;

        public static final int item_recommended_app_vertical = 0x7f0d0061;
    }

    public static final class mipmap {

        public static final int ic_launcher = 0x7f0f0000;
    }

    public static final class string {

        public static final int action_download = 0x7f12001d;

        public static final int common_install = 0x7f12009c;

        public static final int dont_show_app_again = 0x7f1200cd;

        public static final int error_message = 0x7f1200e4;

        public static final int title_more_app = 0x7f1201d5;
    }

    public static final class style {

        public static final int ShapeAppearanceOverlay_App_CornerPercent20 = 0x7f130181;
    }
}
