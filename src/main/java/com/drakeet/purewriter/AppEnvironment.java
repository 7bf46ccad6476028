package com.drakeet.purewriter;
import java.awt.Font;

public final class AppEnvironment {

  public static final AppEnvironment instance = new AppEnvironment();

  // Loaded on first use
  private static final LazyValue defaultFontSource;
  private static final LazyValue fontsSource;
  private static boolean initialized;

  static {
    // Set in the static initializer so these properties are in place before any AWT class reads
    // them; setting them after the toolkit starts may have no effect.
    System.setProperty("line.separator", "\n");
    System.setProperty("apple.awt.application.name", AppStrings.Companion.getCurrent().getAppName());
    System.setProperty("com.apple.mrj.application.apple.menu.about.name", AppStrings.Companion.getCurrent()
        .getAppName());
    fontsSource = SettingsSync.create((ValueProvider) FontsLoader.INSTANCE);
    defaultFontSource = SettingsSync.create((ValueProvider) DefaultFontLoader.INSTANCE);
    initialized = true;
  }

  private AppEnvironment() {}

  /**
   * Each call goes through the lazy source, so fonts load on first request.
   */
  public final Font[] getFonts() {
    return (Font[]) fontsSource.getValue();
  }

  private final Font getDefaultFont() {
    return (Font) defaultFontSource.getValue();
  }

}
