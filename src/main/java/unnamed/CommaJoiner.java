/*
 * Combines an earlier and a later string under one mode fixed at construction. A static helper
 * strips comma runs from both ends before the two parts are joined.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzbjr;

/**
 * Merges two comma-delimited strings according to the mode: 0 takes the second value, 1 prefers
 * the first when present, any other mode joins both after trimming leading and trailing commas.
 */
public final class CommaJoiner extends zzbjr {

  public final int mode;

  public CommaJoiner(final int mode) {
    super();
    this.mode = mode;
  }

  /**
   * Returns null or empty input as given, and returns the same string object when neither end has
   * a comma. For example, ",a,b," gives "a,b".
   */
  public static final String trimCommas(String s) {
    if (TextUtils.isEmpty(s)) {
      return s;
    }

    int firstChar = 0;
    int lastChar = s.length();

    while (firstChar < s.length() && s.charAt(firstChar) == ',') {
      ++firstChar;
    }
    while (lastChar > 0 && s.charAt(lastChar - 1) == ',') {
      --lastChar;
    }

    // Only an all-comma string makes the end scan pass the start scan. For ",," firstChar becomes
    // 2 and lastChar becomes 0, so the result is null.
    if (lastChar < firstChar) {
      return null;
    } else if (firstChar == 0) {
      return lastChar == s.length() ? s : s.substring(firstChar, lastChar);
    } else {
      return s.substring(firstChar, lastChar);
    }
  }

  @Override
  public final String zza(String pair, String next) {
    switch (mode) {
      case 0:
        return next;

      case 1:
        return pair == null ? next : pair;

      default:
        String mergeLeft = trimCommas(pair);
        String mergeRight = trimCommas(next);

        // If either side trims to null or empty, the other side is returned alone, so no stray
        // comma is added. For example, ",," and "x" give "x".
        if (TextUtils.isEmpty(mergeLeft)) {
          return mergeRight;
        } else if (TextUtils.isEmpty(mergeRight)) {
          return mergeLeft;
        } else {
          // The builder is sized exactly for left, one comma and right.
          int leftLength = String.valueOf(mergeLeft).length();
          int rightLength = String.valueOf(mergeRight).length();

          return SharedUtils.appendThree(new StringBuilder(leftLength + 1 + rightLength), mergeLeft, ",", mergeRight);
        }
    }
  }
}
