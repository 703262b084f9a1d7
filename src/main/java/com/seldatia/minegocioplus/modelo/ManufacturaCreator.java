/*
 * Rebuilds a Manufactura from a Parcel. It reads a long, string, int, string, double, string, a
 * Unidad and a Categoria parcelable, then three doubles, so the writing side must emit values in
 * exactly this sequence.
 */
package com.seldatia.minegocioplus.modelo;

import android.os.Parcel;
import android.os.Parcelable;

public final class ManufacturaCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        Manufactura instance = new Manufactura(in.readLong(), in.readString(), in.readInt(), in.readString(),
                in.readDouble(), in.readString(), (Unidad) in.readParcelable(Unidad.class.getClassLoader()),
                (Categoria) in.readParcelable(Categoria.class.getClassLoader()), in.readDouble(),
                in.readDouble(), in.readDouble());
        // porcentajeTipo and cantidad are set after construction, so they follow the eleven
        // constructor values in the stream.
        instance.porcentajeTipo = in.readInt();
        // readSerializable may return null, which is passed to setCantidad unchanged; a non-Double
        // value fails the cast.
        instance.setCantidad((Double) in.readSerializable());
        return instance;
    }

    @Override
    public final Object[] newArray(int size) {
        return new Manufactura[size];
    }
}
