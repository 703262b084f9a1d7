/*
 * Drives the promotions brochures tab end to end under Robolectric: opening it from the drawer,
 * choosing the brochures folder, filling in and saving a brochure, then sharing and deleting it.
 * The folder lives under the app's cache and is served by the nested Documentos provider.
 * Documentos is registered under the authority "documentos", which is also the authority of the
 * tree URI handed back as the picker's result, so every create, write, list and delete the app
 * makes lands in real files the test can count. Helpers open the tab, pick "editar" from the
 * folder label's popup, and tap the colour views with real touch events.
 */
package com.seldatia.minegocioplus.fragments.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Promotions, tab brochures. The brochures live in a folder the user picks through the system's
 * folder picker, which is not here: a documents provider over the app's cache answers for it.
 */
@RunWith(RobolectricTestRunner.class)
public class FolletoTest {

    /**
     * Application context, set before each test; used for resource strings, the popup-window
     * shadow and the cache folder.
     */
    private Context ctx;

    @Before
    public void preparar() {
        ctx = ApplicationProvider.getApplicationContext();
        Inputs.startProcess();
    }

    /**
     * Reads the message view of the dialog returned by Inputs.dialog(). The cast relies on that
     * dialog holding a TextView with android.R.id.message, as an AlertDialog with a message does.
     */
    private static String mensaje() {
        return ((TextView) Inputs.dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Promotions from the drawer, tab brochures. */
    private static Fragment abrir(MainActivity main) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_promo, 0);
        // Lets the drawer's fragment transaction run before asking which fragment is shown.
        Screens.idle();
        // The returned fragment is the promotions home, which holds the bottom navigation. The
        // brochure list is a child fragment under it, so callers look it up by the tag
        // "FolletoList" in home's child fragment manager.
        Fragment home = Screens.shown(main);
        ((BottomNavigationView) home.getView().findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navFolleto);
        // Selecting the tab swaps the child fragment, which also needs the looper drained before
        // it can be found.
        Screens.idle();
        return home;
    }

    /** The edit button of the folder label, then "editar" in its menu. */
    private void editarCarpeta(FolletoList folletos) {
        // The edit button opens a popup. Its list is read from the latest popup window recorded on
        // the application, which is only there after the idle.
        folletos.pathView.editButton.performClick();
        Screens.idle();
        ListView opciones = (ListView) shadowOf((Application) ctx).getLatestPopupWindow().getContentView();
        // Position 0 of that list is "editar". Clicking through the ListView makes the popup's
        // item listener run.
        opciones.performItemClick(opciones.getChildAt(0), 0, 0);
    }

