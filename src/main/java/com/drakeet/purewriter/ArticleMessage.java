/*
 * Immutable Gson-mapped record of an article: title, content, a selection range and a plain-text
 * flag, each serialized under its own field name. Its equals and hashCode compare all five fields,
 * so two messages with the same text and selection behave as the same key in maps and sets.
 */
package com.drakeet.purewriter;

import com.google.gson.annotations.SerializedName;

public final class ArticleMessage {
    @SerializedName("title")
    private final String title;

    @SerializedName("content")
    private final String content;

    @SerializedName("selectionStart")
    private final int selectionStart;

    @SerializedName("selectionEnd")
    private final int selectionEnd;

    @SerializedName("isPlainText")
    private final boolean isPlainText;

    /**
     * Stores the values as given; nothing checks that selectionStart is at most selectionEnd or
     * that either lies within content.
     */
    public ArticleMessage(String title, String content, int selectionStart, int selectionEnd, boolean isPlainText) {
        this.title = title;
        this.content = content;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
        this.isPlainText = isPlainText;
    }

    public final String getTitle() {
        return title;
    }

    public final String getContent() {
        return content;
    }

    public final int getSelectionStart() {
        return selectionStart;
    }

    public final int getSelectionEnd() {
        return selectionEnd;
    }

    public final boolean isPlainText() {
        return isPlainText;
    }

    @Override
    public String toString() {
        return "ArticleMessage(title=" + title + ", content=" + content + ", selectionStart=" + selectionStart + ", selectionEnd=" + selectionEnd + ", isPlainText=" + isPlainText + ")";
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without a separate null
        // check.
        if (other instanceof ArticleMessage == false) {
            return false;
        }
        ArticleMessage temp = (ArticleMessage) other;

        // The strings go through Equality.areEqual so null titles or contents can be compared,
        // while the primitives use !=.
        if (Equality.areEqual(this.title, temp.title) == false) {
            return false;
        }
        if (Equality.areEqual(this.content, temp.content) == false) {
            return false;
        }
        if (this.selectionStart != temp.selectionStart) {
            return false;
        }
        if (this.selectionEnd != temp.selectionEnd) {
            return false;
        }
        if (this.isPlainText != temp.isPlainText) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int prime = 31;

        // title and content are dereferenced directly, so hashCode throws if either is null, while
        // equals compares them through Equality.areEqual.
        int result = this.title.hashCode();
        // Each field is folded in as 31 times the running result plus its hash: title hash 1 and
        // content hash 2 give 33, then selectionStart 0 gives 1023.
        result = prime * result + this.content.hashCode();
        result = prime * result + Integer.hashCode(this.selectionStart);
        result = prime * result + Integer.hashCode(this.selectionEnd);
        result = prime * result + (isPlainText ? 1 : 0);
        return result;
    }
}
