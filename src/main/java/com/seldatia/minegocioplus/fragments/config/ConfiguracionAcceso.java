/*
 * Secondary screen for the access-restriction settings, opened from the main settings and leading
 * back to it. It inflates its own XML, wires the back entry, and enables the lock on editing
 * customers only when the cached user mode is administrator.
 */
package com.seldatia.minegocioplus.fragments.config;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;

import unnamed.PriceCalculator;
import unnamed.SettingsStore;

public class ConfiguracionAcceso extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener
{
	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
	{
		setPreferencesFromResource(R.xml.configuracion_acceso, rootKey);

		Preference p;
		if((p = findPreference("backConfiguracion")) != null)
			p.setOnPreferenceClickListener(this);

		if((p = findPreference("bloquearModificarCliente")) != null)
			p.setEnabled(SettingsStore.getUserModeCached(getActivity()) == AppConfig.ADMINISTRADOR_MODO);
	}

	@Override
	public boolean onPreferenceClick(@NonNull Preference preference)
	{
		if(preference.getKey().equals("backConfiguracion"))
		{
			FragmentManager fm = getParentFragmentManager();
			// Going back builds a fresh Configuracion, so the main screen is rebuilt from stored
			// settings rather than restored.
			PriceCalculator.beginTransaction(fm, fm).replace(R.id.contentMain, new Configuracion(), null).commit();
		}

		return false;
	}
}
