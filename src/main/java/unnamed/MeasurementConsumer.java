/*
 * Consumer that casts each accepted value to zzwu and calls its zza; kind 0 first reads zzwd.z,
 * any other kind calls zza directly.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzvr;
import com.google.android.gms.internal.measurement.zzwd;
import com.google.android.gms.internal.measurement.zzwu;

import java.util.function.Consumer;

public final class MeasurementConsumer implements Consumer {
   public final int kind;

   public MeasurementConsumer(int kind) {
      this.kind = kind;
   }

   @Override
   public final void accept(Object value) {
      // A value that is not a zzwu throws ClassCastException here.
      zzwu item = (zzwu)value;
      switch(this.kind) {
      case 0: {
         zzvr descriptor = zzwd.z;
         item.zza();
         return;
      }
      default:
         item.zza();
      }
   }
}
