/*
 * Reads one contact from the device address book, named by the Uri given at construction, and
 * turns it into a supplier, customer or employee model. Each getter runs the same sequence. It
 * reads the contact's id, display name and has-phone flag from that Uri, and returns null when the
 * name is missing or empty. It then runs separate ContactsContract queries for the first phone,
 * the first email, one extra text field and the first formatted postal address, closing each
 * cursor before opening the next. Text fields are then cut to limits held in integer resources,
 * and getProveedor and getCliente1 also persist the result, while getCliente and getEmpleado only
 * build it.
 */
package com.seldatia.minegocioplus.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Proveedor;

/**
 * Keeps no state besides the Context and Uri, so one instance can serve several getter calls; each
 * call queries the content provider afresh.
 */
public class ImportarContactoAgenda {

    /**
     * Used both for every ContentResolver query and for reading the integer length limits from
     * resources.
     */
    private final Context context;
    /**
     * Must point at a row that exposes the ContactsContract.Contacts columns _ID, HAS_PHONE_NUMBER
     * and DISPLAY_NAME; only its first row is read.
     */
    private final Uri data;

    public ImportarContactoAgenda(Context context, Uri data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Returns the saved supplier, or null when the contact has no display name or Proveedor.save
     * reports failure. The contact's Organization row fills the company field.
     */
    public Proveedor getProveedor(){
        String img;
        String id = null;
        boolean hasPhone = false;

        Cursor cursor = context.getContentResolver().query(data, null, null, null, null);
        String name = null;
        // An empty or null cursor leaves name null, which makes the method return null below, so
        // the per-contact queries only run after id has been read from this row.
        if ((cursor != null) && cursor.moveToFirst()) {
            id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
            // HAS_PHONE_NUMBER is read as a string, and equalsIgnoreCase on the literal gives
            // false for null, so a missing value counts as no phone and skips the phone query.
            hasPhone = "1".equalsIgnoreCase(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
            name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        }

        // Closed before the follow-up queries, so only one cursor is open at a time in this
        // method.
        if (cursor != null) {
            cursor.close();
        }

        if(name == null || name.isEmpty()){
            return null;
        }else {
            String phone = "";
            if (hasPhone) {
                // Filters the phone table by CONTACT_ID; when the contact has several numbers,
                // only the first row the provider returns is kept.
                Cursor cCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.DATA1}, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);

                if (cCursor != null && cCursor.moveToFirst()) {
                    phone = cCursor.getString(0);
                }
                if (cCursor != null) {
                    cCursor.close();
                }
            }

            String email = "";
            // Runs whether or not the contact has a phone; email stays empty when no row matches.
            Cursor cEmail = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Email.DATA1}, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + id, null, null);

            if (cEmail != null && cEmail.moveToFirst()) {
                email = cEmail.getString(0);
            }
            if (cEmail != null) {
                cEmail.close();
            }

            // No photo is imported, so the image field is always passed as an empty string.
            img = "";

