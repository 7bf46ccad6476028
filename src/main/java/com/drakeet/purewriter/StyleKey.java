/*
 * Immutable cache key of style, weight and family, any of which may be null; equals and hashCode
 * treat a null field as matching only null.
 */
package com.drakeet.purewriter;

/**
 * the key of a cache for a style
 */
public class StyleKey {
    final String style;
    final String weight;
    final String family;

    public StyleKey(String style, String weight, String family) {
        this.style = style;
        this.weight = weight;
        this.family = family;
    }

    @Override
    public int hashCode() {
        // Each field folds in as hash*13 plus its hash, with null counting as 0; all-null fields
        // give 7*13*13*13 = 15379.
        int hash = 7;
        hash = 13 * hash + (this.style != null ? this.style.hashCode() : 0);
        hash = 13 * hash + (this.weight != null ? this.weight.hashCode() : 0);
        hash = 13 * hash + (this.family != null ? this.family.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class comparison means a subclass instance never equals a plain StyleKey.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final StyleKey other = (StyleKey) obj;
        if (this.style == null ? other.style != null : !this.style.equals(other.style)) {
            return false;
        }
        if (this.weight == null ? other.weight != null : !this.weight.equals(other.weight)) {
            return false;
        }
        if (this.family == null ? other.family != null : !this.family.equals(other.family)) {
            return false;
        }
        return true;
    }
}
