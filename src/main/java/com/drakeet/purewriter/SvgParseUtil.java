/*
 * Extracts numbers, lengths and style declarations from SVG attribute text. The methods reading
 * lengthMatcher, intMatcher or quoteMatcher are synchronized, while parseLength and parsePercent
 * reach that state only through parseLengthValue. tokenize builds its own matcher per call and
 * takes no lock.
 */
package com.drakeet.purewriter;

import java.awt.Toolkit;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Number parsing helpers for SVG attribute text. The matchers are shared across calls; the
 * synchronized methods hold the class lock while they reset and read them.
 */
public class SvgParseUtil {

  /**
   * Group 1 is the signed number with optional fraction and exponent, group 6 the optional unit;
   * for "12.5mm" they are "12.5" and "mm".
   */
  static final Matcher lengthMatcher = Pattern
      .compile("([-+]?((\\d*\\.\\d+)|(\\d+))([eE][+-]?\\d+)?)(\\%|in|cm|mm|pt|pc|px|em|ex)?")
      .matcher("");
  static final Matcher intMatcher = Pattern.compile("[-+]?\\d+").matcher("");
  static final Matcher quoteMatcher = Pattern.compile("^'|'$").matcher("");


  /**
   * Returns each maximal run of non-whitespace characters in order; input with no such run gives
   * an empty array.
   */
  public static String[] tokenize(String str) {
    Matcher tokenMatcher = Pattern.compile("[^\\s]+").matcher("");
    tokenMatcher.reset(str);
    LinkedList<String> strings = new LinkedList<String>();
    while (tokenMatcher.find()) {
      strings.add(tokenMatcher.group());
    }
    return strings.toArray(new String[strings.size()]);
  }

  public static synchronized boolean isLength(String str) {
    lengthMatcher.reset(str);
    // The whole string must match, so "10px" and "10" pass but "10 px" does not.
    return lengthMatcher.matches();
  }

  public static double parseLength(String str) {
    return parseLengthValue(str);
  }

  public static synchronized double parseLengthValue(String str) {
    if (str == null) {
      return 0D;
    }
    lengthMatcher.reset(str);
    try {
      // find accepts the first number anywhere in the text, so "x=3pt" reads as 3pt, and text with
      // no number gives 0.
      if (!lengthMatcher.find()) {
        return 0D;
      }
    } catch (StringIndexOutOfBoundsException e) {
      Logger.getLogger("svgSalamandeLogger").log(Level.WARNING,
          "XMLParseUtil: regex parse problem: '" + str + "'", e);
    }

    String number = lengthMatcher.group(1);
    double val = 0D;
    try {
      val = Double.parseDouble(number);

      float screenRes;
      try { // falls back to 72 dpi when no AWT toolkit is available
        screenRes = Toolkit.getDefaultToolkit().getScreenResolution();
      } catch (NoClassDefFoundError e) {
        screenRes = 72;
      }
      // Null when no unit follows; px, em, ex and no unit leave the number unscaled, % makes a
      // fraction, and the absolute units scale by screen resolution.
      String units = lengthMatcher.group(6);
      if ("%".equals(units)) {
        val = val / 100.0;
      } else if ("in".equals(units)) {
        val = val * screenRes;
      } else if ("cm".equals(units)) {
        // At 96 dpi, 2cm gives 2 × 0.3936 × 96 ≈ 75.57.
        val = val * (0.3936F * screenRes);
      } else if ("mm".equals(units)) {
        val = val * (0.3936F * screenRes * 0.1F);
      } else if ("pt".equals(units)) {
        val = val * (0.013888889F * screenRes);
      } else if ("pc".equals(units)) {
        val = val * (0.16666667F * screenRes);
      }
    } catch (Exception e) {
    }
    return val;
  }

  /**
   * Collects every number in order, dropping units and separators: "1,2.5 3px" gives {1.0, 2.5,
   * 3.0}; null gives null and no numbers an empty array.
   */
  public static synchronized double[] parseDoubles(String str) {
    if (str == null) {
      return null;
    }
    lengthMatcher.reset(str);
    LinkedList<Double> lst = new LinkedList<Double>();
    while (lengthMatcher.find()) {
      lst.add(Double.valueOf(lengthMatcher.group(1)));
    }
    double[] results = new double[lst.size()];
    Iterator<Double> it = lst.iterator();
    int n = 0;
    while (it.hasNext()) {
      results[n++] = it.next();
    }
    return results;
  }

  public static synchronized float parseFloat(String str) {
    if (str == null) {
      return 0.0F;
    }
    lengthMatcher.reset(str);
    if (!lengthMatcher.find()) {
      return 0.0F;
    }

    String number = lengthMatcher.group(1);
    float val = 0.0F;
    try {
      val = Float.parseFloat(number);

      String units = lengthMatcher.group(6);
      // Only % is applied here; "2in" returns 2.
      if ("%".equals(units)) {
        val = val / 100.0F;
      }
    } catch (Exception e) {
    }
    return val;
  }

  public static synchronized float[] parseFloats(String str) {
    if (str == null) {
      return null;
    }
    lengthMatcher.reset(str);
    LinkedList<Float> lst = new LinkedList<Float>();
    while (lengthMatcher.find()) {
      lst.add(Float.valueOf(lengthMatcher.group(1)));
    }
    float[] results = new float[lst.size()];
    Iterator<Float> it = lst.iterator();
    int n = 0;
    while (it.hasNext()) {
      results[n++] = it.next();
    }
    return results;
  }

  /**
   * Reads the first signed digit run, so "3.7" gives 3; a run too large for int makes parsing
   * throw and 0 is returned.
   */
  public static synchronized int parseInt(String str) {
    if (str == null) {
      return 0;
    }
    intMatcher.reset(str);
    if (!intMatcher.find()) {
      return 0;
    }

    String number = intMatcher.group();
    int val = 0;
    try {
      val = Integer.parseInt(number);
    } catch (Exception e) {
    }
    return val;
  }

  public static double parsePercent(String str) {
    if (str == null || str.equals("")) {
      return 0D;
    }
    if (str.charAt(str.length() - 1) == '%') {
      parseLength(str.substring(0, str.length() - 1));
    }
    // The whole string, suffix included, goes to the length parser, whose % branch turns "50%"
    // into 0.5.
    return parseLength(str);
  }

  public static SvgValue of(String str) {
    if (str == null)
      return null;
    return new SvgValue(str);
  }

  /**
   * Each ;-separated entry is split at its first colon into a trimmed, interned key and value;
   * entries without a colon are skipped and a repeated key keeps its last value.
   * "fill:red;font-family:'Sans'" adds fill→red and font-family→Sans.
   */
  public static synchronized HashMap<String, AttributeValue> parseStyles(String stylestr,
      HashMap<String, AttributeValue> styles) {
    String[] tok = Pattern.compile(";").split(stylestr);

    for (int i = 0; i < tok.length; i++) {
      if (tok[i].length() == 0) {
        continue;
      }
      int idx = tok[i].indexOf(':');
      if (idx == -1) {
        continue;
      }
      String key = tok[i].substring(0, idx).trim().intern();
      String value = quoteMatcher.reset(tok[i].substring(idx + 1).trim()).replaceAll("").intern();
      styles.put(key, new AttributeValue(key, value));
    }
    return styles;
  }

}
