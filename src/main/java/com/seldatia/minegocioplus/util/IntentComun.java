/*
 * Static helpers that build and launch Intents from a fragment or a context: gallery and camera
 * pickers, barcode scans, contact picking, email, dialing, web pages, messaging and plain-text
 * sharing. Many of them check resolveActivity first and then either do nothing or show a toast
 * when no app can handle the Intent. Fragment-based helpers deliver their results to that
 * fragment's result callback under request codes from AppConfig. The permission-gated helpers only
 * request the permission and return, so the caller must repeat the call once it is granted.
 */
package com.seldatia.minegocioplus.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.ScannerActivity;
import com.google.zxing.integration.android.IntentIntegrator;

import java.io.File;
import java.util.List;

public class IntentComun {

    /**
     * Does nothing when the fragment is detached or no app can pick an image. The result arrives
     * with request code REQUEST_IMAGE_GALERIA.
     */
    public static void intentGaleria(Fragment fragment) {
        if (fragment.getActivity() == null) return;
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        if (galleryIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            fragment.startActivityForResult(galleryIntent, AppConfig.REQUEST_IMAGE_GALERIA);
        }
    }

    /**
     * Without camera permission this only asks for it, with code PERMISO_CAMARA, and returns. The
     * caller must call again after the grant to open the camera.
     */
    public static void intentCamara(Fragment fragment) {
        if (fragment.getActivity() == null) return;
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, AppConfig.PERMISO_CAMARA);
        } else {
            try {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = ImageTools.getTemp(fragment.getActivity(), ImageTools.JPG_FORMAT);
                @SuppressLint("QueryPermissionsNeeded") List<ResolveInfo> resInfoList = fragment.getActivity().getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                // getUriForFile throws when the authority or path is not configured for a
                // FileProvider. The catch below logs the error and shows error_camara.
                Uri uri = FileProvider.getUriForFile(fragment.getActivity(), "com.seldatia.minegocioplus.fileprovider", file);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    fragment.getActivity().grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // The picture is written to the temp file rather than returned in the result
                // Intent. The result arrives with code REQUEST_IMAGE_CAPTURE.
                fragment.startActivityForResult(takePictureIntent, AppConfig.REQUEST_IMAGE_CAPTURE);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(fragment.getActivity(), R.string.error_camara, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Leaves the library's default request code in place, so the fragment must pass that code to
     * IntentIntegrator.parseActivityResult. Any exception while setting up or starting the scan
     * shows error_camara.
     */
    public static void initScan(Fragment fragment) {
            try {
                IntentIntegrator integrator = IntentIntegrator.forSupportFragment(fragment);
                integrator.setCaptureActivity(ScannerActivity.class);
                integrator.setOrientationLocked(false);
                // Switches to camera id 1 when AppConfig.getScannerCamaraFrontal returns true;
                // otherwise the library's default camera is used.
                if(AppConfig.getScannerCamaraFrontal(fragment.getContext())){
                    integrator.setCameraId(1);
                }
                integrator.initiateScan();
            } catch (Exception e) {
                Toast.makeText(fragment.getActivity(), R.string.error_camara, Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * Same as the first overload, but with a caller-chosen request code so a fragment can tell
     * apart scans started from different places.
     */
    public static void initScan(Fragment fragment, int code) {
        try {
            IntentIntegrator integrator = IntentIntegrator.forSupportFragment(fragment);
            integrator.setCaptureActivity(ScannerActivity.class);
            integrator.setOrientationLocked(false);
            integrator.setRequestCode(code);
            if(AppConfig.getScannerCamaraFrontal(fragment.getContext())){
                integrator.setCameraId(1);
            }
            integrator.initiateScan();
        } catch (Exception e) {
            Toast.makeText(fragment.getActivity(), R.string.error_camara, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The same code is used as both the permission request code and the activity request code, so
     * the caller's permission callback and its result handler must both check it. When no app can
     * pick a contact, or starting the picker fails, error_contacto is shown.
     */
    public static void importContact(Fragment fragment, int code) {
        if (fragment.getActivity() == null) return;
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, code);
        } else {
            Intent importContactIntent = new Intent(Intent.ACTION_PICK);
            importContactIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
            if (importContactIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                try {
                    fragment.startActivityForResult(importContactIntent, code);
                } catch (Exception e) {
                    Toast.makeText(fragment.getActivity(), R.string.error_contacto, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }else {
                Toast.makeText(fragment.getActivity(), R.string.error_contacto, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uses AppConfig.REQUEST_CONTACTO for both the permission request and the pick result.
     */
    public static void importContact(Fragment fragment){
        importContact(fragment, AppConfig.REQUEST_CONTACTO);
    }

    /**
     * Returns null when no activity handles a contact pick. It does not check READ_CONTACTS and
     * does not start anything, so launching is left to the caller.
     */
    public static Intent intentImportContact(Context context){
        Intent importContactIntent = new Intent(Intent.ACTION_PICK);
        importContactIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        if (importContactIntent.resolveActivity(context.getPackageManager()) != null) {
            return importContactIntent;
        }
        return null;
    }

    /**
     * EXTRA_EMAIL expects an array of addresses, so to is passed as an array. With no email app
     * installed, nothing happens and nothing is shown.
     */
    public static void intentEmail(Context context, String[] to, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * ACTION_DIAL only fills in the dialer without placing the call, so no call permission is
     * needed. The number is appended to the tel: URI exactly as given.
     */
    public static void intentMarcar(Context context, String telefono) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + telefono));

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * There is no resolve check or catch here, so when no app handles the URL, the
     * ActivityNotFoundException from startActivity reaches the caller; intentWebCatch is the
     * variant that catches it.
     */
    public static void intentWeb(Context context, String url) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);

        context.startActivity(intent);
    }

    public static void intentWebCatch(Context context, String url) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        try{
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Restricting the smsto Intent to one package makes startActivity throw when that package is
     * not installed, and the catch turns this into an error_cargar_info alert.
     */
    public static void intenWhatsApp(Context context, String celular) {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + celular));
        try {
            sendIntent.setPackage("com.whatsapp");
            context.startActivity(sendIntent);
        } catch (Exception e) {
            Mensaje.alert(context, R.string.error_cargar_info, null);
        }
    }

    /**
     * Same as intenWhatsApp, but restricted to a different package name.
     */
    public static void intenWhatsAppBussines(Context context, String celular) {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + celular));
        try {
            sendIntent.setPackage("com.whatsapp.w4b");
            context.startActivity(sendIntent);
        } catch (Exception e) {
            Mensaje.alert(context, R.string.error_cargar_info, null);
        }
    }

    /**
     * An empty packageValue lets the chooser list every app that accepts text/plain, while a set
     * one limits it to that package. Any exception, for example when no app matches, shows
     * error_accion.
     */
    public static void intentPackage(Context context, String packageValue, String content, String[] emails){
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, content);

            sendIntent.setType("text/plain");
            if(!ValidarInput.isEmpty(packageValue)){
                sendIntent.setPackage(packageValue);
            }
            if(emails != null){
                sendIntent.putExtra(Intent.EXTRA_EMAIL, emails);
            }

            // Passing a null title to createChooser shows the system's default chooser title.
            context.startActivity(Intent.createChooser(sendIntent, null));

        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(context, R.string.error_accion, Toast.LENGTH_SHORT).show();
        }
    }

}
