/*
 * Builds the window's menu bar for theme, font family, size and weight, view settings and
 * language, and ties each item to the stored preferences. The constructor creates every item
 * through add, which places the item in its menu and optional button group, records a text label
 * function for it and attaches its click handler. Each click handler writes one value to
 * AppPreferences.INSTANCE. syncMenusWithPreferences then registers objects that read those values
 * back and select the matching items. The constructor finally fires one notification for each
 * event, so the menus and the frame start out reflecting the saved settings. Full-screen switching
 * and the remembered window size are shared with the static FullScreenState flag.
 */
package com.drakeet.purewriter;
import java.awt.Desktop;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public final class FontMenu {
    
    /**
     * The host window, used for the menu bar, always-on-top, full-screen switching and size
     * restoring.
     */
    private final JFrame frame;
    private JCheckBoxMenuItem fullScreenItem;
    private JCheckBoxMenuItem alwaysOnTopItem;
    private JCheckBoxMenuItem kaitiToggleItem;
    private JCheckBoxMenuItem checkBoxItem1;
    private JCheckBoxMenuItem checkBoxItem2;
    private JCheckBoxMenuItem checkBoxItem3;
    private JCheckBoxMenuItem checkBoxItem4;
    private ButtonGroup buttonGroup;
    private JMenu fontMenu;
    private JRadioButtonMenuItem englishItem;
    private JRadioButtonMenuItem chineseItem;
    private JRadioButtonMenuItem taiwanChineseItem;
    private JCheckBoxMenuItem autoSaveItem;
    private JRadioButtonMenuItem hongKongItem;
    private JRadioButtonMenuItem lightThemeItem;
    private JRadioButtonMenuItem darkThemeItem;
    private int selectedFontIndex;
    private int selectedSizeIndex;
    /**
     * The platform list chosen in the constructor, before the installed-font filter is applied.
     */
    private final String[] fontNames;

  public FontMenu(JFrame frame) {
    this.frame = frame;
    this.selectedFontIndex = -1;
    this.selectedSizeIndex = -1;
    
    // Candidate font names offered on the current platform
    String[] fonts;
    // The Mac list uses hyphenated names while the other lists use spaced family names. Each
    // string is passed unchanged to FontUtilsKt.isFontInstalled and becomes the item's component
    // name, so a stored font family only selects an item when it equals one of these exact
    // strings.
    if (Platform.isMac) {
      fonts = new String[] {
         "PingFangSC-Light", "PingFangTC-Light", "LXGW-Bright-Regular",
         "STKaitiSC-Regular", "STKaitiTC-Regular", "STSongti-SC-Light",
         "STSongti-TC-Light", "FZZJ-XTCSJW", "FZSKBXKFW",
         "Sarasa-Gothic-SC-Light", "MiSans-Normal"
      };
    } else if (Platform.isWindows) {
      fonts = new String[] {
          "Sarasa Gothic SC Light", "LXGW Bright Regular", "MiSans Normal"
      };
    } else {
      fonts = new String[] {
          "Sarasa Gothic SC Light", "Noto Sans CJK SC", "Noto Sans CJK TC",
          "Noto Serif CJK SC", "Noto Serif CJK TC", "MiSans Normal"
      };
    }
    // Assigned before the menus are built, because the family loop below iterates over fontNames.
    this.fontNames = fonts;

    // Menus are added to the bar in the order they are created here: themes, font, font style,
    // settings, language.
    JMenuBar bar = new JMenuBar();
    JMenu themes = add(bar, null, new JMenu(), UiStrings.Strings::getThemes, null);
    ButtonGroup themeGroup = new ButtonGroup();
    // Dark, light and follow-system sit in one ButtonGroup, so selecting one clears the other two;
    // each handler stores a theme code.
    darkThemeItem = add(themes, themeGroup, new JRadioButtonMenuItem(), UiStrings.Strings::getDark, FontMenu::selectDarkTheme);
    lightThemeItem = add(themes, themeGroup, new JRadioButtonMenuItem(), UiStrings.Strings::getLight, FontMenu::selectLightTheme);
    autoThemeItem = add(themes, themeGroup, new JRadioButtonMenuItem(), UiStrings.Strings::getFollowSystem, FontMenu::selectAutoTheme);
    // Family items carry the font as their name and size items their size as text (SyncFont).
    fontMenu = add(bar, null, new JMenu(), UiStrings.Strings::getFont, null);
    // Family and size items use separate groups, so one family and one size can be selected at the
    // same time within the same menu.
    ButtonGroup families = new ButtonGroup(), sizes = new ButtonGroup();
    // Only the fonts of the platform list that are installed here are offered.
    for (String name : fontNames) {
      // The item's text and its component name are both the font name, and it has no label
      // function, so a language change leaves its text unchanged.
      if (FontUtilsKt.isFontInstalled(name)) add(fontMenu, families, new JRadioButtonMenuItem(name), null, e -> selectFontFamily(name, e)).setName(name);
    }
    fontMenu.addSeparator();
    // The size item's text is the plain decimal number, for example "18", which is what SyncFont
    // parses back when matching the stored size.
    for (int size : FONT_SIZES) {
      add(fontMenu, sizes, new JRadioButtonMenuItem(String.valueOf(size)), null, e -> selectFontSize(size, e));
    }
    JMenu style = add(bar, null, new JMenu(), UiStrings.Strings::getFontStyle, null);
    ButtonGroup styles = new ButtonGroup();
    // The two style check boxes share a ButtonGroup, so they act as a pair where only one is
    // ticked, like radio items.
    regularFontItem = add(style, styles, new JCheckBoxMenuItem(), UiStrings.Strings::getLightDefault, FontMenu::disableBoldFont);
    boldFontItem = add(style, styles, new JCheckBoxMenuItem(), UiStrings.Strings::getBold, FontMenu::enableBoldFont);
    viewMenu = add(bar, null, new JMenu(), UiStrings.Strings::getSettings, null);
    // These handlers take this menu as an argument because the handler methods are static but need
    // the item or the frame.
    alwaysOnTopItem = add(viewMenu, null, new JCheckBoxMenuItem(), UiStrings.Strings::getAlwaysOnTop, e -> applyAlwaysOnTop(this, e));
    fullScreenItem = add(viewMenu, null, new JCheckBoxMenuItem(), UiStrings.Strings::getImmersiveFullscreen, e -> toggleFullScreen(this, e));
    JMenu typewriter = add(viewMenu, null, new JMenu(), UiStrings.Strings::getAutoScrollDescription, null);
    ButtonGroup modes = new ButtonGroup();
    m_allTypewriterItem = add(typewriter, modes, new JRadioButtonMenuItem(), UiStrings.Strings::getWorksOnAllLines, FontMenu::selectTypewriterAll);
    m_endTypewriterItem = add(typewriter, modes, new JRadioButtonMenuItem(), UiStrings.Strings::getOnlyLastLine, FontMenu::selectTypewriterEnd);
    m_noneTypewriterItem = add(typewriter, modes, new JRadioButtonMenuItem(), UiStrings.Strings::getDisabled, FontMenu::selectTypewriterDisabled);
    viewMenu.addSeparator();
    // Plain menu items carry no selection state and are left out of every group.
    add(viewMenu, null, new JMenuItem(), UiStrings.Strings::getCheckForUpdates, e -> openReleasePage(this, e));
    add(viewMenu, null, new JMenuItem(), UiStrings.Strings::getWhiteboard, FontMenu::openWhiteboard);
    JMenu languages = add(bar, null, new JMenu(), UiStrings.Strings::getLanguage, null);
    // The language group is kept in a field, unlike the local groups of the other menus.
    m_languageGroup = new ButtonGroup();
    // Follow-system stores an empty language tag and has no field, so SyncLanguage cannot select
    // it; with an empty tag its default branch selects the English item.
    add(languages, m_languageGroup, new JRadioButtonMenuItem(), UiStrings.Strings::getFollowSystem, FontMenu::setLanguageEmpty);
    englishItem = add(languages, m_languageGroup, new JRadioButtonMenuItem("English"), null, FontMenu::setLanguageEnglish);
    chineseItem = add(languages, m_languageGroup, new JRadioButtonMenuItem("简体中文"), null, FontMenu::setLanguageChinese);
    hongKongItem = add(languages, m_languageGroup, new JRadioButtonMenuItem("繁體中文（香港）"), null, FontMenu::setLanguageHongKong);
    taiwanChineseItem = add(languages, m_languageGroup, new JRadioButtonMenuItem("繁體中文（台灣）"), null, FontMenu::setLanguageTaiwan);
    // Escape in full screen clicks this item (FullscreenEscapeHandler).
    bar.putClientProperty("fullscreenMenuItem", fullScreenItem);
    frame.setJMenuBar(bar);
    FullscreenEscapeHandler.INSTANCE.install(frame);
    // When the UI strings change, every registered item gets its text from its label function, in
    // insertion order. Items added without a label keep their constructor text.
    ListenerRegistry.register(s -> {
      labels.forEach((item, label) -> item.setText(label.apply(s)));
      return Result.DONE;
    });
    // Applies the stored always-on-top preference to the frame itself, whereas SyncAlwaysOnTop
    // updates the check box.
    ListenerRegistry.setListener(ListenerRegistry.ALWAYS_ON_TOP, p -> {
      frame.setAlwaysOnTop(AppPreferences.INSTANCE.isAlwaysOnTop());
      return Result.DONE;
    });
    // The sync objects are registered before the notifications below, so those first notifications
    // can reach them.
    syncMenusWithPreferences();
    // Brings the selections (and the frame's always-on-top state) to the stored values now.
    for (String event : new String[] {ListenerRegistry.FONT, ListenerRegistry.ALWAYS_ON_TOP,
        ListenerRegistry.LANGUAGE, ListenerRegistry.TYPEWRITER_SCROLL_MODE}) {
      ListenerRegistry.notifyChanged(event);
    }
    // The theme event is sent with the current theme, but SyncTheme ignores the argument and reads
    // the stored code.
    ListenerRegistry.notifyChanged(ListenerRegistry.THEME, ThemeManager.INSTANCE.getCurrentTheme());
  }

  /**
   * The nine sizes offered, in points. Clicking "20" stores 20.0f through selectFontSize.
   */
  private static final int[] FONT_SIZES = {12, 14, 16, 18, 20, 22, 24, 28, 32};
  private JCheckBoxMenuItem regularFontItem;
  // Items whose text follows the current UI strings.
  private final Map<JMenuItem, Function<UiStrings.Strings, String>> labels = new LinkedHashMap<>();

  /**
   * Adds item to parent and returns the same item with its type kept, so the constructor can store
   * it in a typed field. Group, label and listener are each optional: pass null to skip that step.
   */
  private <T extends JMenuItem> T add(JComponent parent, ButtonGroup group, T item,
      Function<UiStrings.Strings, String> label, ActionListener listener) {
    parent.add(item);
    if (group != null) group.add(item);
    // Only labelled items are refreshed on a language change. A duplicate put for the same item
    // would replace its earlier label.
    if (label != null) labels.put(item, label);
    if (listener != null) item.addActionListener(listener);
    return item;
  }

  private JCheckBoxMenuItem m_autoSaveItem;
  private JCheckBoxMenuItem m_alwaysOnTopMenuItem;
  private JCheckBoxMenuItem m_indicateCurrentMenuItem;
  private JCheckBoxMenuItem m_typingSoundMenuItem;
  private ButtonGroup m_languageGroup;
  private JMenu m_fontMenu;
  private JRadioButtonMenuItem m_noneTypewriterItem;
  private JRadioButtonMenuItem m_allTypewriterItem;
  private JRadioButtonMenuItem m_endTypewriterItem;
  private JCheckBoxMenuItem m_checkBoxMenuItem;

  // Keeps the menu selections in step with later preference changes.
  private final void syncMenusWithPreferences() {
    // Each Sync class adapts the generic transform(Object) to a typed transform that selects one
    // menu item from the stored preference. A null item is passed to Equality.throwUninitialized
    // before use.
    final class SyncTheme extends BaseAction implements Action {
      SyncTheme() {
        super(1);
      }

      /**
       * The theme argument is ignored and the stored preference decides. Code 0 selects the dark
       * item, 1 the light item, and any other value the follow-system item.
       */
      public final void transform(ThemeManager.Theme theme) {
        JRadioButtonMenuItem item;
        // Example: a stored code of -1 falls to the default branch and selects follow-system. A
        // code of 2 does the same.
        switch (AppPreferences.INSTANCE.getTheme()) {
          case 0:
            item = FontMenu.getDarkThemeItem(FontMenu.this);
            if (item == null) {
              Equality.throwUninitialized("");
              item = null;
            }
            break;
          case 1:
            item = FontMenu.getLightThemeItem(FontMenu.this);
            if (item == null) {
              Equality.throwUninitialized("");
              item = null;
            }
            break;
          default:
            item = FontMenu.getAutoThemeItem(FontMenu.this);
            if (item == null) {
              Equality.throwUninitialized("");
              item = null;
            }
            break;
        }
        // Selecting one item in the theme group clears the others, so the group never shows two
        // themes.
        item.setSelected(true);
      }

      @Override
      public Object transform(Object o) {
        // The argument is cast to ThemeManager.Theme, so the event must carry a Theme or null.
        transform((ThemeManager.Theme) o);
        return Result.DONE;
      }
    }
    // The same class is registered for both theme events, so either notification re-reads the
    // stored code.
    ListenerRegistry.setListener(ListenerRegistry.THEME, new SyncTheme());
    ListenerRegistry.setListener(ListenerRegistry.THEME_CODE, new SyncTheme());

    final class SyncFont extends BaseAction implements Action {
      SyncFont() {
        super(1);
      }

      /**
       * Walks every component in the font menu, family items, the separator and size items alike,
       * and selects a family item by component name or a size item by parsed text.
       */
      public final void transform(AppPreferences preferences) {
        String fontFamily = preferences.getFontFamily();
        float fontSize = preferences.getFontSize();
        int i = 0;
        JMenu menu = FontMenu.getFontMenu(FontMenu.this);
        if (menu == null) {
          Equality.throwUninitialized("");
          menu = null;
        }
        // The count includes the separator, for which JMenu.getItem returns null. The null checks
        // below skip that entry.
        int itemCount = menu.getItemCount();
        // Selects the items named after the font family or labelled with the font size.
        for (; i < itemCount; i++) {
          JMenu fontMenu = FontMenu.getFontMenu(FontMenu.this);
          if (fontMenu == null) {
            Equality.throwUninitialized("");
            fontMenu = null;
          }
          // The menu is fetched again on each pass, so the loop always reads the current fontMenu
          // field.
          JMenuItem itemMenu = fontMenu.getItem(i);
          // Only family items have a component name, so size items and the separator fall through
          // to the size test.
          if (Equality.areEqual(fontFamily, itemMenu != null ? itemMenu.getName() : null)) {
            itemMenu.setSelected(true);
          } else {
            String text;
            boolean sizeMatches;
            if (itemMenu != null && (text = itemMenu.getText()) != null) {
              Integer size = IntegerParser.parse(text);
              // The stored float size is truncated before comparing. 16.7f becomes 16 and selects
              // "16", and 15.9f becomes 15, which matches no item, so no size is selected.
              sizeMatches = size != null && (int) fontSize == size.intValue();
            } else {
              sizeMatches = false;
            }
            if (sizeMatches) {
              itemMenu.setSelected(true);
            }
          }
        }
      }

      @Override
      public Object transform(Object o) {
        transform((AppPreferences) o);
        return Result.DONE;
      }
    }
    // SyncFont and SyncBoldFont below are both registered under the FONT event.
    ListenerRegistry.setListener(ListenerRegistry.FONT, new SyncFont());

    final class SyncBoldFont extends BaseAction implements Action {
      SyncBoldFont() {
        super(1);
      }

      /**
       * Exactly one of the two style items is selected, depending on isBoldFont.
       */
      public final void transform(AppPreferences preferences) {
        if (preferences.isBoldFont()) {
          JCheckBoxMenuItem item = FontMenu.getBoldFontItem(FontMenu.this);
          if (item == null) {
            Equality.throwUninitialized("");
            item = null;
          }
          item.setSelected(true);
        } else {
          JCheckBoxMenuItem item = FontMenu.getRegularFontItem(FontMenu.this);
          if (item == null) {
            Equality.throwUninitialized("");
            item = null;
          }
          item.setSelected(true);
        }
      }

      @Override
      public Object transform(Object o) {
        transform((AppPreferences) o);
        return Result.DONE;
      }
    }
    // Because the style items share a group, selecting one here clears the other.
    ListenerRegistry.setListener(ListenerRegistry.FONT, new SyncBoldFont());

    final class SyncLanguage extends BaseAction implements Action {
      SyncLanguage() {
        super(1);
      }

      /**
       * The preferences argument is not used; the tag is read from AppPreferences.INSTANCE.
       */
      public final void transform(AppPreferences preferences) {
        String languageTag = AppPreferences.INSTANCE.getLanguage();
        JRadioButtonMenuItem item;
        // Tags are matched exactly. "zh-CN" or "fr" fall to the default and select English.
        switch (languageTag) {
          case "en":
            item = FontMenu.getEnglishItem(FontMenu.this);
            if (item == null) {
              Equality.throwUninitialized("");
              item = null;
            }
            break;
          case "zh":
            item = FontMenu.getChineseItem(FontMenu.this);
            if (item == null) {
              Equality.throwUninitialized("");
              item = null;
            }
            break;
          case "zh-HK":
            item = FontMenu.getHongKongItem(FontMenu.this);
            if (item == null) {
              Equality.throwUninitialized("");
              item = null;
            }
            break;
          case "zh-TW":
            item = FontMenu.getTaiwanChineseItem(FontMenu.this);
            if (item == null) {
              Equality.throwUninitialized("");
              item = null;
            }
            break;
          default:
            item = FontMenu.getEnglishItem(FontMenu.this);
            if (item == null) {
              Equality.throwUninitialized("");
              item = null;
            }
            break;
        }
        item.setSelected(true);
      }

      @Override
      public Object transform(Object o) {
        transform((AppPreferences) o);
        return Result.DONE;
      }
    }
    ListenerRegistry.setListener(ListenerRegistry.LANGUAGE, new SyncLanguage());

    final class SyncAlwaysOnTop extends BaseAction implements Action {
      SyncAlwaysOnTop() {
        super(1);
      }

      public final void transform(AppPreferences preferences) {
        // Unlike the radio groups, this check box is set to the stored boolean, so it can be
        // cleared as well as ticked.
        JCheckBoxMenuItem item = FontMenu.getAlwaysOnTopItem(FontMenu.this);
        if (item == null) {
          Equality.throwUninitialized("");
          item = null;
        }
        item.setSelected(preferences.isAlwaysOnTop());
      }

      @Override
      public Object transform(Object o) {
        transform((AppPreferences) o);
        return Result.DONE;
      }
    }
    ListenerRegistry.setListener(ListenerRegistry.ALWAYS_ON_TOP, new SyncAlwaysOnTop());

    final class SyncTypewriterMode extends BaseAction implements Action {
      SyncTypewriterMode() {
        super(1);
      }

      /**
       * "all" and "end" select their items; any other value, including "disabled", selects the
       * none item.
       */
      public final void transform(AppPreferences preferences) {
        String scrollMode = preferences.getTypewriterScrollMode();
        JRadioButtonMenuItem item;
        if (Equality.areEqual(scrollMode, "all")) {
          item = FontMenu.getAllTypewriterItem(FontMenu.this);
          if (item == null) {
            Equality.throwUninitialized("");
            item = null;
          }
        } else if (Equality.areEqual(scrollMode, "end")) {
          item = FontMenu.getEndTypewriterItem(FontMenu.this);
          if (item == null) {
            Equality.throwUninitialized("");
            item = null;
          }
        } else {
          item = FontMenu.getNoneTypewriterItem(FontMenu.this);
          if (item == null) {
            Equality.throwUninitialized("");
            item = null;
          }
        }
        item.setSelected(true);
      }

      @Override
      public Object transform(Object o) {
        transform((AppPreferences) o);
        return Result.DONE;
      }
    }
    // This one is registered through the preference's own change hook rather than
    // ListenerRegistry.
    AppPreferences.INSTANCE.setOnTypewriterScrollModeChange(new SyncTypewriterMode());
  }


  private JCheckBoxMenuItem typewriterItem;
  private JCheckBoxMenuItem focusModeItem;
  private JCheckBoxMenuItem spellCheckItem;
  private JCheckBoxMenuItem wordCountItem;
  private JCheckBoxMenuItem boldFontItem;
  private JMenu viewMenu;
  private JRadioButtonMenuItem autoThemeItem;
  /**
   * Window size recorded on entering full screen. The fields start at 0, so no restore happens
   * until a size has been recorded.
   */
  private int windowWidth;
  private int windowHeight;

  /**
   * Theme codes used by the three theme handlers, as in ThemeManager: 0 dark, 1 light, -1 follow
   * system.
   */
  private static final void selectAutoTheme(ActionEvent event) {
    AppPreferences.INSTANCE.setTheme(-1);
  }

  private static final void selectDarkTheme(ActionEvent event) {
    AppPreferences.INSTANCE.setTheme(0);
  }

  private static final void selectLightTheme(ActionEvent event) {
    AppPreferences.INSTANCE.setTheme(1);
  }

  /**
   * The family name captured in the constructor's lambda is stored as is, so it matches the item's
   * component name in SyncFont.
   */
  private static final void selectFontFamily(String fontName, ActionEvent event) {
    AppPreferences.INSTANCE.setFontFamily(fontName);
  }

  /**
   * The integer size is widened to float for storage. SyncFont truncates it back when matching.
   */
  private static final void selectFontSize(int size, ActionEvent event) {
    AppPreferences.INSTANCE.setFontSize((float) size);
  }

  private static final void enableBoldFont(ActionEvent event) {
    AppPreferences.INSTANCE.setBoldFont(true);
  }

  private static final void disableBoldFont(ActionEvent event) {
    AppPreferences.INSTANCE.setBoldFont(false);
  }

  /**
   * A check box item flips its own state before firing the action, so isSelected already gives the
   * new value to store.
   */
  private static final void applyAlwaysOnTop(FontMenu menu, ActionEvent event) {
    AppPreferences.INSTANCE.setAlwaysOnTop(menu.alwaysOnTopItem.isSelected());
  }

  private static final void selectTypewriterAll(ActionEvent event) {
    AppPreferences.INSTANCE.setTypewriterScrollMode("all");
  }

  private static final void selectTypewriterEnd(ActionEvent event) {
    AppPreferences.INSTANCE.setTypewriterScrollMode("end");
  }

  private static final void selectTypewriterDisabled(ActionEvent event) {
    AppPreferences.INSTANCE.setTypewriterScrollMode("disabled");
  }

  /**
   * Delegates to openUrl, so a browser failure is logged rather than raised to the menu.
   */
  private static final void openReleasePage(FontMenu menu, ActionEvent event) {
    menu.openUrl("https://downloads.example/desktop/releases");
  }

  /**
   * An empty tag is how follow-system is stored.
   */
  private static final void setLanguageEmpty(ActionEvent event) {
    AppPreferences.INSTANCE.setLanguage("");
  }

  private static final void setLanguageEnglish(ActionEvent event) {
    AppPreferences.INSTANCE.setLanguage("en");
  }

  private static final void setLanguageChinese(ActionEvent event) {
    AppPreferences.INSTANCE.setLanguage("zh");
  }

  private static final void setLanguageHongKong(ActionEvent event) {
    AppPreferences.INSTANCE.setLanguage("zh-HK");
  }

  private static final void setLanguageTaiwan(ActionEvent event) {
    AppPreferences.INSTANCE.setLanguage("zh-TW");
  }

  // Puts the frame back to its remembered size, centred on screen.
  private static final void restoreWindowSize(FontMenu menu) {
    // Centring uses setLocationRelativeTo(null), which places the frame in the middle of the
    // screen.
    menu.frame.setSize(menu.windowWidth, menu.windowHeight);
    menu.frame.setLocationRelativeTo(null);
  }

  // Switches the frame in or out of full-screen mode on the default screen device.
  private static final void toggleFullScreen(FontMenu menu, ActionEvent event) {
    // Only the default screen device is used, even on a multi-screen setup.
    GraphicsDevice defaultScreenDevice = GraphicsEnvironment.getLocalGraphicsEnvironment()
        .getDefaultScreenDevice();
    // Remembers the windowed size on the way in, for restoreWindowSize on the way out.
    if (!FullScreenState.active) {
      menu.windowWidth = menu.frame.getWidth();
      menu.windowHeight = menu.frame.getHeight();
    }
    // If this frame is already the full-screen window it is released with null; otherwise the
    // frame is made full screen.
    defaultScreenDevice.setFullScreenWindow(Equality.areEqual(defaultScreenDevice.getFullScreenWindow(),
        menu.frame) ? null
        : menu.frame);
    // The flag is taken from the device after the switch, so it reflects the actual outcome of the
    // call.
    FullScreenState.active = defaultScreenDevice.getFullScreenWindow() == menu.frame;
    // Example: after leaving full screen with a recorded 800 by 600 size, the frame is resized to
    // 800 by 600. With no recorded size it is left as is.
    if (!FullScreenState.active
        && menu.windowWidth > 0 && menu.windowHeight > 0) {
      // The resize is queued on the event thread, so it runs after the current menu event has
      // finished.
      SwingUtilities.invokeLater(() -> restoreWindowSize(menu));
    }
  }

  // Opens the release page in the system browser.
  private final void openUrl(String url) {
    try {
      Desktop.getDesktop().browse(URI.create(url));
    } catch (IOException | UnsupportedOperationException e) {
      // Desktop.getDesktop throws UnsupportedOperationException on platforms without desktop
      // support; that case and browse I/O errors are only logged.
      ErrorReporter.Log.log("Cannot open " + url + ": " + e);
    }
  }

  // A separate window holding the whiteboard description; its text is never stored.
  private static final void openWhiteboard(ActionEvent event) {
    // Strings are read once when the window opens, and the window is not in labels, so a later
    // language change does not retitle it.
    UiStrings.Strings strings = UiStrings.INSTANCE.currentStrings();
    JTextArea text = new JTextArea(strings.getWhiteboardDescription());
    text.setLineWrap(true);
    text.setWrapStyleWord(true);
    JFrame board = new JFrame(strings.getWhiteboard());
    board.add(new JScrollPane(text));
    // Closing disposes only this board window; each call opens a new, independent one.
    board.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    board.setSize(600, 400);
    board.setLocationRelativeTo(null);
    board.setVisible(true);
  }

  private static final void enableAutoSave(ActionEvent event) {
    AppPreferences.INSTANCE.setDirty(true);
  }

  /**
   * Static accessors used by the Sync classes to reach this instance's items. Each returns the
   * field directly, which is null until the constructor assigns it.
   */
  public static final JRadioButtonMenuItem getAutoThemeItem(FontMenu menu) {
    return menu.autoThemeItem;
  }

  public static final JRadioButtonMenuItem getDarkThemeItem(FontMenu menu) {
    return menu.darkThemeItem;
  }

  public static final JRadioButtonMenuItem getLightThemeItem(FontMenu menu) {
    return menu.lightThemeItem;
  }

  public static final JMenu getFontMenu(FontMenu menu) {
    return menu.fontMenu;
  }

  public static final JCheckBoxMenuItem getRegularFontItem(FontMenu menu) {
    return menu.regularFontItem;
  }

  public static final JRadioButtonMenuItem getTaiwanChineseItem(FontMenu menu) {
    return menu.taiwanChineseItem;
  }

  public static final JRadioButtonMenuItem getAllTypewriterItem(FontMenu menu) {
    return menu.m_allTypewriterItem;
  }

  public static final JRadioButtonMenuItem getEndTypewriterItem(FontMenu menu) {
    return menu.m_endTypewriterItem;
  }

  public static final JRadioButtonMenuItem getNoneTypewriterItem(FontMenu menu) {
    return menu.m_noneTypewriterItem;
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
