/*
 * Inserts a requested number of random six-character coupon codes into the cupon table, as a
 * persistence request that receives a SQLiteDatabase in onPersistencia. Every row shares the date,
 * discount, optional info and status 500 given at construction.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;

import java.security.SecureRandom;
import java.util.Random;

public final class CouponGenerator implements ControllerDB.RequestPersistencia {

    /**
     * This is the number of rows that must be inserted successfully, not the number of attempts;
     * zero or a negative value inserts nothing.
     */
    public final int count;
    public final String date;
    public final double discount;
    public final String info;

    public CouponGenerator(int i, double d, String str, String str2) {
        this.count = i;
        this.date = str;
        this.discount = d;
        this.info = str2;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase sQLiteDatabase) {
        Random random = new SecureRandom();
        ContentValues contentValues = new ContentValues();
        int characterCount = 0;
        // characterCount counts successful inserts only. insert returns -1 on failure, so a failed
        // row is retried with a freshly drawn code until count rows have been added.
        while (characterCount < this.count) {
            // Each of the six characters is drawn from the 34-character alphabet with
            // SecureRandom.nextInt(34), which gives 34^6 = 1,544,804,416 possible codes.
            String str = "" +
                "123456789ABCDEFGHIJKLMNPQRSTUVWXYZ".charAt(random.nextInt(34)) +
                "123456789ABCDEFGHIJKLMNPQRSTUVWXYZ".charAt(random.nextInt(34)) +
                "123456789ABCDEFGHIJKLMNPQRSTUVWXYZ".charAt(random.nextInt(34)) +
                "123456789ABCDEFGHIJKLMNPQRSTUVWXYZ".charAt(random.nextInt(34)) +
                "123456789ABCDEFGHIJKLMNPQRSTUVWXYZ".charAt(random.nextInt(34)) +
                "123456789ABCDEFGHIJKLMNPQRSTUVWXYZ".charAt(random.nextInt(34));
            // One ContentValues is reused for every row, so it is cleared before the fields are
            // set again.
            contentValues.clear();
            contentValues.put("valor", str);
            contentValues.put("fecha", this.date);
            contentValues.put("descuento", Double.valueOf(this.discount));
            String str2 = this.info;
            // When info is null, the info column is left out of the row.
            if (str2 != null) {
                contentValues.put("info", str2);
            }
            contentValues.put("status", Integer.valueOf(500));
            if (sQLiteDatabase.insert("cupon", null, contentValues) > 0) {
                characterCount++;
            }
        }
    }
}
