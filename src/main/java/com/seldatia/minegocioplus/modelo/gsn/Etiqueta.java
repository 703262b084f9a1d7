/*
 * Represents a row of the etiqueta table and serves as a SimpleSelectItem, so a generic selector
 * can list tags and create, rename or delete one through transaccionItem. Each database change
 * runs inside DbAccess.persistAll, and the in-memory object changes inside that callback only
 * after its statement succeeds. Instances also pass between components as Parcelables, with
 * referencia and tipo carried as nullable boxed values.
 */
package com.seldatia.minegocioplus.modelo.gsn;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.RowMapperDispatcher;
import unnamed.MiscUtils;
import unnamed.SharedUtils;
import unnamed.DbAccess;
import unnamed.PriceCalculator;

public class Etiqueta implements SimpleSelectItem,Parcelable {

    public static final String TAG="etiqueta";
    public static final int NORMAL_TIPO=10,EMPLEADO_TIPO=20;
    private long id;
    private String nombre;
    /**
     * Nullable; neither constructor nor listAll sets it, only setReferencia or a parcel.
     */
    private Long referencia;
    private Integer tipo;

    public Etiqueta(long id, String nombre) {
        this.id = id;
        this.nombre = nombre;
    }

    public Etiqueta() {}

    public static final Creator<Etiqueta> CREATOR = new Creator<Etiqueta>() {
        @Override
        public Etiqueta createFromParcel(Parcel in) {
            // Mirrors writeToParcel's order; readSerializable gives back null for a null Long or
            // Integer, so absent referencia and tipo survive the trip.
            Etiqueta etiqueta=new Etiqueta(in.readLong(), in.readString());
            etiqueta.setReferencia((Long) in.readSerializable());
            etiqueta.setTipo((Integer) in.readSerializable());
            return etiqueta;
        }

        @Override
        public Etiqueta[] newArray(int size) {
            return new Etiqueta[size];
        }
    };

    /**
     * Used by the persistence callback in transaccionItem to read the name and, with setIdOf, to
     * store the generated id.
     */
    public static String getNombreOf(Etiqueta et){
        return et.nombre;
    }

    public static void setNombreOf(Etiqueta et,String val){
        et.nombre=val;
    }

    public static void setIdOf(Etiqueta et,long id){
        et.id=id;
    }

    public static List listAll(Context c){
        DbAccess db=new DbAccess(c);
        return (List) db.queryTableObject(
                "etiqueta",null,null,"nombre",
                null,
                new ControllerDB.ResultQuery() {
                    @Override
                    public Object onResult(Cursor cursor) {
                        ArrayList<Etiqueta> cats=new ArrayList<>();
                        // Only id and nombre are read, so listed tags have null referencia and
                        // tipo. The do-while reads the current row before advancing, so the cursor
                        // must already sit on its first row when onResult runs.
                        int indiceId=cursor.getColumnIndexOrThrow("id");
                        int indiceNombre=cursor.getColumnIndexOrThrow("nombre");
                        do{
                            cats.add(new Etiqueta(cursor.getLong(indiceId),cursor.getString(indiceNombre)));
                        }while (cursor.moveToNext());
                        return cats;
                    }
                });
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this==obj)return true;
        if (obj==null || obj.getClass()!=getClass()){return false;}
        Etiqueta et=(Etiqueta)obj;
        // Equality uses id and tipo only; nombre is ignored, so a renamed tag still equals its old
        // copy. Two null tipos match, while one null and one set do not.
        return et.id==this.id &&
                ((tipo==null && et.tipo==null ||
                        (tipo!=null && et.tipo!=null && tipo.intValue()==et.tipo.intValue())));
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit id into an int and mixes in tipo, 0 when null, matching equals; id 5
        // with tipo 10 gives 31*5+10 = 165.
        int h = (int) (id ^ (id >>> 32));
        return 31 * h + (tipo == null ? 0 : tipo.intValue());
    }

    @Override
    public final List getAllItem(Context c) {
        List li= Etiqueta.listAll(c);
        // Copies the list into a new ArrayList for the caller; a null result passes through as
        // null.
        return li==null?null:new ArrayList<>(li);
    }

    @Override
    public final String getItemText() {
        return nombre;
    }

    public final long getId() {
        return id;
    }

    public final String getNombre() {
        return nombre;
    }

    public final Long getReferencia() {
        return referencia;
    }

    @Override
    public final SimpleSelectItem transaccionItem(final Context c, final SimpleSelectItem viejoItem, final String nuevoNombre) {
        //hacer nuevo item
        if (viejoItem==null && nuevoNombre!=null){
            final Etiqueta etiqueta = new Etiqueta(AppConfig.NEW_OBJECT,nuevoNombre);
            if (etiqueta.id == AppConfig.NEW_OBJECT) {
                final DbAccess db = new DbAccess(c);
                boolean q = db.persistAll(new ControllerDB.RequestPersistencia() {
                    @Override
                    public void onPersistencia(SQLiteDatabase sqLiteDatabase) {
                        ContentValues v = new ContentValues();
                        v.put("nombre", getNombreOf(etiqueta));
                        // insertOrThrow throws on failure, so the id is set only from a real row
                        // id.
                        long nuevoId = sqLiteDatabase.insertOrThrow("etiqueta", null, v);
                        setIdOf(etiqueta,nuevoId);
                    }
                });
                if (q) return etiqueta;
            }
        }
        //renombrar
        else if (viejoItem!=null && nuevoNombre!=null){
            // viejoItem must be an Etiqueta, or the cast throws.
            final Etiqueta etiqueta = (Etiqueta) viejoItem;
            final String condition = PriceCalculator.concatPair("id=",String.valueOf(etiqueta.id));
            final ContentValues v = MiscUtils.contentValuesOf("nombre",nuevoNombre);
            final DbAccess db = new DbAccess(c);
            boolean q = db.persistAll(new ControllerDB.RequestPersistencia() {
                @Override
                public void onPersistencia(SQLiteDatabase sqLiteDatabase) {
                    // The object's name changes only after the update matched a row.
                    if (sqLiteDatabase.update("etiqueta",  v, condition, null) > 0) {
                        setNombreOf(etiqueta,nuevoNombre);
                    } else {
                        RowMapperDispatcher.throwSqlError();
                    }
                }
            });
            if (q) return viejoItem;
        }
        //delete
        else if (viejoItem!=null){
            final Etiqueta etiqueta = (Etiqueta) viejoItem;
            final DbAccess db = new DbAccess(c);
            boolean q = db.persistAll(new ControllerDB.RequestPersistencia() {
                @Override
                public void onPersistencia(SQLiteDatabase sqLiteDatabase) {
                    etiqueta.deleteFromDatabase(sqLiteDatabase);
                }
            });
            if (q) return viejoItem;
        }
        return null;
    }

    public final Integer getTipo() {
        return tipo;
    }

    public final void deleteFromDatabase(SQLiteDatabase sqLiteDatabase){
        //borrar tambien de las transacciones tipo=10
        sqLiteDatabase.delete("transaccion_etiqueta",SharedUtils.concatLongBetween("etiqueta="," AND tipo=10",this.id),null);
        if (sqLiteDatabase.delete("etiqueta",SharedUtils.concatLong(this.id,"id="),null)>0) {
            this.nombre=null;
        }
        else RowMapperDispatcher.throwSqlError();
    }

    public final void setReferencia(Long referencia) {
        this.referencia = referencia;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(nombre);
        parcel.writeSerializable(referencia);
        parcel.writeSerializable(tipo);
    }

    public final void setTipo(Integer tipo) {
        this.tipo = tipo;
    }
}
