package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.arch.core.util.Function;
import androidx.biometric.BiometricFragment;
import androidx.biometric.FingerprintDialogFragment;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ActionProvider;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.lifecycle.Observer;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;
import androidx.window.layout.ExtensionInterfaceCompat;
import androidx.work.RunnableScheduler;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.fragments.compras.CompraAdd;
import com.seldatia.minegocioplus.fragments.compras.CompraDetail;
import com.seldatia.minegocioplus.fragments.config.Configuracion;
import com.seldatia.minegocioplus.fragments.config.SitioWeb;
import com.seldatia.minegocioplus.fragments.inventario.almacen.AlmacenHome;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaList;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioDetail;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoAdd;
import com.seldatia.minegocioplus.fragments.promo.CuponList;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.ClienteModal;
import com.seldatia.minegocioplus.modal.CuponDetailModal;
import com.seldatia.minegocioplus.modal.PagoModal;
import com.seldatia.minegocioplus.modal.PrecioEditTransaccionModal;
import com.seldatia.minegocioplus.modal.ProveedorModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Almacen;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.network.NetworkManager;
import com.seldatia.minegocioplus.util.AccessRestrictedManager;
import com.seldatia.minegocioplus.view.SelectTextView;
import com.seldatia.minegocioplus.view.TextEditView;
import com.google.android.gms.internal.mlkit_common.zza;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.animation.TransformationCallback;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.resources.CancelableFontCallback;
import com.google.firebase.sessions.dagger.internal.Factory;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One class serves many listener interfaces. Each instance is bound to a single target, and kind
 * picks the branch inside callbacks that several targets share. A kind and target that do not
 * match fail with ClassCastException at the cast.
 */
public final class CallbackDispatcher implements SimpleSelectItemModal.OnItemListener, ActionBarDrawerToggle.Delegate, Observer, TransformationCallback, CancelableFontCallback.ApplyFont, ProveedorModal.SetProveedorResult, PagoModal.SetOnPago, AccessRestrictedManager.SuccesAccessBiometric, OnApplyWindowInsetsListener, SuccessContinuation, CuponDetailModal.CuponDetailListener, RunnableScheduler, Function, PrecioEditTransaccionModal.ListenerPrecioEditTransaccion, Factory, MenuItemCompat.OnActionExpandListener, ActionProvider.VisibilityListener, MenuBuilder.Callback, ClienteModal.SetClienteResult, ControllerDB.RequestPersistencia, ProfileInstaller.DiagnosticsCallback, SimpleTextoModal.OnTextDone, ExtensionInterfaceCompat.ExtensionCallbackInterface, NetworkManager.ListenerResult {
    /**
     * Only assigned inside getInstance while holding lock.
     */
    public static CallbackDispatcher instance;
    public static final Object lock = new Object();
    // Selects which callback target this instance serves.
    public final int kind;
    /**
     * Each callback casts this to the type its kind expects.
     */
    public final Object target;

