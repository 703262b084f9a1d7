/*
 * Lock screen that must be passed before a protected section opens. The tipo argument decides
 * whether it shows a password field or a biometric button. Once the check passes, the lock image
 * switches to its open form and the contents of contentMain are replaced with the section named by
 * the option argument. Instances must come from getInstance, since onViewCreated and
 * openOptionFragment read both values from the argument bundle.
 */
package com.seldatia.minegocioplus.fragments.config;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.clientes.ClienteList;
import com.seldatia.minegocioplus.fragments.compras.HomeCompras;
import com.seldatia.minegocioplus.fragments.empleados.EmpleadoList;
import com.seldatia.minegocioplus.fragments.inventario.HomeInventario;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoList;
import com.seldatia.minegocioplus.fragments.proveedores.ProveedorList;
import com.seldatia.minegocioplus.fragments.rentas.RentasList;
import com.seldatia.minegocioplus.fragments.reporte.Reportes;
import com.seldatia.minegocioplus.fragments.tranextra.TranExtraList;
import com.seldatia.minegocioplus.fragments.ventas.HomeVentas;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.AppUtils;
import unnamed.DelegatingListener;
import unnamed.DbResultAdapter;
import unnamed.PriceCalculator;
import unnamed.SettingsStore;
import androidx.appcompat.app.ActionBar;

public class SolicitudPassword extends Fragment implements View.OnClickListener{
    public Activity activity;
    public TextInputLayout txtLayoutPassword;
    public TextInputEditText txtPassword;
    public ImageView img;

    /**
     * option: the section to open afterwards; tipo: 200 biometric, 100 password.
     */
    public static SolicitudPassword getInstance(int option, int tipo) {
        // Values go into the argument bundle rather than constructor fields, so they are still
        // there when the fragment manager recreates the fragment.
        SolicitudPassword fragment = new SolicitudPassword();
        Bundle args = new Bundle();
        args.putInt("option", option);
        args.putInt("tipo", tipo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try{
            activity = (Activity) context;
        }
        catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onClick(View view) {
        // The trimmed entry must equal the stored access password exactly, including case; for
        // example, " 1234 " matches a stored "1234".
        if(view.getId() == R.id.btnDone){
            String pass = SettingsStore.getAccessPassword(activity);
            String inputText = txtPassword.getText().toString().trim();

            if(pass.equals(inputText)){
                // Hides the keyboard before the section opens.
                InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                openOptionFragment();
            }
            else{
                // A mismatch only sets an error on the field and leaves the screen open for
                // another try.
                txtLayoutPassword.setError(getString(R.string.password_incorrecto));
            }
        }
        else if(view.getId() == R.id.btnAccess){
            // With biometrics turned off in settings, the button opens the section directly;
            // otherwise the result goes to DelegatingListener code 15, bound to this fragment.
            if(AppUtils.isBiometricEnabled(activity)){
                AppUtils.authenticateBiometric(getActivity(), activity, new DelegatingListener(15, this));
            }
            else
            {
                openOptionFragment();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Casts the host to MainActivity, so any other host throws ClassCastException here.
        ActionBar actionBar = ((MainActivity)activity).getSupportActionBar();
        if(actionBar != null){
            actionBar.setTitle(R.string.password);
            actionBar.setSubtitle(R.string.password_confirm);
        }
        return inflater.inflate(R.layout.fragment_solicitud_pasword, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A tipo of 200 shows only the biometric button, and any other value shows the password
        // form; txtPassword stays null in biometric mode, where btnDone is not wired.
        boolean biometricEnabled = getArguments().getInt("tipo") == 200;
        if(biometricEnabled){
            view.findViewById(R.id.contentPass).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.btnAccess).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btnAccess).setOnClickListener(this);
        }
        else{
            txtLayoutPassword = view.findViewById(R.id.inputPassword);
            txtPassword = view.findViewById(R.id.txtPassword);
            view.findViewById(R.id.contentPass).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btnAccess).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.btnDone).setOnClickListener(this);
        }
        // Set in both modes because openOptionFragment always changes it.
        img = view.findViewById(R.id.img);
    }

    public final void openOptionFragment(){
        img.setImageResource(R.drawable.baseline_lock_open_240);
        // Each known code opens one section; an unknown or missing code (default 0) leaves the
        // screen in place with only the unlocked image shown.
        int fromOption = getArguments().getInt("option", 0);
        switch (fromOption){
            case 110:
                resetFragment(getParentFragmentManager(), new HomeInventario(), "HomeInventario", R.id.contentMain);
                break;
            case 120:
                resetFragment(getParentFragmentManager(), new HomeVentas(), "HomeVentas", R.id.contentMain);
                break;
            case 130:
                resetFragment(getParentFragmentManager(), new HomeCompras(), "HomeCompras", R.id.contentMain);
                break;
            case 140:
                resetFragment(getParentFragmentManager(), new ClienteList(), "HomeClientes", R.id.contentMain);
                break;
            case 150:
                resetFragment(getParentFragmentManager(), new ProveedorList(), "ProveedorList", R.id.contentMain);
                break;
            case 160:
                resetFragment(getParentFragmentManager(), new EmpleadoList(), "EmpleadoList", R.id.contentMain);
                break;
            case 170:
                resetFragment(getParentFragmentManager(), new TranExtraList(), "TranExtraList", R.id.contentMain);
                break;
            case 180:
                resetFragment(getParentFragmentManager(), new Reportes(), "Reportes", R.id.contentMain);
                break;
            case 190:
                resetFragment(getParentFragmentManager(), new Configuracion(), "Configuracion", R.id.contentMain);
                break;
            case 200:
                resetFragment(getParentFragmentManager(), new ReciboConfig(), "ReciboConfig", R.id.contentMain);
                break;
            case 210:
                resetFragment(getParentFragmentManager(), new PrestamoList(), "PrestamoList", R.id.contentMain);
                break;
            case 240:
                resetFragment(getParentFragmentManager(), new RentasList(), "RentasList", R.id.contentMain);
                break;
        }
    }

    /**
     * Replaces whatever is in the container with the new section under the given tag and commits
     * the transaction.
     */
    private void resetFragment(FragmentManager fragmentManager, Fragment fragment, String tag, int containerId){
        androidx.fragment.app.FragmentTransaction transaction = PriceCalculator.beginTransaction(fragmentManager, fragmentManager);
        transaction.replace(containerId, fragment, tag);
        transaction.commit();
    }
}
