/*
 * Combines two roles keyed on level: turning query rows into TransaccionPlantilla objects, and
 * filtering log calls to android.util.Log. getInstance lazily creates one shared logger with level
 * 3, under a lock so concurrent first calls still get the same object. Each log method writes only
 * when level is at or below the Android priority it targets, and passes only the first throwable
 * on.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.TransaccionPlantilla;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * level is the row type in onResult and the logging threshold.
 */
public final class LogcatLogger implements ControllerDB.ResultQuery {
    public final int kind;

    public final int level;

    /**
     * Maps 2 to 10, 5 to 11, 29 to 12, 42 to 16, 22 to 1073741824 and 23 to 15; any other value,
     * including the default level 3, gives 0.
     */
    private static int getQueueCapacity(int i) {
        if (i != 2) {
            if (i != 5) {
                if (i != 29) {
                    if (i != 42) {
                        if (i != 22) {
                            if (i != 23) {
                                return 0;
                            }
                            return 15;
                        }
                        return 1073741824;
                    }
                    return 16;
                }
                return 12;
            }
            return 11;
        }
        return 10;
    }

    @Override
    public final Object onResult(Cursor cursor) {
        // The do-while reads the current row before calling moveToNext, so the caller must
        // position the cursor on its first row.
        ArrayList arrayList = new ArrayList();
        do {
            try {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                // A null cliente column gives no party; otherwise level 20 builds a Proveedor and
                // any other level a Cliente from the same seven columns. A null alias stays null,
                // json must parse as a JSONArray, and getColumnIndexOrThrow throws
                // IllegalArgumentException for a missing column.
                arrayList.add(new TransaccionPlantilla(id, cursor.isNull(cursor.getColumnIndexOrThrow("cliente")) ? null : this.level == 20 ? new Proveedor(cursor.getLong(cursor.getColumnIndexOrThrow("cliente")), cursor.getString(cursor.getColumnIndexOrThrow("nombre")), cursor.getString(cursor.getColumnIndexOrThrow("als")), cursor.getString(cursor.getColumnIndexOrThrow("telefono")), cursor.getString(cursor.getColumnIndexOrThrow("correo")), cursor.getString(cursor.getColumnIndexOrThrow("info")), cursor.getString(cursor.getColumnIndexOrThrow("direccion"))) : new Cliente(cursor.getLong(cursor.getColumnIndexOrThrow("cliente")), cursor.getString(cursor.getColumnIndexOrThrow("nombre")), cursor.getString(cursor.getColumnIndexOrThrow("als")), cursor.getString(cursor.getColumnIndexOrThrow("telefono")), cursor.getString(cursor.getColumnIndexOrThrow("correo")), cursor.getString(cursor.getColumnIndexOrThrow("info")), cursor.getString(cursor.getColumnIndexOrThrow("direccion"))), cursor.isNull(cursor.getColumnIndexOrThrow("alias")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("alias")), level, new JSONArray(cursor.getString(cursor.getColumnIndexOrThrow("json")))));
            } catch (JSONException e) {
                // A row whose json fails to parse is skipped after printing the trace; later rows
                // are still read.
                e.printStackTrace();
            }
        } while (cursor.moveToNext());
        return arrayList;
    }

    public final int getQueueCapacity() {
        return LogcatLogger.getQueueCapacity(this.level);
    }


    public LogcatLogger(int level, int kind) {
        this.kind = kind;
        this.level = level;
    }

    public static LogcatLogger instance;

    public static synchronized LogcatLogger getInstance() {
        LogcatLogger logger = LogcatLogger.instance;
        if (logger == null) {
            logger = new LogcatLogger(3, 0);
            LogcatLogger.instance = logger;
        }
        return logger;
    }

    /**
     * Example: a 25-character tag becomes WM- plus its first 20 characters, 23 in all; shorter
     * tags are kept whole.
     */
    public static String truncateTag(String tag) {
        int i = 23;
        int length = tag.length();
        StringBuilder sb = new StringBuilder(i);
        sb.append("WM-");
        if (length >= 20) {
            sb.append(tag.substring(0, 20));
        } else {
            sb.append(tag);
        }
        return sb.toString();
    }


    public void verbose(String tag, String message, Throwable... throwables) {
        // Log.VERBOSE is 2, so with the default level 3 verbose output is suppressed, while info,
        // warning and error, at 4, 5 and 6, pass.
        if (level <= Log.VERBOSE) {
            if (throwables.length < 1) {
                Log.v(tag, message);
            } else {
                Log.v(tag, message, throwables[0]);
            }
        }
    }


    public void error(String tag, String message, Throwable... throwables) {
        if (level <= Log.ERROR) {
            if (throwables.length < 1) {
                Log.e(tag, message);
            } else {
                Log.e(tag, message, throwables[0]);
            }
        }
    }


    public void info(String tag, String message, Throwable... throwables) {
        if (level <= Log.INFO) {
            if (throwables.length < 1) {
                Log.i(tag, message);
            } else {
                Log.i(tag, message, throwables[0]);
            }
        }
    }


    public void warning(String tag, String message, Throwable... throwables) {
        if (level <= Log.WARN) {
            if (throwables.length < 1) {
                Log.w(tag, message);
            } else {
                Log.w(tag, message, throwables[0]);
            }
        }
    }
}
