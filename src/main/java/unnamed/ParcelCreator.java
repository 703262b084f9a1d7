/*
 * Rebuilds the app's model objects from a Parcel by reading their fields one at a time, in a fixed
 * order for each type. A Parcel carries no field names, so each branch must read in exactly the
 * order that model writes itself. A mismatch shifts every later read. Evento and RewardLocalAds
 * hand the Parcel to their own constructors; the other types are put together here from the values
 * read.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldatia.minegocioplus.modelo.Almacen;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.CotizacionItem;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.ManufacturaItem;
import com.seldatia.minegocioplus.modelo.Merma;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.RewardLocalAds;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.Unidad;

/**
 * One creator serves the app's parcelable models, selected by creatorType. Any value not listed
 * falls through to Servicio in both methods, so createFromParcel and newArray must map each index
 * to the same type.
 */
public final class ParcelCreator implements Parcelable.Creator {
   /**
    * Fixed at construction; it picks the branch in both createFromParcel and newArray.
    */
   public final int creatorType;

   public ParcelCreator(int creatorType) {
      this.creatorType = creatorType;
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      switch(this.creatorType) {
      case 0: {
         // Reads a long, two strings, three doubles, two strings, an int, a Unidad and a Categoria
         // as parcelables (using this class's loader), two doubles and an int, in that order.
         Producto producto = new Producto(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readString(), parcel.readString(), parcel.readInt(), (Unidad)parcel.readParcelable(ParcelCreator.class.getClassLoader()), (Categoria)parcel.readParcelable(ParcelCreator.class.getClassLoader()), parcel.readDouble(), parcel.readDouble(), parcel.readInt());
         // vinculo comes after all constructor fields as a Serializable, so a null Double survives
         // the round trip.
         producto.setVinculo((Double)parcel.readSerializable());
         return producto;
      }
      case 2:
         return new Almacen(parcel.readLong(), parcel.readString());
      case 4:
         return new Categoria(parcel.readLong(), parcel.readString());
      case 5: {
         // Locals fix the read order: a long, three strings, three doubles, then the int count.
         long id = parcel.readLong();
         String first = parcel.readString();
         String second = parcel.readString();
         String third = parcel.readString();
         double firstValue = parcel.readDouble();
         double secondValue = parcel.readDouble();
         double thirdValue = parcel.readDouble();
         int count = parcel.readInt();
         return new CotizacionItem(id, first, second, third, firstValue, secondValue, thirdValue, count);
      }
      case 8:
         // The fourth value goes through readValue so that a null Double can be restored.
         return new Empleado(parcel.readLong(), parcel.readString(), parcel.readString(), (Double)parcel.readValue(Double.class.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
      case 9: {
         Evento evento = new Evento(parcel);
         // Evento's own constructor reads first; pago is the value after it, read as a nullable
         // Double.
         Evento.setPagoOf(evento, (Double)parcel.readValue(Double.class.getClassLoader()));
         return evento;
      }
      case 11: {
         long id = parcel.readLong();
         String first = parcel.readString();
         String second = parcel.readString();
         String third = parcel.readString();
         // Unlike CotizacionItem, the int count comes before the four doubles here.
         int count = parcel.readInt();
         double firstValue = parcel.readDouble();
         double secondValue = parcel.readDouble();
         double thirdValue = parcel.readDouble();
         double fourthValue = parcel.readDouble();
         ManufacturaItem item = new ManufacturaItem(id, first, second, third, count, firstValue, secondValue, thirdValue, fourthValue);
         // ci is the last value, read as a Serializable Double.
         item.setCi((Double)parcel.readSerializable());
         return item;
      }
      case 17: {
         // Reads two longs, a string, three doubles and a string for the constructor, then clave,
         // unidad and nombre as three trailing strings.
         Merma merma = new Merma(parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readString());
         merma.setClave(parcel.readString());
         merma.setUnidad(parcel.readString());
         merma.setNombre(parcel.readString());
         return merma;
      }
      case 23:
         // Reads a long followed by six strings.
         return new Proveedor(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
      case 27:
         return new RewardLocalAds(parcel);
      case 28:
      // Case 28 and every unlisted value share this branch: a long, a string, an int, a string,
      // two doubles and two strings.
      default:
         return new Servicio(parcel.readLong(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readDouble(), parcel.readDouble(), parcel.readString(), parcel.readString());
      }
   }

   @Override
   public final Object[] newArray(int size) {
      switch(this.creatorType) {
      case 0:
         return new Producto[size];
      case 2:
         return new Almacen[size];
      case 4:
         return new Categoria[size];
      case 5:
         return new CotizacionItem[size];
      case 8:
         return new Empleado[size];
      case 9:
         return new Evento[size];
      case 11:
         return new ManufacturaItem[size];
      case 17:
         return new Merma[size];
      case 23:
         return new Proveedor[size];
      case 27:
         return new RewardLocalAds[size];
      case 28:
      default:
         return new Servicio[size];
      }
   }
}
