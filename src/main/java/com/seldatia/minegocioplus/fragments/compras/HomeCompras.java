/*
 * Child screens are shown in R.id.content and tracked by tag, "CompraList" or "CotizacionList".
 * The purchases list is added only on first creation, and the bottom bar replaces the child only
 * when its tag is not already present. The add button goes to the current child only if that child
 * implements AddBottomNavigationListener and is visible. activity is set in onAttach and set to
 * null in onDetach.
 */
package com.seldatia.minegocioplus.fragments.compras;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionList;
import com.seldatia.minegocioplus.interfaces.AddBottomNavigationListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import unnamed.DbResultAdapter;
import unnamed.PriceCalculator;

/**
 * Hosts the purchase screens in R.id.content, as HomeVentas does for sales: the purchases list and
 * the purchase orders. The bar's add button is forwarded to whichever child is showing.
 */
public class HomeCompras extends Fragment implements BottomNavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    public Activity activity;
    public FloatingActionButton fabAdd;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same frame as the sales section; only the bar's menu differs.
        return inflater.inflate(R.layout.fragment_home_ventas, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        BottomNavigationView bottomNavigationView = view.findViewById(R.id.bottomNavigation);
        // inflateMenu adds to whatever the menu already holds, so without clearing first the
        // layout's own items would stay beside the purchase items.
        bottomNavigationView.getMenu().clear();
        bottomNavigationView.inflateMenu(R.menu.bottom_nav_compras);
        bottomNavigationView.setItemTextAppearanceActive(R.style.BottomNavigationView_Active);
        bottomNavigationView.setItemTextAppearanceInactive(R.style.BottomNavigationView);
        bottomNavigationView.setBackground(null);
        fabAdd = view.findViewById(R.id.btnAdd);
        fabAdd.setOnClickListener(this);
        bottomNavigationView.setOnItemSelectedListener(this);
        // After a configuration change the child manager restores the shown child by itself, so
        // adding again here would put a second CompraList over it.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            // The same child manager is passed twice to get the transaction; the add and replace
            // calls below both go through it.
            androidx.fragment.app.FragmentTransaction transaction = PriceCalculator.beginTransaction(fragmentManager, fragmentManager);
            transaction.add(R.id.content, new CompraList(), "CompraList");
            transaction.commit();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        String tag;
        Fragment fragment;
        if (id == R.id.navCompras) {
            tag = "CompraList";
            fragment = new CompraList();
        } else if (id == R.id.navOrdenCompra) {
            tag = "CotizacionList";
            // 20: the purchase orders
            fragment = CotizacionList.newInstance(20);
        } else return false;
        // Tapping the tab that is already showing finds its tag and leaves the screen as it is,
        // and the fragment built above is dropped. Returning true still marks the item as
        // selected.
        if (getChildFragmentManager().findFragmentByTag(tag) == null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = PriceCalculator.beginTransaction(fragmentManager, fragmentManager);
            transaction.replace(R.id.content, fragment, tag);
            transaction.commit();
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnAdd) {
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.content);
            // A child without the listener, or one that is not visible, ignores the press.
            if (fragment instanceof AddBottomNavigationListener && fragment.isVisible())
                ((AddBottomNavigationListener) fragment).onAddPressed();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            activity = (Activity) context;
        } catch (ClassCastException c) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Code that reads activity after detach sees null rather than a stale activity, so it must
        // check before use.
        activity = null;
    }
}
