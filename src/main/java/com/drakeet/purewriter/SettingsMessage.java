/*
 * Gson-mapped settings payload holding an indent string, an indent-enabled flag and a theme
 * number, read through getters only; equality and hashing cover the indent and its flag.
 */
package com.drakeet.purewriter;

import com.google.gson.annotations.SerializedName;

public final class SettingsMessage {
    @SerializedName("indent")
    private String indent;

    @SerializedName("isIndentEnabled")
    private boolean isIndentEnabled;

    /**
     * Starts at -1, which is kept when the JSON lacks a theme field, since Gson fills fields after
     * the no-argument constructor runs.
     */
    @SerializedName("theme")
    private int theme = -1;

    public final String getIndent() {
        return indent;
    }

    public final int getTheme() {
        return theme;
    }

    public final boolean isIndentEnabled() {
        return isIndentEnabled;
    }

    @Override
    public String toString() {
        return "SettingsMessage(indent=" + indent + ", isIndentEnabled=" + isIndentEnabled + ")";
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof SettingsMessage == false) {
            return false;
        }
        SettingsMessage temp = (SettingsMessage) other;

        if (Equality.areEqual(this.indent, temp.indent) == false) {
            return false;
        }
        if (this.isIndentEnabled != temp.isIndentEnabled) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int prime = 31;

        // A null indent hashes to 0, matching equals, which treats two null indents as equal.
        int result = this.indent == null ? 0 : this.indent.hashCode();
        result = prime * result + (isIndentEnabled ? 1 : 0);
        return result;
    }
}
