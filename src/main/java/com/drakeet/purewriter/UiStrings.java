/*
 * Holds four fixed sets of interface texts behind the shared Strings getter interface: English,
 * Simplified Chinese, Traditional Chinese and a Taiwan variant. Each set is built at most once, on
 * first request, by a static Kotlin lazy holder whose initializer is a singleton factory object,
 * and that object is then reused by every caller. currentStrings() chooses a set on each call. A
 * non-empty saved language tag from AppPreferences wins over the JVM default locale, and the
 * resulting language and country codes are matched with TW and HK checked before plain Chinese.
 * Anything unmatched falls back to English.
 */
package com.drakeet.purewriter;

import java.util.List;
import java.util.Locale;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Used as a singleton through INSTANCE. The instance keeps no fields of its own because the cached
 * sets live in static lazy holders, so every caller of currentStrings() shares the same four
 * objects.
 */
public final class UiStrings {
    public static final UiStrings INSTANCE = new UiStrings();

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private UiStrings() {
    }

    /**
     * Contract that each language set fulfils, with one getter per displayed text. Adding a method
     * here means adding a matching field and override to all four implementing classes, or they
     * stop compiling. Every getter in those classes returns a literal, never null.
     */
    public interface Strings {
        String getThemes();
        String getDark();
        String getLight();
        String getFollowSystem();
        String getFont();
        String getAlwaysOnTop();
        String getSettings();
        String getWhiteboard();
        String getWhiteboardDescription();
        String getCheckForUpdates();
        String getUntitled();
        String getLanguage();
        String getLightDefault();
        String getBold();
        String getImmersiveFullscreen();
        String getFontStyle();
        String getCut();
        String getCopy();
        String getPaste();
        String getUndo();
        String getRedo();
        String getSelectAll();
        String getAutoScrollDescription();
        String getWorksOnAllLines();
        String getOnlyLastLine();
        String getDisabled();
        String getPureWriter();
        /**
         * The last three getters return multi-line texts with embedded line breaks. The line count
         * differs by language: the English connection message has four lines and the Chinese ones
         * three, so a display cannot assume a fixed height.
         */
        String getUnconnectedMessage();
        String getDesktopVersionMessage();
        String getNoArticleMessage();
    }

    /**
     * English set. currentStrings() returns it for language "en" and for every language it does
     * not otherwise match, including an empty one. The cached instance created through
     * EnglishStringsFactory is the one shared by callers.
     */
    public static final class EnglishStrings implements Strings {
        /**
         * Each text is a final field with a literal initializer. The getters below only return
         * these fields, so no text is computed at run time.
         */
        private final String themes = "Themes";
        private final String dark = "Dark";
        private final String light = "Light";
        private final String followSystem = "Follow system";
        private final String font = "Font";
        private final String alwaysOnTop = "Window always on top";
        private final String settings = "Settings";
        private final String whiteboard = "Whiteboard";
        /**
         * One long paragraph with no line breaks, unlike the three messages at the end of the set.
         */
        private final String whiteboardDescription = "This is a temporary whiteboard, you can freely use it to do some temporary text processing, but it should be noted that its content will not be saved! Once this window is closed, the text in it will be directly discarded, please be aware! Now you can manually delete the text and start using this whiteboard.";
        private final String checkForUpdates = "Check for updates...";
        private final String untitled = "Untitled";
        private final String language = "Language";
        private final String lightDefault = "Light (default)";
        private final String bold = "Bold";
        private final String immersiveFullscreen = "Immersive fullscreen";
        private final String fontStyle = "Font style";
        private final String cut = "Cut";
        private final String copy = "Copy";
        private final String paste = "Paste";
        private final String undo = "Undo";
        private final String redo = "Redo";
        private final String selectAll = "Select All";
        private final String autoScrollDescription = "Make the edited line auto scroll to middle of screen";
        private final String worksOnAllLines = "Works on all lines";
        private final String onlyLastLine = "Only works on the last line";
        private final String disabled = "Disabled";
        private final String pureWriter = "Pure Writer";
        /**
         * Four lines joined with \n. The + concatenation of literals is folded into a single
         * constant string at compile time.
         */
        private final String unconnectedMessage = "Unconnected or disconnected\n" +
                "Please open Pure Writer for Android and click its top cloud icon ☁\n" +
                "to get an IP address into the below input field\n" +
                "Once the correct IP is entered, it will be auto connected";
        /**
         * Two lines: the desktop version and the minimum mobile version paired around ⇋, then the
         * requirement spelled out. Version numbers are plain text here and in noArticleMessage of
         * all four sets, so changing a version means editing all eight literals.
         */
        private final String desktopVersionMessage = "Pure Writer Desktop v1.9.0  ⇋  Pure Writer v23.9.0+\nThe current Desktop only works with Pure Writer for Android v23.9.0 or above!";
        /**
         * The \n\n leaves an empty line between the instruction and the version line.
         */
        private final String noArticleMessage = "No article selected\n" +
                "Please open an article on Pure Writer mobile\n\n" +
                "Pure Writer Desktop v1.9.0";

