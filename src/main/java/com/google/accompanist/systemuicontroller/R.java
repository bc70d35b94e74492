package com.google.accompanist.systemuicontroller;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int alpha = 0x7f04003e;

    public static final int font = 0x7f040255;

    public static final int fontProviderAuthority = 0x7f040257;

    public static final int fontProviderCerts = 0x7f040258;

    public static final int fontProviderFetchStrategy = 0x7f04025a;

    public static final int fontProviderFetchTimeout = 0x7f04025b;

    public static final int fontProviderPackage = 0x7f04025c;

    public static final int fontProviderQuery = 0x7f04025d;

    public static final int fontProviderSystemFontFamily = 0x7f04025e;

    public static final int fontStyle = 0x7f04025f;

    public static final int fontVariationSettings = 0x7f040260;

    public static final int fontWeight = 0x7f040261;

    public static final int ttcIndex = 0x7f04059c;

    private attr() {
    }
  }

  public static final class color {
    public static final int androidx_core_ripple_material_light = 0x7f060024;

    public static final int androidx_core_secondary_text_default_material_light = 0x7f060025;

    public static final int notification_action_color_filter = 0x7f06039d;

    public static final int notification_icon_bg_color = 0x7f06039e;

    private color() {
    }
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f070083;

    public static final int compat_button_inset_vertical_material = 0x7f070084;

    public static final int compat_button_padding_horizontal_material = 0x7f070085;

    public static final int compat_button_padding_vertical_material = 0x7f070086;

    public static final int compat_control_corner_material = 0x7f070087;

    public static final int compat_notification_large_icon_max_height = 0x7f070088;

    public static final int compat_notification_large_icon_max_width = 0x7f070089;

    public static final int notification_action_icon_size = 0x7f0703b1;

    public static final int notification_action_text_size = 0x7f0703b2;

    public static final int notification_big_circle_margin = 0x7f0703b3;

    public static final int notification_content_margin_start = 0x7f0703b4;

    public static final int notification_large_icon_height = 0x7f0703b5;

    public static final int notification_large_icon_width = 0x7f0703b6;

    public static final int notification_main_column_padding_top = 0x7f0703b7;

    public static final int notification_media_narrow_margin = 0x7f0703b8;

    public static final int notification_right_icon_size = 0x7f0703b9;

    public static final int notification_right_side_padding_top = 0x7f0703ba;

    public static final int notification_small_icon_background_padding = 0x7f0703bb;

    public static final int notification_small_icon_size_as_large = 0x7f0703bc;

    public static final int notification_subtext_size = 0x7f0703bd;

    public static final int notification_top_pad = 0x7f0703be;

    public static final int notification_top_pad_large_text = 0x7f0703bf;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int notification_action_background = 0x7f080423;

    public static final int notification_bg = 0x7f080424;

    public static final int notification_bg_low = 0x7f080425;

    public static final int notification_bg_low_normal = 0x7f080426;

    public static final int notification_bg_low_pressed = 0x7f080427;

    public static final int notification_bg_normal = 0x7f080428;

    public static final int notification_bg_normal_pressed = 0x7f080429;

    public static final int notification_icon_background = 0x7f08042a;

    public static final int notification_template_icon_bg = 0x7f08042c;

    public static final int notification_template_icon_low_bg = 0x7f08042d;

    public static final int notification_tile_bg = 0x7f08042e;

    public static final int notify_panel_notification_icon_bg = 0x7f08042f;

    private drawable() {
    }
  }

  public static final class id {
    public static final int accessibility_action_clickable_span = 0x7f0a0018;

    public static final int accessibility_custom_action_0 = 0x7f0a0019;

    public static final int accessibility_custom_action_1 = 0x7f0a001a;

    public static final int accessibility_custom_action_10 = 0x7f0a001b;

    public static final int accessibility_custom_action_11 = 0x7f0a001c;

    public static final int accessibility_custom_action_12 = 0x7f0a001d;

    public static final int accessibility_custom_action_13 = 0x7f0a001e;

    public static final int accessibility_custom_action_14 = 0x7f0a001f;

    public static final int accessibility_custom_action_15 = 0x7f0a0020;

    public static final int accessibility_custom_action_16 = 0x7f0a0021;

    public static final int accessibility_custom_action_17 = 0x7f0a0022;

    public static final int accessibility_custom_action_18 = 0x7f0a0023;

    public static final int accessibility_custom_action_19 = 0x7f0a0024;

    public static final int accessibility_custom_action_2 = 0x7f0a0025;

    public static final int accessibility_custom_action_20 = 0x7f0a0026;

    public static final int accessibility_custom_action_21 = 0x7f0a0027;

    public static final int accessibility_custom_action_22 = 0x7f0a0028;

    public static final int accessibility_custom_action_23 = 0x7f0a0029;

    public static final int accessibility_custom_action_24 = 0x7f0a002a;

    public static final int accessibility_custom_action_25 = 0x7f0a002b;

    public static final int accessibility_custom_action_26 = 0x7f0a002c;

    public static final int accessibility_custom_action_27 = 0x7f0a002d;

    public static final int accessibility_custom_action_28 = 0x7f0a002e;

    public static final int accessibility_custom_action_29 = 0x7f0a002f;

    public static final int accessibility_custom_action_3 = 0x7f0a0030;

    public static final int accessibility_custom_action_30 = 0x7f0a0031;

    public static final int accessibility_custom_action_31 = 0x7f0a0032;

    public static final int accessibility_custom_action_4 = 0x7f0a0033;

    public static final int accessibility_custom_action_5 = 0x7f0a0034;

    public static final int accessibility_custom_action_6 = 0x7f0a0035;

    public static final int accessibility_custom_action_7 = 0x7f0a0036;

    public static final int accessibility_custom_action_8 = 0x7f0a0037;

    public static final int accessibility_custom_action_9 = 0x7f0a0038;

    public static final int action_container = 0x7f0a0045;

    public static final int action_divider = 0x7f0a0047;

    public static final int action_image = 0x7f0a0048;

    public static final int action_text = 0x7f0a004f;

    public static final int actions = 0x7f0a0050;

    public static final int androidx_compose_ui_view_composition_context = 0x7f0a006e;

    public static final int async = 0x7f0a0094;

    public static final int blocking = 0x7f0a00ec;

    public static final int chronometer = 0x7f0a0128;

    public static final int compose_view_saveable_id_tag = 0x7f0a013b;

    public static final int dialog_button = 0x7f0a0161;

    public static final int forever = 0x7f0a01d1;

    public static final int hide_in_inspector_tag = 0x7f0a01e4;

    public static final int icon = 0x7f0a0216;

    public static final int icon_group = 0x7f0a021a;

    public static final int info = 0x7f0a022c;

    public static final int inspection_slot_table_set = 0x7f0a0235;

    public static final int italic = 0x7f0a0323;

    public static final int line1 = 0x7f0a033d;

    public static final int line3 = 0x7f0a033e;

    public static final int normal = 0x7f0a0470;

    public static final int notification_background = 0x7f0a0472;

    public static final int notification_main_column = 0x7f0a0473;

    public static final int notification_main_column_container = 0x7f0a0474;

    public static final int right_icon = 0x7f0a04e2;

    public static final int right_side = 0x7f0a04e3;

    public static final int tag_accessibility_actions = 0x7f0a0560;

    public static final int tag_accessibility_clickable_spans = 0x7f0a0561;

    public static final int tag_accessibility_heading = 0x7f0a0562;

    public static final int tag_accessibility_pane_title = 0x7f0a0563;

    public static final int tag_on_apply_window_listener = 0x7f0a0564;

    public static final int tag_on_receive_content_listener = 0x7f0a0565;

    public static final int tag_on_receive_content_mime_types = 0x7f0a0566;

    public static final int tag_screen_reader_focusable = 0x7f0a0567;

    public static final int tag_state_description = 0x7f0a0568;

    public static final int tag_transition_group = 0x7f0a0569;

    public static final int tag_unhandled_key_event_manager = 0x7f0a056a;

    public static final int tag_unhandled_key_listeners = 0x7f0a056b;

    public static final int tag_window_insets_animation_callback = 0x7f0a056c;

    public static final int text = 0x7f0a0578;

    public static final int text2 = 0x7f0a0579;

    public static final int time = 0x7f0a058b;

    public static final int title = 0x7f0a058d;

    public static final int view_tree_lifecycle_owner = 0x7f0a05b9;

    public static final int wrapped_composition_tag = 0x7f0a05cc;

    private id() {
    }
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 0x7f0b004b;

    private integer() {
    }
  }

  public static final class layout {
    public static final int custom_dialog = 0x7f0d00e8;

    public static final int notification_action = 0x7f0d019b;

    public static final int notification_action_tombstone = 0x7f0d019c;

    public static final int notification_template_custom_big = 0x7f0d01a3;

    public static final int notification_template_icon_group = 0x7f0d01a4;

    public static final int notification_template_part_chronometer = 0x7f0d01a8;

    public static final int notification_template_part_time = 0x7f0d01a9;

    private layout() {
    }
  }

  public static final class string {
    public static final int close_drawer = 0x7f1300bc;

    public static final int close_sheet = 0x7f1300bd;

    public static final int default_error_message = 0x7f1300e6;

    public static final int in_progress = 0x7f1301a9;

    public static final int indeterminate = 0x7f1301aa;

    public static final int navigation_menu = 0x7f1302b3;

    public static final int not_selected = 0x7f1302be;

    public static final int selected = 0x7f130353;

    public static final int status_bar_notification_info_overflow = 0x7f130393;

    public static final int tab = 0x7f1303aa;

    public static final int template_percent = 0x7f1303b2;

    private string() {
    }
  }

  public static final class style {
    public static final int DialogWindowTheme = 0x7f14012d;

    public static final int TextAppearance_Compat_Notification = 0x7f14021d;

    public static final int TextAppearance_Compat_Notification_Info = 0x7f14021e;

    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f140220;

    public static final int TextAppearance_Compat_Notification_Time = 0x7f140223;

    public static final int TextAppearance_Compat_Notification_Title = 0x7f140225;

    public static final int Widget_Compat_NotificationActionContainer = 0x7f140395;

    public static final int Widget_Compat_NotificationActionText = 0x7f140396;

    private style() {
    }
  }

  public static final class styleable {
    public static final int ColorStateListItem_alpha = 3;

    public static final int ColorStateListItem_android_alpha = 1;

    public static final int ColorStateListItem_android_color = 0;

    public static final int ColorStateListItem_android_lStar = 2;

    public static final int ColorStateListItem_lStar = 4;

    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_ttcIndex = 3;

    public static final int FontFamilyFont_android_fontVariationSettings = 4;

    public static final int FontFamilyFont_font = 5;

    public static final int FontFamilyFont_fontStyle = 6;

    public static final int FontFamilyFont_fontVariationSettings = 7;

    public static final int FontFamilyFont_fontWeight = 8;

    public static final int FontFamilyFont_ttcIndex = 9;

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFallbackQuery = 2;

    public static final int FontFamily_fontProviderFetchStrategy = 3;

    public static final int FontFamily_fontProviderFetchTimeout = 4;

    public static final int FontFamily_fontProviderPackage = 5;

    public static final int FontFamily_fontProviderQuery = 6;

    public static final int FontFamily_fontProviderSystemFontFamily = 7;

    public static final int GradientColorItem_android_color = 0;

    public static final int GradientColorItem_android_offset = 1;

    public static final int GradientColor_android_centerColor = 7;

    public static final int GradientColor_android_centerX = 3;

    public static final int GradientColor_android_centerY = 4;

    public static final int GradientColor_android_endColor = 1;

    public static final int GradientColor_android_endX = 10;

    public static final int GradientColor_android_endY = 11;

    public static final int GradientColor_android_gradientRadius = 5;

    public static final int GradientColor_android_tileMode = 6;

    public static final int GradientColor_android_type = 2;

    public static final int GradientColor_android_startColor = 0;

    public static final int GradientColor_android_startX = 8;

    public static final int GradientColor_android_startY = 9;

    public static final int[] ColorStateListItem = { 0x010101a5, 0x0101031f, 0x01010647, 0x7f04003e, 0x7f0402cf };

    public static final int[] FontFamily = { 0x7f040257, 0x7f040258, 0x7f040259, 0x7f04025a, 0x7f04025b, 0x7f04025c,
        0x7f04025d, 0x7f04025e };

    public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f040255,
        0x7f04025f, 0x7f040260, 0x7f040261, 0x7f04059c };

    public static final int[] GradientColor = { 0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4,
        0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513 };

    public static final int[] GradientColorItem = { 0x010101a5, 0x01010514 };

    private styleable() {
    }
  }
}
