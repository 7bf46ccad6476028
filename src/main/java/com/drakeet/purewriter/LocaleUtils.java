/*
 * Checks a Locale's language code for Chinese, Japanese or Korean, ignoring region, so zh_TW and
 * zh_CN both count as Chinese.
 */
package com.drakeet.purewriter;

import java.util.Locale;

final class LocaleUtils {
    private LocaleUtils() {}

    static boolean isChineseLocale(Locale locale) {
        return "zh".equals(locale.getLanguage());
    }

    static boolean isJapanese(Locale locale) {
        return "ja".equals(locale.getLanguage());
    }

    static boolean isKorean(Locale locale) {
        return "ko".equals(locale.getLanguage());
    }
}
