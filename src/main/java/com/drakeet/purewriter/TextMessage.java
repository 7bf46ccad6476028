/*
 * Gson fills these fields from the phone's JSON by the SerializedName keys; a key missing from the
 * JSON leaves its field at the initial value here.
 */
package com.drakeet.purewriter;

import com.google.gson.annotations.SerializedName;

/** The article the phone sends: title, text, selection and theme code. */
final class TextMessage {

    @SerializedName("title")
    private String title = "";

    @SerializedName("content")
    private String text = "";

    @SerializedName("selectionStart")
    private int selectionStart;

    @SerializedName("selectionEnd")
    private int selectionEnd;

    /**
     * Stays -1 when the message has no theme key.
     */
    @SerializedName("theme")
    private int theme = -1;

    String getTitle() {
        return title;
    }

    String getText() {
        return text;
    }

    int getSelectionStart() {
        return selectionStart;
    }

    int getSelectionEnd() {
        return selectionEnd;
    }

    int getTheme() {
        return theme;
    }
}
