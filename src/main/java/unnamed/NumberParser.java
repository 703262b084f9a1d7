/*
 * Converts base-10 strings to Integer or Long, reporting bad input as null instead of throwing,
 * and has a separate helper that throws NumberFormatException quoting the text. Both parsers
 * accept one optional leading sign. They build the value as a negative number so the most negative
 * value fits, and check for overflow before each multiply-and-subtract step.
 */
package unnamed;

public abstract class NumberParser extends NumericBase {
    /**
     * Throws unconditionally; the two parsers below return null instead of calling it.
     */
    public static final void throwInvalidNumber(String str) {
        throw new NumberFormatException("Invalid number format: '" + str + '\'');
    }

    /**
     * Returns null for empty input, a lone sign, a non-digit after the optional sign, or a value
     * outside int range. A null str throws NullPointerException at length().
     */
    public static Integer parseIntOrNull(String str) {
        PermissionCompat.checkRadix(10);
        int length = str.length();
        Integer returnTarget = null;
        if (length != 0) {
            int nextValue = 0;
            char charAt = str.charAt(0);
            // Lowest value allowed: -Integer.MAX_VALUE for unsigned or '+' input, switched to
            // Integer.MIN_VALUE for '-', so "-2147483648" parses but "2147483648" does not.
            int radixLimit = -2147483647;
            int i;
            boolean negative;
            // A leading character below '0' may only be a sign
            if (AppUtils.compareInts(charAt, 48) < 0) {
                // A sign takes index 0, so digits start at 1; a sign with nothing after it returns
                // null.
                i = 1;
                if (length == 1) {
                    return returnTarget;
                }
                if (charAt != '+') {
                    if (charAt != '-') {
                        return returnTarget;
                    }
                    radixLimit = Integer.MIN_VALUE;
                    negative = true;
                } else {
                    negative = false;
                }
            } else {
                negative = false;
                i = 0;
            }
            // First overflow threshold. Once the accumulator drops below it, it is replaced once
            // by the exact radixLimit / 10; dropping below that too means the next multiply by 10
            // would pass the limit, so null is returned.
            int radixLimit2 = -59652323;
            for (; i < length; i++) {
                // Character.digit also accepts non-ASCII decimal digits and returns -1 for
                // anything else, which ends the parse with null.
                int digit = Character.digit((int) str.charAt(i), 10);
                if (digit < 0) {
                    return returnTarget;
                }
                if (nextValue < radixLimit2) {
                    if (radixLimit2 != -59652323) {
                        return returnTarget;
                    }
                    radixLimit2 = radixLimit / 10;
                    if (nextValue < radixLimit2) {
                        return returnTarget;
                    }
                }
                int multiplied = nextValue * 10;
                // Rejects a digit that would pass the limit. For "2147483648", after nine digits
                // the accumulator is -214748364, so multiplied is -2147483640, which is below
                // radixLimit + 8 = -2147483639, and null is returned.
                if (multiplied < radixLimit + digit) {
                    return returnTarget;
                }
                // Digits are subtracted: "-12" goes 0, -1, -12 and is returned unchanged, while
                // "12" also ends at -12 and is negated.
                nextValue = multiplied - digit;
            }
            // The value is accumulated as a negative number
            return negative ? Integer.valueOf(nextValue) : Integer.valueOf(-nextValue);
        }
        return returnTarget;
    }

    public static Long parseLongOrNull(String str) {
        // Throws NullPointerException on null input before any other work.
        str.getClass();
        PermissionCompat.checkRadix(10);
        int length = str.length();
        Long returnTarget = null;
        if (length != 0) {
            int i = 0;
            char charAt = str.charAt(0);
            // Acts as the limit, like radixLimit in the int version: -Long.MAX_VALUE unless the
            // input starts with '-', then Long.MIN_VALUE. The running value is kept in nextValue2.
            long nextValue = -9223372036854775807L;
            boolean negative;
            // A leading character below '0' may only be a sign
            if (AppUtils.compareInts(charAt, 48) < 0) {
                // Set before the sign is checked; the '+' branch clears it, and any other
                // character below '0' returns null.
                negative = true;
                if (length == 1) {
                    return returnTarget;
                }
                if (charAt != '+') {
                    if (charAt != '-') {
                        return returnTarget;
                    }
                    nextValue = Long.MIN_VALUE;
                    i = 1;
                } else {
                    negative = false;
                    i = 1;
                }
            } else {
                negative = false;
            }
            long nextValue2 = 0L;
            // The same two-stage threshold as the int parser, replaced once by nextValue / 10.
            long cacheLimit2 = -256204778801521550L;
            for (; i < length; i++) {
                int digit = Character.digit((int) str.charAt(i), 10);
                if (digit < 0) {
                    return returnTarget;
                }
                if (nextValue2 < cacheLimit2) {
                    if (cacheLimit2 != -256204778801521550L) {
                        return returnTarget;
                    }
                    cacheLimit2 = nextValue / 10L;
                    if (nextValue2 < cacheLimit2) {
                        return returnTarget;
                    }
                }
                long multiplied = nextValue2 * 10L;
                long digitLong = (long) digit;
                // Lets "-9223372036854775808" reach Long.MIN_VALUE while "9223372036854775808"
                // returns null.
                if (multiplied < nextValue + digitLong) {
                    return returnTarget;
                }
                nextValue2 = multiplied - digitLong;
            }
            // The value is accumulated as a negative number
            if (negative) {
                return Long.valueOf(nextValue2);
            }
            return Long.valueOf(-nextValue2);
        }
        return returnTarget;
    }
}
