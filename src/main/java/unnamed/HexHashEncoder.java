/*
 * Writes a value's hashCode to a zzabi writer with the HEX format from zzyz and the inherited
 * field b.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzabh;
import com.google.android.gms.internal.measurement.zzabi;
import com.google.android.gms.internal.measurement.zzyz;
import com.google.android.gms.internal.measurement.zzza;

public final class HexHashEncoder extends zzabh {
   @Override
   public final void a(zzabi writer, Object value) {
      // value must not be null, since hashCode is called on it directly.
      writer.zzc(value.hashCode(), zzyz.HEX, this.b);
   }

   public HexHashEncoder(zzza field, int index) {
      super(field, index);
   }
}