    public static Task runAsync(Callable callable) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        // Returns at once. The task is settled only through the completion source handed to the
        // submitted runnable.
        DescriptorBuilder.submit(1, new TaskRunnable(10, callable, taskCompletionSource));
        return taskCompletionSource.getTask();
    }

    @Override
    public final boolean isNavigationVisible() {
        ActionBarHelper actionBarHelper;
        ActionBarDelegate actionBarDelegate = (ActionBarDelegate) this.target;
        actionBarDelegate.ensureSubDecor();
        // ensureSubDecor runs first so the action bar exists before it is read. The result is true
        // only when the action bar is present and display-option bit 4 is set, which matches
        // ActionBar.DISPLAY_HOME_AS_UP.
        return (actionBarDelegate.actionBar == null || (actionBarHelper = actionBarDelegate.actionBar) == null || (actionBarHelper.getDisplayOptions() & 4) == 0) ? false : true;
    }

    @Override
    public final void editItem(SimpleSelectItem simpleSelectItem) {
        switch (this.kind) {
            case 1:
                AlmacenHome almacenHome = (AlmacenHome) this.target;
                Almacen almacen = (Almacen) almacenHome.almacenContent.getTag();
                Almacen almacen2 = (Almacen) simpleSelectItem;
                // The item is matched by id against the warehouse currently shown. A matching item
                // with a null alias clears the selection and reloads products with no warehouse
                // filter; otherwise only the label is renamed.
                if (almacen != null && almacen.getId() == almacen2.getId() && almacen2.getAlias() == null) {
                    almacenHome.almacenContent.setTag(null);
                    almacenHome.loadProducts(null);
                } else if (almacen != null && almacen.getId() == almacen2.getId()) {
                    ((TextView) almacenHome.almacenContent.findViewById(R.id.labAlmacen)).setText(simpleSelectItem.getItemText());
                }
                return;
            case 8:
                break;
            default:
                SelectTextView selectTextView = ((PagoDialog) this.target).formaPagoView;
                FormaPago formaPago = (FormaPago) selectTextView.getTag();
                if (formaPago != null) {
                    FormaPago formaPago2 = (FormaPago) simpleSelectItem;
                    if (formaPago.getId() == formaPago2.getId()) {
                        // A matching payment form with a null name clears both the text and the
                        // tag.
                        if (formaPago2.getNombre() == null) {
                            selectTextView.setText(null);
                            selectTextView.setTag(null);
                            break;
                        }
                        selectTextView.setText(formaPago2.getNombre());
                        selectTextView.setTag(formaPago2);
                    }
                }
                break;
        }
    }

    @Override
    public final void selectItem(SimpleSelectItem simpleSelectItem) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1:
                AlmacenHome almacenHome = (AlmacenHome) obj;
                almacenHome.almacenContent.setTag(simpleSelectItem);
                ((TextView) almacenHome.almacenContent.findViewById(R.id.labAlmacen)).setText(simpleSelectItem.getItemText());
                almacenHome.loadProducts((Almacen) simpleSelectItem);
                break;
            case 8:
                Empleado empleado = (Empleado) simpleSelectItem;
                // An employee id of -1 goes to saveEmpleado; any other id is added as a tag.
                if (empleado.getId() == -1L) {
                    ((CompraDetail) obj).saveEmpleado(empleado);
                    break;
                } else {
                    ((CompraDetail) obj).addEtiqueta(empleado);
                    break;
                }
            default:
                FormaPago formaPago = (FormaPago) simpleSelectItem;
                SelectTextView selectTextView = ((PagoDialog) obj).formaPagoView;
                selectTextView.setText(formaPago.getNombre());
                selectTextView.setTag(formaPago);
                break;
        }
    }

    private final void clearItem(SimpleSelectItem simpleSelectItem) {
    }

    @Override
    public final void selectCliente(Cliente cliente, boolean z) {
        switch (this.kind) {
            case 22:
                PrestamoAdd prestamoAdd = (PrestamoAdd) this.target;
                // Id 0 marks free text: the name is shown, but no client is linked.
                if (cliente.getId() == 0L) {
                    prestamoAdd.contactSelect.setText(cliente.getNombre());
                    prestamoAdd.contactSelect.setTag(null);
                } else if (z) {
                    prestamoAdd.contactSelect.setText(cliente.getNombre());
                    prestamoAdd.contactSelect.setTag(cliente);
                } else {
                    prestamoAdd.setClienteContacto(cliente);
                }
                break;
            default:
                ListPriceState listPriceState = (ListPriceState) this.target;
                // A client and a note are exclusive: id 0 keeps only the name as a note, and a
                // real client clears the note. Totals are recomputed after either change.
                if (cliente.getId() == 0L) {
                    SaleReceipt saleReceipt = listPriceState.renta;
                    saleReceipt.client = null;
                    saleReceipt.note = cliente.getNombre();
                    listPriceState.refreshTotals(listPriceState.renta.items.size());
                    break;
                } else if (z) {
                    SaleReceipt saleReceipt = listPriceState.renta;
                    saleReceipt.client = cliente;
                    saleReceipt.note = null;
                    listPriceState.refreshTotals(saleReceipt.items.size());
                    break;
                } else {
                    listPriceState.rentaFragment.setClienteContacto(cliente);
                    break;
                }
        }
    }

    @Override
    public final void importCliente() {
        switch (this.kind) {
            case 22:
                // Both kinds use request code 220, so the import result is handled the same way
                // whichever screen opened the dialog.
                DialogUtils.openImportDialog((PrestamoAdd) this.target, 220);
                break;
            default:
                DialogUtils.openImportDialog(((ListPriceState) this.target).rentaFragment, 220);
                break;
        }
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean z) {
        ItemMenu itemMenu = ((androidx.appcompat.view.menu.g) this.target).n;
        // The item is forced visible before update(true) redraws it.
        itemMenu.forceVisible = true;
        itemMenu.update(true);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        // Work is done only when the insets actually change. A view with no top inset and no
        // background is marked will-not-draw.
        if (!Objects.equals(coordinatorLayout.G, windowInsetsCompat)) {
            coordinatorLayout.G = windowInsetsCompat;
            boolean z2 = windowInsetsCompat != null && windowInsetsCompat.getSystemWindowInsetTop() > 0;
            coordinatorLayout.H = z2;
            coordinatorLayout.setWillNotDraw(!z2 && coordinatorLayout.getBackground() == null);
            if (!windowInsetsCompat.wrapped.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = ViewCompatHelper2.tags;
                    if (childAt.getFitsSystemWindows() && ((ChildLayoutParams) childAt.getLayoutParams()).behavior != null && windowInsetsCompat.wrapped.isConsumed()) {
                        break;
                    }
                }
            }
            // Layout is requested after any change so children are measured against the new
            // insets. The same insets object is returned unchanged.
            coordinatorLayout.requestLayout();
        }
        return windowInsetsCompat;
    }

    @Override
    public final Context getActionBarThemedContext() {
        return ((ActionBarDelegate) this.target).getThemedContext();
    }

    @Override
    public final Drawable getThemeUpIndicator() {
        ActionBarDelegate actionBarDelegate = (ActionBarDelegate) this.target;
        TintTypedArray tintTypedArrayObtainStyledAttributes = TintTypedArray.obtainStyledAttributes(actionBarDelegate.getThemedContext(), null, new int[]{R.attr.homeAsUpIndicator});
        Drawable drawableGetDrawable = tintTypedArrayObtainStyledAttributes.getDrawable(0);
        // The drawable is read before recycle(), because the typed array cannot be used after it
        // is recycled.
        tintTypedArrayObtainStyledAttributes.recycle();
        return drawableGetDrawable;
    }

    @Override
    public final void importContact() {
    }

    @Override
    public final void setActionBarDescription(int i) {
        ActionBarHelper actionBarHelper;
        ActionBarDelegate actionBarDelegate = (ActionBarDelegate) this.target;
        actionBarDelegate.ensureSubDecor();
        // Without an action bar this is a no-op.
        if (actionBarDelegate.actionBar == null || (actionBarHelper = actionBarDelegate.actionBar) == null) {
            return;
        }
        actionBarHelper.setNavigationDescription(i);
    }

    @Override
    public final void setActionBarUpIndicator(Drawable drawable, int i) {
        ActionBarHelper actionBarHelper;
        ActionBarDelegate actionBarDelegate = (ActionBarDelegate) this.target;
        actionBarDelegate.ensureSubDecor();
        if (actionBarDelegate.actionBar == null || (actionBarHelper = actionBarDelegate.actionBar) == null) {
            return;
        }
        actionBarHelper.setNavigationIcon(drawable);
        actionBarHelper.setNavigationDescription(i);
    }

    @Override
    public final void selectProveedor(Proveedor proveedor) {
        CompraAdd compraAdd = (CompraAdd) this.target;
        // Saving the supplier runs off the calling thread in an AppAsyncTask.
        new AppAsyncTask(3, compraAdd, proveedor).execute(new Void[0]);
    }

    @Override
    public final void OnPago(TransaccionPago transaccionPago) {
        SalePresenter salePresenter = (SalePresenter) ((CheckboxHolder) this.target).target;
        // A new payment replaces the first entry instead of being appended.
        if (((CompraState) salePresenter.model).getTransaccionPagos().size() > 0) {
            ((CompraState) salePresenter.model).getTransaccionPagos().set(0, transaccionPago);
        } else {
            ((CompraState) salePresenter.model).getTransaccionPagos().add(transaccionPago);
        }
        salePresenter.refreshTotals(((CompraState) salePresenter.model).pagos.size());
    }

    @Override
    public final void OnPagoRemove(TransaccionPago transaccionPago) {
        SalePresenter salePresenter = (SalePresenter) ((CheckboxHolder) this.target).target;
        ((CompraState) salePresenter.model).getTransaccionPagos().clear();
        salePresenter.refreshTotals(((CompraState) salePresenter.model).pagos.size());
    }

    @Override
    public final void succesAccesBiometricListener() {
        ((Configuracion) this.target).openAccessSettings();
    }

    @Override
    public final void onScaleChanged(View view) {
        FloatingActionButton floatingActionButton = (FloatingActionButton) view;
        BottomAppBar bottomAppBar = (BottomAppBar) this.target;
        float scaleY = 0.0f;
        // The interpolation follows the button's scale only while it is VISIBLE (0) and w0 is 1;
        // otherwise it is 0.
        if (floatingActionButton.getVisibility() == 0 && bottomAppBar.w0 == 1) {
            scaleY = floatingActionButton.getScaleY();
        }
        bottomAppBar.r0.setInterpolation(scaleY);
    }

    @Override
    public final Object get() {
        return new ProviderFactory((Context) ((ProviderHolder) this.target).context);
    }

    @Override
    public final void onTranslationChanged(View view) {
        FloatingActionButton floatingActionButton = (FloatingActionButton) view;
        BottomAppBar bottomAppBar = (BottomAppBar) this.target;
        int fabAlignmentMode = bottomAppBar.w0;
        InterpolatedShapeDrawable shapeDrawable = bottomAppBar.r0;
        // Nothing is updated unless w0 is 1.
        if (fabAlignmentMode != 1) {
            return;
        }
        float translationX = floatingActionButton.getTranslationX();
        // Values are compared before being written so the drawable is invalidated only on a real
        // change.
        if (BottomAppBar.z(bottomAppBar).a0 != translationX) {
            BottomAppBar.z(bottomAppBar).a0 = translationX;
            shapeDrawable.invalidateSelf();
        }
        // A negative translationY means the button has moved up. That lift is clamped at 0: -12
        // gives 12, while +8 gives 0.
        float fMax = Math.max(0.0f, -floatingActionButton.getTranslationY());
        if (BottomAppBar.z(bottomAppBar).Z != fMax) {
            BottomAppBar.z(bottomAppBar).g(fMax);
            shapeDrawable.invalidateSelf();
        }
        shapeDrawable.setInterpolation(floatingActionButton.getVisibility() == 0 ? floatingActionButton.getScaleY() : 0.0f);
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
        ManufacturaList manufacturaList = (ManufacturaList) this.target;
        boolean z = manufacturaList.searchView.getTag() != null;
        if (z) {
            ((InputMethodManager) manufacturaList.requireContext().getSystemService("input_method")).hideSoftInputFromWindow(manufacturaList.searchView.getWindowToken(), 0);
            manufacturaList.searchView.postDelayed(new SwitchRunnable(23, this), 400L);
        }
        // Returning false refuses the collapse. This happens only when the expand tag is set and
        // the search view still has focus; the keyboard is hidden either way.
        return !z || !manufacturaList.searchView.hasFocus();
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 3:
                CharSequence charSequence = (CharSequence) obj;
                BiometricFragment biometricFragment = (BiometricFragment) this.target;
                if (charSequence != null) {
                    if (biometricFragment.i()) {
                        biometricFragment.n(charSequence);
                    }
                    ActivityCallback activityCallback = biometricFragment.u;
                    // The result holder is created lazily on first use, so postData never receives
                    // a null holder.
                    if (activityCallback.resultData == null) {
                        activityCallback.resultData = new AuthResultHolder();
                    }
                    ActivityCallback.postData(activityCallback.resultData, null);
                    break;
                }
                break;
            default:
                CharSequence charSequence2 = (CharSequence) obj;
                FingerprintDialogFragment fingerprintDialogFragment = (FingerprintDialogFragment) this.target;
                Handler handler = fingerprintDialogFragment.J;
                TransactionDbTask transactionDbTask = fingerprintDialogFragment.K;
                // Any pending run of the task is removed before reposting, so only one is queued.
                // Each new text restarts the 2000ms wait.
                handler.removeCallbacks(transactionDbTask);
                TextView textView = fingerprintDialogFragment.P;
                if (textView != null) {
                    textView.setText(charSequence2);
                }
                handler.postDelayed(transactionDbTask, 2000L);
                break;
        }
    }

    @Override
    public final void onDiagnosticReceived(int i, Object obj) {
        // Only codes 1 to 5 have names; any other code logs an empty string.
        Log.d("ProfileInstaller", i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? "" : "DIAGNOSTIC_PROFILE_IS_COMPRESSED" : "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST" : "DIAGNOSTIC_REF_PROFILE_EXISTS" : "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST" : "DIAGNOSTIC_CURRENT_PROFILE_EXISTS");
    }

    @Override
    public final void onResultReceived(int i, Object obj) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors with obj as the Throwable, so for those codes obj
        // must be a Throwable or null. Every other code, including unlisted ones that log an empty
        // string, goes to debug.
        if (i != 6 && i != 7 && i != 8) {
            Log.d("ProfileInstaller", str);
        } else {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }

    @Override
    public final void setOnTextDone(String str) {
        ServicioDetail servicioDetail = (ServicioDetail) this.target;
        if (StringUtils.isNotEmpty(str)) {
            // The text must parse as a double; otherwise parseDouble throws NumberFormatException.
            // Empty text is ignored.
            double dNormalize = servicioDetail.formatter.normalize(Double.parseDouble(str));
            // Prices are compared as text in the input format, so a change below the displayed
            // precision is not saved. For example, with a two-decimal pattern, 10.004 and 10.0
            // both print as 10.00.
            if (!((DecimalFormat) servicioDetail.formatter.inputFormat).format(dNormalize).equals(((DecimalFormat) servicioDetail.formatter.inputFormat).format(servicioDetail.servicio.getPrecio()))) {
                Servicio servicio = servicioDetail.servicio;
                Activity activity = servicioDetail.activity;
                // On success the views are refreshed from servicio's price. On failure an error
                // message is shown and the views keep their old values.
                if (new DbAccess(activity).persistAll(new ServicioPersistenceRequest(servicio, activity, dNormalize, 1))) {
                    TextEditView textEditView = servicioDetail.priceView;
                    String str2 = servicioDetail.label;
                    MiscUtils.setConcatEditText(str2, ((DecimalFormat) servicioDetail.formatter.format).format(servicioDetail.servicio.getPrecio()), textEditView);
                    servicioDetail.summaryView.updateSummary(servicioDetail.servicio.getPrecio());
                    return;
                }
                DialogUtils.showMessage(servicioDetail.activity, R.string.error_guardar, null);
            }
        }
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem menuItem) {
        ((ManufacturaList) this.target).searchView.setTag(Boolean.TRUE);
        return true;
    }

    @Override
    public final void resultPrecioEditTransaccion(double d) {
        PriceEditHolder priceEditHolder = (PriceEditHolder) this.target;
        priceEditHolder.priceView.setText(((DecimalFormat) priceEditHolder.numberFormats.format).format(d));
        // The tag keeps the unrounded value while the text shows the formatted one. refresh() runs
        // after both are set.
        priceEditHolder.priceView.setTag(Double.valueOf(d));
        priceEditHolder.refresh();
    }

    @Override
    public final void detailCuponResult(Coupon coupon, boolean z) {
        LoadTask loadTask;
        CuponList cuponList = (CuponList) this.target;
        // Only a true flag reloads the list from scratch; otherwise the adapter just redraws the
        // items it already holds.
        if (z) {
            cuponList.loadTask = new LoadTask(9, cuponList);
            loadTask = cuponList.loadTask;
            loadTask.execute(new Void[0]);
        } else {
            cuponList.cuponAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final Object apply(Object obj) {
        Void unused = (Void) obj;
        // The input is ignored; the bound target is always returned.
        return (ActivityResultRegistryBase) this.target;
    }

    @Override
    public final Task then(Object obj) {
        AppSettingsData appSettingsData = (AppSettingsData) obj;
        ResponseHandler responseHandler = (ResponseHandler) this.target;
        // A null value is logged, not failed. Both paths return a completed task, so the
        // continuation chain is not broken.
        if (appSettingsData == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
        } else {
            com.google.firebase.crashlytics.internal.common.c cVar = (com.google.firebase.crashlytics.internal.common.c) responseHandler.controller;
            ReportFilter reportFilter = com.google.firebase.crashlytics.internal.common.c.r;
            cVar.h();
            SettingsData settingsData = (SettingsData) cVar.e.target;
            cVar.m.g(null, settingsData);
            // trySetResult does not throw if the source was already completed.
            cVar.q.trySetResult(null);
        }
        return Tasks.forResult(null);
    }

    @Override
    public final void apply(Typeface typeface) {
        TypefaceTarget typefaceTarget = (TypefaceTarget) this.target;
        // The view is refreshed only when the typeface actually changed.
        if (typefaceTarget.updateTypeface(typeface)) {
            typefaceTarget.refresh(false);
        }
    }

    @Override
    public final boolean onMenuItemSelected(ItemMenu itemMenu, MenuItem menuItem) {
        com.google.android.material.navigation.d dVar = (com.google.android.material.navigation.d) this.target;
        // Tapping the already selected item goes to the reselect listener and is consumed. It only
        // does so when that listener is set.
        if (dVar.y != null && menuItem.getItemId() == dVar.getSelectedItemId()) {
            dVar.y.onNavigationItemReselected(menuItem);
            return true;
        }
        NavigationBarView.OnItemSelectedListener onItemSelectedListener = dVar.x;
        // The return is true, meaning the selection is refused, only when a listener exists and
        // rejects the item. With no listener, or one that accepts, the selection goes ahead.
        return (onItemSelectedListener == null || onItemSelectedListener.onNavigationItemSelected(menuItem)) ? false : true;
    }

    @Override
    public final void resultPrecioEditTransaccion(PriceAdjustment priceAdjustment) {
        PriceEditHolder priceEditHolder = (PriceEditHolder) this.target;
        // The adjustment is applied to the adjustment's base price, not to the price currently
        // shown.
        double dApplyTo = priceAdjustment.applyTo(priceEditHolder.priceAdjustment.getBase());
        priceEditHolder.priceView.setText(((DecimalFormat) priceEditHolder.numberFormats.format).format(dApplyTo));
        priceEditHolder.priceView.setTag(Double.valueOf(dApplyTo));
        priceEditHolder.refresh();
    }

    @Override
    public final void onMenuModeChange(ItemMenu itemMenu) {
    }

    @Override
    public final void onPersistencia(SQLiteDatabase sQLiteDatabase) {
        // Exactly one row must be deleted. Zero rows (missing id) or more than one is treated as a
        // failure and throws.
        if (sQLiteDatabase.delete("preventas", QueryUtils.concatLong(((SaleEntry) this.target).id, "id="), null) != 1) {
            RowMapperDispatcher.throwSqlException();
        }
    }

    @Override
    public final void detailCuponResultView(Coupon coupon) {
        CuponList cuponList = (CuponList) this.target;
        Activity activity = cuponList.activity;
        FileShareDialog fileShareDialog = new FileShareDialog(activity, true);
        Activity activity2 = cuponList.activity;
        CreditReportPdf creditReportPdf = new CreditReportPdf(activity2);
        TextPaint textPaintCreateTextPaint = MiscUtils.createTextPaint(12.0f);
        creditReportPdf.yOffset = 0;
        DateFormatter dateFormatter = DateFormatter.getInstance();
        NumberFormats numberFormatsForPattern = NumberFormats.forPattern(SettingsStore.getNumericFormat(activity2));
        String businessName = SettingsStore.getUserModeCached(activity2) == 200 ? SettingsStore.getBusinessSellerName(activity2) : SettingsStore.getBusinessName(activity2);
        String contact = SettingsStore.getContact(activity2);
        String phone = SettingsStore.getPhone(activity2);
        String email = SettingsStore.getEmail(activity2);
        TextPaint textPaintCreateTextPaint2 = MiscUtils.createTextPaint(13.0f);
        textPaintCreateTextPaint2.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
        TextPaint textPaint3 = new TextPaint();
        textPaint3.setTextSize(11.0f);
        int i;
        StaticLayout businessLayout;
        if (!StringUtils.isEmpty(businessName)) {
            businessLayout = new StaticLayout(businessName, textPaintCreateTextPaint2, 200, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            i = businessLayout.getHeight() + 10;
        } else {
            i = 10;
            businessLayout = null;
        }
        StaticLayout contactLayout = null;
        if (!StringUtils.isEmpty(contact)) {
            contactLayout = new StaticLayout(contact, textPaint3, 200, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            i += contactLayout.getHeight();
        }
        StaticLayout phoneLayout = null;
        if (!StringUtils.isEmpty(phone)) {
            phoneLayout = new StaticLayout(phone, textPaint3, 200, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            i += phoneLayout.getHeight();
        }
        StaticLayout emailLayout = null;
        if (!StringUtils.isEmpty(email)) {
            emailLayout = new StaticLayout(email, textPaint3, 200, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            i += emailLayout.getHeight();
        }
        String string = activity2.getString(R.string.cupon);
        double dDoubleValue = coupon.value;
        String str = coupon.date;
        String str2 = coupon.type;
        String titulo = MiscUtils.concat(string, "\n", ((DecimalFormat) numberFormatsForPattern.format).format(dDoubleValue), "% ", activity2.getString(R.string.descuento));
        StaticLayout staticLayout = new StaticLayout(titulo, textPaintCreateTextPaint, 200, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        // The page height is worked out before any drawing, so each gap here must match a yOffset
        // step below. This 10 and the 10 already in i cover the two `yOffset += 10` steps around
        // the contact block. Example with no business or contact lines, a 30px title, a QR code, a
        // 20px code line, a 15px expiry line and no note: i = 10, height = 30 + 20 = 50, then +140
        // = 190, height2 = 210, height3 = 235, and the page is 255 tall.
        int height = staticLayout.getHeight() + (i + 10);
        BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
        ImageView imageViewCode = null;
        try {
            Bitmap bitmapEncodeBitmap = barcodeEncoder.encodeBitmap(coupon.code, BarcodeFormat.QR_CODE, 120, 120);
            imageViewCode = new ImageView(activity2);
            imageViewCode.setImageBitmap(bitmapEncodeBitmap);
            imageViewCode.measure(120, 120);
            imageViewCode.layout(0, 0, 120, 120);
            // The 140 is the 20px gap plus the 120px code drawn below. If encoding fails, the
            // image is skipped and this is not added, so the page height still matches what is
            // drawn.
            height += 140;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        StaticLayout staticLayout2 = new StaticLayout(coupon.code, textPaintCreateTextPaint2, 200, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        int height2 = staticLayout2.getHeight() + height;
        String strFormat = dateFormatter.format(str2);
        // The expiry shows only the first 10 characters of the formatted coupon.type. If
        // formatting gives null or 10 characters or fewer, the raw coupon.type is shown instead.
        String expira = strFormat != null && strFormat.length() > 10 ? strFormat.substring(0, 10) : str2;
        StaticLayout staticLayout3 = new StaticLayout(CommonUtils.concat3(activity2.getString(R.string.expira), ": ", expira), textPaint3, 200, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        int height3 = staticLayout3.getHeight() + height2 + 10;
        StaticLayout staticLayout4 = null;
        if (!StringUtils.isEmpty(str)) {
            // Notes of 50 characters or more are left-aligned, because centred wrapped lines read
            // poorly. Shorter notes are centred like the other blocks.
            staticLayout4 = new StaticLayout(str, textPaint3, 200, str.length() >= 50 ? Layout.Alignment.ALIGN_NORMAL : Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            height3 = staticLayout4.getHeight() + height3 + 20;
        }
        PdfDocument pdfDocument = new PdfDocument();
        // The extra 20 is the bottom margin below the last block.
        PdfDocument.Page pagePdfPage = MiscUtils.startPdfPage(220, height3 + 20, 1, pdfDocument);
        creditReportPdf.page = pagePdfPage;
        creditReportPdf.canvas = pagePdfPage.getCanvas();
        creditReportPdf.yOffset += 10;
        if (businessLayout != null) {
            creditReportPdf.drawLayout(10, businessLayout, true);
        }
        if (contactLayout != null) {
            creditReportPdf.drawLayout(10, contactLayout, true);
        }
        if (phoneLayout != null) {
            creditReportPdf.drawLayout(10, phoneLayout, true);
        }
        if (emailLayout != null) {
            creditReportPdf.drawLayout(10, emailLayout, true);
        }
        creditReportPdf.yOffset += 10;
        creditReportPdf.drawLayout(10, staticLayout, true);
        if (imageViewCode != null) {
            creditReportPdf.yOffset += 20;
            // The page is 220 wide, so x = 50 centres the 120px image: (220 - 120) / 2 = 50. The
            // 200-wide text layouts drawn at x = 10 leave a 10px margin on each side.
            creditReportPdf.drawView(imageViewCode, 50.0f, 120, 120, true);
        }
        creditReportPdf.drawLayout(10, staticLayout2, true);
        creditReportPdf.yOffset += 10;
        creditReportPdf.drawLayout(10, staticLayout3, true);
        if (staticLayout4 != null) {
            creditReportPdf.yOffset += 20;
            creditReportPdf.drawLayout(10, staticLayout4, true);
        }
        // PdfDocument needs the page finished before the document is written out by savePdf.
        pdfDocument.finishPage((PdfDocument.Page) creditReportPdf.page);
        fileShareDialog.showFileModal(activity2, 20, creditReportPdf.savePdf(pdfDocument, activity2.getString(R.string.cupon_extension)), cuponList.getString(R.string.cupon));
    }

    public CallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public static CallbackDispatcher getInstance() {
        // The whole check-and-create runs under lock, so concurrent callers never build two
        // HandlerThreads.
        synchronized (lock) {
            if (instance == null) {
                // start() must run before getLooper(), because getLooper() returns null for a
                // thread that is not started. The thread is never quit, so it lives as long as the
                // single shared instance.
                HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
                handlerThread.start();
                instance = new CallbackDispatcher(handlerThread.getLooper());
            }
        }
        return instance;
    }

    @Override
    public final void onWindowLayoutChanged(Activity activity, WindowLayoutData windowLayoutData) {
        // These getClass() calls throw NullPointerException on a null argument before any listener
        // is touched.
        activity.getClass();
        windowLayoutData.getClass();
        // The copy-on-write list is iterated over a snapshot, so listeners added or removed during
        // dispatch do not break the loop. Only listeners for this activity get the layout, and it
        // is stored before dispatch.
        for (ListenerHolder listenerHolder : (CopyOnWriteArrayList<ListenerHolder>) ((WindowListeners) this.target).listeners) {
            if (!listenerHolder.activity.equals(activity)) {
                continue;
            }
            listenerHolder.lastLayout = windowLayoutData;
            listenerHolder.executor.execute(new DispatchRunnable(18, listenerHolder, windowLayoutData));
        }
    }

    @Override
    public final void scheduleWithDelay(long j, Runnable runnable) {
        ((Handler) this.target).postDelayed(runnable, j);
    }

    @Override
    public final void cancel(Runnable runnable) {
        ((Handler) this.target).removeCallbacks(runnable);
    }

    @Override
    public final void result(boolean z) {
        ((SitioWeb) this.target).loadDialog.dismiss();
    }

    public CallbackDispatcher(Looper looper) {
        // Kind 0 wraps the given looper as the target.
        this.kind = 0;
        this.target = new zza(looper);
    }

    public CallbackDispatcher() {
        this.kind = 13;
        Looper mainLooper = Looper.getMainLooper();
        Handler handler;
        // From API 28 an async Handler is created directly. Its messages are not held back by sync
        // barriers on the main looper.
        if (Build.VERSION.SDK_INT >= 28) {
            handler = AsyncHandlers.createAsync(mainLooper);
        } else {
            try {
                // Below API 28 the three-argument Handler constructor is reached by reflection,
                // with Boolean.TRUE as the async flag. If it cannot be reached, a plain
                // synchronous main-thread Handler is used instead.
                handler = (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(mainLooper, null, Boolean.TRUE);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                handler = new Handler(mainLooper);
            } catch (InvocationTargetException e2) {
                // A failure inside the constructor is rethrown as its original cause, not wrapped.
                Throwable cause = e2.getCause();
                if (cause instanceof RuntimeException) {
                    throw ((RuntimeException) cause);
                }
                if (cause instanceof Error) {
                    throw ((Error) cause);
                }
                ErrorReporter.throwUnchecked(cause);
                // This ends the branch so handler is definitely assigned after the try. It is
                // reached only if throwUnchecked returns.
                throw null;
            }
        }
        this.target = handler;
    }

    public CallbackDispatcher(View view) {
        this.kind = 29;
        // API 30 and up use WindowInsetsControl; older versions use LegacyInsetsControl.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsControl insetsControl = new WindowInsetsControl(view);
            insetsControl.view = view;
            this.target = insetsControl;
        } else {
            this.target = new LegacyInsetsControl(view);
        }
    }

    public CallbackDispatcher(WindowInsetsController windowInsetsController) {
        this.kind = 29;
        // This control is built with only the controller and no view.
        WindowInsetsControl insetsControl = new WindowInsetsControl(null);
        insetsControl.controller = windowInsetsController;
        this.target = insetsControl;
    }
}
