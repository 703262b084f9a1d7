package unnamed;

import com.seldatia.minegocioplus.util.FechaFormato;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * util.FechaFormato as the helper classes use it. The fields are for callers that format a
 * Calendar's time themselves: dateFormat is the stored form yyyy-MM-dd HH:mm:ss, displayFormat the
 * shown date dd-MM-yyyy and timeFormat the time HH:mm:ss. Like FechaFormato, not thread-safe.
 */
public class DateFormatter {

    private static DateFormatter instance;

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public final SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

    public static DateFormatter getInstance() {
        if (instance == null) {
            instance = new DateFormatter();
        }
        return instance;
    }

    /**
     * The stored form, the same text as dateFormat gives.
     */
    public String format(Calendar calendar) {
        return FechaFormato.getInstance().getFormatoSimple(calendar);
    }

    /**
     * yyyy-MM-dd, for queries that add 00:00:00 and 23:59:59 or compare only the day.
     */
    public String formatSql(Calendar calendar) {
        return FechaFormato.getInstance().getFormatDateSimple(calendar);
    }

    public String formatDate(Calendar calendar) {
        return FechaFormato.getInstance().getFormatDate(calendar);
    }

    public String formatTime(Calendar calendar) {
        return FechaFormato.getInstance().getFormatTime(calendar);
    }

    /**
     * Stored text to dd-MM-yyyy  HH:mm:ss; null when the text is not in the stored form.
     */
    public String formatDate(String fecha) {
        return FechaFormato.getInstance().formatSimpleShow(fecha);
    }

    /**
     * Null when the text is not in the stored form.
     */
    public Date parse(String fecha) {
        return FechaFormato.getInstance().getDateFormatoSimple(fecha);
    }
}
