package io.bidmachine.rendering;

public final class R {
  private R() {
  }

  public static final class anim {
    public static final int bm_bottom_sheet_slide_in = 2130771982;

    public static final int bm_bottom_sheet_slide_out = 2130771983;

    private anim() {
    }
  }

  public static final class color {
    public static final int bm_privacy_button_bg_color = 2131099722;

    public static final int bm_privacy_button_icon_color = 2131099723;

    public static final int bm_privacy_button_ripple_color = 2131099724;

    public static final int bm_privacy_button_text_color = 2131099725;

    public static final int bm_privacy_footer_text_color = 2131099726;

    public static final int bm_privacy_footer_title_color = 2131099727;

    public static final int bm_privacy_icon_ripple_color = 2131099728;

    public static final int bm_privacy_sheet_bg_color = 2131099729;

    public static final int bm_privacy_subtitle_color = 2131099730;

    public static final int bm_privacy_title_color = 2131099731;

    private color() {
    }
  }

  public static final class dimen {
    public static final int bm_bottom_sheet_round_radius = 2131165307;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int bm_bg_privacy_button = 2131231099;

    public static final int bm_bg_privacy_divider = 2131231100;

    public static final int bm_bg_privacy_divider_small = 2131231101;

    public static final int bm_bg_privacy_sheet = 2131231102;

    public static final int bm_bg_ripple_circle = 2131231103;

    public static final int bm_ic_close = 2131231104;

    private drawable() {
    }
  }

  public static final class id {
    public static final int bmPrivacySheetActionButtonsContainer = 2131362030;

    public static final int bmPrivacySheetClose = 2131362031;

    public static final int bmPrivacySheetFooterContainer = 2131362032;

    public static final int bmPrivacySheetFooterText = 2131362033;

    public static final int bmPrivacySheetFooterTitle = 2131362034;

    public static final int bmPrivacySheetSubtitle = 2131362035;

    public static final int bmPrivacySheetTitle = 2131362036;

    private id() {
    }
  }

  public static final class integer {
    public static final int bm_bottom_sheet_slide_duration = 2131427331;

    private integer() {
    }
  }

  public static final class layout {
    public static final int bm_privacy_sheet = 2131558626;

    private layout() {
    }
  }

  public static final class style {
    public static final int Bm_Animation_BottomSheetDialog = 2132017446;

    public static final int Bm_BottomSheetDialog = 2132017447;

    private style() {
    }
  }
}
