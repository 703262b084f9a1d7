package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaDescription;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.os.ResultReceiver;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.versionedparcelable.ParcelImpl;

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
import com.google.android.material.badge.BadgeState;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.internal.ParcelableSparseBooleanArray;
import com.google.android.material.internal.ParcelableSparseIntArray;

import java.util.Objects;

/**
 * One creator serves many types, selected by creatorType. Any value not listed falls through to
 * SingleDateSelector in both methods, so createFromParcel and newArray must map each index to the
 * same type.
 */
public final class ParcelCreator implements Parcelable.Creator {
   public final int creatorType;

   public ParcelCreator(int creatorType) {
      this.creatorType = creatorType;
   }

   /**
    * Each case reads fields in exactly the order the matching type writes them. Reordering, adding
    * or removing a read shifts every later field.
    */
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Shared by the two sparse-array loops. Only one case runs per call, so it always starts at
      // zero.
      int index = 0;
      switch(this.creatorType) {
      case 0: {
         // Field order is long, three strings, three doubles, two strings, int, Unidad, Categoria,
         // two doubles, int. The vinculo value follows the constructor fields.
         Producto producto = new Producto(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readString(), parcel.readString(), parcel.readInt(), (Unidad)parcel.readParcelable(ParcelCreator.class.getClassLoader()), (Categoria)parcel.readParcelable(ParcelCreator.class.getClassLoader()), parcel.readDouble(), parcel.readDouble(), parcel.readInt());
         producto.setVinculo((Double)parcel.readSerializable());
         return producto;
      }
      case 1: {
         int resultCode = parcel.readInt();
         // A nonzero int marks that an Intent follows; zero means no data Intent was written.
         Intent data = parcel.readInt() != 0 ? Intent.CREATOR.createFromParcel(parcel) : null;
         return new ActivityResult(resultCode, data);
      }
      case 2:
         return new Almacen(parcel.readLong(), parcel.readString());
      case 3:
         return new BadgeState.State(parcel);
      case 4:
         return new Categoria(parcel.readLong(), parcel.readString());
      case 5: {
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
      case 6: {
         long point = parcel.readLong();
         return new DateValidatorPointBackward(point);
      }
      case 7: {
         long point = parcel.readLong();
         return new DateValidatorPointForward(point);
      }
      case 8:
         // readValue keeps a null Double, unlike readDouble.
         return new Empleado(parcel.readLong(), parcel.readString(), parcel.readString(), (Double)parcel.readValue(Double.class.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
      case 9: {
         Evento evento = new Evento(parcel);
         Evento.setPagoOf(evento, (Double)parcel.readValue(Double.class.getClassLoader()));
         return evento;
      }
      case 10: {
         Parcelable parcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
         // The sender is required; a missing one fails here with NullPointerException. The fill-in
         // Intent may be null.
         Objects.requireNonNull(parcelable);
         IntentSender sender = (IntentSender)parcelable;
         Intent fillInIntent = (Intent)parcel.readParcelable(Intent.class.getClassLoader());
         int flagsMask = parcel.readInt();
         int flagsValues = parcel.readInt();
         return new IntentSenderRequest(sender, fillInIntent, flagsMask, flagsValues);
      }
      case 11: {
         long id = parcel.readLong();
         String first = parcel.readString();
         String second = parcel.readString();
         String third = parcel.readString();
         // Unlike case 5, the int comes before the doubles here.
         int count = parcel.readInt();
         double firstValue = parcel.readDouble();
         double secondValue = parcel.readDouble();
         double thirdValue = parcel.readDouble();
         double fourthValue = parcel.readDouble();
         ManufacturaItem item = new ManufacturaItem(id, first, second, third, count, firstValue, secondValue, thirdValue, fourthValue);
         // The extra value is read as Serializable after all constructor fields, so it may be
         // null.
         item.setExtraValue((Double)parcel.readSerializable());
         return item;
      }
      case 12:
         return new MediaBrowserCompat.MediaItem(parcel);
      case 13:
         // Reads through the framework MediaDescription creator, then converts the result to the
         // compat type.
         return MediaDescriptionCompat.fromMediaDescription(MediaDescription.CREATOR.createFromParcel(parcel));
      case 14:
         return new MediaMetadataCompat(parcel);
      case 15:
         return new MediaSessionCompat.QueueItem(parcel);
      case 16: {
         Parcelable inner = parcel.readParcelable(null);
         return new MediaSessionCompat.Token(inner, null);
      }
      case 17: {
         Merma merma = new Merma(parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readString());
         // Clave, unidad and nombre follow the constructor fields, in that order.
         merma.setClave(parcel.readString());
         merma.setUnidad(parcel.readString());
         merma.setNombre(parcel.readString());
         return merma;
      }
      case 18:
         return new ParcelImpl(parcel);
      case 19: {
         // Layout is the size, then all keys, then all values. Parcel array reads throw if the
         // stored length differs from size.
         int size = parcel.readInt();
         SparseBooleanArray array = new ParcelableSparseBooleanArray(size);
         int[] keys = new int[size];
         boolean[] values = new boolean[size];
         parcel.readIntArray(keys);
         parcel.readBooleanArray(values);

         for(; index < size; ++index) {
            array.put(keys[index], values[index]);
         }

         return array;
      }
      case 20: {
         // Same layout as case 19: size, key array, then value array.
         int size = parcel.readInt();
         SparseIntArray array = new ParcelableSparseIntArray(size);
         int[] keys = new int[size];
         int[] values = new int[size];
         parcel.readIntArray(keys);
         parcel.readIntArray(values);

         for(; index < size; ++index) {
            array.put(keys[index], values[index]);
         }

         return array;
      }
      case 21: {
         ParcelableVolumeInfo info = new ParcelableVolumeInfo();
         // Five ints in this fixed order: volume type, control type, max, current, audio stream.
         info.volumeType = parcel.readInt();
         info.controlType = parcel.readInt();
         info.maxVolume = parcel.readInt();
         info.currentVolume = parcel.readInt();
         info.audioStream = parcel.readInt();
         return info;
      }
      case 22:
         return new PlaybackStateCompat(parcel);
      case 23:
         return new Proveedor(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
      case 24: {
         RangeDateSelector selector = new RangeDateSelector();
         // Two nullable Longs, passed to e and then f, in write order.
         RangeDateSelector.e(selector, (Long)parcel.readValue(Long.class.getClassLoader()));
         RangeDateSelector.f(selector, (Long)parcel.readValue(Long.class.getClassLoader()));
         return selector;
      }
      case 25: {
         // Style is read before value.
         int ratingStyle = parcel.readInt();
         float ratingValue = parcel.readFloat();
         return new RatingCompat(ratingStyle, ratingValue);
      }
      case 26:
         return new ResultReceiver(parcel);
      case 27:
         return new RewardLocalAds(parcel);
      case 28:
         return new Servicio(parcel.readLong(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readDouble(), parcel.readDouble(), parcel.readString(), parcel.readString());
      default: {
         SingleDateSelector selector = new SingleDateSelector();
         SingleDateSelector.d(selector, (Long)parcel.readValue(Long.class.getClassLoader()));
         return selector;
      }
      }
   }

   /**
    * Must return the same type createFromParcel builds for this creatorType.
    */
   @Override
   public final Object[] newArray(int size) {
      switch(this.creatorType) {
      case 0:
         return new Producto[size];
      case 1:
         return new ActivityResult[size];
      case 2:
         return new Almacen[size];
      case 3:
         return new BadgeState.State[size];
      case 4:
         return new Categoria[size];
      case 5:
         return new CotizacionItem[size];
      case 6:
         return new DateValidatorPointBackward[size];
      case 7:
         return new DateValidatorPointForward[size];
      case 8:
         return new Empleado[size];
      case 9:
         return new Evento[size];
      case 10:
         return new IntentSenderRequest[size];
      case 11:
         return new ManufacturaItem[size];
      case 12:
         return new MediaBrowserCompat.MediaItem[size];
      case 13:
         return new MediaDescriptionCompat[size];
      case 14:
         return new MediaMetadataCompat[size];
      case 15:
         return new MediaSessionCompat.QueueItem[size];
      case 16:
         return new MediaSessionCompat.Token[size];
      case 17:
         return new Merma[size];
      case 18:
         return new ParcelImpl[size];
      case 19:
         return new ParcelableSparseBooleanArray[size];
      case 20:
         return new ParcelableSparseIntArray[size];
      case 21:
         return new ParcelableVolumeInfo[size];
      case 22:
         return new PlaybackStateCompat[size];
      case 23:
         return new Proveedor[size];
      case 24:
         return new RangeDateSelector[size];
      case 25:
         return new RatingCompat[size];
      case 26:
         return new ResultReceiver[size];
      case 27:
         return new RewardLocalAds[size];
      case 28:
         return new Servicio[size];
      default:
         return new SingleDateSelector[size];
      }
   }
}
