/*
 * Builds the app's main settings screen from an XML resource and reacts to taps and toggles on its
 * entries. onAttach stores the host activity, which most later steps read, and onDetach clears it.
 * onCreatePreferences fills titles and summaries from stored settings and registers this fragment
 * as the click or change listener. onPreferenceClick then routes each key to a dialog, a list
 * picker, a Bluetooth lookup or a biometric prompt, and hands the outcome to numbered callback
 * objects that receive this fragment. Three dialogs are built once per screen and reused across
 * taps.
 */
package com.seldatia.minegocioplus.fragments.config;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.SetPasswordModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.android.gms.common.moduleinstall.ModuleInstall;
import com.google.android.gms.common.moduleinstall.ModuleInstallClient;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanner;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;
import com.google.firebase.messaging.FirebaseMessaging;

import unnamed.AppUtils;
import unnamed.CallbackDispatcher;
import unnamed.ColorPickerView;
import unnamed.PriceCalculator;
import unnamed.ComponentWrapper;
import unnamed.ConfigActionListener;
import unnamed.ConfigDialogClickListener;
import unnamed.ConfiguracionHolder;
import unnamed.CursorMapper;
import unnamed.DbAccess;
import unnamed.DbResultAdapter;
import unnamed.ActionModeCallback;
import unnamed.PasswordCheckCallback;
import unnamed.PasswordDialog;
import unnamed.PersistenceAction;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import androidx.appcompat.app.ActionBar;
import androidx.preference.PreferenceManager;
import androidx.core.app.ActivityCompat;
import com.seldatia.minegocioplus.bluetooth.BluetoothConnections;
import unnamed.DocumentFile;

