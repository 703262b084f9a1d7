/*
 * Checks that NumeroFormato's display text follows the numeric-format setting, while its edit text
 * and its rounding do not.
 */
package com.seldatia.minegocioplus.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumeroFormatoTest {

    @Test
    public void formatoShowFollowsTheNumericFormatSetting() {
        // 1234567.891 shows with two decimals in each style: comma grouping, dot grouping with a
        // decimal comma, or no grouping.
        assertEquals("1,234,567.89", NumeroFormato.getInstance(1).formatoShow(1234567.891));
        assertEquals("1.234.567,89", NumeroFormato.getInstance(2).formatoShow(1234567.891));
        assertEquals("1234567.89", NumeroFormato.getInstance(3).formatoShow(1234567.891));
        // Any other stored value shows like format 1.
        assertEquals("0.50", NumeroFormato.getInstance(7).formatoShow(0.5));
    }

    @Test
    public void formatoIsTheSameEditableTextInEveryFormat() {
        // formato drops grouping and trailing zeros so the text parses back. getDoubleFormat
        // rounds to two decimals: 3.14159 gives 3.14 and -2.4999 gives -2.5.
        assertEquals("1234567.89", NumeroFormato.getInstance(2).formato(1234567.891));
        assertEquals("0.5", SimpleNumeroFormato.getInstance().formato(0.5));
        assertEquals("10", SimpleNumeroFormato.getInstance().formato(10.0));
        assertEquals(3.14, NumeroFormato.getInstance(2).getDoubleFormat(3.14159), 0.0);
        assertEquals(-2.5, SimpleNumeroFormato.getInstance().getDoubleFormat(-2.4999), 0.0);
    }
}
