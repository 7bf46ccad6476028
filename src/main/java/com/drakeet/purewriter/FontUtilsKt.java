package com.drakeet.purewriter;

import java.awt.Font;
import java.util.Locale;

public final class FontUtilsKt {
   // Default-argument bridge: when bit 0 of the mask is set, the first argument falls back to -1.
   public static void applyFont$default(int value, FontTarget target, int mask, Object unused) {
	  if ((mask & 1) != 0) {
		 value = -1;
	  }
	  applyFont(value, target);
   }

   /**
    * Style passed to deriveFont is Font.BOLD only when bold is on and not ignored, otherwise
    * Font.PLAIN.
    */
   public static final Font getDisplayFont() {
	  return AppEnvironment.instance.getDefaultFont()
			.deriveFont(AppPreferences.INSTANCE.isBoldFont() && !AppPreferences.INSTANCE.isLxgwFont() ? Font.BOLD : Font.PLAIN);
   }

   public static final boolean isFontInstalled(String fontName) {
	  Font[] fonts = AppEnvironment.instance.getFonts();
	  int index = 0;

	  while(true) {
		 if (index < fonts.length) {
			Font it = fonts[index];
			// Names are compared in the US locale, so a localized font name never matches.
			if (!Equality.areEqual(it.getFontName(Locale.US), fontName)) {
			   ++index;
			   continue;
			}

			return true;
		 }

		 // An empty font array returns false.
		 return false;
	  }
   }

   /**
    * Gives the target the stored family (the display font when it isn't installed) with the display
    * style, at the given size or, for -1, the stored size; then updates the target.
    */
   public static final void applyFont(int size, FontTarget target) {
	  String family = AppPreferences.INSTANCE.getFontFamily();
	  Font display = getDisplayFont();
	  Font font = isFontInstalled(family) ? new Font(family, display.getStyle(), 1) : display;
	  target.setFont(font.deriveFont(size < 0 ? AppPreferences.INSTANCE.getFontSize() : (float) size));
	  updateTarget(target);
   }

   private static final void updateTarget(FontTarget target) {
	  target.update();
   }
}