        /**
         * Plain accessors for the fields above, in the interface's order. Each returns the same
         * String object on every call.
         */
        @Override public String getThemes() { return themes; }
        @Override public String getDark() { return dark; }
        @Override public String getLight() { return light; }
        @Override public String getFollowSystem() { return followSystem; }
        @Override public String getFont() { return font; }
        @Override public String getAlwaysOnTop() { return alwaysOnTop; }
        @Override public String getSettings() { return settings; }
        @Override public String getWhiteboard() { return whiteboard; }
        @Override public String getWhiteboardDescription() { return whiteboardDescription; }
        @Override public String getCheckForUpdates() { return checkForUpdates; }
        @Override public String getUntitled() { return untitled; }
        @Override public String getLanguage() { return language; }
        @Override public String getLightDefault() { return lightDefault; }
        @Override public String getBold() { return bold; }
        @Override public String getImmersiveFullscreen() { return immersiveFullscreen; }
        @Override public String getFontStyle() { return fontStyle; }
        @Override public String getCut() { return cut; }
        @Override public String getCopy() { return copy; }
        @Override public String getPaste() { return paste; }
        @Override public String getUndo() { return undo; }
        @Override public String getRedo() { return redo; }
        @Override public String getSelectAll() { return selectAll; }
        @Override public String getAutoScrollDescription() { return autoScrollDescription; }
        @Override public String getWorksOnAllLines() { return worksOnAllLines; }
        @Override public String getOnlyLastLine() { return onlyLastLine; }
        @Override public String getDisabled() { return disabled; }
        @Override public String getPureWriter() { return pureWriter; }
        @Override public String getUnconnectedMessage() { return unconnectedMessage; }
        @Override public String getDesktopVersionMessage() { return desktopVersionMessage; }
        @Override public String getNoArticleMessage() { return noArticleMessage; }
    }

