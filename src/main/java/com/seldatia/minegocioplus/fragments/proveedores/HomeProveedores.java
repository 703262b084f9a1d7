/*
 * Only inflates the suppliers home layout into the given container without attaching it, and holds
 * no state or listeners.
 */
package com.seldatia.minegocioplus.fragments.proveedores;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.R;

public class HomeProveedores extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_home_proveedores, container, false);
    }
}
