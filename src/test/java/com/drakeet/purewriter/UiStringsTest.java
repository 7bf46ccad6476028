/*
 * Checks how UiStrings picks a string set from the stored language, or from the default locale
 * when none is stored, and that registered listeners hear language changes. The stored language
 * and the default locale are global, so restore puts both back after each test.
 */
package com.drakeet.purewriter;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class UiStringsTest {
    private final Locale locale = Locale.getDefault();

    @AfterEach
    void restore() {
        Locale.setDefault(locale);
        AppPreferences.INSTANCE.setLanguage("");
    }

    @Test
    void storedLanguagePicksTheSetAndRefreshesRegisteredTexts() {
        List<String> titles = new ArrayList<>();
        ListenerRegistry.register(s -> { titles.add(s.getUntitled()); return Result.DONE; });
        AppPreferences.INSTANCE.setLanguage("zh-TW");
        assertInstanceOf(UiStrings.TaiwanStrings.class, UiStrings.INSTANCE.currentStrings());
        AppPreferences.INSTANCE.setLanguage("zh-HK");
        assertInstanceOf(UiStrings.TraditionalChineseStrings.class, UiStrings.INSTANCE.currentStrings());
        AppPreferences.INSTANCE.setLanguage("zh");
        assertInstanceOf(UiStrings.SimplifiedChineseStrings.class, UiStrings.INSTANCE.currentStrings());
        AppPreferences.INSTANCE.setLanguage("en");
        assertEquals("Untitled", titles.get(titles.size() - 1));
        // Five titles for four setLanguage calls: the listener is expected to run once more than
        // the number of changes, the last time with the English set.
        assertEquals(5, titles.size());
    }

    @Test
    void withoutAStoredLanguageTheDefaultLocaleDecides() {
        AppPreferences.INSTANCE.setLanguage("");
        Locale.setDefault(Locale.TAIWAN);
        assertInstanceOf(UiStrings.TaiwanStrings.class, UiStrings.INSTANCE.currentStrings());
        Locale.setDefault(Locale.GERMANY);
        // A locale without a Chinese string set falls back to the English set.
        assertInstanceOf(UiStrings.EnglishStrings.class, UiStrings.INSTANCE.currentStrings());
        AppPreferences.INSTANCE.setLanguage("zh-Hant-TW");
        // A stored tag overrides the default locale, and zh-Hant-TW is expected to give the
        // simplified set rather than the Taiwan one.
        assertInstanceOf(UiStrings.SimplifiedChineseStrings.class, UiStrings.INSTANCE.currentStrings());
    }
}
