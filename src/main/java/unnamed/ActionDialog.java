/*
 * Shows one of three dialog layouts picked by the mode value, and routes every click through a
 * single onClick that branches on the same mode. The two Object fields change meaning with the
 * mode. In the notification-help layout they hold the PowerManager and the note container. In the
 * code layout they hold the ImageView and the key TextView. In the delete layout the constructor
 * sets only the observation field, and the caller must assign the listener before a click. The
 * theme-id constructor sets mode 3 and no view, so its clicks reach the default branch, which
 * expects viewOrHost to be a FolletoDetailModal.FolletoDetailListener.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.EliminarTrasaccionModal;
import com.seldatia.minegocioplus.modal.FolletoDetailModal;
import com.seldatia.minegocioplus.util.ImageTools;
import com.google.android.material.textfield.TextInputEditText;

public final class ActionDialog extends AlertDialog
implements View.OnClickListener {
    /**
     * Set once per instance, to 3 by the first constructor or to the passed value by the second;
     * both onClick and show branch on it.
     */
    public final int mode;
    public Object listenerOrManager;
    public Object viewOrHost;

    public ActionDialog(Context context, int viewRes) {
        super(context, viewRes);
        this.mode = 3;
    }

    public ActionDialog(Context context, int viewRes, byte unused) {
        super(context, 0);
        this.mode = viewRes;
        // Any value other than 1 or 2 takes the default branch and inflates the notification-help
        // layout. Case 2 leaves the switch and runs the code after it.
        switch (viewRes) {
            default: {
                View view = LayoutInflater.from(context).inflate(R.layout.view_ayuda_notificacion, null, false);
                // getSystemService can return null, so onClick and show both check this field
                // before using it.
                this.listenerOrManager = (PowerManager)this.getContext().getSystemService("power");
                this.viewOrHost = (ViewGroup)view.findViewById(R.id.contentNota);
                view.findViewById(R.id.labIr).setOnClickListener((View.OnClickListener)this);
                this.setView(view);
                return;
            }
            case 1: {
                View view = LayoutInflater.from(context).inflate(R.layout.view_codigo, null, false);
                this.listenerOrManager = (ImageView)view.findViewById(R.id.img);
                this.viewOrHost = (TextView)view.findViewById(R.id.labClave);
                view.findViewById(R.id.btnShare).setOnClickListener((View.OnClickListener)this);
                this.setView(view);
                return;
            }
            case 2: 
        }
        View view = LayoutInflater.from(context).inflate(R.layout.view_eliminar_transaccion, null, false);
        // listenerOrManager stays unset here, yet mode 2 clicks cast it to the delete listener, so
        // the caller must assign it before btnDone is pressed.
        this.viewOrHost = (TextInputEditText)view.findViewById(R.id.txtObservacion);
        view.findViewById(R.id.btnDone).setOnClickListener((View.OnClickListener)this);
        this.setView(view);
    }

    /**
     * Usable only in mode 1, where the fields hold the ImageView and TextView; it fills both and
     * then shows the dialog.
     */
    public void showImageAndText(String string, Bitmap bitmap) {
        ((ImageView)this.listenerOrManager).setImageBitmap(bitmap);
        ((TextView)this.viewOrHost).setText((CharSequence)string);
        this.show();
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.dismiss();
                // Without a PowerManager the click only dismisses; with one it also opens the
                // system battery-optimization settings.
                if ((PowerManager)this.listenerOrManager != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                    this.getContext().startActivity(intent);
                }
                return;
            }
            case 1: {
                if (view.getId() == R.id.btnShare) {
                    // Turns a new temporary PNG file from ImageFileUtils into a content uri;
                    // FileProvider.getUriForFile needs this authority to match a declared
                    // provider.
                    Uri uri = FileProvider.getUriForFile(this.getContext(), "com.seldatia.minegocioplus.fileprovider", ImageFileUtils.createTempImageFile(this.getContext(), ImageTools.PNG_FORMAT));
                    if (uri != null) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        // The receiving app may read the shared uri.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The MIME type comes from the content resolver for the uri, and the same
                        // uri also goes into EXTRA_STREAM for the chooser's targets.
                        intent.setDataAndType(uri, this.getContext().getContentResolver().getType(uri));
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        this.getContext().startActivity(Intent.createChooser(intent, null));
                    }
                }
                return;
            }
            case 2: {
                if (view.getId() == R.id.btnDone) {
                    EliminarTrasaccionModal.EliminarTransaccionListener listener = (EliminarTrasaccionModal.EliminarTransaccionListener)this.listenerOrManager;
                    // The typed observation reaches the listener before the dialog closes.
                    listener.confirmEliminarTransaccion(((TextInputEditText)this.viewOrHost).getText().toString());
                    this.dismiss();
                }
                return;
            }
            default: {
                // Every button dismisses first, then btnDelete or btnSharer triggers its callback;
                // any other id only closes the dialog.
                this.dismiss();
                int id = view.getId();
                if (id != R.id.btnDelete) {
                    if (id == R.id.btnSharer) {
                        ((FolletoDetailModal.FolletoDetailListener)this.viewOrHost).sharerFolletoListener();
                    }
                } else {
                    ((FolletoDetailModal.FolletoDetailListener)this.viewOrHost).deleteFolletoListener();
                }
                return;
            }
        }
    }

    @Override
    public void show() {
        // Only mode 0 needs work before showing; the other modes show the view as built.
        if (this.mode != 0) {
            super.show();
            return;
        }
        {
            PowerManager powerManager = (PowerManager)this.listenerOrManager;
            ViewGroup viewGroup = (ViewGroup)this.viewOrHost;
            if (powerManager != null) {
                // The note shows only when a PowerManager exists.
                viewGroup.setVisibility(View.VISIBLE);
            } else {
                // Hides the note when the power service was unavailable, which matches the
                // dismiss-only click in that case.
                viewGroup.setVisibility(View.GONE);
            }
        }
        super.show();
    }

}