public class Configuracion extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener
{
	/**
	 * Set in onAttach and nulled in onDetach, so any callback that runs after detach finds null
	 * here.
	 */
	public Activity activity;
	public Preference currencyPreference;
	public Preference numericFormatPreference;
	public Preference deletePasswordPreference;
	public Preference downloadFolderPreference;
	public Preference scannerTypePreference;
	public Preference imageSizePreference;
	public Preference printTypePreference;
	/**
	 * One text-input dialog is shared by the currency, coupon and password prompts. Each caller
	 * therefore resets hint, lines, input type and length before show, because the previous use
	 * left its own settings behind.
	 */
	public SimpleTextoModal inputDialog;
	public PasswordDialog dataDeleter;
	public SetPasswordModal passwordDialog;
	/**
	 * Holds the literal text "null" from onCreate until something replaces it.
	 */
	public String fcmToken;
	/**
	 * Registered as a field initializer, so it exists before the fragment is started, which the
	 * Activity Result API requires. The picked folder is handled by the listener built with code
	 * 6.
	 */
	public final ActivityResultLauncher folderPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ConfigActionListener(this, 6));

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
	{
		// findPreference returns null for any key the XML lacks, which is why every entry below is
		// null-checked before use.
		setPreferencesFromResource(R.xml.configuracion, rootKey);

		Preference p;
		currencyPreference = findPreference("moneda");
		deletePasswordPreference = findPreference("eliminarPassword");
		numericFormatPreference = findPreference("formatoNumerico");
		downloadFolderPreference = findPreference("carpetaDescarga");

		if(downloadFolderPreference != null)
		{
			// The download folder is stored as a document-tree URI under "url_descarga" in the
			// private "config" preferences.
			String downloadFolderUri = activity.getSharedPreferences("config", Context.MODE_PRIVATE).getString("url_descarga", null);
			String downloadDir;

			// When no folder was ever chosen, the summary shows the name of the public Downloads
			// directory instead.
			if(StringUtils.isEmpty(downloadFolderUri))
				downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getName();
			else
				downloadDir = DocumentFile.fromTreeUri(activity, Uri.parse(downloadFolderUri)).getName();

			// The folder name goes on a second line after a placeholder path. For example, a tree
			// named Facturas shows as ".../Facturas".
			downloadFolderPreference.setSummary(getString(R.string.carpeta_descargas_res) + ":\n.../" + downloadDir);
			downloadFolderPreference.setOnPreferenceClickListener(this);
		}

		if((p = findPreference("colorApp")) != null)
			p.setOnPreferenceClickListener(this);

		if(currencyPreference != null)
		{
			String currencyPreferenceTitle = getString(R.string.simbolo_moneda);
			currencyPreference.setTitle(currencyPreferenceTitle);

			String currency = SettingsStore.getCurrency(activity);
			currencyPreference.setSummary(getString(R.string.simbolo_actual) + ":  " + currency);
			currencyPreference.setOnPreferenceClickListener(this);
		}

		if(numericFormatPreference != null)
		{
			String numericFormatTitle = numericFormatPreference.getContext().getString(R.string.formato_numerico);
			numericFormatPreference.setTitle(numericFormatTitle);

			updateNumericFormatSummary();
			numericFormatPreference.setOnPreferenceClickListener(this);
		}

		imageSizePreference = findPreference("sizeImagenItem");

		if(imageSizePreference != null)
		{
			String sizeImagenItem = imageSizePreference.getContext().getString(R.string.size_imagen);
			imageSizePreference.setTitle(sizeImagenItem);

			// Only a stored size of exactly 500 shows the 500 label. Any other value, 300
			// included, shows the 300 label.
			imageSizePreference.setSummary(getString(SettingsStore.getImageItemSize(activity) == 500 ? R.string.size_imagen_500 : R.string.size_imagen_300));
			imageSizePreference.setOnPreferenceClickListener(this);
		}

		scannerTypePreference = findPreference("scannerTipo");
		if(scannerTypePreference != null)
		{
			scannerTypePreference.setOnPreferenceClickListener(this);
			// The summary reads scannerTypePreference, so it must be assigned and non-null first,
			// as done just above.
			updateScannerSummary();
		}

		if((p = findPreference("restringirAcceso")) != null)
			p.setOnPreferenceClickListener(this);

		if((p = findPreference("ventasMultiples")) != null)
			p.setOnPreferenceChangeListener(this);

		if((p = findPreference("usingVendedores")) != null)
		{
			p.setEnabled(true);
			p.setOnPreferenceChangeListener(this);
		}

		if(deletePasswordPreference != null)
		{
			// Removing protection is offered only when something protects access: a non-empty
			// password or biometrics switched on.
			deletePasswordPreference.setEnabled(!StringUtils.isEmpty(SettingsStore.getAccessPassword(activity)) || AppUtils.isBiometricEnabled(activity));
			deletePasswordPreference.setOnPreferenceClickListener(this);
		}

		if((p = findPreference("canjearCupon")) != null)
			p.setOnPreferenceClickListener(this);

		if((p = findPreference("eliminarInfo")) != null)
			p.setOnPreferenceClickListener(this);

		// The printer entries are wired only when the "impresion" group exists in the inflated
		// XML.
		if(findPreference("impresion") != null)
		{
			if((p = findPreference("testImpresion")) != null)
				p.setOnPreferenceClickListener(this);

			if((p = findPreference("nombreImpresora")) != null)
			{
				// An empty MAC means no printer has been linked. Otherwise the device lookup
				// receives the MAC and this preference.
				String macName = SettingsStore.getPrinterMac(activity);
				p.setOnPreferenceClickListener(this);

				if(StringUtils.isEmpty(macName))
					p.setSummary(getString(R.string.sin_informacion));
				else
				{
					// Without the Bluetooth permission the printer name is not requested
					if(ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
						BluetoothConnections.getBluetoothDevices(activity, new ActionModeCallback(15, macName, p, false));
				}
			}
		}

		printTypePreference = findPreference("tipoImpresion");
		if(printTypePreference != null)
		{
			// A stored format of 100 shows the raster label. Every other value shows
			// Little-Endian. The labels match the picker items offered for "tipoImpresion".
			printTypePreference.setSummary(SettingsStore.getPrintFormat(activity) == 100 ? "Raster Bit Image (GS v 0)" : "Little-Endian");
			printTypePreference.setOnPreferenceClickListener(this);
		}

		// The dialogs are built here, not in a constructor, because they need the attached
		// activity.
		inputDialog = new SimpleTextoModal(activity);

		// The dialog wires its Done button and both input fields itself, and clears the two fields
		// before each showing.
		passwordDialog = new SetPasswordModal(activity);

		dataDeleter = new PasswordDialog(activity);
	}

	@Override
	public void onAttach(@NonNull Context context)
	{
		super.onAttach(context);

		try
		{
			// Every later use of activity relies on this cast. onAttach runs before onCreate, so
			// the field is set before onCreatePreferences reads it.
			activity = (Activity)context;
		} catch(ClassCastException e)
		{
			// A context that is not an Activity is passed to the shared helper instead of being
			// stored.
			DbResultAdapter.throwClassCast();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		// PreferenceFragmentCompat calls onCreatePreferences from inside super.onCreate, so the
		// preferences already exist before the action bar is updated below.
		super.onCreate(savedInstanceState);

		// Assumes the host is MainActivity. The subtitle is blanked so no text from a previous
		// screen stays visible.
		ActionBar actionBar = ((MainActivity)activity).getSupportActionBar();
		if(actionBar != null)
		{
			actionBar.setTitle(R.string.configuracion);
			actionBar.setSubtitle("");
		}

		// The token is requested asynchronously. Its result goes to the listener built with code
		// 5, not to this method.
		fcmToken = "null";
		FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new ConfigActionListener(this, 5));
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		activity = null;
	}

	@Override
	public boolean onPreferenceChange(@NonNull Preference preference, Object newValue)
	{
		// Only the two keys below have extra work. Other changes just fall through to the return.
		switch(preference.getKey())
		{
			case "usingVendedores":
				if(activity instanceof MainActivity)
				{
					// A switch preference delivers its new state as a Boolean, so the cast holds
					// for this key.
					boolean isVendorEnabled = (boolean)newValue;

					// When vendors are turned off, the user mode is forced to administrator before the flag
					// is saved and the main activity refreshes. That way the refresh never sees
					// vendors off with a vendor mode still set.
					if(!isVendorEnabled)
						SettingsStore.setUserMode(activity, AppConfig.ADMINISTRADOR_MODO);

					PriceCalculator.putPreferenceBoolean(activity, "usingVendedores", isVendorEnabled);
					((MainActivity)activity).refreshUserMode();
				}
				break;
			case "ventasMultiples":
				PriceCalculator.putPreferenceBoolean(activity, "ventasMultiples", (boolean)newValue);
				// Once the flag is saved, a persistence pass runs with the mapper built with code
				// 11.
				new DbAccess(activity).persistAll(new CursorMapper(11));
				break;
		}

		// Returning true lets the framework accept the new switch state and persist it as well.
		return true;
	}

	@Override
	public boolean onPreferenceClick(@NonNull Preference preference)
	{
		// Taps that arrive while the fragment is not attached are ignored, so no dialog is built
		// on a missing context.
		if(getContext() == null || !isAdded() || isDetached())
			return false;

		switch(preference.getKey())
		{
			case "colorApp":
			{
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
				alertDialog.setTitle(R.string.color_app);
				ColorPickerView picker = new ColorPickerView();
				// The picker supplies the dialog rows. The tapped row goes to the listener built
				// with code 2.
				alertDialog.setAdapter(picker, new ConfigDialogClickListener(this, 2));

				alertDialog.create().show();
				break;
			}
			case "eliminarPassword":
			{
				// With no text password, protection can only be biometric. That case either asks
				// for biometrics first or goes straight to confirmation. Otherwise the current
				// password must be typed and is checked by the callback in mode 1.
				String password = SettingsStore.getAccessPassword(activity);
				if(StringUtils.isEmpty(password))
				{
					if(AppUtils.isBiometricEnabled(activity))
						AppUtils.authenticateBiometric(getActivity(), activity, new ComponentWrapper(11, this));
					else
						showDeletePasswordDialog();
				}
				else
				{
					inputDialog.setHint(getString(R.string.password));
					inputDialog.setLines(1);
					inputDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					// The allowed password length comes from an integer resource, so it matches
					// the limit used elsewhere for normal text.
					inputDialog.setTextLenght(getResources().getInteger(R.integer.normalLength));
					inputDialog.setTextNormal();
					inputDialog.show(null, new PasswordCheckCallback(this, password, 1));
				}
				break;
			}
			case "eliminarInfo":
			{
				// The access flag defaults to false when it was never saved. It is passed to the
				// deleter with the listener built with code 4.
				boolean deleteAccess = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("accesoElimnarInfoApp", false);
				dataDeleter.verifyAccess(getActivity(), deleteAccess, new ConfigActionListener(this, 4));
				break;
			}
			case "carpetaDescarga":
			{
				// This opens the system folder picker. The result returns through
				// folderPickerLauncher, not here.
				Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
				folderPickerLauncher.launch(intent, null);
				break;
			}
			case "canjearCupon":
				inputDialog.setHint(getString(R.string.cupon));
				inputDialog.setInputType(InputType.TYPE_CLASS_TEXT);
				inputDialog.setLines(1);
				// A coupon code is limited to 10 characters and the field starts empty.
				inputDialog.setTextLenght(10);
				inputDialog.setTextNormal();
				inputDialog.show("", new ConfigActionListener(this, 3));
				break;
			case "moneda":
			{
				String currency = SettingsStore.getCurrency(activity);
				inputDialog.setHint(getString(R.string.simbolo_moneda));
				inputDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
				inputDialog.setLines(1);
				// The currency symbol is limited to 3 characters with an upper-case keyboard and
				// is prefilled with the current value, for example "USD".
				inputDialog.setTextLenght(3);
				inputDialog.setTextNormal();
				inputDialog.show(currency, new ConfigActionListener(this, 2));
				break;
			}
			case "sizeImagenItem":
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(R.string.size_imagen);
				// Index 0 is the 300 option and index 1 the 500 option. Holder mode 2 receives the
				// index.
				builder.setItems(new String[]{getString(R.string.size_imagen_300), getString(R.string.size_imagen_500)}, new ConfiguracionHolder(this, 2));
				builder.create().show();
				break;
			}
			case "tipoImpresion":
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(R.string.tipo_impresion);
				// Index 0 is raster and index 1 Little-Endian, in the same order as the summary
				// text set in onCreatePreferences.
				builder.setItems(new String[] {"Raster Bit Image (GS v 0)", "Little-Endian"}, new ConfiguracionHolder(this, 0));
				builder.create().show();
				break;
			}
			case "scannerTipo":
				checkBarcodeModule();
				break;
			case "formatoNumerico":
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				// The title text is set directly on the dialog parameters
				builder.setTitle(getString(R.string.formato_numerico));
				// The listener receives the tapped index 0 to 2 in this order: plain,
				// comma-grouped, dot-grouped. updateNumericFormatSummary reads stored codes 1 to 3
				// as comma-grouped, dot-grouped, plain, so the two orders must stay in step.
				builder.setItems(new String[] { "9999999.99", "9,999,999.99", "9.999.999,99" }, new ConfigDialogClickListener(this, 1));
				builder.show();
				break;
			}
			case "testImpresion":
			{
				// The runtime permission exists only from Android 12 (API S), so older versions
				// skip the check. When permission is missing, the request is made and the tap
				// ends, so the user must tap again after granting. The result reaches the activity
				// under this request code.
				if(ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
				{
					ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 41233);
					break;
				}

				String macName = SettingsStore.getPrinterMac(activity);
				if(StringUtils.isEmpty(macName))
					Mensaje.alert(activity, R.string.sin_vinculacion_impresora, null);
				else
				{
					// The device lookup receives this fragment and the MAC, in mode 18.
					BluetoothConnections.getBluetoothDevices(activity, new ActionModeCallback(18, this, macName));
				}

				break;
			}
			case "nombreImpresora":
			{
				if(ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
				{
					ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.BLUETOOTH_CONNECT }, 41233);
					break;
				}

				// This lists Bluetooth devices and passes this preference along, in mode 17.
				BluetoothConnections.getBluetoothDevices(activity, new ActionModeCallback(17, this, preference));
				break;
			}
			case "restringirAcceso":
			{
				String password = SettingsStore.getAccessPassword(activity); // Comprobar si ya utiliza password
				// With no password set, there are three paths. If biometrics are already on,
				// confirm with them. If the device supports strong biometrics or a screen lock,
				// offer a choice between creating a password and using the device. Otherwise, go
				// straight to password creation.
				if(StringUtils.isEmpty(password))
				{
					if(AppUtils.isBiometricEnabled(activity))
						AppUtils.authenticateBiometric(getActivity(), activity, new CallbackDispatcher(9, this));
					else if(BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS)
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setTitle(R.string.seleccione);
						builder.setItems(new String[]{getString(R.string.crear_contraseña), getString(R.string.identificar_dispositivo)}, new ConfiguracionHolder(this, 1));
						builder.create().show();
					}
					else
						showPasswordDialog();
				}
				else
				{
					inputDialog.setHint(getString(R.string.password));
					inputDialog.setLines(1);
					inputDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					inputDialog.setTextLenght(getResources().getInteger(R.integer.normalLength));
					inputDialog.setTextNormal();
					// The typed password is compared by the callback in mode 0. The delete flow
					// uses mode 1.
					inputDialog.show(null, new PasswordCheckCallback(this, password, 0));
				}
				break;
			}
		}

		// Returning false for every key leaves any default click behaviour of the preference in
		// place.
		return false;
	}

	/**
	 * This puts a new access-settings screen into the contentMain container, replacing this
	 * fragment.
	 */
	public final void openAccessSettings()
	{
		FragmentManager fm = getParentFragmentManager();
		PriceCalculator.beginTransaction(fm, fm).replace(R.id.contentMain, new ConfiguracionAcceso(), null).commit();
	}

	/**
	 * Asks for confirmation. Only the confirming button has a listener, the one built with code 0.
	 */
	public final void showDeletePasswordDialog()
	{
		Mensaje.confirm(activity, getString(R.string.eliminar_contrasena), null, new ConfigDialogClickListener(this, 0), null);
	}

	/**
	 * Asks Play services whether the code-scanner module is installed. Success and failure go to
	 * separate listeners, and the success one receives both clients.
	 */
	public final void checkBarcodeModule()
	{
		ModuleInstallClient moduleInstallClient = ModuleInstall.getClient(activity);
		GmsBarcodeScanner barcodeScanner = GmsBarcodeScanning.getClient(activity);

		moduleInstallClient.areModulesAvailable(barcodeScanner).addOnSuccessListener(new PersistenceAction(this, barcodeScanner, moduleInstallClient, 11, false)).addOnFailureListener(new ConfigActionListener(this, 0));
	}

	/**
	 * The entered password is delivered to the listener built with code 1.
	 */
	public final void showPasswordDialog()
	{
		// The dialog is reused; show clears both fields to avoid showing text from an earlier
		// attempt.
		passwordDialog.show(new ConfigActionListener(this, 1));
	}

	/**
	 * Requires scannerTypePreference and the "scannerCamara" switch to be non-null.
	 */
	public final void updateScannerSummary()
	{
		SwitchPreferenceCompat continuousModePreference = findPreference("scannerContinuo");
		SwitchPreferenceCompat cameraModePreference = findPreference("scannerCamara");
		int scannerType = SettingsStore.getScannerType(activity);

		if(scannerType == AppConfig.GO_SCANNER_TIPO)
		{
			scannerTypePreference.setSummary(getString(R.string.scanner) + " II");
			cameraModePreference.setEnabled(false);
		}
		else
		{
			scannerTypePreference.setSummary(getString(R.string.scanner) + " I (default)");
			cameraModePreference.setEnabled(true);
		}
	}

	public final void updateNumericFormatSummary()
	{
		// Stored codes 1 to 3 pick a sample. Any other code leaves it empty, so the summary ends
		// in ": ".
		int position = SettingsStore.getNumericFormat(activity);

		String numericFormatSampleText = "";
		switch(position)
		{
			case 1:
				numericFormatSampleText = "9,999,999.99";
				break;
			case 2:
				numericFormatSampleText = "9.999.999,99";
				break;
			case 3:
				numericFormatSampleText = "9999999.99";
				break;
		}

		numericFormatPreference.setSummary(getString(R.string.formato_actual) + ": " + numericFormatSampleText);
	}
}
