/*
 * Hosts a bottom navigation bar that swaps the Agenda and Notificaciones fragments in R.id.content
 * and remembers the last choice. The chosen tab is stored under home_agenda_tab in the config
 * preferences, 100 for Agenda and 200 for Notificaciones, with 100 as the default, and is read
 * only when the view is first created. The floating add button forwards to whichever child is
 * shown, if it implements AddBottomNavigationListener.
 */
package com.seldatia.minegocioplus.fragments.notificacion;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.AddBottomNavigationListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;

import unnamed.SettingsStore;
import unnamed.DbResultAdapter;
import unnamed.PriceCalculator;

public class HomeAgenda extends Fragment implements NavigationBarView.OnItemSelectedListener, View.OnClickListener {
    public Activity activity;
    public HomeAgenda() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home_agenda, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        BottomNavigationView mBottomNavigationView = view.findViewById(R.id.bottomNavigation);
        mBottomNavigationView.setBackground(null);
        MenuItem menuItem = mBottomNavigationView.getMenu().getItem(2);
        // The third menu entry is disabled, so it can never be selected.
        menuItem.setEnabled(false);
        FloatingActionButton fabBtnAdd = view.findViewById(R.id.btnAdd);
        // Users in VENDEDOR_MODO get no add button.
        fabBtnAdd.setVisibility(SettingsStore.getUserModeCached(activity) == AppConfig.VENDEDOR_MODO?View.GONE:View.VISIBLE);
        fabBtnAdd.setOnClickListener(this);
        // On recreation the child fragment manager restores the previous child itself, so a new
        // child is added only on first creation.
        if(savedInstanceState==null){
            // Any stored value other than 100, such as 200, opens Notificaciones.
            if(activity.getSharedPreferences("config",Context.MODE_PRIVATE).getInt("home_agenda_tab",100) == 100) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = PriceCalculator.beginTransaction(childFragmentManager, childFragmentManager);
                transaction.add(R.id.content,new Agenda(),"Agenda");
                transaction.commit();
                // The selection is set before the listener is attached below, so it only
                // highlights the tab and does not make onNavigationItemSelected replace the child
                // again.
                mBottomNavigationView.setSelectedItemId(R.id.navAgenda);
            }
            else {
                FragmentManager childFragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = PriceCalculator.beginTransaction(childFragmentManager, childFragmentManager);
                transaction.add(R.id.content,new Notificaciones(),"Notificaciones");
                transaction.commit();
                mBottomNavigationView.setSelectedItemId(R.id.navNotificacion);
            }
        }
        mBottomNavigationView.setOnItemSelectedListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            activity = (Activity) context;
        }catch(ClassCastException e){
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.navAgenda:
                // Reselecting the tab already shown finds the tagged fragment and does nothing,
                // keeping its state and the stored tab.
                if(getChildFragmentManager().findFragmentByTag("Agenda")==null) {
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction = PriceCalculator.beginTransaction(childFragmentManager, childFragmentManager);
                    transaction.replace(R.id.content,new Agenda(),"Agenda");
                    transaction.commit();
                    // The tab is saved only when a switch actually happens.
                    activity.getSharedPreferences("config",Context.MODE_PRIVATE).edit().putInt("home_agenda_tab",100).apply();
                }
                break;
            case R.id.navNotificacion:
                if(getChildFragmentManager().findFragmentByTag("Notificaciones")==null) {
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction = PriceCalculator.beginTransaction(childFragmentManager, childFragmentManager);
                    transaction.replace(R.id.content,new Notificaciones(),"Notificaciones");
                    transaction.commit();
                    activity.getSharedPreferences("config",Context.MODE_PRIVATE).edit().putInt("home_agenda_tab",200).apply();
                }
                break;
            default:
                // Returning false leaves any other item unselected.
                return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnAdd){
            // Only the fragment currently in the content container gets the press, and only while
            // it is visible.
            Fragment actual = getChildFragmentManager().findFragmentById(R.id.content);
            if(actual instanceof AddBottomNavigationListener){
                if(actual.isVisible()){
                    Log.d("traza","onclick btnAddPress");
                    ((AddBottomNavigationListener)actual).onAddPressed();
                }
            }
        }
    }
}