    /**
     * Simplified Chinese set, returned for language "zh" whenever the country is neither "TW" nor
     * "HK". This includes an empty country and one dropped because the preference tag had more
     * than two parts.
     */
    public static final class SimplifiedChineseStrings implements Strings {
        /**
         * Field names and order mirror EnglishStrings one for one, which keeps the sets easy to
         * compare line by line.
         */
        private final String themes = "主题";
        private final String dark = "夜间模式";
        private final String light = "白天模式";
        private final String followSystem = "自动跟随系统";
        private final String font = "字体";
        private final String alwaysOnTop = "窗口总是显示在最前";
        private final String settings = "设置";
        private final String whiteboard = "白板";
        private final String whiteboardDescription = "这是一块临时性的白板，您可以自由地使用它做一些临时性文本处理，但需要注意的是，它的内容不会被保存！一旦关闭这个窗口，其中的文字将直接被丢弃，请知悉！现在，您可以手动删除本文，并开始使用这个白板了。";
        private final String checkForUpdates = "检查更新...";
        private final String untitled = "未命名";
        private final String language = "语言";
        private final String lightDefault = "轻量字体 (默认)";
        private final String bold = "厚重字体";
        private final String immersiveFullscreen = "沉浸式全屏模式";
        private final String fontStyle = "字体风格";
        private final String cut = "剪切";
        private final String copy = "复制";
        private final String paste = "粘贴";
        private final String undo = "撤销";
        private final String redo = "重做";
        private final String selectAll = "全选";
        private final String autoScrollDescription = "让当前编辑的行自动滚动到屏幕中间";
        private final String worksOnAllLines = "在所有行都生效";
        private final String onlyLastLine = "只在最后一行生效";
        private final String disabled = "禁用";
        /**
         * Even the app name is a localized text here rather than shared across sets.
         */
        private final String pureWriter = "纯纯写作";
        /**
         * Three lines here, because the content of the English second and third lines shares a
         * single line.
         */
        private final String unconnectedMessage = "未连接或与手机断开\n" +
                "请打开纯纯写作 Android 版并点击其顶部的☁云图标获得 IP 地址填于下方\n" +
                "一旦输入正确 IP，它将自动连接";
        private final String desktopVersionMessage = "纯纯写作桌面版 v1.9.0  ⇋  纯纯写作 v23.9.0+\n当前「纯纯写作桌面版」必须和「纯纯写作」v23.9.0 或以上版本才能正常协作";
        private final String noArticleMessage = "未打开任何文章\n" +
                "请在纯纯写作手机版中打开一篇文章\n\n" +
                "纯纯写作桌面版 v1.9.0";

        /**
         * Same plain accessors as in EnglishStrings.
         */
        @Override public String getThemes() { return themes; }
        @Override public String getDark() { return dark; }
        @Override public String getLight() { return light; }
        @Override public String getFollowSystem() { return followSystem; }
        @Override public String getFont() { return font; }
        @Override public String getAlwaysOnTop() { return alwaysOnTop; }
        @Override public String getSettings() { return settings; }
        @Override public String getWhiteboard() { return whiteboard; }
        @Override public String getWhiteboardDescription() { return whiteboardDescription; }
        @Override public String getCheckForUpdates() { return checkForUpdates; }
        @Override public String getUntitled() { return untitled; }
        @Override public String getLanguage() { return language; }
        @Override public String getLightDefault() { return lightDefault; }
        @Override public String getBold() { return bold; }
        @Override public String getImmersiveFullscreen() { return immersiveFullscreen; }
        @Override public String getFontStyle() { return fontStyle; }
        @Override public String getCut() { return cut; }
        @Override public String getCopy() { return copy; }
        @Override public String getPaste() { return paste; }
        @Override public String getUndo() { return undo; }
        @Override public String getRedo() { return redo; }
        @Override public String getSelectAll() { return selectAll; }
        @Override public String getAutoScrollDescription() { return autoScrollDescription; }
        @Override public String getWorksOnAllLines() { return worksOnAllLines; }
        @Override public String getOnlyLastLine() { return onlyLastLine; }
        @Override public String getDisabled() { return disabled; }
        @Override public String getPureWriter() { return pureWriter; }
        @Override public String getUnconnectedMessage() { return unconnectedMessage; }
        @Override public String getDesktopVersionMessage() { return desktopVersionMessage; }
        @Override public String getNoArticleMessage() { return noArticleMessage; }
    }

