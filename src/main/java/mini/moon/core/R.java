package mini.moon.core;

public final class R {

  private R() {}

  public static final class array {
    public static final int subscription_features = 0x7f030002;
  }

  public static final class color {
    public static final int base_utility_item_tint = 0x7f06003f;
  }

  public static final class drawable {
    public static final int baseline_arrow_back_24 = 0x7f0800ec;
    public static final int bg_white_corner_8 = 0x7f080116;
    public static final int ic_baseline_account_circle_24 = 0x7f080140;
    public static final int ic_baseline_remove_moderator_24 = 0x7f080142;
    public static final int ic_more_app = 0x7f08015c;
    public static final int ic_privacy = 0x7f080166;
    public static final int ic_privacy_settings = 0x7f080167;
    public static final int ic_share = 0x7f08016b;
    public static final int ic_star_rate = 0x7f08016e;
  }

  public static final class id {
    public static final int ad_container = 0x7f0a004c;
    public static final int clRoot = 0x7f0a00e5;
    public static final int fragmentContainerView = 0x7f0a0148;
    public static final int indeterminateBar = 0x7f0a0171;
    public static final int ivAppIcon = 0x7f0a017c;
    public static final int ivIcon = 0x7f0a017f;
    public static final int progress = 0x7f0a02c5;
    public static final int recyclerView = 0x7f0a02d3;
    public static final int toolbar = 0x7f0a0362;
    public static final int tvMessage = 0x7f0a0385;
    public static final int tvText = 0x7f0a038e;
    public static final int tv_loading = 0x7f0a0392;
  }

  public static final class layout {
    public static final int base_splash_activity = 0x7f0d002e;
    public static final int base_utility_fragment = 0x7f0d002f;
    public static final int base_utility_item = 0x7f0d0030;
    public static final int core_container_fragment = 0x7f0d003d;
    public static final int core_loading_dialog = 0x7f0d003e;
  }

  public static final class string {
    public static final int account_basic = 0x7f12001b;
    public static final int account_premium = 0x7f12001c;
    public static final int app_name = 0x7f12005a;
    public static final int common_account_type = 0x7f120079;
    public static final int common_done = 0x7f120085;
    public static final int common_error_message = 0x7f12008a;
    public static final int common_error_title = 0x7f12008b;
    public static final int common_loading = 0x7f12009e;
    public static final int common_never = 0x7f1200a0;
    public static final int common_not_now = 0x7f1200a1;
    public static final int common_ok = 0x7f1200a2;
    public static final int common_privacy_settings = 0x7f1200a6;
    public static final int common_share = 0x7f1200ac;
    public static final int common_subscribe_youtube_channel = 0x7f1200af;
    public static final int contain_ads = 0x7f1200bb;
    public static final int developer_id = 0x7f1200cc;
    public static final int home_rate_us = 0x7f12010a;
    public static final int home_share = 0x7f12010c;
    public static final int network_error_message = 0x7f120188;
    public static final int privacy_policy = 0x7f1201a5;
    public static final int setting = 0x7f1201c9;
    public static final int share_message = 0x7f1201cb;
  }

  public static final class style {
    public static final int Theme_Toolbar = 0x7f13027f;
  }
}
