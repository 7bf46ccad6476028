/*
 * Returns the indentation that starts the line holding a document offset, and chooses the indent
 * unit by language preference and locale; getLineIndent scans back to the previous newline, then
 * forward over spaces and the character 12288.
 */
package com.drakeet.purewriter;

import java.util.Locale;

import javax.swing.text.Document;

import kotlin.text.StringsKt;

/**
 * 获取一行的缩进字符串
 */
public final class IndentHelper {

    public static final IndentHelper INSTANCE = new IndentHelper();

    private IndentHelper(){}

    public final String getLineIndent(Document document, int offset) {
        try {
            int start = offset;
            if (document.getLength() == 0) {
                return "";
            }
            if (start != 0 && Documents.charAt(document, start - 1) == '\n') {
                return "";
            }

            for (start = start - 1; start >= 0; --start) {
                if (Documents.charAt(document, start) == '\n') {
                    break;
                }
            }

            // Moves past the found newline, or from -1 to 0 on the first line; for "a\n  b" at
            // offset 5 this gives start 2 and indent "  ".
            ++start;
            StringBuilder buffer = new StringBuilder();
            for (int i = start; i < document.getLength() && isIndentChar(Documents.charAt(document, i)); ++i) {
                buffer.append(Documents.charAt(document, i));
            }

            return buffer.length() > 0 ? buffer.toString() : "";
        } catch (Throwable e) {
            ErrorReporter.Log.log(e.getMessage());
            return (String) Fallbacks.value();
        }
    }

    private final boolean isIndentChar(char ch) {
        return ch == ' ' || ch == 12288;
    }

    public final String getIndentUnit() {
        Locale defaultLocale = Locale.getDefault();
        // A Korean or Japanese default locale gives one full-width space, otherwise a language
        // preference starting with "zh" gives two, and anything else four ASCII spaces.
        return !StringsKt.startsWith(AppPreferences.INSTANCE.getLanguage(), "zh",
                false) &&
                !LocaleUtils.isJapanese(defaultLocale) &&
                !LocaleUtils.isKorean(defaultLocale) ?
                "    " : (!LocaleUtils.isKorean(defaultLocale) &&
                !LocaleUtils.isJapanese(defaultLocale) ? "　　" : "　");
    }

}
