package com.seldatia.minegocioplus.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;

import com.seldatia.minegocioplus.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Inflates every binding class of the compile set through its own inflate(). A layout that lacks a
 * view its binding requires makes bind() throw, and the test names the binding and the view.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The compile set decides which binding classes exist: they are the ones next to this one.
        String pkg = ActivityMainBinding.class.getPackage().getName();
        URL dir = ActivityMainBinding.class.getResource("ActivityMainBinding.class");
        List<String> fallas = new ArrayList<>();
        int n = 0;
        for (String name : new File(dir.toURI()).getParentFile().list()) {
            if (!name.endsWith("Binding.class")) continue;
            Class<?> clase = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
            try {
                ViewBinding binding;
                try {
                    Method inflate = clase.getMethod("inflate", LayoutInflater.class);
                    binding = (ViewBinding) inflate.invoke(null, inflater);
                } catch (NoSuchMethodException e) {
                    // A <merge> layout is inflated into its parent.
                    Method inflate = clase.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(context));
                }
                assertNotNull(clase.getSimpleName(), binding.getRoot());
                n++;
            } catch (InvocationTargetException e) {
                fallas.add(clase.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue("sin bindings", n + fallas.size() > 0);
        assertTrue(String.join("\n", fallas), fallas.isEmpty());
    }
}
