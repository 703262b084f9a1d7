/*
 * An event carrying a position, a length and a type code, which zza delivers to a zzaz listener
 * through zzu. Constructors fix type to 7 or 5, or take it from the caller; EMPTY is type 0 with
 * position and length zero.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaz;
import com.google.android.gms.internal.ads.zzbgg;
import com.google.android.gms.internal.ads.zzeb;

public final class PositionRange implements zzeb {
   public static final PositionRange EMPTY = new PositionRange(0, 0, 0);
   public final int type;
   public int position;
   public int length;

   public PositionRange(int length) {
      this.type = 7;
      this.position = 2;
      this.length = length;
   }

   /**
    * Leaves position and length at zero; the byte argument only selects this overload.
    */
   public PositionRange(int type, byte unused) {
      this.type = type;
   }

   public PositionRange(int position, int length, int type) {
      this.type = type;
      this.position = position;
      this.length = length;
   }

   /**
    * The zzbo source argument is not stored; only position and length are kept.
    */
   public PositionRange(zzbgg source, int position, int length) {
      this.type = 5;
      this.position = position;
      this.length = length;
   }

   @Override
   public String toString() {
      // Only type 0, as in EMPTY, gets the custom text, built as the class name, "[position = ",
      // the position and ", length = ", with the length and "]" then passed to
      // MiscUtils.appendAndBuild.
      switch (this.type) {
         case 0: {
            StringBuilder builder = new StringBuilder(PositionRange.class.getSimpleName()).append("[position = ")
                  .append(this.position).append(", length = ");
            return MiscUtils.appendAndBuild(this.length, "]", builder);
         }
         default:
            return super.toString();
      }
   }

   @Override
   public void zza(Object listener) {
      zzaz playerListener = (zzaz)listener;
      int eventId = ListenerConstants.EVENT_ID;
      // The listener receives position first, then length.
      playerListener.zzu(this.position, this.length);
   }
}