    /**
     * The Traditional Chinese set. Its texts differ from TaiwanStrings in a few terms, such as
     * the words used for window, settings, cut, paste and undo, so the two classes cannot be
     * merged without changing what users see.
     */
    public static final class TraditionalChineseStrings implements Strings {
        /**
         * Returned for language "zh" with country "HK". Most texts are the Simplified ones in
         * traditional characters, while the full-screen label uses the same wording as
         * TaiwanStrings.
         */
        private final String themes = "主題";
        private final String dark = "夜間模式";
        private final String light = "白天模式";
        private final String followSystem = "自動跟隨系統";
        private final String font = "字體";
        private final String alwaysOnTop = "窗口總是顯示在最前";
        private final String settings = "設置";
        private final String whiteboard = "白板";
        private final String whiteboardDescription = "這是一塊臨時性的白板，您可以自由地使用它做一些臨時性文本處理，但需要注意的是，它的內容不會被保存！一旦關閉這個窗口，其中的文字將直接被丟棄，請知悉！現在，您可以手動刪除本文，並開始使用這個白板了。";
        private final String checkForUpdates = "檢查更新...";
        private final String untitled = "未命名";
        private final String language = "語言";
        private final String lightDefault = "輕量字體 (默認)";
        private final String bold = "厚重字體";
        private final String immersiveFullscreen = "沉浸式全螢幕模式";
        private final String fontStyle = "字體風格";
        private final String cut = "剪切";
        private final String copy = "複製";
        private final String paste = "黏貼";
        private final String undo = "撤銷";
        private final String redo = "重做";
        private final String selectAll = "全選";
        private final String autoScrollDescription = "讓當前編輯的行自動滾動到屏幕中間";
        private final String worksOnAllLines = "在所有行都生效";
        private final String onlyLastLine = "只在最後一行生效";
        private final String disabled = "禁用";
        private final String pureWriter = "純純寫作";
        /**
         * Uses the same icon and address words as the Simplified message, where TaiwanStrings uses
         * other terms.
         */
        private final String unconnectedMessage = "未連接或與手機斷開\n" +
                "請打開純純寫作 Android 版並點擊其頂部的☁雲圖標獲得 IP 地址填於下方\n" +
                "一旦輸入正確 IP，它將自動連接";
        /**
         * The second line opens with a different word than the Taiwan version; otherwise the two
         * texts match.
         */
        private final String desktopVersionMessage = "純純寫作桌面版 v1.9.0  ⇋  純純寫作 v23.9.0+\n當前「純純寫作桌面版」必須和「純純寫作」v23.9.0 或以上版本才能正常協作";
        private final String noArticleMessage = "未打開任何文章\n" +
                "請在純純寫作手機版中打開一篇文章\n\n" +
                "純純寫作桌面版 v1.9.0";

        /**
         * Plain accessors, in the same order as the other sets.
         */
        @Override public String getThemes() { return themes; }
        @Override public String getDark() { return dark; }
        @Override public String getLight() { return light; }
        @Override public String getFollowSystem() { return followSystem; }
        @Override public String getFont() { return font; }
        @Override public String getAlwaysOnTop() { return alwaysOnTop; }
        @Override public String getSettings() { return settings; }
        @Override public String getWhiteboard() { return whiteboard; }
        @Override public String getWhiteboardDescription() { return whiteboardDescription; }
        @Override public String getCheckForUpdates() { return checkForUpdates; }
        @Override public String getUntitled() { return untitled; }
        @Override public String getLanguage() { return language; }
        @Override public String getLightDefault() { return lightDefault; }
        @Override public String getBold() { return bold; }
        @Override public String getImmersiveFullscreen() { return immersiveFullscreen; }
        @Override public String getFontStyle() { return fontStyle; }
        @Override public String getCut() { return cut; }
        @Override public String getCopy() { return copy; }
        @Override public String getPaste() { return paste; }
        @Override public String getUndo() { return undo; }
        @Override public String getRedo() { return redo; }
        @Override public String getSelectAll() { return selectAll; }
        @Override public String getAutoScrollDescription() { return autoScrollDescription; }
        @Override public String getWorksOnAllLines() { return worksOnAllLines; }
        @Override public String getOnlyLastLine() { return onlyLastLine; }
        @Override public String getDisabled() { return disabled; }
        @Override public String getPureWriter() { return pureWriter; }
        @Override public String getUnconnectedMessage() { return unconnectedMessage; }
        @Override public String getDesktopVersionMessage() { return desktopVersionMessage; }
        @Override public String getNoArticleMessage() { return noArticleMessage; }
    }

