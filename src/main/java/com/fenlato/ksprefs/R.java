package com.fenlato.ksprefs;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968638;
        public static final int font = 2130969173;
        public static final int fontProviderAuthority = 2130969175;
        public static final int fontProviderCerts = 2130969176;
        public static final int fontProviderFetchStrategy = 2130969178;
        public static final int fontProviderFetchTimeout = 2130969179;
        public static final int fontProviderPackage = 2130969180;
        public static final int fontProviderQuery = 2130969181;
        public static final int fontStyle = 2130969183;
        public static final int fontVariationSettings = 2130969184;
        public static final int fontWeight = 2130969185;
        public static final int ttcIndex = 2130970012;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100573;
        public static final int notification_icon_bg_color = 2131100574;
        public static final int ripple_material_light = 2131100600;
        public static final int secondary_text_default_material_light = 2131100602;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165315;
        public static final int compat_button_inset_vertical_material = 2131165316;
        public static final int compat_button_padding_horizontal_material = 2131165317;
        public static final int compat_button_padding_vertical_material = 2131165318;
        public static final int compat_control_corner_material = 2131165319;
        public static final int compat_notification_large_icon_max_height = 2131165320;
        public static final int compat_notification_large_icon_max_width = 2131165321;
        public static final int notification_action_icon_size = 2131166129;
        public static final int notification_action_text_size = 2131166130;
        public static final int notification_big_circle_margin = 2131166131;
        public static final int notification_content_margin_start = 2131166132;
        public static final int notification_large_icon_height = 2131166133;
        public static final int notification_large_icon_width = 2131166134;
        public static final int notification_main_column_padding_top = 2131166135;
        public static final int notification_media_narrow_margin = 2131166136;
        public static final int notification_right_icon_size = 2131166137;
        public static final int notification_right_side_padding_top = 2131166138;
        public static final int notification_small_icon_background_padding = 2131166139;
        public static final int notification_small_icon_size_as_large = 2131166140;
        public static final int notification_subtext_size = 2131166141;
        public static final int notification_top_pad = 2131166142;
        public static final int notification_top_pad_large_text = 2131166143;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231779;
        public static final int notification_bg = 2131231780;
        public static final int notification_bg_low = 2131231781;
        public static final int notification_bg_low_normal = 2131231782;
        public static final int notification_bg_low_pressed = 2131231783;
        public static final int notification_bg_normal = 2131231784;
        public static final int notification_bg_normal_pressed = 2131231785;
        public static final int notification_icon_background = 2131231786;
        public static final int notification_template_icon_bg = 2131231788;
        public static final int notification_template_icon_low_bg = 2131231789;
        public static final int notification_tile_bg = 2131231790;
        public static final int notify_panel_notification_icon_bg = 2131231791;

        private drawable() {
        }
    }

    public static final class id {
        public static final int accessibility_action_clickable_span = 2131361816;
        public static final int accessibility_custom_action_0 = 2131361817;
        public static final int accessibility_custom_action_1 = 2131361818;
        public static final int accessibility_custom_action_10 = 2131361819;
        public static final int accessibility_custom_action_11 = 2131361820;
        public static final int accessibility_custom_action_12 = 2131361821;
        public static final int accessibility_custom_action_13 = 2131361822;
        public static final int accessibility_custom_action_14 = 2131361823;
        public static final int accessibility_custom_action_15 = 2131361824;
        public static final int accessibility_custom_action_16 = 2131361825;
        public static final int accessibility_custom_action_17 = 2131361826;
        public static final int accessibility_custom_action_18 = 2131361827;
        public static final int accessibility_custom_action_19 = 2131361828;
        public static final int accessibility_custom_action_2 = 2131361829;
        public static final int accessibility_custom_action_20 = 2131361830;
        public static final int accessibility_custom_action_21 = 2131361831;
        public static final int accessibility_custom_action_22 = 2131361832;
        public static final int accessibility_custom_action_23 = 2131361833;
        public static final int accessibility_custom_action_24 = 2131361834;
        public static final int accessibility_custom_action_25 = 2131361835;
        public static final int accessibility_custom_action_26 = 2131361836;
        public static final int accessibility_custom_action_27 = 2131361837;
        public static final int accessibility_custom_action_28 = 2131361838;
        public static final int accessibility_custom_action_29 = 2131361839;
        public static final int accessibility_custom_action_3 = 2131361840;
        public static final int accessibility_custom_action_30 = 2131361841;
        public static final int accessibility_custom_action_31 = 2131361842;
        public static final int accessibility_custom_action_4 = 2131361843;
        public static final int accessibility_custom_action_5 = 2131361844;
        public static final int accessibility_custom_action_6 = 2131361845;
        public static final int accessibility_custom_action_7 = 2131361846;
        public static final int accessibility_custom_action_8 = 2131361847;
        public static final int accessibility_custom_action_9 = 2131361848;
        public static final int action_container = 2131361861;
        public static final int action_divider = 2131361863;
        public static final int action_image = 2131361864;
        public static final int action_text = 2131361871;
        public static final int actions = 2131361872;
        public static final int async = 2131361940;
        public static final int blocking = 2131362028;
        public static final int chronometer = 2131362088;
        public static final int dialog_button = 2131362145;
        public static final int forever = 2131362257;
        public static final int fragment_container_view_tag = 2131362258;
        public static final int icon = 2131362326;
        public static final int icon_group = 2131362330;
        public static final int info = 2131362348;
        public static final int italic = 2131362595;
        public static final int line1 = 2131362621;
        public static final int line3 = 2131362622;
        public static final int normal = 2131362928;
        public static final int notification_background = 2131362930;
        public static final int notification_main_column = 2131362931;
        public static final int notification_main_column_container = 2131362932;
        public static final int right_icon = 2131363042;
        public static final int right_side = 2131363043;
        public static final int tag_accessibility_actions = 2131363168;
        public static final int tag_accessibility_clickable_spans = 2131363169;
        public static final int tag_accessibility_heading = 2131363170;
        public static final int tag_accessibility_pane_title = 2131363171;
        public static final int tag_screen_reader_focusable = 2131363175;
        public static final int tag_transition_group = 2131363177;
        public static final int tag_unhandled_key_event_manager = 2131363178;
        public static final int tag_unhandled_key_listeners = 2131363179;
        public static final int text = 2131363192;
        public static final int text2 = 2131363193;
        public static final int time = 2131363211;
        public static final int title = 2131363213;
        public static final int visible_removing_fragment_view_tag = 2131363262;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427403;

        private integer() {
        }
    }

    public static final class layout {
        public static final int custom_dialog = 2131558632;
        public static final int notification_action = 2131558811;
        public static final int notification_action_tombstone = 2131558812;
        public static final int notification_template_custom_big = 2131558819;
        public static final int notification_template_icon_group = 2131558820;
        public static final int notification_template_part_chronometer = 2131558824;
        public static final int notification_template_part_time = 2131558825;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131952531;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132017693;
        public static final int TextAppearance_Compat_Notification_Info = 2132017694;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132017696;
        public static final int TextAppearance_Compat_Notification_Time = 2132017699;
        public static final int TextAppearance_Compat_Notification_Title = 2132017701;
        public static final int Widget_Compat_NotificationActionContainer = 2132018069;
        public static final int Widget_Compat_NotificationActionText = 2132018070;

        private style() {
        }
    }

    public static final class anim {
        public static final int fragment_fast_out_extra_slow_in = 2130772000;

        private anim() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968638, 2130969295};
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int[] FontFamily = {2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969173, 2130969183, 2130969184, 2130969185, 2130970012};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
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
        public static final int[] Fragment = {16842755, 16842960, 16842961};
        public static final int[] FragmentContainerView = {16842755, 16842961};
        public static final int FragmentContainerView_android_name = 0;
        public static final int FragmentContainerView_android_tag = 1;
        public static final int Fragment_android_id = 1;
        public static final int Fragment_android_name = 0;
        public static final int Fragment_android_tag = 2;
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        private styleable() {
        }
    }
}
