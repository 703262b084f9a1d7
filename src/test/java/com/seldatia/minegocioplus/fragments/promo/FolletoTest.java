package com.seldatia.minegocioplus.fragments.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.RobolectricTestRunner;

/**
 * Promotions, tab brochures. The brochures live in a folder the user picks through the system's
 * folder picker, which is not here: the tests go up to the picker's intent.
 */
@RunWith(RobolectricTestRunner.class)
public class FolletoTest {

    private Context ctx;

    @Before
    public void preparar() {
        ctx = ApplicationProvider.getApplicationContext();
        Inputs.startProcess();
    }

    private static String mensaje() {
        return ((TextView) Inputs.dialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void sinCarpetaPidePrimeroLaCarpeta() {
        MainActivity main = Screens.main();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_promo, 0);
        Screens.idle();
        Fragment home = Screens.shown(main);
        ((BottomNavigationView) home.getView().findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navFolleto);
        Screens.idle();
        FolletoList folletos = (FolletoList) home.getChildFragmentManager().findFragmentByTag("FolletoList");
        assertEquals(ctx.getString(R.string.sin_informacion), folletos.pathView.getText());

        home.getView().findViewById(R.id.btnAdd).performClick();
        Screens.idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(ctx.getString(R.string.selecione_carpeta_folleto), mensaje());

        folletos.pathView.editButton.performClick();
        Screens.idle();
        // its menu: "editar" opens the system's folder picker
        ListView opciones = (ListView) shadowOf((Application) ctx).getLatestPopupWindow().getContentView();
        opciones.performItemClick(opciones.getChildAt(0), 0, 0);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void elFolletoPideTituloPieEImagen() {
        // the device's gallery, which the image button opens
        ResolveInfo galeria = new ResolveInfo();
        galeria.activityInfo = new ActivityInfo();
        galeria.activityInfo.packageName = "com.android.gallery";
        galeria.activityInfo.name = "Pick";
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), galeria);

        DetailActivity activity = Screens.detail(234, null);
        FolletoAdd folleto = (FolletoAdd) Screens.shown(activity);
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
}