    @Test
    public void sinCarpetaPidePrimeroLaCarpeta() {
        MainActivity main = Screens.main();
        Fragment home = abrir(main);
        FolletoList folletos = (FolletoList) home.getChildFragmentManager().findFragmentByTag("FolletoList");
        // With no folder chosen yet, the label shows the sin_informacion string.
        assertEquals(ctx.getString(R.string.sin_informacion), folletos.pathView.getText());

        home.getView().findViewById(R.id.btnAdd).performClick();
        Screens.idle();
        // Adding a brochure without a folder starts no activity and only asks, by dialog, for the
        // folder first.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(ctx.getString(R.string.selecione_carpeta_folleto), mensaje());

        // its menu: "editar" opens the system's folder picker
        editarCarpeta(folletos);
        // Choosing "editar" starts the system folder picker, ACTION_OPEN_DOCUMENT_TREE.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void elFolletoPideTituloPieEImagen() {
        Inputs.galeria(ctx);
        // Opened on its own with no folder, so only the form's checks run here, not a save.
        DetailActivity activity = Screens.detail(234, null);
        FolletoAdd folleto = (FolletoAdd) Screens.shown(activity);
        // Menu item 100 saves. Each press reports the first missing field in the order title,
        // footer, image, so filling one field moves the message on to the next.
        shadowOf(activity).clickMenuItem(100);
        assertTrue(mensaje().startsWith(ctx.getString(R.string.titulo)));
        folleto.titleInput.setText("Oferta");
        shadowOf(activity).clickMenuItem(100);
        assertTrue(mensaje().startsWith(ctx.getString(R.string.pie_pagina)));
        folleto.footerInput.setText("Solo hoy");
        shadowOf(activity).clickMenuItem(100);
        assertTrue(mensaje().startsWith(ctx.getString(R.string.imagen)));

        folleto.getView().findViewById(R.id.btnGaleria).performClick();
        Intent pedir = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pedir.getAction());
        assertEquals("image/*", pedir.getType());
    }

    /** A brochure with chosen colours is saved as an image in the chosen folder, listed, shared and deleted. */
    @Test
    public void folletoGuardadoCompartidoYBorrado() throws Exception {
        // The folder the picker will return. Its document id in Documentos is its path relative to
        // the cache folder, "Folletos".
        File carpeta = new File(ctx.getCacheDir(), "Folletos");
        carpeta.mkdirs();
        // Uses the same authority as the tree URI built below, so the app's DocumentsContract
        // calls reach Documentos.
        Robolectric.setupContentProvider(Documentos.class, "documentos");
        Inputs.galeria(ctx);

        MainActivity main = Screens.main();
        Fragment home = abrir(main);
        FolletoList folletos = (FolletoList) home.getChildFragmentManager().findFragmentByTag("FolletoList");
        editarCarpeta(folletos);
        // The picker's result is fed back by hand to the request editarCarpeta started, carrying a
        // tree URI for "Folletos". The label then shows the folder's name behind an ellipsis.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildTreeDocumentUri("documentos", "Folletos")));
        assertEquals(".../Folletos", folletos.pathView.getText());

        home.getView().findViewById(R.id.btnAdd).performClick();
        Screens.idle();
        // Once a folder is set, the add button starts the brochure form for a result. That request
        // is kept for two later steps: building the form activity, and returning the form's result
        // to main.
        ShadowActivity.IntentForResult alta = shadowOf(main).getNextStartedActivityForResult();
        // Built as a separate activity from the same intent, since Robolectric does not launch
        // started activities by itself.
        DetailActivity detalle = Robolectric.buildActivity(DetailActivity.class, alta.intent).setup().get();
        Screens.idle();
        FolletoAdd folleto = (FolletoAdd) Screens.shown(detalle);
        folleto.titleInput.setText("Oferta");
        folleto.footerInput.setText("Solo hoy");
        folleto.getView().findViewById(R.id.btnGaleria).performClick();
        Inputs.pickPicture(detalle);
        // not edited: the picked image as it is
        ((AlertDialog) Inputs.dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        // the colours, each from the picker's swatches
        color(folleto.colorBackgroundView, R.id.v2);
        color(folleto.colorTextView, R.id.v5);
        assertEquals(ctx.getColor(R.color.colorVerde), ((ColorDrawable) folleto.colorBackgroundView.getBackground()).getColor());
        assertEquals(ctx.getColor(R.color.colorMorado), ((ColorDrawable) folleto.colorTextView.getBackground()).getColor());

        // Saving writes the image through the provider. createDocument makes an empty file in the
        // folder, and openFile gives the app a descriptor to fill it. Afterwards the folder holds
        // exactly one non-empty file ending in "_fl.jpg".
        shadowOf(detalle).clickMenuItem(100);
        Screens.idle();
        assertTrue(detalle.isFinishing());
        String[] guardados = carpeta.list();
        assertEquals(1, guardados.length);
        assertTrue(guardados[0], guardados[0].endsWith("_fl.jpg") && new File(carpeta, guardados[0]).length() > 0);
        // The form's result code and intent are handed to main by hand, against the request it was
        // started with. The list then reloads and shows the one brochure.
        shadowOf(main).receiveResult(alta.intent, shadowOf(detalle).getResultCode(), shadowOf(detalle).getResultIntent());
        Screens.idle();
        assertEquals(1, folletos.adapter.getCount());

        // shared from the dialog that follows
        Inputs.dialog().findViewById(R.id.btnShareRecibo).performClick();
        // The started intent is a chooser; the ACTION_SEND it wraps sits in its EXTRA_INTENT
        // extra.
        Intent compartir = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, compartir.getAction());
        // The shared stream is the saved file's document URI. Its id "Folletos/<name>" is
        // percent-encoded, so the URI's tail equals the encoded file name.
        assertTrue(compartir.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(Uri.encode(guardados[0])));

        // tapped in the grid, then deleted
        GridView grid = folletos.getView().findViewById(R.id.gridFolleto);
        // A null view with position 0 taps the first grid item, which opens the detail helper
        // holding the delete button.
        grid.performItemClick(null, 0, 0);
        Screens.idle();
        folletos.detailHelper.findViewById(R.id.btnDelete).performClick();
        Screens.idle();
        // Deleting goes through Documentos.call with "android:deleteDocument", which removes the
        // file. Afterwards the folder and the adapter are both empty.
        assertEquals(0, carpeta.list().length);
        assertEquals(0, folletos.adapter.getCount());
    }

    /** Taps the swatch, then a colour of the picker. */
    private static void color(View muestra, int id) {
        // No click is used. Each view gets a down and an up touch at its centre, sent through the
        // root view, so it reacts as it would to a finger.
        tocar(muestra);
        tocar(Inputs.dialog().findViewById(id));
    }

    /** A finger's tap on the screen, at the middle of the view. */
    private static void tocar(View view) {
        // Receives the window coordinates of the view's top-left corner.
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        // Centre of the view in window coordinates: a 100 by 40 view at 20, 300 is tapped at 70,
        // 320.
        float x = xy[0] + view.getWidth() / 2f, y = xy[1] + view.getHeight() / 2f;
        for (int accion : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Sent from the root view, so normal hit testing picks whatever view lies at that
            // point; an overlapping view would get the tap instead.
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, accion, x, y, 0));
        }
        Screens.idle();
    }

    /** The device's documents app, over the app's cache folder: what the folder picker answers with. */
    public static class Documentos extends ContentProvider {

        /**
         * Turns a document id into a path under the cache folder: "Folletos" is the folder, and
         * "Folletos/x_fl.jpg" is a file in it.
         */
        private File archivo(Uri uri) {
            return new File(getContext().getCacheDir(), DocumentsContract.getDocumentId(uri));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String orden) {
            // The cursor has only the columns the caller asked for; RowBuilder.add ignores values
            // for columns outside the projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            String id = DocumentsContract.getDocumentId(uri);
            // A URI ending in "children" lists the folder's entries, one row each. Any other URI
            // yields a single row for the document itself, where the empty name keeps its own id.
            String[] ids = "children".equals(uri.getLastPathSegment()) ? archivo(uri).list() : new String[] {""};
            for (String nombre : ids) {
                File archivo = new File(archivo(uri), nombre);
                // A child's id is the parent id, "/" and the name, which archivo maps back to the
                // same file. Folders report that they accept new documents, files that they can be
                // deleted, and every file is reported as image/jpeg.
                cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, nombre.isEmpty() ? id : id + "/" + nombre)
                        .add(Document.COLUMN_DISPLAY_NAME, archivo.getName())
                        .add(Document.COLUMN_MIME_TYPE, archivo.isDirectory() ? Document.MIME_TYPE_DIR : "image/jpeg")
                        .add(Document.COLUMN_FLAGS, archivo.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_DELETE);
            }
            return cursor;
        }

        /** DocumentsContract's createDocument and deleteDocument. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Both calls carry their target in the "uri" extra: the file to delete, or the parent
            // folder to create in.
            Uri uri = extras.getParcelable("uri");
            // Any method other than "android:deleteDocument" is handled as a create.
            if (method.equals("android:deleteDocument")) {
                archivo(uri).delete();
                return null;
            }
            String nombre = extras.getString(Document.COLUMN_DISPLAY_NAME);
            try {
                // createNewFile leaves an existing file as it is. An I/O failure is rethrown
                // unchecked, since call declares no checked exceptions.
                new File(archivo(uri), nombre).createNewFile();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Bundle creado = new Bundle();
            // The new document's URI stays under the request's tree. For parent "Folletos" and
            // name "123_fl.jpg", the new id is "Folletos/123_fl.jpg".
            creado.putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getDocumentId(uri) + "/" + nombre));
            return creado;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the real file with the mode the app asks for, such as "w", so the saved
            // image's bytes end up in the folder.
            return ParcelFileDescriptor.open(archivo(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public boolean onCreate() {
            // Nothing needs setting up, because files are resolved on each call.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
