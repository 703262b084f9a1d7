/*
 * Lists the files of a storage folder the user picked and lets the host's add button create a new
 * one. The folder is read back as a URI string through SettingsStore.getBrochureUrl.
 * onViewCreated, onAddPressed and onActivityResult each rebuild a DocumentFile from that string
 * instead of keeping one, so each sees the latest choice. Picking a folder returns under request
 * code 1111: there the tree permission is persisted, the URI is saved and the grid is refilled.
 * Adding opens DetailActivity under code 234, and its OK result refreshes the grid and offers the
 * returned file for sharing.
 */
package com.seldatia.minegocioplus.fragments.promo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.AddBottomNavigationListener;
import com.seldatia.minegocioplus.modal.FolletoDetailModal;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.TextEditView;

import java.io.File;

import unnamed.DbResultAdapter;
import unnamed.FileShareDialog;
import unnamed.GridItemClickListener;
import unnamed.ReportAdapter;
import unnamed.SelectTextListener;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.DocumentFile;
import androidx.appcompat.app.ActionBar;

public class FolletoList extends Fragment implements AddBottomNavigationListener {

    /**
     * Host activity set in onAttach and set back to null in onDetach, so it is only usable between
     * those two callbacks.
     */
    public Activity activity;
    /**
     * Shows the chosen folder as ".../" plus its name, or the no-information text when there is no
     * usable folder.
     */
    public TextEditView pathView;
    public ReportAdapter adapter;
    public FolletoDetailModal detailHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // Assumes the host is MainActivity; any other host throws ClassCastException here.
        ActionBar actionBar = ((MainActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.folleto);
            actionBar.setSubtitle("");
        }

        return inflater.inflate(R.layout.fragment_folleto_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        GridView gridView = view.findViewById(R.id.gridFolleto);
        adapter = new ReportAdapter(this, 4);
        gridView.setAdapter(adapter);

        // The detail dialog is built once per view. Its share and delete buttons report to the
        // listener given to show.
        detailHelper = new FolletoDetailModal(activity);

        gridView.setOnItemClickListener(new GridItemClickListener(3, this));

        pathView = view.findViewById(R.id.labRutaAlmacenamiento);
        pathView.setHint(R.string.ruta_alamcenamiento);
        pathView.setOnClickSelectTextView(new SelectTextListener(this));
        pathView.setBackground(activity.getColor(R.color.colorItemCardBackground));

        String url = SettingsStore.getBrochureUrl(activity);
        // An empty or unset stored URI is never parsed; it gives a null folder and takes the
        // no-information branch below.
        DocumentFile folder = StringUtils.isEmpty(url) ? null : DocumentFile.fromTreeUri(activity, Uri.parse(url));

        if (folder != null) {
            pathView.setText(".../" + folder.getName());

            // The folder name set just above is replaced when the folder is missing, is not a
            // directory, or cannot be both read and written. The listing below still runs in that
            // case.
            if (!folder.exists() || !folder.isDirectory() || !folder.canWrite() || !folder.canRead()) {
                pathView.setText(getString(R.string.sin_informacion));
            }

            adapter.setFolletos(folder.listFiles());

        } else {
            pathView.setText(getString(R.string.sin_informacion));
        }
    }

    @Override
    public void onAddPressed() {
        String url = SettingsStore.getBrochureUrl(activity);
        DocumentFile folder = StringUtils.isEmpty(url) ? null : DocumentFile.fromTreeUri(activity, Uri.parse(url));
        // Uses the same four checks as onViewCreated. When any of them fails, an alert asks the
        // user to select a folder instead of opening the editor.
        if (folder != null && folder.exists() && folder.isDirectory() && folder.canWrite() && folder.canRead()) {
            Intent i = new Intent(activity, DetailActivity.class);
            // The same value 234 is both the "fragment" extra and the request code, and
            // onActivityResult matches on it.
            i.putExtra("fragment", 234);
            startActivityForResult(i, 234);
        } else {
            Mensaje.alert(activity, R.string.selecione_carpeta_folleto, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result reloads the grid, because the folder may now hold a new file, and then
        // offers the URI returned in the "uri" extra for sharing.
        if (requestCode == 234 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String url = SettingsStore.getBrochureUrl(activity);
                DocumentFile folder = StringUtils.isEmpty(url) ? null : DocumentFile.fromTreeUri(activity, Uri.parse(url));
                if (folder != null) {
                    adapter.setFolletos(folder.listFiles());
                }

                FileShareDialog helper = new FileShareDialog(activity, true);
                Uri uri = data.getParcelableExtra("uri");
                helper.showImageOptions(uri);
                helper.showFile(activity, 20, new File(""), getString(R.string.folleto));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1111 && data != null) {
            Uri treeUri = data.getData();
            // Persisting both read and write grants keeps the tree URI usable after a restart,
            // which the stored string depends on.
            activity.getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            String docId = DocumentsContract.getTreeDocumentId(treeUri);
            // Turns the picked tree into the document URI of its root. That URI, not the tree URI,
            // is what gets stored and listed.
            Uri uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, docId);

            DocumentFile folder = DocumentFile.fromTreeUri(activity, uri);

            SharedPreferences.Editor editor = activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
            String url = uri.toString();
            // apply() writes in the background. The grid below is filled from the local folder, so
            // it does not wait for the write.
            editor.putString("url_folleto", url).apply();

            pathView.setText(".../" + folder.getName());
            adapter.setFolletos(folder.listFiles());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }
}
