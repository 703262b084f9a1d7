/*
 * Holds one shared zzdze instance, created when the class loads.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdze;

public abstract class ZzdzeHolder
{

    public static final zzdze INSTANCE = new zzdze();

}
