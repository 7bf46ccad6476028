package com.drakeet.purewriter;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;

/**
 * Holds the menu items and the static action handlers. Most handlers write one value to
 * Settings.instance; the static getters take the menu as a parameter.
 */
public final class FontMenu {

  private final JFrame frame;
  private JCheckBoxMenuItem autoSaveItem;
  private JCheckBoxMenuItem typewriterItem;
  private JCheckBoxMenuItem focusModeItem;
  private JCheckBoxMenuItem spellCheckItem;
  private JCheckBoxMenuItem wordCountItem;
  private JCheckBoxMenuItem fullScreenItem;
  private JCheckBoxMenuItem boldFontItem;
  private ButtonGroup buttonGroup;
  private JMenu viewMenu;
  private JRadioButtonMenuItem lightThemeItem;
  private JRadioButtonMenuItem darkThemeItem;
  private JRadioButtonMenuItem autoThemeItem;
  private JCheckBoxMenuItem alwaysOnTopItem;
  private JRadioButtonMenuItem englishItem;
  private JRadioButtonMenuItem chineseItem;
  private JRadioButtonMenuItem hongKongItem;
  private int windowWidth;
  private int windowHeight;

  /**
   * Theme codes used by the three theme handlers: -1 light, 0 auto, 1 dark.
   */
  private static final void selectAutoTheme(ActionEvent event) {
    Settings.instance.setTheme(0);
  }

  private static final void selectDarkTheme(ActionEvent event) {
    Settings.instance.setTheme(1);
  }

  private static final void selectLightTheme(ActionEvent event) {
    Settings.instance.setTheme(-1);
  }

  private static final void selectFontFamily(String fontName, ActionEvent event) {
    Settings.instance.setFontFamily(fontName);
  }

  private static final void selectFontSize(int size, ActionEvent event) {
    Settings.instance.setFontSize((float) size);
  }

  private static final void enableBoldFont(ActionEvent event) {
    Settings.instance.setBoldFont(true);
  }

  private static final void disableBoldFont(ActionEvent event) {
    Settings.instance.setBoldFont(false);
  }

  /**
   * Swing flips a check box's selection before firing its action, so this reads the state the user
   * just chose.
   */
  private static final void applyAlwaysOnTop(FontMenu menu, ActionEvent event) {
    Settings.instance.setAlwaysOnTop(menu.alwaysOnTopItem.isSelected());
  }

  /**
   * The typewriter scroll modes written here are "all", "end" and "disabled".
   */
  private static final void selectTypewriterAll(ActionEvent event) {
    Settings.instance.setTypewriterScrollMode("all");
  }

  private static final void selectTypewriterEnd(ActionEvent event) {
    Settings.instance.setTypewriterScrollMode("end");
  }

  private static final void selectTypewriterDisabled(ActionEvent event) {
    Settings.instance.setTypewriterScrollMode("disabled");
  }

  private static final void openReleasePage(FontMenu menu, ActionEvent event) {
    menu.openUrl("https://downloads.example/desktop/releases");
  }

  private static final void setLanguageEmpty(ActionEvent event) {
    Settings.instance.setLanguage("");
  }

  private static final void setLanguageEnglish(ActionEvent event) {
    Settings.instance.setLanguage("en");
  }

  private static final void setLanguageChinese(ActionEvent event) {
    Settings.instance.setLanguage("zh");
  }

  private static final void setLanguageHongKong(ActionEvent event) {
    Settings.instance.setLanguage("zh-HK");
  }

  private static final void setLanguageTaiwan(ActionEvent event) {
    Settings.instance.setLanguage("zh-TW");
  }

  // Puts the frame back to its remembered size, centred on screen.
  private static final void restoreWindowSize(FontMenu menu) {
    menu.frame.setSize(menu.windowWidth, menu.windowHeight);
    menu.frame.setLocationRelativeTo(null);
  }

  // Switches the frame in or out of full-screen mode on the default screen device.
  private static final void toggleFullScreen(FontMenu menu, ActionEvent event) {
    if (FullScreenState.active) {
      FullscreenEscapeHandler.INSTANCE.install(menu.frame);
    } else {
      GraphicsDevice defaultScreenDevice = GraphicsEnvironment.getLocalGraphicsEnvironment()
          .getDefaultScreenDevice();
      // Acts as a toggle. If this frame is already the full-screen window, passing null leaves
      // full screen; otherwise the frame takes over the default screen.
      defaultScreenDevice.setFullScreenWindow(Checks.areEqual(defaultScreenDevice.getFullScreenWindow(),
          menu.frame) ? null
          : menu.frame);
      // Restores the size only when both remembered dimensions are positive. A width or height of
      // 0 would shrink the frame to nothing.
      if (!FullScreenState.active
          && menu.windowWidth > 0 && menu.windowHeight > 0) {
        // Queued on the event thread so it runs after the events already waiting there, including
        // any from leaving full screen.
        SwingUtilities.invokeLater(() -> restoreWindowSize(menu));
      }
    }
  }

  private static final void enableAutoSave(ActionEvent event) {
    AppEnvironment.instance.setDirty(true);
  }

  public static final JRadioButtonMenuItem getAutoThemeItem(FontMenu menu) {
    return menu.autoThemeItem;
  }

  public static final JRadioButtonMenuItem getDarkThemeItem(FontMenu menu) {
    return menu.darkThemeItem;
  }

  public static final JRadioButtonMenuItem getLightThemeItem(FontMenu menu) {
    return menu.lightThemeItem;
  }

  public static final JMenu getViewMenu(FontMenu menu) {
    return menu.viewMenu;
  }

  public static final JCheckBoxMenuItem getFullScreenItem(FontMenu menu) {
    return menu.fullScreenItem;
  }

  public static final JCheckBoxMenuItem getBoldFontItem(FontMenu menu) {
    return menu.boldFontItem;
  }

  public static final JCheckBoxMenuItem getAlwaysOnTopItem(FontMenu menu) {
    return menu.alwaysOnTopItem;
  }

  public static final JRadioButtonMenuItem getEnglishItem(FontMenu menu) {
    return menu.englishItem;
  }

  public static final JRadioButtonMenuItem getChineseItem(FontMenu menu) {
    return menu.chineseItem;
  }

  public static final JRadioButtonMenuItem getHongKongItem(FontMenu menu) {
    return menu.hongKongItem;
  }

  public static final JCheckBoxMenuItem getFocusModeItem(FontMenu menu) {
    return menu.focusModeItem;
  }

  public static final JCheckBoxMenuItem getTypewriterItem(FontMenu menu) {
    return menu.typewriterItem;
  }

  public static final JCheckBoxMenuItem getAutoSaveItem(FontMenu menu) {
    return menu.autoSaveItem;
  }

  public static final JCheckBoxMenuItem getWordCountItem(FontMenu menu) {
    return menu.wordCountItem;
  }
}
