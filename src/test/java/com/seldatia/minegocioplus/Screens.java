package com.seldatia.minegocioplus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.seldatia.minegocioplus.network.NetworkManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.function.BooleanSupplier;

/** Starts the app's screens in tests as Android does, with the app's AsyncTasks run at once. */
public final class Screens {

    private Screens() {
    }

    /** The vendor's backend: a closed port of this machine, so the start-up check fails as offline. */
    public static final String SIN_BACKEND = "http://127.0.0.1:1/controller.php";

    /** MainActivity, the launcher screen, with its home tiles. */
    public static MainActivity main() {
        NetworkManager.URL_BACKEND = SIN_BACKEND;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** DetailActivity showing the screen of the given code (its "fragment" extra), as the app opens it. */
    public static DetailActivity detail(int fragment, Bundle extras) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DetailActivity.class)
                .putExtra("fragment", fragment);
        if (extras != null) {
            intent.putExtras(extras);
        }
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** From MainActivity: the drawer's section, its add button, and the DetailActivity that it starts. */
    public static DetailActivity added(int section) {
        MainActivity main = main();
        main.navigationView.getMenu().performIdentifierAction(section, 0);
        idle();
        shown(main).getView().findViewById(R.id.btnAdd).performClick();
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    /** Waits (up to 10 s) for what a background thread or a server answers, running the screens meanwhile. */
    public static void esperar(BooleanSupplier condicion) throws InterruptedException {
        for (int i = 0; i < 1000 && !condicion.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
        assertTrue(condicion.getAsBoolean());
    }

    /** Runs what the screens posted to the main thread. */
    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The screen shown in the activity's content area. */
    public static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentMain);
    }
}
