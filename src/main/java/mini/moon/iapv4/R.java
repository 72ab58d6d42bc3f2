package mini.moon.iapv4;

public final class R {

  private R() {}

  public static final class anim {
    public static final int animation_slide_from_right = 0x7f01000c;
    public static final int animation_slide_to_left = 0x7f01000d;
    public static final int nothing = 0x7f010024;
    public static final int slide_down = 0x7f010025;
    public static final int slide_in_left = 0x7f010026;
    public static final int slide_out_right = 0x7f010027;
    public static final int slide_up = 0x7f010028;
  }

  public static final class drawable {
    public static final int background_best_value = 0x7f0800e8;
    public static final int background_button_purchase = 0x7f0800e9;
    public static final int background_plan_selected = 0x7f0800ea;
    public static final int background_plan_unselect = 0x7f0800eb;
    public static final int baseline_arrow_back_24 = 0x7f0800ec;
    public static final int circle_black_alpha = 0x7f080120;
    public static final int ic_banner_purchase_one_time = 0x7f08013f;
    public static final int ic_premium_purchase = 0x7f080165;
    public static final int ic_purchase_baseline_close_24 = 0x7f080168;
    public static final int ic_purchase_feature_checked = 0x7f080169;
  }

  public static final class id {
    public static final int bt_close = 0x7f0a00ba;
    public static final int bt_plan = 0x7f0a00bb;
    public static final int bt_remove_ads = 0x7f0a00bc;
    public static final int btnDone = 0x7f0a00c0;
    public static final int rv_feature_unlock = 0x7f0a02e5;
    public static final int rv_plan = 0x7f0a02e6;
    public static final int tvCancelPurchase = 0x7f0a037e;
    public static final int tv_best_value = 0x7f0a0391;
    public static final int tv_price = 0x7f0a0393;
    public static final int tv_unlock = 0x7f0a0394;
    public static final int tv_value_price = 0x7f0a0395;
    public static final int tv_value_time = 0x7f0a0396;
  }

  public static final class layout {
    public static final int activity_purchase = 0x7f0d001c;
    public static final int dialog_purchase = 0x7f0d0051;
    public static final int item_feature_unlock_view = 0x7f0d005e;
    public static final int item_purchase_value_view = 0x7f0d005f;
    public static final int upgrade_premium_success_dialog = 0x7f0d00f1;
  }

  public static final class string {
    public static final int common_cancel_purchase = 0x7f120081;
    public static final int common_price_not_found = 0x7f1200a5;
    public static final int common_purchase = 0x7f1200a7;
    public static final int common_subscription_monthly = 0x7f1200b0;
    public static final int common_subscription_weekly = 0x7f1200b1;
    public static final int common_subscription_yearly = 0x7f1200b2;
    public static final int common_tnc_subscription_message = 0x7f1200b5;
    public static final int common_tnc_subscription_title = 0x7f1200b6;
    public static final int common_upgrade = 0x7f1200b9;
    public static final int one_time_purchase = 0x7f120196;
    public static final int purchase_best_value = 0x7f1201aa;
    public static final int purchase_choose_plan = 0x7f1201ab;
    public static final int purchase_continue = 0x7f1201ac;
    public static final int purchase_des = 0x7f1201ad;
    public static final int purchase_restore_purchase = 0x7f1201ae;
    public static final int purchase_title = 0x7f1201af;
    public static final int remove_ads = 0x7f1201b8;
    public static final int remove_ads_des = 0x7f1201b9;
    public static final int unlock_feature_default_1 = 0x7f120271;
    public static final int unlock_feature_default_2 = 0x7f120272;
    public static final int unlock_feature_default_3 = 0x7f120273;
    public static final int upgrade_premium_success_done = 0x7f120275;
    public static final int upgrade_premium_success_message = 0x7f120276;
    public static final int upgrade_premium_success_title = 0x7f120277;
    public static final int upgrade_to_premium_account = 0x7f120278;
  }
}
