/*
 * Base for persisted models: subclasses implement save and delete, each returning true on success.
 */
package com.seldatia.minegocioplus.interfaces;

import android.content.Context;

public abstract class Modelo {

    public abstract boolean save(Context context);

    public abstract boolean delete(Context context);

}
