package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.DifferentialMotionFlingTarget;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.bluetooth.BluetoothConnections;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.db.DB_MiNegocioRetro;
import com.seldatia.minegocioplus.fragments.clientes.ClienteList;
import com.seldatia.minegocioplus.fragments.compras.CompraDetail;
import com.seldatia.minegocioplus.fragments.config.Configuracion;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionList;
import com.seldatia.minegocioplus.fragments.empleados.EmpleadoList;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoList;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioAdd;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoAdd;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoList;
import com.seldatia.minegocioplus.fragments.rentas.RentaDetail;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.ClienteModal;
import com.seldatia.minegocioplus.modal.ItemModal;
import com.seldatia.minegocioplus.modal.NegociosModal;
import com.seldatia.minegocioplus.modal.PagoModal;
import com.seldatia.minegocioplus.modal.ProveedorModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.view.SelectTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.dockedtoolbar.DockedToolbarLayout;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.sessions.dagger.internal.Factory;
import com.google.firebase.sessions.dagger.internal.Provider;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * kind decides which type target holds, and every method casts target to that type. Calling a
 * method that does not belong to this instance's kind fails with a ClassCastException.
 */
public final class ListenerRouter implements OnApplyWindowInsetsListener, AnalyticsEventReceiver, BreadcrumbSource,
        MenuItemCompat.OnActionExpandListener, SimpleSelectItemModal.OnItemListener, PagoModal.SetOnPago,
        BluetoothConnections.DevicesBluetooth, ClienteModal.SetClienteResult, ControllerDB.RequestPersistencia, Flow,
        ViewUtils.OnApplyWindowInsetsListener, DB_MiNegocioRetro.RequestSearchList,
        NegociosModal.NegociosChangeListener, ShapeAppearanceModel.CornerSizeUnaryOperator,
        DifferentialMotionFlingTarget, ProveedorModal.SetProveedorResult, ItemModal.OnSelectItem, Factory {
    public static ListenerRouter instance;

    public final int kind;

    public Object target;

    // Pairs the cubics of two measured polygons so that one outline can be morphed into the other.
    public ListenerRouter(wr1 startPolygon, wr1 endPolygon) {
        this.kind = 20;
        z41 startMeasured = qv3.o(new e6(startPolygon.b, startPolygon.c), startPolygon);
        z41 endMeasured = qv3.o(new e6(endPolygon.b, endPolygon.c), endPolygon);
        List startFeatures = startMeasured.v;
        List endFeatures = endMeasured.v;
        cz0 startCornersBuilder = rj4.f();
        int startFeatureCount = startFeatures.size();
        for (int i = 0; i < startFeatureCount; i++) {
            if (((lk1) startFeatures.get(i)).b instanceof eg0) {
                startCornersBuilder.add(startFeatures.get(i));
            }
        }
        cz0 startCorners = rj4.b(startCornersBuilder);
        cz0 endCornersBuilder = rj4.f();
        int endFeatureCount = endFeatures.size();
        for (int i = 0; i < endFeatureCount; i++) {
            if (((lk1) endFeatures.get(i)).b instanceof eg0) {
                endCornersBuilder.add(endFeatures.get(i));
            }
        }
        cz0 endCorners = rj4.b(endCornersBuilder);
        se1 mapping;
        // The list with fewer corners goes first to xq0.m. Either way, mapping.t stays on the
        // start side and mapping.u stays on the end side, so later code never has to check which
        // way round the match was made.
        if (startCorners.a() > endCorners.a()) {
            ArrayList matched = xq0.m(endCorners, startCorners);
            mapping = new se1(matched, endCorners);
        } else {
            ArrayList matched = xq0.m(startCorners, endCorners);
            mapping = new se1(startCorners, matched);
        }
        List firstFeatures = (List) mapping.t;
        List secondFeatures = (List) mapping.u;
        cz0 progressPairsBuilder = rj4.f();
        int pairCount = firstFeatures.size();
        // Pairing stops at the shorter of the two feature lists, so extra unmatched features on
        // one side add no progress pair.
        for (int i = 0; i < pairCount && i != secondFeatures.size(); i++) {
            Float startProgress = ((lk1) firstFeatures.get(i)).a;
            Float endProgress = ((lk1) secondFeatures.get(i)).a;
            progressPairsBuilder.add(new se1(startProgress, endProgress));
        }
        cz0 progressPairs = rj4.b(progressPairsBuilder);
        se1[] pairs = (se1[]) progressPairs.toArray(new se1[0]);
        o90 mapper = new o90(Arrays.copyOf(pairs, pairs.length));
        i91 sourceValues = mapper.a;
        i91 targetValues = mapper.b;
        // cutPoint comes from the paired progress values evaluated at 0, and the check below
        // requires it to lie in [0, 1].
        float cutPoint = o81.v(sourceValues, targetValues, 0.0F);
        ArrayList endCubics = endMeasured.u;
        if (!(0.0F <= cutPoint) || !(cutPoint <= 1.0F)) {
            q11.e("Cutting point is expected to be between 0 and 1");
            throw null;
        }
        // A cutPoint under 0.0001 is treated as zero, so the end outline keeps its own cubics,
        // features and starting point.
        if (!(cutPoint < 0.0001F)) {
            int cubicCount = endCubics.size();
            int cutIndex = 0;
            int index = 0;
            while (true) {
                if (index >= cubicCount) {
                    cutIndex = -1;
                    break;
                }
                Object element = endCubics.get(index);
                index++;
                y41 cubic = (y41) element;
                float start = cubic.c;
                // The range test is inclusive at both ends, so a cutPoint sitting exactly on a
                // boundary picks the earlier cubic.
                if (cutPoint <= cubic.d && start <= cutPoint) {
                    break;
                }
                cutIndex++;
            }
            f10[] firstCubic = new f10[1];
            // The cubic that holds the cut is split in two. Its second half opens the new list and
            // its first half closes it, so the rotated outline still forms one closed loop that
            // starts at cutPoint.
            se1 split = ((y41) endCubics.get(cutIndex)).a(cutPoint);
            y41 beforeCut = (y41) split.t;
            firstCubic[0] = ((y41) split.u).a;
            ArrayList cubics = er.I(firstCubic);
            int remaining = endCubics.size();
            // The remaining cubics follow in circular order after cutIndex. Example: with 5 cubics
            // and cutIndex 3, the order is the tail of 3, then 4, 0, 1, 2, then the head of 3,
            // which gives 6 cubics in total.
            for (int i = 1; i < remaining; i++) {
                cubics.add(((y41) endCubics.get((i + cutIndex) % endCubics.size())).a);
            }
            cubics.add(beforeCut.a);
            i91 outlineProgress = new i91(endCubics.size() + 2);
            int progressCount = endCubics.size() + 2;
            // The progress list holds two more entries than the original cubic count: 0 first, 1
            // last, and in between each cubic end shifted by cutPoint, in the same rotated order
            // as the cubics above.
            for (int i = 0; i < progressCount; i++) {
                outlineProgress.a(i == 0 ? 0.0F
                        : i == endCubics.size() + 1 ? 1.0F
                                : kb2.d(((y41) endCubics.get((cutIndex + i - 1) % endCubics.size())).d - cutPoint, 1.0F));
            }
            cz0 shiftedBuilder = rj4.f();
            int featureCount = endFeatures.size();
            for (int i = 0; i < featureCount; i++) {
                // Feature progress values are shifted by the same cutPoint so they stay aligned
                // with the rotated cubics.
                shiftedBuilder.add(new lk1(kb2.d(((lk1) endFeatures.get(i)).a - cutPoint, 1.0F), ((lk1) endFeatures.get(i)).b));
            }
            cz0 shiftedFeatures = rj4.b(shiftedBuilder);
            endMeasured = new z41(endMeasured.t, shiftedFeatures, cubics, outlineProgress);
        }
        ArrayList match = new ArrayList<>();
        y41 startCubic = (y41) dr.M(startMeasured, 0);
        y41 endCubic = (y41) dr.M(endMeasured, 0);
        int endIndex = 1;
        int startIndex = 1;
        // Both cubic lists are walked together. Each step cuts at the smaller of the two next
        // boundaries, so every emitted pair covers the same progress span on both outlines.
        while (startCubic != null && endCubic != null) {
            float startLimit;
            // The last cubic's limit is forced to 1.0 so that rounding in its stored end cannot
            // leave a sliver unmatched.
            if (startIndex == startMeasured.u.size()) {
                startLimit = 1.0F;
            } else {
                startLimit = startCubic.d;
            }
            float endLimit;
            if (endIndex == endMeasured.u.size()) {
                endLimit = 1.0F;
            } else {
                // The end cubic's boundary is mapped into start progress space before the
                // comparison. cutPoint is added back first because end progress was shifted by it.
                endLimit = o81.v(targetValues, sourceValues, kb2.d(endCubic.d + cutPoint, 1.0F));
            }
            float min = Math.min(startLimit, endLimit);
            // If a limit lies within 1e-6 of min, that cubic is taken whole and its index
            // advances, instead of splitting off a near-zero piece.
            float threshold = 1e-06F + min;
            se1 startSplit;
            if (startLimit > threshold) {
                startSplit = startCubic.a(min);
            } else {
                Object next = dr.M(startMeasured, startIndex);
                startSplit = new se1(startCubic, next);
                startIndex++;
            }
            y41 startPart = (y41) startSplit.t;
            startCubic = (y41) startSplit.u;
            se1 endSplit;
            if (endLimit > threshold) {
                endSplit = endCubic.a(kb2.d(o81.v(sourceValues, targetValues, min) - cutPoint, 1.0F));
            } else {
                Object next = dr.M(endMeasured, endIndex);
                endSplit = new se1(endCubic, next);
                endIndex++;
            }
            y41 endPart = (y41) endSplit.t;
            endCubic = (y41) endSplit.u;
            f10 startPartCubic = startPart.a;
            f10 endPartCubic = endPart.a;
            match.add(new se1(startPartCubic, endPartCubic));
        }
        // Both outlines must run out in the same step. Any leftover cubic means the two progress
        // scales did not line up.
        if (startCubic != null || endCubic != null) {
            q11.e("Expected both Polygon's Cubic to be fully matched");
            throw null;
        }
        this.target = match;
    }

    // Kind 16 formats numbers with five digits, kind 17 keeps float values per view.
    public ListenerRouter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 16:
                DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                symbols.setDecimalSeparator('.');
                // The "00000" pattern pads to at least five digits, so 42 becomes "00042" and
                // 123456 stays "123456". The separator is fixed to '.' whatever the device locale.
                this.target = new DecimalFormat("00000", symbols);
                break;
            case 17:
                this.target = new HashMap<>();
                break;
        }
    }

    public ListenerRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public void stopDifferentialMotionFling() {
        // Kind 21 wraps a NestedScrollView. Every other kind is treated as a RecyclerView.
        switch (this.kind) {
            case 21:
                ((NestedScrollView) this.target).w.abortAnimation();
                break;
            default:
                ((RecyclerView) this.target).stopScroll();
                break;
        }
    }

    private void onReset() {
    }



    /**
     * Creates the shared kind-16 instance on first use. Later calls return that same object.
     */
    public static ListenerRouter getInstance() {
        ListenerRouter current = instance;
        if (current == null) {
            current = new ListenerRouter(16);
            instance = current;
        }
        return current;
    }

    @Override
    public void OnPago(TransaccionPago transaccionPago) {

        CompraDetail compraDetail = ((CompraDetail) this.target);

        // The refresh and the share dialog run only when addPago succeeds.
        if (compraDetail.compra.addPago(compraDetail.context, transaccionPago)) {
            compraDetail.refresh();
            String share_msg =  compraDetail.getString(R.string.deuda_confirmada);
            ShareDialog dialogCompartir = new ShareDialog(SettingsStore.getThemeColor(compraDetail.context), compraDetail, share_msg);
            dialogCompartir.bind(compraDetail.context, compraDetail.compra);
            Proveedor proveedor = compraDetail.compra.proveedor;
            // The phone number is null when there is no provider or the provider's phone is empty.
            dialogCompartir.phone =  proveedor != null && !StringUtils.isEmpty(proveedor.getTelefono()) ? compraDetail.compra.proveedor.getTelefono() : null;
        }

    }

    @Override
    public void OnPagoRemove(TransaccionPago transaccionPago) {

    }

    @Override
    public void SetOnSelectItem(InventoryItem inventoryItem) {
        ServicioAdd servicioAdd = (ServicioAdd) this.target;
        // The form is reset first so that fields from a previous selection do not remain.
        servicioAdd.resetForm();
        Servicio servicio = (Servicio) inventoryItem;
        servicioAdd.nombreView.setText(servicio.getNombre());
        servicioAdd.precioView.setText(((DecimalFormat) servicioAdd.formatter.value).format(servicio.getPrecio()));
        servicioAdd.costoView.setText(((DecimalFormat) servicioAdd.formatter.value).format(servicio.getCosto()));
        servicioAdd.codigoView.setText(servicio.getCodigo());
        servicioAdd.descripcionView.setText(servicio.getDescripcion());
        // The category hint is hidden only when the service has a category.
        if (servicio.getCategoria() != null) {
            servicioAdd.categoriaSelector.select(servicio.getCategoria());
            servicioAdd.categoriaHint.setVisibility(View.GONE);
        }
        servicioAdd.nombreView.requestFocus();
    }

    /**
     * Bundle keys are copied as they are. The result has the shape {"name": name, "parameters":
     * {...}}.
     */
    public static String buildEventJson(Bundle bundle, String name) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    /**
     * Returns NaN when the view has no entry, the key is absent or the array is empty. Only the
     * first element is ever read.
     */
    public float getFirstValue(String key, View view) {
        HashMap values = (HashMap) this.target;
        if (values.containsKey(view)) {
            HashMap map = (HashMap) values.get(view);
            if (map != null && map.containsKey(key)) {
                float[] floats = (float[]) map.get(key);
                if (floats != null && floats.length > 0) {
                    return floats[0];
                }
            }
        }
        return Float.NaN;
    }


    @Override
    public float getScaledScrollFactor() {
        switch (this.kind) {
            case 21:
                // The factor is negated for both view types.
                return -((NestedScrollView) this.target).getVerticalScrollFactorCompat();
            default:
                RecyclerView recyclerView = (RecyclerView) this.target;
                float scrollFactor;
                // The first check takes precedence over the second. When neither holds, the factor
                // is 0.
                if (recyclerView.G.d()) {
                    scrollFactor = recyclerView.w0;
                } else if (recyclerView.G.c()) {
                    scrollFactor = recyclerView.v0;
                } else {
                    return 0.0f;
                }
                return -scrollFactor;
        }
    }
    @Override
    public CornerSize apply(CornerSize cornerSize) {
        // Corners of type mo1 are returned unchanged. All others are wrapped with the negated
        // value from target.
        if (cornerSize instanceof mo1) {
            return cornerSize;
        }
        return new z3(-((q41) this.target).k(), cornerSize);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding relativePadding) {
        DockedToolbarLayout dockedToolbarLayout = (DockedToolbarLayout) this.target;
        Boolean applyBottomInset = dockedToolbarLayout.u;
        Boolean applyTopInset = dockedToolbarLayout.t;
        // When both flags are explicitly false, the insets pass through and the padding is left as
        // it is.
        if (applyTopInset != null && applyBottomInset != null && !applyTopInset && !applyBottomInset) {
            return windowInsetsCompat;
        }
        ns0 insets = windowInsetsCompat.a.h(655);
        int bottom = insets.d;
        int top = insets.b;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // With no explicit flag, an inset is applied only when the layout gravity includes TOP
        // (48) or BOTTOM (80) and the toolbar fits system windows.
        int topPadding = (DockedToolbarLayout.a(layoutParams, 48) && applyTopInset == null && dockedToolbarLayout.getFitsSystemWindows()) ? top : 0;
        int bottomPadding = (DockedToolbarLayout.a(layoutParams, 80) && applyBottomInset == null && dockedToolbarLayout.getFitsSystemWindows()) ? bottom : 0;
        if (applyBottomInset != null) {
            bottom = applyBottomInset.booleanValue() ? bottom : 0;
        } else {
            bottom = bottomPadding;
        }
        if (applyTopInset != null) {
            top = applyTopInset.booleanValue() ? top : 0;
        } else {
            top = topPadding;
        }
        // The insets are added to the relative padding, so the view's initial padding is kept
        // underneath them.
        relativePadding.b += top;
        relativePadding.d += bottom;
        view.setPaddingRelative(relativePadding.a, relativePadding.b, relativePadding.c, relativePadding.d);
        return windowInsetsCompat;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = ((HelperRouter) this.target).collect(new CollectorRouter(0, collector), continuation);
        // COROUTINE_SUSPENDED must be passed through so the caller suspends. Any other result
        // means collection has finished.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public void deviceBluetoothSelect(BluetoothDevice bluetoothDevice) {
        switch (this.kind) {
            case 7: {
                PreferenceHolder holder = (PreferenceHolder) this.target;
                Configuracion configuracion = (Configuracion) holder.owner;
                // A null device shows the pairing instruction, and nothing is saved.
                if (bluetoothDevice == null) {
                    DialogUtils.showMessage(configuracion.context, R.string.inst_emparejar_impresora, null);
                } else {
                    Bundle bundle = BundleFactory.create("printb_event", "launch");
                    FirebaseAnalytics.getInstance(configuracion.context).logEvent("log_printb", bundle);
                    SettingsStore.setPrinterAddress(configuracion.context, bluetoothDevice.getAddress());
                    Preference preference = (Preference) holder.preference;
                    String name = bluetoothDevice.getName();
                    // The preference is refreshed only when the device name actually changed.
                    if (!TextUtils.equals(name, preference.getSummary())) {
                        preference.setSummary(name);
                    }
                }
                break;
            }
            default: {
                PrintJob printJob = (PrintJob) this.target;
                PrintController controller = (PrintController) printJob.bluetooth;
                if (bluetoothDevice == null) {
                    DialogUtils.showMessage(((PrintScreen) controller.host).context, R.string.inst_emparejar_impresora, null);
                } else {
                    Bundle bundle = BundleFactory.create("printb_event", "launch");
                    FirebaseAnalytics.getInstance(((PrintScreen) controller.host).context).logEvent("log_printb", bundle);
                    // The printer address is stored before printing, and the progress dialog is
                    // shown before the print thread starts.
                    SettingsStore.setPrinterAddress(((PrintScreen) controller.host).context, bluetoothDevice.getAddress());
                    ((PrintScreen) controller.host).progressDialog.show();
                    new PrintThread(bluetoothDevice, printJob.header, printJob.items, printJob.totals, printJob.footer, (PrintCallback) printJob.callback).start();
                }
                break;
            }
        }
    }

    @Override
    public void editItem(SimpleSelectItem simpleSelectItem) {
        switch (this.kind) {
            case 4: {
                SelectTextView selectTextView = ((PaymentEditor) this.target).formaPagoView;
                FormaPago selected = (FormaPago) selectTextView.getTag();
                // The view changes only when the edited payment method is the one currently
                // selected. A null name means that method is gone, so the selection is cleared.
                if (selected != null) {
                    FormaPago formaPago = (FormaPago) simpleSelectItem;
                    if (selected.getId() == formaPago.getId()) {
                        if (formaPago.getNombre() == null) {
                            selectTextView.setText((CharSequence) null);
                            selectTextView.setTag(null);
                        } else {
                            selectTextView.setText(formaPago.getNombre());
                            selectTextView.setTag(formaPago);
                        }
                    }
                }
                return;
            }
            case 5: {
                Etiqueta etiqueta = (Etiqueta) simpleSelectItem;
                EtiquetasHolder holder = (EtiquetasHolder) this.target;
                if (((TaggedItem) holder.item).getEtiquetas() != null && ((TaggedItem) holder.item).getEtiquetas().size() > 0) {
                    int index = ((TaggedItem) holder.item).getEtiquetas().indexOf(etiqueta);
                    if (index > -1) {
                        Etiqueta current = (Etiqueta) ((TaggedItem) holder.item).getEtiquetas().get(index);
                        // A null name removes the tag from the item. Either way the count is
                        // refreshed afterwards.
                        if (etiqueta.getNombre() == null) {
                            ((TaggedItem) holder.item).getEtiquetas().remove(index);
                        } else {
                            ((TaggedItem) holder.item).getEtiquetas().set(index, current);
                        }
                        holder.updateCount(((TaggedItem) holder.item).etiquetas.size());
                    }
                }
                return;
            }
            case 22: {
                PrestamoAdd prestamoAdd = (PrestamoAdd) this.target;
                if (prestamoAdd.formaPagoView.getTag() != null) {
                    long selectedId = ((FormaPago) prestamoAdd.formaPagoView.getTag()).getId();
                    FormaPago formaPago = (FormaPago) simpleSelectItem;
                    if (selectedId == formaPago.getId()) {
                        if (formaPago.getNombre() == null) {
                            prestamoAdd.formaPagoView.clear();
                            prestamoAdd.formaPagoView.setTag(null);
                        } else {
                            prestamoAdd.formaPagoView.setText(simpleSelectItem.getItemText());
                            prestamoAdd.formaPagoView.setTag(simpleSelectItem);
                        }
                    }
                }
                return;
            }
            default: {
                PaymentForm paymentForm = (PaymentForm) this.target;
                FormaPago formaPago = (FormaPago) simpleSelectItem;
                SelectTextView selectTextView = paymentForm.formaPagoView;
                FormaPago selected = (FormaPago) selectTextView.getTag();
                if (selected != null && selected.getId() == formaPago.getId()) {
                    if (formaPago.getNombre() == null) {
                        selectTextView.setText((CharSequence) null);
                        selectTextView.setTag(null);
                        return;
                    } else {
                        selectTextView.setText(formaPago.getNombre());
                        selectTextView.setTag(formaPago);
                        return;
                    }
                }
                return;
            }
        }
    }

    @Override
    public void importCliente() {
        switch (this.kind) {
            case 8:
                DialogUtils.launchImport(((FooterHolder) ((ClickDispatcher) this.target).target).state.clientePicker, 220);
                break;
            case 9:
                break;
            default:
                // Asks for READ_CONTACTS first and stops. The picker is launched only on a later
                // call, once the permission is granted.
                if (ContextCompat.checkSelfPermission(((RentaDetail) this.target).context, "android.permission.READ_CONTACTS") != 0) {
                    ((RentaDetail) this.target).permissionLauncher.launch("android.permission.READ_CONTACTS", null);
                    break;
                } else {
                    Context context = ((RentaDetail) this.target).context;

                    Intent intent = new Intent("android.intent.action.PICK");
                    intent.setType("vnd.android.cursor.dir/contact");
                    // When no activity can handle the contact PICK intent, a toast is shown
                    // instead of launching.
                    if (intent.resolveActivity(context.getPackageManager()) == null) {
                        intent = null;
                    }
                    if (intent != null) {
                        ((RentaDetail) this.target).contactPickerLauncher.launch(intent, null);
                        break;
                    }else {
                        Toast.makeText(((RentaDetail) this.target).context, R.string.error_contacto, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
        }
    }

    @Override
    public void importContact() {
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        switch (this.kind) {
            case 3:
                ClienteList clienteList = (ClienteList) this.target;
                // A non-null tag, set in onMenuItemActionExpand, marks the search as expanded.
                int clienteExpanded = clienteList.searchView.getTag() != null ? 1 : 0;
                if (clienteExpanded != 0) {
                    ((InputMethodManager) clienteList.requireContext().getSystemService("input_method")).hideSoftInputFromWindow(clienteList.searchView.getWindowToken(), 0);
                    // The keyboard is hidden first, and the follow-up action runs 400 ms later on
                    // the search view.
                    clienteList.searchView.postDelayed(new SwitchRunnable(8, this), 400L);
                }
                // Returning false keeps the search view expanded while it still has focus.
                return clienteExpanded == 0 || !clienteList.searchView.hasFocus();
            case 13:
                EmpleadoList empleadoList = (EmpleadoList) this.target;
                int empleadoExpanded = empleadoList.searchView.getTag() != null ? 1 : 0;
                if (empleadoExpanded != 0) {
                    ((InputMethodManager) empleadoList.requireContext().getSystemService("input_method")).hideSoftInputFromWindow(empleadoList.searchView.getWindowToken(), 0);
                    empleadoList.searchView.postDelayed(new SwitchRunnable(17, this), 400L);
                }
                return empleadoExpanded == 0 || !empleadoList.searchView.hasFocus();
            default:
                ProductoList productoList = (ProductoList) this.target;
                int productoExpanded = productoList.searchView.getTag() != null ? 1 : 0;
                if (productoExpanded != 0) {
                    ((InputMethodManager) productoList.requireContext().getSystemService("input_method")).hideSoftInputFromWindow(productoList.searchView.getWindowToken(), 0);
                    productoList.searchView.postDelayed(new DispatchRunnable(2, this), 400L);
                }
                return productoExpanded == 0 || !productoList.searchView.hasFocus();
        }
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        switch (this.kind) {
            case 3:
                ((ClienteList) this.target).searchView.setTag(Boolean.TRUE);
                return true;
            case 13:
                ((EmpleadoList) this.target).searchView.setTag(Boolean.TRUE);
                return true;
            default:
                ((ProductoList) this.target).searchView.setTag(Boolean.TRUE);
                return true;
        }
    }

    @Override
    public void onPersistencia(SQLiteDatabase database) {
        // Exactly one row must be deleted. Zero or several rows go to
        // RowMapperDispatcher.throwSqlException.
        if (database.delete("cupon", "valor=?", new String[]{String.valueOf(((Coupon) target).code)}) == 1) {
            return;
        }
        RowMapperDispatcher.throwSqlException();
    }

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        // Each call replaces any previously registered handler.
        target = breadcrumbHandler;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }



    @Override
    public void onEvent(String name, Bundle bundle) {
        // Events that arrive before a handler is registered are dropped. An event that cannot be
        // turned into JSON is logged and skipped, not passed on.
        BreadcrumbHandler breadcrumbHandler = (BreadcrumbHandler) this.target;
        if (breadcrumbHandler != null) {
            try {
                // The "$A$:" prefix is kept in front of the JSON text.
                breadcrumbHandler.handleBreadcrumb("$A$:" + buildEventJson(bundle, name));
            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public List requestBDList(Cursor cursor) {
        int tipo;
        String categoria;
        ArrayList arrayList = new ArrayList();
        // The do-while reads the current row before moving, so the cursor must already be on the
        // first row. An empty cursor is not allowed here.
        do {
            // The id counter lives in target[0] and is incremented before use, so ids keep
            // increasing across calls. Example: a counter at 3 gives the next rows ids 4, 5 and so
            // on.
            long id = ++((int[]) this.target)[0];
            categoria = cursor.getString(cursor.getColumnIndexOrThrow("categoria"));
            // tipo 1 maps to 10, and any other value maps to 20.
            tipo = cursor.getInt(cursor.getColumnIndexOrThrow("tipo")) == 1 ? 10 : 20;
            arrayList.add(new CategoryItem(tipo, id, categoria));

        } while (cursor.moveToNext());
        return arrayList;
    }

    @Override
    public void selectCliente(Cliente cliente, boolean confirm) {
        switch (this.kind) {
            case 8:
                FooterHolder footerHolder = (FooterHolder) ((ClickDispatcher) this.target).target;
                if (footerHolder.state.clientePicker.mode == 200) {
                    // An id of 0 means a typed name with no stored client, so only the name is
                    // kept. A confirmed client replaces the name, and an unconfirmed one is only
                    // shown.
                    if (cliente.getId() == 0) {
                        footerHolder.state.venta.setCliente(null);
                        footerHolder.state.venta.setClienteNombre(cliente.getNombre());
                        CommonUtils.bindVenta(footerHolder.state.venta, footerHolder.state);
                    } else if (confirm) {
                        footerHolder.state.venta.setCliente(cliente);
                        footerHolder.state.venta.setClienteNombre(null);
                        CommonUtils.bindVenta(footerHolder.state.venta, footerHolder.state);
                    } else {
                        footerHolder.state.clientePicker.showCliente(cliente);
                    }
                } else if (cliente.getId() == 0) {
                    footerHolder.state.venta.setCliente(null);
                    footerHolder.state.venta.setClienteNombre(cliente.getNombre());
                    CommonUtils.bindVenta(footerHolder.state.venta, footerHolder.state);
                } else if (confirm) {
                    footerHolder.state.venta.setCliente(cliente);
                    footerHolder.state.venta.setClienteNombre(null);
                    CommonUtils.bindVenta(footerHolder.state.venta, footerHolder.state);
                } else {
                    footerHolder.state.clientePicker.showCliente(cliente);
                }


                break;
            case 9:
                ArrayList arrayList = new ArrayList();
                CotizacionList cotizacionList = (CotizacionList) this.target;
                ProductAdapter progressAdapter = cotizacionList.adapter;
                // Confirmed selections match quotes by client id. Otherwise only name-only quotes
                // match, compared case-insensitively, and only when the client id is 0.
                if (confirm) {
                    Iterator it = ((List) progressAdapter.products).iterator();
                    while (it.hasNext()) {
                        ClienteCotizacion clienteCotizacion = (ClienteCotizacion) it.next();
                        if (clienteCotizacion.clienteId != null && clienteCotizacion.clienteId.longValue() == cliente.getId()) {
                            arrayList.add(clienteCotizacion);
                        }
                    }
                } else {
                    Iterator it2 = ((List) progressAdapter.products).iterator();
                    while (it2.hasNext()) {
                        ClienteCotizacion clienteCotizacion2 = (ClienteCotizacion) it2.next();
                        if (clienteCotizacion2.clienteId == null && cliente.getId() == 0 && clienteCotizacion2.clienteNombre.equalsIgnoreCase(cliente.getNombre())) {
                            arrayList.add(clienteCotizacion2);
                        }
                    }
                }
                cotizacionList.adapter.setItems(arrayList);
                break;
            default:
                RentaDetail rentaDetail = (RentaDetail) this.target;
                if (cliente.getId() == 0) {
                    // A failed save shows an error, and the detail is not refreshed.
                    if (rentaDetail.renta.setCliente(rentaDetail.context, null, cliente.getNombre())) {
                        rentaDetail.refresh();
                        break;
                    } else {
                        DialogUtils.showMessage(rentaDetail.context, R.string.error_guardar, null);
                        break;
                    }
                } else if (confirm) {
                    if (rentaDetail.renta.setCliente(rentaDetail.context, cliente, null)) {
                        rentaDetail.refresh();
                        break;
                    } else {
                        DialogUtils.showMessage(rentaDetail.context, R.string.error_guardar, null);
                        break;
                    }
                } else {
                    rentaDetail.showCliente(cliente);
                    break;
                }
        }
    }

    @Override
    public void selectItem(SimpleSelectItem simpleSelectItem) {
        switch (this.kind) {
            case 4:
                FormaPago formaPago = (FormaPago) simpleSelectItem;
                SelectTextView selectTextView = ((PaymentEditor) this.target).formaPagoView;
                selectTextView.setText(formaPago.getNombre());
                selectTextView.setTag(formaPago);
                break;
            case 5:
                EtiquetasHolder holder = (EtiquetasHolder) this.target;
                // The tag list is created on first use. Tags already present are not added twice.
                if (((TaggedItem) holder.item).getEtiquetas() == null) {
                    ((TaggedItem) holder.item).setEtiquetas(new ArrayList());
                }
                Etiqueta etiqueta = (Etiqueta) simpleSelectItem;
                if (!((TaggedItem) holder.item).getEtiquetas().contains(etiqueta)) {
                    ((TaggedItem) holder.item).getEtiquetas().add(etiqueta);
                    holder.updateCount(((TaggedItem) holder.item).etiquetas.size());
                    break;
                }
                break;
            case 22:
                PrestamoAdd prestamoAdd = (PrestamoAdd) this.target;
                prestamoAdd.formaPagoView.setText(simpleSelectItem.getItemText());
                prestamoAdd.formaPagoView.setTag(simpleSelectItem);
                break;
            default:
                PaymentForm paymentForm = (PaymentForm) this.target;
                FormaPago formaPago2 = (FormaPago) simpleSelectItem;
                SelectTextView selectTextView2 = paymentForm.formaPagoView;
                selectTextView2.setText(formaPago2.getNombre());
                selectTextView2.setTag(formaPago2);
                break;
        }
    }

    @Override
    public void selectProveedor(Proveedor proveedor) {
        PrestamoList prestamoList = (PrestamoList) this.target;
        // The filters are cleared first so that only these two remain. tipo 70 goes with the
        // provider filter.
        prestamoList.filters.clear();
        prestamoList.filters.put("nombre", Long.valueOf(proveedor.getId()));
        prestamoList.filters.put("tipo", 70);
        prestamoList.reload();
    }

    @Override
    public boolean startDifferentialMotionFling(float f) {
        switch (this.kind) {
            case 21:
                // A zero velocity returns false without stopping the current fling. Otherwise the
                // running fling is stopped before the new one starts.
                if (f != 0.0f) {
                    stopDifferentialMotionFling();
                    ((NestedScrollView) this.target).d((int) f);
                    return true;
                }
                return false;
            default:
                RecyclerView recyclerView = (RecyclerView) this.target;
                int velocityY = 0;
                int velocityX = 0;
                // Only one axis gets the velocity, and the first check wins. When both velocities
                // end up 0, nothing is stopped and false is returned.
                if (recyclerView.G.d()) {
                    velocityY = (int) f;
                } else if (recyclerView.G.c()) {
                    velocityX = (int) f;
                }
                if (velocityX == 0 && velocityY == 0) {
                    return false;
                }
                recyclerView.stopScroll();
                return recyclerView.G(velocityX, velocityY, 0, Integer.MAX_VALUE);
        }
    }

    @Override
    public void succesChange(Business business) {
        MainActivity mainActivity = (MainActivity) this.target;
        String dbName = business.dbName;
        // A business with no database gets a new file name of the form "bd_<millis>_xxmn.db".
        if (dbName == null) {
            dbName = "bd_" + System.currentTimeMillis() + "_xxmn.db";
            SettingsStore.setDatabaseName(mainActivity, dbName);
            new DbAccess(mainActivity).queryTableObject("empleado", null, "status=100", "nombre", null, new CursorRowParser(8));
        } else {
            SettingsStore.setDatabaseName(mainActivity, business.dbName);
        }
        SettingsStore.setBusinessName(mainActivity, business.name);
        // The activity is recreated so it reopens with the selected database and name.
        mainActivity.recreate();
    }

    @Override
    public void succesEdit(Business business, String name) {
        MainActivity mainActivity = (MainActivity) this.target;
        String editedDbName = business.dbName;
        String databaseName = SettingsStore.getDatabaseName(mainActivity);
        // The active database name is restored after the business name is written, so editing
        // another business does not switch to it.
        SettingsStore.setDatabaseName(mainActivity, editedDbName);
        SettingsStore.setBusinessName(mainActivity, name);
        SettingsStore.setDatabaseName(mainActivity, databaseName);
        // The activity is recreated only when the edited business is the active one.
        if (Objects.equals(databaseName, editedDbName)) {
            mainActivity.recreate();
        }

    }


    @Override
    public void succesRemove(Business business) {
        Context context = (MainActivity) this.target;
        // Deletion is confirmed first, with the current business name as the dialog title.
        DialogUtils.showConfirm(context, SettingsStore.getBusinessName(context),
                context.getString(R.string.eliminar_informacion_desc),
                new ActionDialogListener(3, (Object) context, business.dbName), null);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        WindowInsetsCompat appliedInsets = null;
        // Insets are kept only when the app bar fits system windows. Otherwise the stored value is
        // null.
        if (appBarLayout.getFitsSystemWindows()) {
            appliedInsets = windowInsetsCompat;
        }
        // Drawing and layout are updated only when the stored insets change.
        if (!Objects.equals(appBarLayout.z, appliedInsets)) {
            appBarLayout.z = appliedInsets;
            // Drawing stays enabled only when Q is set and there is a top inset.
            appBarLayout.setWillNotDraw(!(appBarLayout.Q != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return windowInsetsCompat;
    }

    public String formatCount(long value) {
        // target must be the DecimalFormat built for kind 16.
        return ((DecimalFormat) this.target).format(value);
    }

    @Override
    public Object get() {
        // A new jw1 is built around the provider's value on every call.
        sw1 sw1Var = (sw1) ((Provider) this.target).get();
        return new jw1(sw1Var);

    }
}
