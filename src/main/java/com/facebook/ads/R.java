package com.facebook.ads;

public final class R {
  public static final class attr {
    public static final int adSize = 0x7f030022;
    public static final int adSizes = 0x7f030023;
    public static final int adUnitId = 0x7f030024;
    public static final int buttonSize = 0x7f03004e;
    public static final int circleCrop = 0x7f030068;
    public static final int colorScheme = 0x7f03007d;
    public static final int fastScrollEnabled = 0x7f0300c1;
    public static final int fastScrollHorizontalThumbDrawable = 0x7f0300c2;
    public static final int fastScrollHorizontalTrackDrawable = 0x7f0300c3;
    public static final int fastScrollVerticalThumbDrawable = 0x7f0300c4;
    public static final int fastScrollVerticalTrackDrawable = 0x7f0300c5;
    public static final int font = 0x7f0300c6;
    public static final int fontProviderAuthority = 0x7f0300c8;
    public static final int fontProviderCerts = 0x7f0300c9;
    public static final int fontProviderFetchStrategy = 0x7f0300ca;
    public static final int fontProviderFetchTimeout = 0x7f0300cb;
    public static final int fontProviderPackage = 0x7f0300cc;
    public static final int fontProviderQuery = 0x7f0300cd;
    public static final int fontStyle = 0x7f0300ce;
    public static final int fontWeight = 0x7f0300cf;
    public static final int imageAspectRatio = 0x7f0300e0;
    public static final int imageAspectRatioAdjust = 0x7f0300e1;
    public static final int layoutManager = 0x7f0300f7;
    public static final int reverseLayout = 0x7f030182;
    public static final int scopeUris = 0x7f030184;
    public static final int spanCount = 0x7f030199;
    public static final int stackFromEnd = 0x7f03019f;
  }
  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 0x7f040000;
  }
  public static final class color {
    public static final int common_google_signin_btn_text_dark = 0x7f05004a;
    public static final int common_google_signin_btn_text_dark_default = 0x7f05004b;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f05004c;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f05004d;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f05004e;
    public static final int common_google_signin_btn_text_light = 0x7f05004f;
    public static final int common_google_signin_btn_text_light_default = 0x7f050050;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f050051;
    public static final int common_google_signin_btn_text_light_focused = 0x7f050052;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f050053;
    public static final int notification_action_color_filter = 0x7f05007f;
    public static final int notification_icon_bg_color = 0x7f050080;
    public static final int notification_material_background_media_default_color = 0x7f050081;
    public static final int primary_text_default_material_dark = 0x7f050087;
    public static final int ripple_material_light = 0x7f05008f;
    public static final int secondary_text_default_material_dark = 0x7f050091;
    public static final int secondary_text_default_material_light = 0x7f050092;
  }
  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f060060;
    public static final int compat_button_inset_vertical_material = 0x7f060061;
    public static final int compat_button_padding_horizontal_material = 0x7f060062;
    public static final int compat_button_padding_vertical_material = 0x7f060063;
    public static final int compat_control_corner_material = 0x7f060064;
    public static final int fastscroll_default_thickness = 0x7f06008d;
    public static final int fastscroll_margin = 0x7f06008e;
    public static final int fastscroll_minimum_range = 0x7f06008f;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f060097;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f060098;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f060099;
    public static final int notification_action_icon_size = 0x7f06009c;
    public static final int notification_action_text_size = 0x7f06009d;
    public static final int notification_big_circle_margin = 0x7f06009e;
    public static final int notification_content_margin_start = 0x7f06009f;
    public static final int notification_large_icon_height = 0x7f0600a0;
    public static final int notification_large_icon_width = 0x7f0600a1;
    public static final int notification_main_column_padding_top = 0x7f0600a2;
    public static final int notification_media_narrow_margin = 0x7f0600a3;
    public static final int notification_right_icon_size = 0x7f0600a4;
    public static final int notification_right_side_padding_top = 0x7f0600a5;
    public static final int notification_small_icon_background_padding = 0x7f0600a6;
    public static final int notification_small_icon_size_as_large = 0x7f0600a7;
    public static final int notification_subtext_size = 0x7f0600a8;
    public static final int notification_top_pad = 0x7f0600a9;
    public static final int notification_top_pad_large_text = 0x7f0600aa;
  }
  public static final class drawable {
    public static final int common_full_open_on_phone = 0x7f0700d4;
    public static final int common_google_signin_btn_icon_dark = 0x7f0700d5;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0700d6;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0700d7;
    public static final int common_google_signin_btn_icon_light = 0x7f0700da;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f0700db;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f0700dc;
    public static final int common_google_signin_btn_text_dark = 0x7f0700de;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0700df;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f0700e0;
    public static final int common_google_signin_btn_text_light = 0x7f0700e3;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0700e4;
    public static final int common_google_signin_btn_text_light_normal = 0x7f0700e5;
    public static final int notification_action_background = 0x7f07017e;
    public static final int notification_bg = 0x7f07017f;
    public static final int notification_bg_low = 0x7f070180;
    public static final int notification_bg_low_normal = 0x7f070181;
    public static final int notification_bg_low_pressed = 0x7f070182;
    public static final int notification_bg_normal = 0x7f070183;
    public static final int notification_bg_normal_pressed = 0x7f070184;
    public static final int notification_icon_background = 0x7f070185;
    public static final int notification_template_icon_bg = 0x7f070186;
    public static final int notification_template_icon_low_bg = 0x7f070187;
    public static final int notification_tile_bg = 0x7f070188;
    public static final int notify_panel_notification_icon_bg = 0x7f070189;
  }
  public static final class id {
    public static final int action0 = 0x7f080007;
    public static final int action_container = 0x7f080010;
    public static final int action_divider = 0x7f080012;
    public static final int action_image = 0x7f080013;
    public static final int action_text = 0x7f080019;
    public static final int actions = 0x7f08001a;
    public static final int adjust_height = 0x7f08002d;
    public static final int adjust_width = 0x7f08002e;
    public static final int async = 0x7f080033;
    public static final int auto = 0x7f080034;
    public static final int blocking = 0x7f080041;
    public static final int button = 0x7f08004f;
    public static final int cancel_action = 0x7f080051;
    public static final int center = 0x7f080054;
    public static final int chronometer = 0x7f080059;
    public static final int dark = 0x7f080078;
    public static final int end_padder = 0x7f08008a;
    public static final int forever = 0x7f0800aa;
    public static final int icon = 0x7f0800be;
    public static final int icon_group = 0x7f0800bf;
    public static final int icon_only = 0x7f0800c0;
    public static final int info = 0x7f0800d2;
    public static final int italic = 0x7f0800d5;
    public static final int item_touch_helper_previous_elevation = 0x7f0800d6;
    public static final int light = 0x7f0800ec;
    public static final int line1 = 0x7f0800ee;
    public static final int line3 = 0x7f0800ef;
    public static final int media_actions = 0x7f08010a;
    public static final int none = 0x7f080127;
    public static final int normal = 0x7f080128;
    public static final int notification_background = 0x7f08012a;
    public static final int notification_main_column = 0x7f08012b;
    public static final int notification_main_column_container = 0x7f08012c;
    public static final int radio = 0x7f08014c;
    public static final int right_icon = 0x7f080154;
    public static final int right_side = 0x7f080155;
    public static final int standard = 0x7f08018d;
    public static final int status_bar_latest_event_content = 0x7f080190;
    public static final int text = 0x7f08019c;
    public static final int text2 = 0x7f08019d;
    public static final int time = 0x7f0801a5;
    public static final int title = 0x7f0801a6;
    public static final int toolbar = 0x7f0801a9;
    public static final int wide = 0x7f0801e4;
    public static final int wrap_content = 0x7f0801e7;
  }
  public static final class integer {
    public static final int cancel_button_image_alpha = 0x7f090004;
    public static final int google_play_services_version = 0x7f090007;
    public static final int status_bar_notification_info_maxnum = 0x7f09000a;
  }
  public static final class layout {
    public static final int notification_action = 0x7f0a0061;
    public static final int notification_action_tombstone = 0x7f0a0062;
    public static final int notification_media_action = 0x7f0a0064;
    public static final int notification_media_cancel_action = 0x7f0a0065;
    public static final int notification_template_big_media = 0x7f0a0066;
    public static final int notification_template_big_media_custom = 0x7f0a0067;
    public static final int notification_template_big_media_narrow = 0x7f0a0068;
    public static final int notification_template_big_media_narrow_custom = 0x7f0a0069;
    public static final int notification_template_custom_big = 0x7f0a006a;
    public static final int notification_template_icon_group = 0x7f0a006b;
    public static final int notification_template_lines_media = 0x7f0a006c;
    public static final int notification_template_media = 0x7f0a006d;
    public static final int notification_template_media_custom = 0x7f0a006e;
    public static final int notification_template_part_chronometer = 0x7f0a006f;
    public static final int notification_template_part_time = 0x7f0a0070;
  }
  public static final class string {
    public static final int common_google_play_services_enable_button = 0x7f0d0042;
    public static final int common_google_play_services_enable_text = 0x7f0d0043;
    public static final int common_google_play_services_enable_title = 0x7f0d0044;
    public static final int common_google_play_services_install_button = 0x7f0d0045;
    public static final int common_google_play_services_install_text = 0x7f0d0046;
    public static final int common_google_play_services_install_title = 0x7f0d0047;
    public static final int common_google_play_services_notification_ticker = 0x7f0d0049;
    public static final int common_google_play_services_unknown_issue = 0x7f0d004a;
    public static final int common_google_play_services_unsupported_text = 0x7f0d004b;
    public static final int common_google_play_services_update_button = 0x7f0d004c;
    public static final int common_google_play_services_update_text = 0x7f0d004d;
    public static final int common_google_play_services_update_title = 0x7f0d004e;
    public static final int common_google_play_services_updating_text = 0x7f0d004f;
    public static final int common_google_play_services_wear_update_text = 0x7f0d0050;
    public static final int common_open_on_phone = 0x7f0d0051;
    public static final int common_signin_button_text = 0x7f0d0052;
    public static final int common_signin_button_text_long = 0x7f0d0053;
    public static final int status_bar_notification_info_overflow = 0x7f0d0076;
  }
  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7f0e0106;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f0e0107;
    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0e0108;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0e0109;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0e010a;
    public static final int TextAppearance_Compat_Notification_Media = 0x7f0e010b;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f0e010c;
    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0e010d;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f0e010e;
    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0e010f;
    public static final int Theme_IAPTheme = 0x7f0e0135;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f0e0186;
    public static final int Widget_Compat_NotificationActionText = 0x7f0e0187;
  }
  public static final class styleable {
    public static final int[] AdsAttrs = {
      0x7f030022, 0x7f030023, 0x7f030024
    };
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
    public static final int[] FontFamily = {
      0x7f0300c8, 0x7f0300c9, 0x7f0300ca, 0x7f0300cb,
      0x7f0300cc, 0x7f0300cd
    };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int[] FontFamilyFont = {
      0x01010532, 0x01010533, 0x0101053f, 0x7f0300c6,
      0x7f0300ce, 0x7f0300cf
    };
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_font = 3;
    public static final int FontFamilyFont_fontStyle = 4;
    public static final int FontFamilyFont_fontWeight = 5;
    public static final int[] LoadingImageView = {
      0x7f030068, 0x7f0300e0, 0x7f0300e1
    };
    public static final int LoadingImageView_circleCrop = 0;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    public static final int[] RecyclerView = {
      0x010100c4, 0x010100f1, 0x7f0300c1, 0x7f0300c2,
      0x7f0300c3, 0x7f0300c4, 0x7f0300c5, 0x7f0300f7,
      0x7f030182, 0x7f030199, 0x7f03019f
    };
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 2;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
    public static final int RecyclerView_layoutManager = 7;
    public static final int RecyclerView_reverseLayout = 8;
    public static final int RecyclerView_spanCount = 9;
    public static final int RecyclerView_stackFromEnd = 10;
    public static final int[] SignInButton = {
      0x7f03004e, 0x7f03007d, 0x7f030184
    };
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;
  }
}
