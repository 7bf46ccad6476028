/*
 * Looks up cached CSS text for a style target, trying looser keys in turn and applying the first
 * match to the target.
 */
package com.drakeet.purewriter;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The CSS style cache instance.
 * 
 */
public class CssStyleCache {

    HashMap<StyleKey, String> cache = new HashMap<StyleKey, String>();

    public static CssStyleCache parseCss(String cssStr) {
        Logger.getLogger("svgSalamandeLogger").log(Level.WARNING, "CSS parser not implemented yet");
        //TODO implement
        return null;
    }

    /**
     * Probes the exact style, weight and family first, then a null-weight entry for the family,
     * then a null-family entry for the weight; with a null weight the second probe repeats the
     * first.
     */
    public boolean findCached(StyleTarget st, String weight, String family) {
        StyleKey sk = new StyleKey(st.getStyleName(), weight, family);
        String css = cache.get(sk);
        if (css != null) {
            st.apply(css);
            return true;
        }
        sk = new StyleKey(st.getStyleName(), null, family);
        css = cache.get(sk);
        if (css != null) {
            st.apply(css);
            return true;
        }
        sk = new StyleKey(st.getStyleName(), weight, null);
        css = cache.get(sk);
        if (css != null) {
            st.apply(css);
            return true;
        }
        return false;
    }
}
