/*
 * About dialog that shows the installed app's version name, read from the package manager, in an
 * inflated layout.
 */
package com.seldatia.minegocioplus.modal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;

public class AcercaAppModal extends AlertDialog {

    public AcercaAppModal(Context context) {
        super(context);

        View v = LayoutInflater.from(context).inflate(R.layout.view_acerca_app, null, false);
        TextView labVersion = v.findViewById(R.id.labVersion);
        try {
            // Version comes from this app's own package entry; if that lookup throws
            // NameNotFoundException, the label is left blank and the trace printed.
            labVersion.setText(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            labVersion.setText("");
        }

        setView(v);
    }

}