            String empresa = "";
            // The Data table mixes every kind of contact detail, so rows are filtered by both
            // CONTACT_ID and MIMETYPE; for Organization rows the DATA column holds the company
            // name.
            Cursor cEmpresa = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Organization.DATA},
                    ContactsContract.Data.CONTACT_ID + " = " + id + " AND " + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE + "'", null, null);
            if (cEmpresa != null && cEmpresa.moveToFirst()) {
                empresa = cEmpresa.getString(0);
            }
            if (cEmpresa != null) {
                cEmpresa.close();
            }

            String direccion = "";
            // Takes FORMATTED_ADDRESS from the first postal row; it stays empty when the contact
            // has no address.
            Cursor cDireccion = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS},
                    ContactsContract.Data.CONTACT_ID + " = " + id + " AND " + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE + "'", null, null);
            if (cDireccion != null && cDireccion.moveToFirst()) {
                direccion = cDireccion.getString(0);
            }
            if (cDireccion != null) {
                cDireccion.close();
            }
            // Cuts to one character less than the resource limit. If normalExtraLength were 40, a
            // 45-character name would keep its first 39 characters, while a name of exactly 40
            // would be left whole.
            int nameLength = context.getResources().getInteger(R.integer.normalExtraLength);
            if (name.length() > nameLength) {
                name = name.substring(0, nameLength - 1);
            }
            // getString returns null when the column value is null, so the company and address are
            // reset to empty before their length checks call length().
            if(empresa == null){
                empresa = "";
            }
            nameLength = context.getResources().getInteger(R.integer.normalLength);
            if (empresa.length() > nameLength) {
                empresa = empresa.substring(0, nameLength - 1);
            }
            // The address gets its own limit, infoLength, and the same one-less-than-limit cut.
            nameLength = context.getResources().getInteger(R.integer.infoLength);
            if(direccion == null){
                direccion = "";
            }
            if (direccion.length() > nameLength) {
                direccion = direccion.substring(0, nameLength - 1);
            }
            // AppConfig.NEW_OBJECT is passed as the id. When save returns false the caller gets
            // null, which is the same result as a contact with no name, so callers cannot tell the
            // two cases apart.
            Proveedor proveedor = new Proveedor(AppConfig.NEW_OBJECT, name, empresa, phone, email, img, direccion);
            if(proveedor.save(context)){
                return proveedor;
            }else {
                return  null;
            }
        }
    }

    /**
     * Builds a customer without saving it. Unlike getProveedor, the second text field comes from
     * the contact's Nickname row rather than its Organization row.
     */
    public Cliente getCliente(){
        String img;
        String id = null;
        boolean hasPhone = false;

        Cursor cursor = context.getContentResolver().query(data, null, null, null, null);
        String name = null;
        if ((cursor != null) && cursor.moveToFirst()) {
            id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
            hasPhone = "1".equalsIgnoreCase(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
            name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        }

        if (cursor != null) {
            cursor.close();
        }

        if(name == null || name.isEmpty()){
            return null;
        }else {
            String phone = "";
            if (hasPhone) {
                Cursor cCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.DATA1}, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);

                if (cCursor != null && cCursor.moveToFirst()) {
                    phone = cCursor.getString(0);
                }
                if (cCursor != null) {
                    cCursor.close();
                }
            }

            String email = "";
            Cursor cEmail = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Email.DATA1}, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + id, null, null);

            if (cEmail != null && cEmail.moveToFirst()) {
                email = cEmail.getString(0);
            }
            if (cEmail != null) {
                cEmail.close();
            }

            img = "";

            String empresa = "";
            // Reads Nickname.DATA under a Nickname MIMETYPE filter, so the empresa field ends up
            // holding the contact's nickname.
            Cursor cEmpresa = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Nickname.DATA},
                    ContactsContract.Data.CONTACT_ID + " = " + id + " AND " + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE + "'", null, null);
            if (cEmpresa != null && cEmpresa.moveToFirst()) {
                empresa = cEmpresa.getString(0);
            }
            if (cEmpresa != null) {
                cEmpresa.close();
            }

            String direccion = "";
            Cursor cDireccion = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS},
                    ContactsContract.Data.CONTACT_ID + " = " + id + " AND " + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE + "'", null, null);
            if (cDireccion != null && cDireccion.moveToFirst()) {
                direccion = cDireccion.getString(0);
            }
            if (cDireccion != null) {
                cDireccion.close();
            }

            // Uses the same limits as getProveedor: the name is capped by normalExtraLength, the
            // nickname by normalLength and the address by infoLength, each cut to one less than
            // its limit when longer.
            int nameLength = context.getResources().getInteger(R.integer.normalExtraLength);
            if (name.length() > nameLength) {
                name = name.substring(0, nameLength - 1);
            }

            nameLength = context.getResources().getInteger(R.integer.normalLength);
            int addressLength = context.getResources().getInteger(R.integer.infoLength);
            if(empresa == null){
                empresa = "";
            }
            if (empresa.length() > nameLength) {
                empresa = empresa.substring(0, nameLength - 1);
            }

            if(direccion == null){
                direccion = "";
            }
            if (direccion.length() > addressLength) {
                direccion = direccion.substring(0, addressLength - 1);
            }

            // Returned unsaved, so persisting it is left to the caller.
            return new Cliente(AppConfig.NEW_OBJECT, name, empresa, phone, email, img, direccion);
        }
    }

    /**
     * Does the same lookup as getCliente, then stores the customer. Returns null when the storing
     * step fails, and otherwise returns the stored instance.
     */
    public Cliente getCliente1(){
        String img;
        String id = null;
        boolean hasPhone = false;

        Cursor cursor = context.getContentResolver().query(data, null, null, null, null);
        String name = null;
        if ((cursor != null) && cursor.moveToFirst()) {
            id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
            hasPhone = "1".equalsIgnoreCase(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
            name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        }

        if (cursor != null) {
            cursor.close();
        }

        if(name == null || name.isEmpty()){
            return null;
        }else {
            String phone = "";
            if (hasPhone) {
                Cursor cCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.DATA1}, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);

                if (cCursor != null && cCursor.moveToFirst()) {
                    phone = cCursor.getString(0);
                }
                if (cCursor != null) {
                    cCursor.close();
                }
            }

            String email = "";
            Cursor cEmail = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Email.DATA1}, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + id, null, null);

            if (cEmail != null && cEmail.moveToFirst()) {
                email = cEmail.getString(0);
            }
            if (cEmail != null) {
                cEmail.close();
            }

            img = "";

            String empresa = "";
            Cursor cEmpresa = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Nickname.DATA},
                    ContactsContract.Data.CONTACT_ID + " = " + id + " AND " + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE + "'", null, null);
            if (cEmpresa != null && cEmpresa.moveToFirst()) {
                empresa = cEmpresa.getString(0);
            }
            if (cEmpresa != null) {
                cEmpresa.close();
            }

            String direccion = "";
            Cursor cDireccion = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS},
                    ContactsContract.Data.CONTACT_ID + " = " + id + " AND " + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE + "'", null, null);
            if (cDireccion != null && cDireccion.moveToFirst()) {
                direccion = cDireccion.getString(0);
            }
            if (cDireccion != null) {
                cDireccion.close();
            }

            int nameLength = context.getResources().getInteger(R.integer.normalExtraLength);
            if (name.length() > nameLength) {
                name = name.substring(0, nameLength - 1);
            }
            nameLength = context.getResources().getInteger(R.integer.normalLength);
            int addressLength = context.getResources().getInteger(R.integer.infoLength);
            if(empresa == null){
                empresa = "";
            }
            if (empresa.length() > nameLength) {
                empresa = empresa.substring(0, nameLength - 1);
            }

            if(direccion == null){
                direccion = "";
            }
            if (direccion.length() > addressLength) {
                direccion = direccion.substring(0, addressLength - 1);
            }

            Cliente cliente = new Cliente(AppConfig.NEW_OBJECT, name, empresa, phone, email, img, direccion);

            // user mode 200 saves the client as a seller's client
            if (AppConfig.userModo(context) == AppConfig.VENDEDOR_MODO) {
                // In seller mode the customer goes through assignUniqueReference instead of save;
                // a false result from either call yields null.
                if(!cliente.assignUniqueReference(context)) {
                    return null;
                }
            }else {
                if(!cliente.save(context)) {
                    return null;
                }
            }
            return cliente;
        }
    }
    /**
     * Builds an employee without saving it and without reading any organization or nickname row.
     * The two constructor arguments after the name are passed as an empty string and null.
     */
    public  Empleado getEmpleado(){
        String img;
        String id = null;
        boolean hasPhone = false;

        Cursor cursor = context.getContentResolver().query(data, null, null, null, null);
        String name = null;
        if ((cursor != null) && cursor.moveToFirst()) {
            id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
            hasPhone = "1".equalsIgnoreCase(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
            name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        }

        if (cursor != null) {
            cursor.close();
        }

        if(name == null || name.isEmpty()){
            return null;
        }else {
            String phone = "";
            if (hasPhone) {
                Cursor cCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.DATA1}, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);

                if (cCursor != null && cCursor.moveToFirst()) {
                    phone = cCursor.getString(0);
                }
                if (cCursor != null) {
                    cCursor.close();
                }
            }

            String email = "";
            Cursor cEmail = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Email.DATA1}, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + id, null, null);

            if (cEmail != null && cEmail.moveToFirst()) {
                email = cEmail.getString(0);
            }
            if (cEmail != null) {
                cEmail.close();
            }

            img = "";

            String direccion = "";
            Cursor cDireccion = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS},
                    ContactsContract.Data.CONTACT_ID + " = " + id + " AND " + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE + "'", null, null);
            if (cDireccion != null && cDireccion.moveToFirst()) {
                direccion = cDireccion.getString(0);
            }
            if (cDireccion != null) {
                cDireccion.close();
            }

            int nameLength = context.getResources().getInteger(R.integer.normalExtraLength);
            if (name.length() > nameLength) {
                name = name.substring(0, nameLength - 1);
            }
            if(direccion == null){
                direccion = "";
            }
            nameLength = context.getResources().getInteger(R.integer.normalLength);
            int addressLength = context.getResources().getInteger(R.integer.infoLength);
            // Only the name and address are truncated here; phone and email are passed at whatever
            // length the provider returned.
            if (direccion.length() > addressLength) {
                direccion = direccion.substring(0, addressLength - 1);
            }
            return new Empleado(AppConfig.NEW_OBJECT, name,"",null, phone,  email, img, direccion);
        }
    }
}
