package com.drakeet.purewriter;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class AppEnvironment {

  public static final AppEnvironment instance = new AppEnvironment();

  // Loaded on first use
  private static final Lazy defaultFontSource;
  private static final Lazy fontsSource;
  private static boolean initialized;

  static {
    // Set in the static initializer so these properties are in place before any AWT class reads
    // them; setting them after the toolkit starts may have no effect.
    System.setProperty("line.separator", "\n");
    System.setProperty("apple.awt.application.name", UiStrings.INSTANCE.currentStrings().getPureWriter());
    System.setProperty("com.apple.mrj.application.apple.menu.about.name", UiStrings.INSTANCE.currentStrings()
        .getPureWriter());
    fontsSource = LazyKt.lazy(FontsLoader.INSTANCE);
    defaultFontSource = LazyKt.lazy(DefaultFontLoader.INSTANCE);
    initialized = true;
  }

  private AppEnvironment() {}

  /**
   * Each call goes through the lazy source, so fonts load on first request.
   */
  public final Font[] getFonts() {
    return (Font[]) fontsSource.getValue();
  }

  final Font getDefaultFont() {
    return (Font) defaultFontSource.getValue();
  }

  /** Lists the fonts installed on the platform. */
  static final class FontsLoader extends BaseAction implements Function0 {
    static final FontsLoader INSTANCE = new FontsLoader();

    FontsLoader() {
      super(0);
    }

    @Override
    public Object invoke() {
      return GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
    }
  }

  /** Builds the base font from the family and size stored when it is first asked for. */
  static final class DefaultFontLoader extends BaseAction implements Function0 {
    static final DefaultFontLoader INSTANCE = new DefaultFontLoader();

    DefaultFontLoader() {
      super(0);
    }

    @Override
    public Object invoke() {
      return new Font(AppPreferences.INSTANCE.getFontFamily(), Font.PLAIN, Math.round(AppPreferences.INSTANCE.getFontSize()));
    }
  }

  /** The start: this class's static block has run before any AWT class is loaded. */
  public static void main(String[] args) {
    javax.swing.SwingUtilities.invokeLater(() -> new PureWriterWindow().show());
  }
}
