/*
 * Hosts two child lists, coupons and brochures, in R.id.content and switches between them with a
 * bottom navigation bar. The shared add button is forwarded to whichever child is shown, if that
 * child implements AddBottomNavigationListener. Each tab looks its fragment up by tag and replaces
 * the content only when that tag is not found, so selecting the tab already shown leaves it in
 * place.
 */
package com.seldatia.minegocioplus.fragments.promo;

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
import androidx.fragment.app.FragmentTransaction;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.AddBottomNavigationListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import unnamed.PriceCalculator;
import unnamed.DbResultAdapter;

public class HomePromo extends Fragment implements View.OnClickListener, NavigationBarView.OnItemSelectedListener {


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // Only checks that the host is an Activity; the reference is not kept.
            Activity activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_home_promo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        BottomNavigationView bottomNavigation = view.findViewById(R.id.bottomNavigation);

        view.findViewById(R.id.btnAdd).setOnClickListener(this);

        bottomNavigation.setBackground(null);
        bottomNavigation.setOnItemSelectedListener(this);

        // Runs only on first creation. After a state restore the child manager brings back the
        // earlier child, and adding here would put a second CuponList on top of it.
        if (savedInstanceState == null) {
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = PriceCalculator.beginTransaction(manager, manager);
            // op code 1: add the fragment
            transaction.add(R.id.content, new CuponList(), "CuponList");
            transaction.commit();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnAdd) {
            FragmentManager manager = getChildFragmentManager();
            Fragment fragment = manager.findFragmentById(R.id.content);
            // Requiring isVisible keeps a hidden or detached child from reacting to the button.
            if (fragment instanceof AddBottomNavigationListener && fragment.isVisible()) {
                ((AddBottomNavigationListener) fragment).onAddPressed();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction;
        int id = item.getItemId();
        if (id == R.id.navCupon) {

            Fragment fragment = manager.findFragmentByTag("CuponList");
            // A fresh CuponList is created only when none is registered under its tag. replace
            // then removes whatever child is in the container.
            if (fragment == null) {
                transaction = PriceCalculator.beginTransaction(manager, manager);
                transaction.replace(R.id.content, new CuponList(), "CuponList");
                transaction.commit();
            }

            return true;
        } else if (id == R.id.navFolleto) {

            Fragment fragment = manager.findFragmentByTag("FolletoList");
            if (fragment == null) {
                transaction = PriceCalculator.beginTransaction(manager, manager);
                transaction.replace(R.id.content, new FolletoList(), "FolletoList");
                transaction.commit();
            }

            return true;
        }
        // Returning false tells the navigation bar not to mark any other item as selected.
        return false;
    }
}
