package com.drakeet.purewriter;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;

public final class FontMenu {
    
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
    private JRadioButtonMenuItem radioItem3;
    private JCheckBoxMenuItem autoSaveItem;
    private JRadioButtonMenuItem hongKongItem;
    private JRadioButtonMenuItem lightThemeItem;
    private JRadioButtonMenuItem darkThemeItem;
    private int selectedFontIndex;
    private int selectedSizeIndex;
    private final String[] fontNames;

  public FontMenu(JFrame frame) {
    this.frame = frame;
    // -1 lies outside every array index, so it marks no font chosen yet; check for it before
    // indexing fontNames.
    this.selectedFontIndex = -1;
    // Same -1 rule for the size choice.
    this.selectedSizeIndex = -1;
    
    // Candidate font names offered on the current platform
    String[] fonts;
    if (Platform.isMac) {
      // Mac names are hyphenated without spaces, unlike the spaced names in the other lists, so
      // match each list's own form.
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
      // Any platform that is neither Mac nor Windows gets this list.
      fonts = new String[] {
          "Sarasa Gothic SC Light", "Noto Sans CJK SC", "Noto Sans CJK TC",
          "Noto Serif CJK SC", "Noto Serif CJK TC", "MiSans Normal"
      };
    }
    // Set only here, so the list stays fixed for this menu's lifetime.
    this.fontNames = fonts;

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
    final class SyncTheme extends BaseAction implements Action {
      SyncTheme() {
        super(1);
      }

      /**
       * The theme argument is ignored and the stored preference decides. Code 0 selects the light
       * item, 1 the dark item, and any other value the default item.
       */
      public final void transform(ThemeManager.Theme theme) {
        JRadioButtonMenuItem item;
        switch (AppPreferences.INSTANCE.getTheme()) {
          case 0:
            item = FontMenu.getLightThemeItem(FontMenu.this);
            // A missing item is reported here before any selection is attempted.
            if (item == null) {
              Equality.throwUninitialized("");
              item = null;
            }
            break;
          case 1:
            item = FontMenu.getDarkThemeItem(FontMenu.this);
            if (item == null) {
              Equality.throwUninitialized("");
              item = null;
            }
            break;
          default:
            item = FontMenu.getDefaultThemeItem(FontMenu.this);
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
        // An argument that is not a Theme fails this cast with a ClassCastException.
        transform((ThemeManager.Theme) o);
        return Result.DONE;
      }
    }
    ListenerRegistry.setListener(ListenerRegistry.THEME, (Action) (new SyncTheme()));

    final class SyncFont extends BaseAction implements Action {
      SyncFont() {
        super(1);
      }

      public final void transform(AppPreferences preferences) {
        String fontFamily = preferences.getFontFamily();
        float fontSize = preferences.getFontSize();
        int i = 0;
        JMenu menu = FontMenu.getFontMenu(FontMenu.this);
        if (menu == null) {
          Equality.throwUninitialized("");
          menu = null;
        }
        // The count is read once, so items added while the loop runs are not visited.
        int itemCount = menu.getItemCount();
        // Selects the items named after the font family or labelled with the font size.
        for (; i < itemCount; i++) {
          JMenu fontMenu = FontMenu.getFontMenu(FontMenu.this);
          if (fontMenu == null) {
            Equality.throwUninitialized("");
            fontMenu = null;
          }
          // getItem returns null for entries that are not menu items, such as separators, so both
          // checks below handle null.
          JMenuItem itemMenu = fontMenu.getItem(i);
          // Family items match on their component name, not on their visible text.
          if (Equality.areEqual(fontFamily, itemMenu != null ? itemMenu.getName() : null)) {
            itemMenu.setSelected(true);
          } else {
            String text;
            boolean sizeMatches;
            if (itemMenu != null && (text = itemMenu.getText()) != null) {
              // Size items match when their text parses as a whole number equal to the size
              // truncated toward zero. A size of 14.7 selects "14", while "14.5" or "Large" never
              // match.
              Integer size = IntegerParser.parse(text);
              sizeMatches = size != null && (int) fontSize == size.intValue();
            } else {
              sizeMatches = false;
            }
            // This loop only ever selects and never clears an item, so a family item and a size
            // item can both end up selected.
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
    ListenerRegistry.setListener(ListenerRegistry.FONT, (Action) (new SyncFont()));

    final class SyncBoldFont extends BaseAction implements Action {
      SyncBoldFont() {
        super(1);
      }

      public final void transform(AppPreferences preferences) {
        // Turning bold off selects the regular item rather than unselecting the bold one.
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
    // This listener is hooked to the same font-change event as SyncFont.
    ListenerRegistry.setListener(ListenerRegistry.FONT, (Action) (new SyncBoldFont()));

    final class SyncLanguage extends BaseAction implements Action {
      SyncLanguage() {
        super(1);
      }

      /**
       * The argument is ignored. Tags must match exactly, including case, and any other tag falls
       * back to English. A null tag throws a NullPointerException at the switch.
       */
      public final void transform(LanguageConfig.Language language) {
        String languageTag = AppPreferences.INSTANCE.getLanguage();
        JCheckBoxMenuItem item;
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
            item = FontMenu.getHongKongChineseItem(FontMenu.this);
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
        transform((LanguageConfig.Language) o);
        return Result.DONE;
      }
    }
    ListenerRegistry.setListener(ListenerRegistry.LANGUAGE, (Action) (new SyncLanguage()));

    final class SyncCheckBox extends BaseAction implements Action {
      SyncCheckBox() {
        super(1);
      }

      public final void transform(AppPreferences preferences) {
        JCheckBoxMenuItem item = FontMenu.getAlwaysOnTopItem(FontMenu.this);
        if (item == null) {
          Equality.throwUninitialized("");
          item = null;
        }
        // Unlike the other listeners, this one can clear its item as well as set it.
        item.setSelected(preferences.isAlwaysOnTop());
      }

      @Override
      public Object transform(Object o) {
        transform((AppPreferences) o);
        return Result.DONE;
      }
    }
    ListenerRegistry.setListener(ListenerRegistry.ALWAYS_ON_TOP, (Action) (new SyncCheckBox()));

    final class SyncRadio extends BaseAction implements Action {
      SyncRadio() {
        super(1);
      }

      public final void transform(AppPreferences preferences) {
        // Only "all" and "end" are recognised. Any other mode selects the none item.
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
    AppPreferences.INSTANCE.setOnTypewriterScrollModeChange((Action) (new SyncRadio()));
  }


  private JCheckBoxMenuItem typewriterItem;
  private JCheckBoxMenuItem focusModeItem;
  private JCheckBoxMenuItem spellCheckItem;
  private JCheckBoxMenuItem wordCountItem;
  private JCheckBoxMenuItem boldFontItem;
  private JMenu viewMenu;
  private JRadioButtonMenuItem autoThemeItem;
  private int windowWidth;
  private int windowHeight;

  /**
   * Theme codes used by the three theme handlers: -1 light, 0 auto, 1 dark.
   */
  private static final void selectAutoTheme(ActionEvent event) {
    AppPreferences.INSTANCE.setTheme(0);
  }

  private static final void selectDarkTheme(ActionEvent event) {
    AppPreferences.INSTANCE.setTheme(1);
  }

  private static final void selectLightTheme(ActionEvent event) {
    AppPreferences.INSTANCE.setTheme(-1);
  }

  private static final void selectFontFamily(String fontName, ActionEvent event) {
    AppPreferences.INSTANCE.setFontFamily(fontName);
  }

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
   * Swing flips a check box's selection before firing its action, so this reads the state the user
   * just chose.
   */
  private static final void applyAlwaysOnTop(FontMenu menu, ActionEvent event) {
    AppPreferences.INSTANCE.setAlwaysOnTop(menu.alwaysOnTopItem.isSelected());
  }

  /**
   * The typewriter scroll modes written here are "all", "end" and "disabled".
   */
  private static final void selectTypewriterAll(ActionEvent event) {
    AppPreferences.INSTANCE.setTypewriterScrollMode("all");
  }

  private static final void selectTypewriterEnd(ActionEvent event) {
    AppPreferences.INSTANCE.setTypewriterScrollMode("end");
  }

  private static final void selectTypewriterDisabled(ActionEvent event) {
    AppPreferences.INSTANCE.setTypewriterScrollMode("disabled");
  }

  private static final void openReleasePage(FontMenu menu, ActionEvent event) {
    menu.openUrl("https://downloads.example/desktop/releases");
  }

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
      defaultScreenDevice.setFullScreenWindow(Equality.areEqual(defaultScreenDevice.getFullScreenWindow(),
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
    AppPreferences.INSTANCE.setDirty(true);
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
