/*
 * Handles two inputs for a CotizacionList screen. The first is a scanned code that should open one
 * entry's detail screen; the second is a text query that filters the list. A scanned code is split
 * into a reference and an id and matched against the adapter's data. A match starts DetailActivity
 * for a result, while bad or untagged input shows the sin_informacion alert. A text query filters
 * the adapter's products list without regard to case and replaces the items shown.
 */
package unnamed;

import android.content.Intent;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionList;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.controllers.CotizacionController;
import com.seldatia.minegocioplus.util.Mensaje;

import java.util.ArrayList;
import java.util.List;

public final class CotizacionListener implements SimpleTextoModal.OnTextDone, EscannerExternoModal.CodigoExternoReconocido {
    /**
     * Set at construction. In both callbacks every branch runs the same steps, so the value does
     * not change the outcome.
     */
    public final int mode;
    public final CotizacionList cotizacionList;

    public CotizacionListener(CotizacionList cotizacionList, int mode) {
        this.mode = mode;
        this.cotizacionList = cotizacionList;
    }

    /**
     * Expects reference + tag + id. Example: "#1234&ct&57" gives reference "1234" (every '#'
     * removed) and id 57. An item matches when its id is 57 and its fecha, with every '-', ' ' and
     * ':' removed, equals "1234", for example fecha "12-34". The first match opens its detail
     * screen and returns. If no item matches, the method ends with no alert.
     */
    @Override
    public void codigoExternoReconocidoListener(String result) {
        int mode = this.mode;
        CotizacionList cotizacionList = this.cotizacionList;
        switch (mode) {
            case 1:
                // The tag depends on the list type: "&oc&" when tipo is 20, otherwise "&ct&".
                String tag = cotizacionList.tipo == 20 ? "&oc&" : "&ct&";
                if (result != null && result.contains(tag)) {
                    try {
                        // String.split drops trailing empty parts, so "#1234&ct&" yields one
                        // element and s[1] throws. That error, and a non-numeric id rejected by
                        // Long.parseLong, reach the catch block and show the alert.
                        String[] s = result.split(tag);
                        long id = Long.parseLong(s[1]);
                        String reference = s[0].replace("#", "");
                        for (CotizacionController.CotizacionInfo item : (List<CotizacionController.CotizacionInfo>) cotizacionList.listAdapter.data) {
                            if (item.id == id && item.fecha.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").equals(reference)) {
                                Intent intent = new Intent(cotizacionList.activity, DetailActivity.class);
                                intent.putExtra("cotizacion", item.id);
                                intent.putExtra("fragment", 221);
                                // Started for a result with request code 221, the same value sent
                                // as the "fragment" extra.
                                cotizacionList.startActivityForResult(intent, 221);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Mensaje.alert(cotizacionList.activity, R.string.sin_informacion, null);
                    }
                } else {
                    Mensaje.alert(cotizacionList.activity, R.string.sin_informacion, null);
                }
                break;
            // Same parse-and-open steps as mode 1.
            case 2:
                String tag2 = cotizacionList.tipo == 20 ? "&oc&" : "&ct&";
                if (result != null && result.contains(tag2)) {
                    try {
                        String[] s = result.split(tag2);
                        long id = Long.parseLong(s[1]);
                        String reference = s[0].replace("#", "");
                        for (CotizacionController.CotizacionInfo item : (List<CotizacionController.CotizacionInfo>) cotizacionList.listAdapter.data) {
                            if (item.id == id && item.fecha.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").equals(reference)) {
                                Intent intent = new Intent(cotizacionList.activity, DetailActivity.class);
                                intent.putExtra("cotizacion", item.id);
                                intent.putExtra("fragment", 221);
                                cotizacionList.startActivityForResult(intent, 221);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Mensaje.alert(cotizacionList.activity, R.string.sin_informacion, null);
                    }
                } else {
                    Mensaje.alert(cotizacionList.activity, R.string.sin_informacion, null);
                }
                break;
            // Any other mode also runs the same parse-and-open steps.
            default:
                String tag3 = cotizacionList.tipo == 20 ? "&oc&" : "&ct&";
                if (result != null && result.contains(tag3)) {
                    try {
                        String[] s = result.split(tag3);
                        long id = Long.parseLong(s[1]);
                        String reference = s[0].replace("#", "");
                        for (CotizacionController.CotizacionInfo item : (List<CotizacionController.CotizacionInfo>) cotizacionList.listAdapter.data) {
                            if (item.id == id && item.fecha.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").equals(reference)) {
                                Intent intent = new Intent(cotizacionList.activity, DetailActivity.class);
                                intent.putExtra("cotizacion", item.id);
                                intent.putExtra("fragment", 221);
                                cotizacionList.startActivityForResult(intent, 221);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Mensaje.alert(cotizacionList.activity, R.string.sin_informacion, null);
                    }
                } else {
                    Mensaje.alert(cotizacionList.activity, R.string.sin_informacion, null);
                }
                break;
        }
    }

    /**
     * Filters listAdapter.products rather than the data currently shown, so each query starts from
     * the full set. A query that StringUtils.isEmpty rejects returns without changing what is
     * shown.
     */
    @Override
    public void setOnTextDone(String result) {
        int mode = this.mode;
        CotizacionList cotizacionList = this.cotizacionList;
        switch (mode) {
            case 0:
                if (!StringUtils.isEmpty(result)) {
                    String lowerCase = result.toLowerCase();
                    ArrayList arrayList = new ArrayList();
                    for (CotizacionController.CotizacionInfo group : (List<CotizacionController.CotizacionInfo>) cotizacionList.listAdapter.products) {
                        // Items with empty info are skipped. The rest match when their lower-cased
                        // info contains the lower-cased query; for example, query "ABC" matches
                        // info "xabcx".
                        if (!StringUtils.isEmpty(group.info) && group.info.toLowerCase().contains(lowerCase)) {
                            arrayList.add(group);
                        }
                    }
                    // An empty match list is still passed to setItems.
                    cotizacionList.listAdapter.setItems(arrayList);
                    return;
                }
                return;
            // Any mode other than 0 filters the same way.
            default:
                if (!StringUtils.isEmpty(result)) {
                    String lowerCase = result.toLowerCase();
                    ArrayList arrayList = new ArrayList();
                    for (CotizacionController.CotizacionInfo group : (List<CotizacionController.CotizacionInfo>) cotizacionList.listAdapter.products) {
                        if (!StringUtils.isEmpty(group.info) && group.info.toLowerCase().contains(lowerCase)) {
                            arrayList.add(group);
                        }
                    }
                    cotizacionList.listAdapter.setItems(arrayList);
                    return;
                }
                return;
        }
    }
}
