package unnamed;

import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.SimpleNumeroFormato;

import java.text.DecimalFormat;

/**
 * util.NumeroFormato as the helper classes use it: decimalFormat shows amounts in the numeric
 * format of the settings, inputFormat writes them for edit fields (no grouping, '.' decimals).
 */
public class NumberFormats {

    /**
     * The last instance built by create. ConfigDialogClickListener replaces it when the setting
     * changes.
     */
    public static NumberFormats current;

    public final int tipo;
    public final DecimalFormat decimalFormat;
    public final DecimalFormat inputFormat;

    public NumberFormats(int tipo) {
        this.tipo = tipo;
        this.decimalFormat = NumeroFormato.getInstance(tipo).showFormat;
        this.inputFormat = SimpleNumeroFormato.getInstance().simpleFormat;
    }

    /**
     * Returns current when it has this format, otherwise builds a new one and keeps it in current.
     */
    public static NumberFormats create(int tipo) {
        NumberFormats numberFormats = current;
        if (numberFormats == null || numberFormats.tipo != tipo) {
            numberFormats = new NumberFormats(tipo);
            current = numberFormats;
        }
        return numberFormats;
    }

    public String format(double valor) {
        return decimalFormat.format(valor);
    }

    /**
     * Rounds to two decimals, the same in every format: 3.14159 gives 3.14.
     */
    public double round(double valor) {
        return SimpleNumeroFormato.getInstance().getDoubleFormat(valor);
    }
}
