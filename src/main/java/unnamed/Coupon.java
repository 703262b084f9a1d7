/*
 * Holds one coupon row's code, type, value, date, id and changeable status, and loads coupons from
 * the cupon table.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;

public final class Coupon {
    public final String code;
    public final String type;
    public final double value;
    public final String date;
    public final Long id;
    public int status;

    public Coupon(String str, String str2, double d, String str3, Long l, int i) {
        this.code = str;
        this.type = str2;
        this.value = d;
        this.date = str3;
        this.id = l;
        this.status = i;
    }

    public static List queryCoupons(Context context, ContentValues contentValues) {
        String str = null;
        // With no filter, or with valor or fecha missing, every row is queried. With both present,
        // only rows of status 500 or 400 whose valor matches and whose fecha sorts later are
        // returned.
        if (contentValues != null && contentValues.containsKey("valor") && contentValues.containsKey("fecha")) {
            // quotes are doubled so the values stay inside their SQL literals
            StringBuilder sb = new StringBuilder();
            sb.append("(status=500 OR status=400) AND valor='");
            // A key that is present but holds a null value becomes the text null inside the
            // literal.
            sb.append(String.valueOf(contentValues.getAsString("valor")).replace("'", "''"));
            sb.append("' AND fecha>'");
            sb.append(String.valueOf(contentValues.getAsString("fecha")).replace("'", "''"));
            sb.append("'");
            str = sb.toString();
        }
        // Rows come back ordered by highest status first and are mapped through CustomerHolder
        // mode 2.
        return (List) new DbAccess(context).queryTableObject("cupon", null, str, "status DESC", null, new CustomerHolder(2));
    }
}
