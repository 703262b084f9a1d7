/*
 * Checks ValidarInput. Null and whitespace-only text count as empty. Only text that parses as a
 * number with a dot as decimal mark counts as a number; a comma, empty text and null do not.
 */
package com.seldatia.minegocioplus.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidarInputTest {

    @Test
    public void blankIsEmptyAndOnlyParsableTextIsANumber() {
        assertTrue(ValidarInput.isEmpty(null));
        assertTrue(ValidarInput.isEmpty("   "));
        assertFalse(ValidarInput.isEmpty(" a "));
        assertTrue(ValidarInput.isNumberParse("-12.5"));
        assertFalse(ValidarInput.isNumberParse("12,5"));
        assertFalse(ValidarInput.isNumberParse(""));
        assertFalse(ValidarInput.isNumberParse(null));
    }
}
