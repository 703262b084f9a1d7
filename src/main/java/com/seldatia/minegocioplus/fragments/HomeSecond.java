/*
 * Shows two panels, contentInventario and contentVentas. A click on either opens DetailActivity
 * with a "fragment" extra of 100 or 101, requested with code 1000. onActivityResult receives the
 * result and ignores it.
 */
package com.seldatia.minegocioplus.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;

public class HomeSecond extends Fragment implements View.OnClickListener {
    @Override // androidx.fragment.app.Fragment
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        int id = view.getId();
        // A click from any other view still opens DetailActivity, but without the "fragment"
        // extra.
        if (id != R.id.contentInventario) {
            if (id == R.id.contentVentas) {
                intent.putExtra("fragment", 101);
            }
        } else {
            intent.putExtra("fragment", 100);
        }
        startActivityForResult(intent, 1000);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_home_second, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        // Listeners are attached here because the panels exist only once onCreateView has returned
        // the inflated view.
        view.findViewById(R.id.contentInventario).setOnClickListener(this);
        view.findViewById(R.id.contentVentas).setOnClickListener(this);
    }
}
