/*
 * Checks the shared formatters. NumberFormats.create reuses its instance while the setting stays
 * the same and replaces the current one when the setting changes. DateFormatter's public format
 * fields agree with its format methods.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.Calendar;

import org.junit.Test;

public class FormatsTest {

    @Test
    public void createKeepsTheCurrentFormatUntilTheSettingChanges() {
        NumberFormats first = NumberFormats.create(1);
        // Asking again for setting 1 returns the same object. Setting 2 builds a new one that
        // becomes current, with dot grouping and a decimal comma.
        assertSame(first, NumberFormats.create(1));
        NumberFormats changed = NumberFormats.create(2);
        assertNotSame(first, changed);
        assertSame(changed, NumberFormats.current);
        assertEquals("1.250,50", changed.format(1250.5));
        // Edit fields get text Double.parseDouble can read back.
        assertEquals("1250.5", changed.inputFormat.format(1250.5));
    }

    @Test
    public void dateFieldsMatchTheMethodsThatCallersCompareThemWith() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.MARCH, 5, 14, 7, 9);
        DateFormatter formatter = DateFormatter.getInstance();
        assertEquals(formatter.format(calendar), formatter.dateFormat.format(calendar.getTime()));
        // formatSql keeps only the date, year first: 2024-03-05.
        assertEquals("2024-03-05", formatter.formatSql(calendar));
        assertEquals(formatter.formatDate(calendar), formatter.displayFormat.format(calendar.getTime()));
    }
}
