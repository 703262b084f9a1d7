/*
 * Sales home fragment that hosts a bottom navigation bar and swaps child fragments into
 * R.id.content: the sales list, the quotes list or the vendor tools screen. The "usingVendedores"
 * preference decides which menu items stay and which are disabled, and in vendor mode the user
 * item is relabelled. The floating add button forwards its tap to the visible child when that
 * child implements AddBottomNavigationListener. onAttach stores the activity before onViewCreated
 * reads preferences through it, and onDetach clears it.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionList;
import com.seldatia.minegocioplus.interfaces.AddBottomNavigationListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import unnamed.DbResultAdapter;
import unnamed.PriceCalculator;
import unnamed.SettingsStore;

public class HomeVentas extends Fragment implements BottomNavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    public Activity activity;
    /**
     * Kept as a field so each tab can set its icon: ic_add for sales and quotes, import_available
     * for the user tab.
     */
    public FloatingActionButton fabAdd;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home_ventas, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        BottomNavigationView bottomNavigationView = view.findViewById(R.id.bottomNavigation);
        bottomNavigationView.setItemTextAppearanceActive(R.style.BottomNavigationView_Active);
        bottomNavigationView.setItemTextAppearanceInactive(R.style.BottomNavigationView);
        fabAdd = view.findViewById(R.id.btnAdd);
        fabAdd.setOnClickListener(this);
        bottomNavigationView.setBackground(null);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean usingVendedores = preferences.getBoolean("usingVendedores", false);
        if (usingVendedores) {
            // Menu indexes are positional: with vendors in use every item stays and index 3 is
            // disabled. Otherwise navUser is removed first, so index 2 is counted after that
            // removal.
            bottomNavigationView.getMenu().getItem(3).setEnabled(false);

            // Actualizar texto del item de usuario
            if (SettingsStore.getUserModeCached(activity) == AppConfig.VENDEDOR_MODO) {
                MenuItem userItem = bottomNavigationView.getMenu().findItem(R.id.navUser);
                userItem.setTitle(getString(R.string.vendedor));
            }
        } else {
            bottomNavigationView.getMenu().removeItem(R.id.navUser);
            bottomNavigationView.getMenu().getItem(2).setEnabled(false);
        }
        bottomNavigationView.setOnItemSelectedListener(this);
        // Only on first creation: after a restore the child manager already holds the restored
        // child, and adding again would stack a second VentaList.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = PriceCalculator.beginTransaction(fragmentManager, fragmentManager);
            transaction.add(R.id.content, new VentaList(), "VentaList");
            transaction.commit();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.navVentas) {
            fabAdd.setImageResource(R.drawable.ic_add);
            // The tag lookup skips the replace when that tab's fragment is already present, so
            // reselecting a tab keeps its state. Each handled id returns true even when no
            // transaction runs, and unknown ids return false.
            if (getChildFragmentManager().findFragmentByTag("VentaList") == null) {
                FragmentManager fragmentManager = getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = PriceCalculator.beginTransaction(fragmentManager, fragmentManager);
                transaction.replace(R.id.content, new VentaList(), "VentaList");
                transaction.commit();
                return true;
            }
        } else if (id == R.id.navCotizacion) {
            fabAdd.setImageResource(R.drawable.ic_add);
            if (getChildFragmentManager().findFragmentByTag("CotizacionList") == null) {
                FragmentManager fragmentManager = getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = PriceCalculator.beginTransaction(fragmentManager, fragmentManager);
                transaction.replace(R.id.content, CotizacionList.newInstance(10), "CotizacionList");
                transaction.commit();
                return true;
            }
        } else if (id == R.id.navUser) {
            // The user tab swaps in AdministradorVendedores, whose onAddPressed the add button
            // then reaches.
            fabAdd.setImageResource(R.drawable.import_available);
            if (getChildFragmentManager().findFragmentByTag("AdministradorVendedores") == null) {
                FragmentManager fragmentManager = getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = PriceCalculator.beginTransaction(fragmentManager, fragmentManager);
                transaction.replace(R.id.content, new AdministradorVendedores(), "AdministradorVendedores");
                transaction.commit();
            }
        } else return false;
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnAdd) {
            // Only the fragment now in the container is asked, and only when it is visible and
            // implements AddBottomNavigationListener; otherwise the tap does nothing.
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.content);
            if (fragment instanceof AddBottomNavigationListener && fragment.isVisible()){
               Log.d("traza", "onclick btnAddPress");
                ((AddBottomNavigationListener) fragment).onAddPressed();
                return;
            }

        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A non-Activity context makes the cast fail, and that case goes to
            // DbResultAdapter.throwClassCast.
            activity = (Activity) context;
        } catch (ClassCastException c) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detaching.
        activity = null;
    }
}