    /**
     * The Traditional Chinese set with Taiwan's wording; currentStrings() returns it for "zh" with
     * country "TW".
     */
    public static final class TaiwanStrings implements Strings {
        /**
         * Only the terms named in the class comment and a few words in the longer texts differ
         * from TraditionalChineseStrings. The rest, such as the font and auto-scroll texts, are
         * identical.
         */
        private final String themes = "主題";
        private final String dark = "夜間模式";
        private final String light = "白天模式";
        private final String followSystem = "自動跟隨系統";
        private final String font = "字體";
        private final String alwaysOnTop = "視窗總是顯示在最前";
        private final String settings = "設定";
        private final String whiteboard = "白板";
        /**
         * Besides the window word, this text uses different terms for text processing and for
         * saving than the Traditional set.
         */
        private final String whiteboardDescription = "這是一塊臨時性的白板，您可以自由地使用它做一些臨時性文字處理，但需要注意的是，它的內容不會被儲存！一旦關閉這個視窗，其中的文字將直接被丟棄，請知悉！現在，您可以手動刪除本文，並開始使用這個白板了。";
        private final String checkForUpdates = "檢查更新...";
        private final String untitled = "未命名";
        private final String language = "語言";
        private final String lightDefault = "輕量字體 (默認)";
        private final String bold = "厚重字體";
        private final String immersiveFullscreen = "沉浸式全螢幕模式";
        private final String fontStyle = "字體風格";
        private final String cut = "剪下";
        private final String copy = "複製";
        private final String paste = "貼上";
        private final String undo = "復原";
        private final String redo = "重做";
        private final String selectAll = "全選";
        private final String autoScrollDescription = "讓當前編輯的行自動滾動到屏幕中間";
        private final String worksOnAllLines = "在所有行都生效";
        private final String onlyLastLine = "只在最後一行生效";
        private final String disabled = "禁用";
        private final String pureWriter = "純純寫作";
        /**
         * Uses different words for icon and IP address than TraditionalChineseStrings.
         */
        private final String unconnectedMessage = "未連接或與手機斷開\n" +
                "請打開純純寫作 Android 版並點擊其頂部的☁雲圖示獲得 IP 位址填於下方\n" +
                "一旦輸入正確 IP，它將自動連接";
        private final String desktopVersionMessage = "純純寫作桌面版 v1.9.0  ⇋  純純寫作 v23.9.0+\n目前「純純寫作桌面版」必須和「純純寫作」v23.9.0 或以上版本才能正常協作";
        private final String noArticleMessage = "未打開任何文章\n" +
                "請在純純寫作手機版中打開一篇文章\n\n" +
                "純純寫作桌面版 v1.9.0";

        /**
         * Accessors matching the interface one for one.
         */
        @Override public String getThemes() { return themes; }
        @Override public String getDark() { return dark; }
        @Override public String getLight() { return light; }
        @Override public String getFollowSystem() { return followSystem; }
        @Override public String getFont() { return font; }
        @Override public String getAlwaysOnTop() { return alwaysOnTop; }
        @Override public String getSettings() { return settings; }
        @Override public String getWhiteboard() { return whiteboard; }
        @Override public String getWhiteboardDescription() { return whiteboardDescription; }
        @Override public String getCheckForUpdates() { return checkForUpdates; }
        @Override public String getUntitled() { return untitled; }
        @Override public String getLanguage() { return language; }
        @Override public String getLightDefault() { return lightDefault; }
        @Override public String getBold() { return bold; }
        @Override public String getImmersiveFullscreen() { return immersiveFullscreen; }
        @Override public String getFontStyle() { return fontStyle; }
        @Override public String getCut() { return cut; }
        @Override public String getCopy() { return copy; }
        @Override public String getPaste() { return paste; }
        @Override public String getUndo() { return undo; }
        @Override public String getRedo() { return redo; }
        @Override public String getSelectAll() { return selectAll; }
        @Override public String getAutoScrollDescription() { return autoScrollDescription; }
        @Override public String getWorksOnAllLines() { return worksOnAllLines; }
        @Override public String getOnlyLastLine() { return onlyLastLine; }
        @Override public String getDisabled() { return disabled; }
        @Override public String getPureWriter() { return pureWriter; }
        @Override public String getUnconnectedMessage() { return unconnectedMessage; }
        @Override public String getDesktopVersionMessage() { return desktopVersionMessage; }
        @Override public String getNoArticleMessage() { return noArticleMessage; }
    }

