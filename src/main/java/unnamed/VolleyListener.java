package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.config.SitioWeb;
import com.seldatia.minegocioplus.util.Mensaje;

import org.json.JSONObject;

/**
 * Answer of the shops server to a request. Kind 4: the check of the public Drive folder typed in
 * the web site screen (TaggedCallbackAdapter, with the text as typed); only a "status" of 200
 * keeps the folder.
 */
public final class VolleyListener implements Response.Listener<String>, Response.ErrorListener {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final boolean flag;

    public VolleyListener(int kind, Object target, Object argument, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public void onResponse(String response) {
        boolean valid;
        try {
            Log.d("traza", response);
            valid = new JSONObject(response).getInt("status") == 200;
        } catch (Exception e) {
            e.printStackTrace();
            valid = false;
        }
        result(valid);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        result(false);
    }

    public void result(boolean valid) {
        SitioWeb siw = (SitioWeb) ((TaggedCallbackAdapter) this.target).target;
        siw.loadDialog.dismiss();
        if (valid) {
            AppConfig.setFolderDrive(siw.activity, (String) this.argument);
            Mensaje.alert(siw.activity, R.string.guardado, null);
        } else {
            Mensaje.alert(siw.activity, R.string.error_guardar, null);
        }
    }
}
