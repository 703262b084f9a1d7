/*
 * Runs the catalogue PDF flow under Robolectric: two products are stored, the drawer header's
 * catalogue button is tapped, the selection and options dialogs are confirmed, and the result must
 * be a share dialog plus a non-empty catalogo.pdf.
 */
package com.seldatia.minegocioplus;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;

import com.google.android.material.navigation.NavigationView;
import com.seldatia.minegocioplus.fragments.inventario.Datos;
import com.seldatia.minegocioplus.fragments.reporte.ShadowPdfDocument;

import org.junit.Test;
import java.io.File;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AppUtils;
import unnamed.FileShareDialog;

/** The product catalogue PDF, from the drawer header's catalogue button. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class CatalogoPdfTest {

    @Test
    public void creaCatalogoDeLosProductosElegidos() {
        // Must come before any data or screen, since it sets the backend URL and starts the
        // content providers.
        Inputs.startProcess();
        Datos.producto(10, "C1", "CAFE", 5, 10, 3, Datos.categoria("BEBIDAS"));
        Datos.producto(10, "T1", "TE", 1, 3, 9, null);
        MainActivity main = Screens.main();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        Inputs.click(drawer.getHeaderView(0).findViewById(R.id.btnCatalogo));
        // Every click opens the next dialog, so Inputs.dialog() is asked again for the latest one
        // each time.
        Inputs.click(Inputs.dialog().findViewById(R.id.labTagCheck));
        Inputs.click(Inputs.dialog().findViewById(R.id.btnDone));
        Dialog opciones = Inputs.dialog();
        ((CheckBox) opciones.findViewById(R.id.checkPrecio)).setChecked(true);
        ((CheckBox) opciones.findViewById(R.id.checkClave)).setChecked(true);
        Inputs.click(opciones.findViewById(R.id.btnDone));
        assertTrue(Inputs.dialog() instanceof FileShareDialog);
        assertTrue(new File(AppUtils.getAppStorageDir(main), "catalogo.pdf").length() > 0);
    }
}
