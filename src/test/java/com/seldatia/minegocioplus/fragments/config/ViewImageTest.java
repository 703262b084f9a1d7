/*
 * Checks that the image viewer copes with an item that has no image. It starts the main screen,
 * then opens detail screen 231 with the "image" extra that ImageFileUtils.findImageFile returns
 * for such an item. It then asserts that a ViewImage fragment is shown, that the requested
 * orientation is untouched and that the photo view is empty.
 */
package com.seldatia.minegocioplus.fragments.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ImageFileUtils;

/** The full-screen image viewer (DetailActivity 231), opened from an item's image button. */
@RunWith(RobolectricTestRunner.class)
public class ViewImageTest {

    @Test
    public void articuloSinImagen() {
        Screens.main();
        Bundle extras = new Bundle();
        // What the item screens send: the item's image file, null when it has none.
        extras.putSerializable("image", ImageFileUtils.findImageFile(androidx.test.core.app.ApplicationProvider.getApplicationContext(), 2, "sin_foto"));
        DetailActivity activity = Screens.detail(231, extras);
        assertTrue(Screens.shown(activity) instanceof ViewImage);
        // With nothing to show, the viewer must leave the requested orientation at its unspecified
        // default.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        ImageView foto = Screens.shown(activity).getView().findViewById(R.id.photo_view);
        // A null drawable means nothing was loaded into the photo view.
        assertNull(foto.getDrawable());
    }
}
