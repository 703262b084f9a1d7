package com.seldatia.minegocioplus.fragments.rentas;

import static com.seldatia.minegocioplus.Inputs.*;
import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.Producto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rows of a new rental (section 235): its items and the footer after them. */
@RunWith(RobolectricTestRunner.class)
public class RentaAddFooterTest {

    /** The first product of an empty rental brings in its row and the footer, and the list is told of both. */
    @Test
    public void elPrimerProductoTraeElPie() {
        startProcess();
        assertTrue(new Producto(-1, "S1", "SILLA", 5, 5, 20, null, "", 1, null, null, 10, 0, 10).guardar(ApplicationProvider.getApplicationContext()));
        RentaAdd add = (RentaAdd) Screens.shown(Screens.detail(235, null));
        RecyclerView.Adapter<?> adapter = add.recyclerView.getAdapter();
        int[] insertadas = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                insertadas[0] += itemCount;
            }
        });
        click(add.getView().findViewById(R.id.labProducto));
        add.catalogoSheet.gridItems.performItemClick(null, 1, 1);
        Screens.idle();
        assertEquals(2, adapter.getItemCount());
        assertEquals(2, insertadas[0]);
    }
}
