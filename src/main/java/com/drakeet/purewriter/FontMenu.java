package com.drakeet.purewriter;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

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

}}
