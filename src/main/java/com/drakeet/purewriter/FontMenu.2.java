package com.drakeet.purewriter;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

public final class FontMenu {
  private final JFrame _frame;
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
      public final void transform(ThemeConfig.Theme theme) {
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
      public Object invoke(Object o) {
        // An argument that is not a Theme fails this cast with a ClassCastException.
        transform((ThemeConfig.Theme) o);
        return NoResult.INSTANCE;
      }
    }
    ThemeManager.setOnThemeChange((Action) (new SyncTheme()));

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
              Integer size = Numbers.toIntOrNull(text);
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
      public Object invoke(Object o) {
        transform((AppPreferences) o);
        return NoResult.INSTANCE;
      }
    }
    PreferenceEvents.setOnFontChange((Action) (new SyncFont()));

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
      public Object invoke(Object o) {
        transform((AppPreferences) o);
        return NoResult.INSTANCE;
      }
    }
    // This listener is hooked to the same font-change event as SyncFont.
    PreferenceEvents.setOnFontChange((Action) (new SyncBoldFont()));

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
      public Object invoke(Object o) {
        transform((LanguageConfig.Language) o);
        return NoResult.INSTANCE;
      }
    }
    LanguageManager.setOnLanguageChange((Action) (new SyncLanguage()));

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
      public Object invoke(Object o) {
        transform((AppPreferences) o);
        return NoResult.INSTANCE;
      }
    }
    PreferenceEvents.setOnAlwaysOnTopChange((Action) (new SyncCheckBox()));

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
      public Object invoke(Object o) {
        transform((AppPreferences) o);
        return NoResult.INSTANCE;
      }
    }
    AppPreferences.INSTANCE.setOnTypewriterScrollModeChange((Action) (new SyncRadio()));
  }
}
