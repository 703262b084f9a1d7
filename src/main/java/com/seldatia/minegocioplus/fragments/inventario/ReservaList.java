/*
 * Fragment that only inflates the fragment_reservas_list layout; it holds no state and attaches no
 * listeners of its own.
 */
package com.seldatia.minegocioplus.fragments.inventario;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.R;

public class ReservaList extends Fragment {

    public ReservaList() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reservas_list, container, false);
    }
}
