package com.beltetec.game;

public final class R {

  public static final class anim {
    public static final int loading_drawable = 0x7f010000;
  }

  public static final class id {
    public static final int L8_progressbar2 = 0x7f020000;
    public static final int ll = 0x7f020001;
    public static final int rl = 0x7f020002;
    public static final int tv_main = 0x7f020003;
    public static final int unity_view = 0x7f020004;
  }

  public static final class layout {
    public static final int unity_activity = 0x7f030000;
  }

  public static final class mipmap {
    public static final int app_icon = 0x7f040000;
    public static final int app_icon_round = 0x7f040001;
  }

  public static final class string {
    public static final int app_name = 0x7f050000;
    public static final int game_view_content_description = 0x7f050001;
  }

  public static final class style {
    public static final int BaseUnityTheme = 0x7f060000;
    public static final int UnityThemeSelector = 0x7f060001;
    public static final int UnityThemeSelector_Translucent = 0x7f060002;
  }

  public static final class xml {
    public static final int file_paths = 0x7f070000;
  }
}
