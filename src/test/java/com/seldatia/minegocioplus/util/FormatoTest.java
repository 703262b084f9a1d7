/*
 * Checks the folio and date formatters. FolioFormato pads numbers with zeros to five digits and
 * leaves longer ones whole. FechaFormato converts between the sortable year-first form and the
 * day-first display form.
 */
package com.seldatia.minegocioplus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;

import org.junit.Test;

public class FormatoTest {

    @Test
    public void folioPadsToFiveDigitsAndNeverTruncates() {
        FolioFormato folio = FolioFormato.getInstance();
        assertEquals("00042", folio.formatoShow(42));
        assertEquals("1234567", folio.formatoShow(1234567));
    }

    @Test
    public void fechaShowsAndReadsBackTheSortableFormat() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.MARCH, 5, 14, 7, 9);
        FechaFormato fecha = FechaFormato.getInstance();
        assertEquals("05-03-2024  14:07:09", fecha.getFormatoShow(calendar));
        assertEquals("2024-03-05 14:07:09", fecha.getFormatoSimple(calendar));
        // formatSimpleShow reads only the year-first form and returns null for other text, such as
        // a date with slashes.
        assertEquals("05-03-2024  14:07:09", fecha.formatSimpleShow("2024-03-05 14:07:09"));
        assertNull(fecha.formatSimpleShow("05/03/2024"));
    }
}
