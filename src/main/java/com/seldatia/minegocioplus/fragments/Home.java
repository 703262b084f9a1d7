/*
 * Displays the fragment_home layout and adds no behavior of its own. Inflating with false leaves
 * it to the fragment manager to add the view to the container.
 */
package com.seldatia.minegocioplus.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.R;

public class Home extends Fragment {
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
    }
}