    /**
     * Kotlin lazy in its default synchronized mode. The first getValue() runs
     * EnglishStringsFactory's invoke() once and stores the result, and every later call from any
     * thread gets that same object. Because the holder is static, the cache belongs to the class
     * rather than to INSTANCE.
     */
    private static final Lazy englishStringsLazy = LazyKt.lazy(EnglishStringsFactory.INSTANCE);
    /**
     * getValue() returns Object, so the result is cast. The cast holds only because this factory's
     * invoke() returns an EnglishStrings; pairing a holder with a different factory would throw
     * ClassCastException on first access.
     */
    private final EnglishStrings getEnglishStrings() {
        return (EnglishStrings) englishStringsLazy.getValue();
    }

    /**
     * Same pattern for the Simplified set, built on the first Chinese request that matches neither
     * TW nor HK.
     */
    private static final Lazy simplifiedChineseStringsLazy = LazyKt.lazy(SimplifiedChineseStringsFactory.INSTANCE);
    private final SimplifiedChineseStrings getSimplifiedChineseStrings() {
        return (SimplifiedChineseStrings) simplifiedChineseStringsLazy.getValue();
    }

    /**
     * Built the first time a request resolves to zh with HK.
     */
    private static final Lazy traditionalChineseStringsLazy = LazyKt.lazy(TraditionalChineseStringsFactory.INSTANCE);
    private final TraditionalChineseStrings getTraditionalChineseStrings() {
        return (TraditionalChineseStrings) traditionalChineseStringsLazy.getValue();
    }

    /**
     * Same pattern with TaiwanStringsFactory.INSTANCE. The cast in getTaiwanStrings() needs that
     * factory's invoke() to yield a TaiwanStrings.
     */
    private static final Lazy taiwanStringsLazy = LazyKt.lazy(TaiwanStringsFactory.INSTANCE);
    private final TaiwanStrings getTaiwanStrings() {
        return (TaiwanStrings) taiwanStringsLazy.getValue();
    }

    /**
     * Picks the set on every call rather than caching the choice, so a changed preference or
     * default locale takes effect on the next call; only the four set objects are cached. Every
     * branch returns one of the lazy sets.
     */
    public final Strings currentStrings() {
        // Java reports the language as a lowercase code such as "zh" and the country as an
        // uppercase code such as "TW", or an empty string when the locale has none. These serve as
        // the defaults when no preference is saved.
        Locale current = Locale.getDefault();
        String language = current.getLanguage();
        String country = current.getCountry();
        // A non-empty language preference such as "zh-TW" takes precedence over the system locale
        if (AppPreferences.INSTANCE.getLanguage().length() > 0) {
            CharSequence languageTag = AppPreferences.INSTANCE.getLanguage();
            String[] delimiters = new String[1];
            delimiters[0] = "-";
            // Splits on every hyphen: ignoreCase is false, and a limit of 0 means no limit. For
            // example, "zh-TW" gives ["zh", "TW"], and "zh" gives ["zh"], because a tag without a
            // hyphen yields a one-element list.
            List parts = StringsKt.split(languageTag, delimiters, false, 0);
            // The list always has at least one element, so first() succeeds. A tag like "-TW"
            // yields an empty language and ends in the English fallback.
            language = (String) CollectionsKt.first(parts);
            // The system country is replaced even when the tag has none, so a preference of "zh"
            // on a zh_TW system gives country "" and the Simplified set. A three-part tag such as
            // "zh-Hant-TW" also gives "", because the last part is kept only when there are
            // exactly two parts.
            country = parts.size() == 2 ? (String) CollectionsKt.last(parts) : "";
        }
        // The order of checks matters: TW and HK must be tested before plain "zh", or every
        // Chinese locale would get the Simplified set.
        if (Equality.areEqual(language, "zh") && Equality.areEqual(country, "TW")) {
            return getTaiwanStrings();
        } else if (Equality.areEqual(language, "zh") && Equality.areEqual(country, "HK")) {
            return getTraditionalChineseStrings();
        } else if (Equality.areEqual(language, "zh")) {
            return getSimplifiedChineseStrings();
        } else if (Equality.areEqual(language, "en")) {
            return getEnglishStrings();
        } else {
            return getEnglishStrings();
        }
    }
}
