/*
 * Inventory screen that holds a bottom navigation bar and swaps one child list fragment in
 * R.id.content: products, manufacturing or services, each committed with its class name as tag. A
 * fresh view starts with the products list. Later selections replace the current child unless a
 * fragment with the target tag is already there. The add button adds nothing itself; it forwards
 * to the child in the container if that child implements AddBottomNavigationListener and is
 * visible.
 */
package com.seldatia.minegocioplus.fragments.inventario;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaList;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoList;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioList;
import com.seldatia.minegocioplus.interfaces.AddBottomNavigationListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import unnamed.PriceCalculator;
import unnamed.DbResultAdapter;

public class HomeInventario extends Fragment implements BottomNavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    public Activity activity;

    public HomeInventario() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must be an Activity; onDetach clears the reference.
            this.activity = (Activity)context;
        }catch (final ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        //add title
        ActionBar actionBar = ((AppCompatActivity) this.activity).getSupportActionBar();
        // A host without an action bar simply keeps its current title.
        if (actionBar != null) actionBar.setTitle(R.string.inventario);
        return inflater.inflate(R.layout.fragment_home_inventario, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        BottomNavigationView bottomNavigationView = (BottomNavigationView)view.findViewById(R.id.bottomNavigation);
        bottomNavigationView.setBackground(null);
        Menu menuNav = bottomNavigationView.getMenu();
        // The fourth menu item (index 3) is disabled so it can't be selected.
        MenuItem dummyItem = menuNav.getItem(3);
        dummyItem.setEnabled(false);
        bottomNavigationView.setOnItemSelectedListener(this);

        View buttonView = view.findViewById(R.id.btnAdd);
        buttonView.setOnClickListener(this);

        //List
        if(savedInstanceState == null){
            // Added only on first creation. After a recreation the child fragment manager restores
            // its own child, and adding again would put a second list in the container.
            FragmentManager supportFragmentManager = this.getChildFragmentManager();
            FragmentTransaction fragmentTransaction = PriceCalculator.beginTransaction(supportFragmentManager, supportFragmentManager);
            // The tag must match the one checked in onNavigationItemSelected; otherwise tapping
            // products would rebuild the list.
            fragmentTransaction.add(R.id.content, new ProductoList(),  "ProductoList");
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    /*****************************
     *
     * OVERRIDE METHODS ACTION BAR
     *
     ****************************/
    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if(itemId == R.id.navProductos){
            // The tag lookup skips the transaction when this list is already shown, so tapping it
            // again keeps its state. replace removes the previous child from the container.
            if(this.getChildFragmentManager().findFragmentByTag("ProductoList") == null){
                FragmentManager supportFragmentManager = this.getChildFragmentManager();
                FragmentTransaction fragmentTransaction = PriceCalculator.beginTransaction(supportFragmentManager, supportFragmentManager);
                fragmentTransaction.replace(R.id.content, new ProductoList(),  "ProductoList");
                fragmentTransaction.commit();
            }
        }else if(itemId == R.id.navManufactura){
            if(this.getChildFragmentManager().findFragmentByTag("ManufacturaList") == null){
                FragmentManager supportFragmentManager = this.getChildFragmentManager();
                FragmentTransaction fragmentTransaction = PriceCalculator.beginTransaction(supportFragmentManager, supportFragmentManager);
                fragmentTransaction.replace(R.id.content, new ManufacturaList(),  "ManufacturaList");
                fragmentTransaction.commit();
            }
        }else if(itemId == R.id.navServicio){
            if(getChildFragmentManager().findFragmentByTag("ServicioList") == null){
                FragmentManager supportFragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = PriceCalculator.beginTransaction(supportFragmentManager, supportFragmentManager);
                fragmentTransaction.replace(R.id.content, new ServicioList(),  "ServicioList");
                fragmentTransaction.commit();
            }
        }else{
            // Unknown ids return false, so the bar leaves its selection unchanged; returning true
            // marks the tapped item as selected.
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.btnAdd) {
            // findFragmentById returns the child now in the container; instanceof is false for
            // null, so an empty container is ignored.
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.content);
            // A child that doesn't implement AddBottomNavigationListener, or isn't visible, gets
            // no event.
            if(fragment instanceof AddBottomNavigationListener && fragment.isVisible()){
                Log.d("traza", "onclick btnAddPress");
                ((AddBottomNavigationListener) fragment).onAddPressed();
            }
        }
    }
}
