package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.View;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.clientes.ClienteList;
import com.seldatia.minegocioplus.fragments.config.Backup;
import com.seldatia.minegocioplus.fragments.compras.AddSleepTask;
import com.seldatia.minegocioplus.fragments.compras.DetailSleepTask;
import com.seldatia.minegocioplus.fragments.cotizacion.SleepTask;
import com.seldatia.minegocioplus.fragments.empleados.EmpleadoList;
import com.seldatia.minegocioplus.fragments.empleados.WaitAndNotifyTask;
import com.seldatia.minegocioplus.fragments.inventario.almacen.AlmacenHome;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaList;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.MateriaPrimaList;
import com.seldatia.minegocioplus.view.CatalogoBottomSheetView;
import com.seldatia.minegocioplus.view.LectorBottomSheetView;
import com.seldatia.minegocioplus.view.ScannerStartTask;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.listitem.ListItemLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimePickerPresenter;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

/**
 * One Runnable type for many targets. kind selects the action and the type target is cast to, so a
 * mismatched pair fails with ClassCastException when run.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Activity activity = (Activity) target;
                if (!activity.isFinishing()) {
                    Handler handler = ActivityRecreator.handler;
                    Method recreate = ActivityRecreator.recreateMethod;
                    int sdk = Build.VERSION.SDK_INT;
                    // From API 28, recreate is called directly with no reflection.
                    if (sdk >= 28) {
                        activity.recreate();
                    } else {
                        // API 26 and 27 need the reflective method. Every level also needs at
                        // least one of the two fields. Otherwise control falls through to the
                        // plain recreate.
                        if (((sdk != 26 && sdk != 27) || recreate != null) && (ActivityRecreator.threadField != null || ActivityRecreator.tokenField != null)) {
                            try {
                                Object token = ActivityRecreator.tokenMap.get(activity);
                                if (token != null) {
                                    Object thread = ActivityRecreator.threadMap.get(activity);
                                    if (thread != null) {
                                        Application application = activity.getApplication();
                                        RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                                        // The callbacks are registered before recreating. The
                                        // second posted action runs from the finally block, so it
                                        // is queued even if the recreate call throws.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        handler.post(new RunnableWrapper(2, callbacks, token));
                                        try {
                                            if (sdk == 26 || sdk == 27) {
                                                // The argument count and order must match the
                                                // signature of the looked-up method.
                                                recreate.invoke(thread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                            // Returning here skips the fallback. Any exception
                                            // instead reaches the catch and then the plain
                                            // recreate.
                                            return;
                                        } finally {
                                            handler.post(new RunnableWrapper(3, application, callbacks));
                                        }
                                    }
                                }
                            } catch (Throwable throwable) {
                                // Any failure falls back to the plain recreate below.
                            }
                        }
                        // Also reached when no token or no thread is stored for this activity.
                        activity.recreate();
                    }
                }
                return;
            case 1:
                AlmacenHome almacenList = (AlmacenHome) ((FragmentHolder) target).fragment;
                almacenList.searchView.setTag(null);
                return;
            case 2:
                Backup answer = (Backup) ((DataTask) target).source;
                answer.progressDialog.setMessage(answer.getString(R.string.load_info));
                return;
            case 3:
                Carousel carousel = (Carousel) target;
                carousel.K.setTransitionDuration(carousel.a0);
                // Targets state P while W is below J, otherwise Q. Both branches then do the same
                // work.
                if (carousel.W < carousel.J) {
                    int currentState = carousel.P;
                    MotionLayout motionLayout = carousel.K;
                    int duration = carousel.a0;
                    // When detached, the target state is stored on N0 (created on first use)
                    // rather than starting a transition with B.
                    if (!motionLayout.isAttachedToWindow()) {
                        MotionState motionState = motionLayout.N0;
                        if (motionState == null) {
                            motionState = new MotionState(motionLayout);
                            motionLayout.N0 = motionState;
                        }
                        motionState.targetState = currentState;
                    } else {
                        motionLayout.B(currentState, duration);
                    }
                } else {
                    int currentState2 = carousel.Q;
                    MotionLayout motionLayout = carousel.K;
                    int duration = carousel.a0;
                    if (!motionLayout.isAttachedToWindow()) {
                        MotionState motionState = motionLayout.N0;
                        if (motionState == null) {
                            motionState = new MotionState(motionLayout);
                            motionLayout.N0 = motionState;
                        }
                        motionState.targetState = currentState2;
                    } else {
                        motionLayout.B(currentState2, duration);
                    }
                }
                return;
            case 4:
                ((CarouselLayoutManager) target).U0();
                return;
            case 5:
                CatalogoBottomSheetView scanner = (CatalogoBottomSheetView) target;
                scanner.bottomSheet.setState(5);
                scanner.controlButton.setImageResource(R.drawable.baseline_arrow_upward_24);
                return;
            case 6:
                ((AnimatedItem) target).animate(true);
                return;
            case 7:
                ClienteList empleadoList = (ClienteList) target;
                View contentView = empleadoList.contentView;
                contentView.requestApplyInsets();
                return;
            case 8:
                ClienteList clienteList = (ClienteList) ((ListenerRouter) target).target;
                clienteList.searchView.setTag(null);
                return;
            case 9:
                androidx.activity.a onBackPressedDispatcher = (androidx.activity.a) target;
                Runnable onBackInvokedRunnable = onBackPressedDispatcher.u;
                // Runs the pending callback once and then clears it, so a repeated run does
                // nothing.
                if (onBackInvokedRunnable != null) {
                    onBackInvokedRunnable.run();
                    onBackPressedDispatcher.u = null;
                }
                return;
            case 10:
                TaskRunner.execute((TaskRunner) target);
                return;
            case 11:
                AddSleepTask compraAdd = (AddSleepTask) target;
                // running is cleared only once the dialog is no longer showing. While it shows,
                // the flag stays set.
                if (!compraAdd.add.dialog.isShowing())
                    compraAdd.running = false;
                return;
            case 12:
                DetailSleepTask compraList = (DetailSleepTask) target;
                if (!compraList.detail.dialog.isShowing())
                    compraList.running = false;
                return;
            case 13:
                SleepTask cotizacionAdd = (SleepTask) target;
                if (!cotizacionAdd.cotizacionAdd.dialog.isShowing())
                    cotizacionAdd.running = false;
                return;
            case 14:
                Refreshable autoCompleteTextView = (Refreshable) target;
                boolean isShowing = autoCompleteTextView.dropdown.isPopupShowing();
                // lastPopupState is saved only after refresh, so during refresh it still holds the
                // previous state.
                autoCompleteTextView.refresh(isShowing);
                autoCompleteTextView.lastPopupState = isShowing;
                return;
            case 15:
                EmpleadoList menuList = (EmpleadoList) target;
                View contentView3 = menuList.contentView;
                contentView3.requestApplyInsets();
                return;
            case 16:
                WaitAndNotifyTask tokenListener = (WaitAndNotifyTask) target;
                if (!tokenListener.fragment.loadIndicator.isShowing()) {
                    tokenListener.running = false;
                }
                return;
            case 17:
                EmpleadoList empleadoList2 = (EmpleadoList) ((ListenerRouter) target).target;
                empleadoList2.searchView.setTag(null);
                return;
            case 18:
                ((com.google.firebase.installations.a) target).a(false);
                return;
            case 19:
                FontLoader loaderObj = (FontLoader) target;
                // With no callback waiting, the font is never fetched.
                synchronized (loaderObj.lock) {
                    if (loaderObj.loaderCallback == null) {
                        // No callback is waiting for the result.
                        return;
                    }
                }

                Throwable throwable;
                try {
                    FontInfo fontInfo = loaderObj.fetchFontInfo();
                    int resultCode = fontInfo.resultCode;
                    if (resultCode == 2) {
                        synchronized (loaderObj.lock) {
                        }
                    }
                    // Any nonzero result becomes an exception and is reported through onError.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }

                    DateFormatter metadata;
                    try {
                        // Each section opened here is ended in a finally block, so the trace stays
                        // balanced when building throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loaderObj.context;
                        FontInfo[] fonts = {fontInfo};
                        Tracing.beginSection("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = Typefaces.impl.fromFontInfo(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = AppUtils.mapFileToBuffer(loaderObj.context, fontInfo.uri);
                        // A missing buffer or typeface is treated as a failure, not a partial
                        // result.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new DateFormatter(typeface, PrinterCommands.parse(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }

                    // The callback is checked again under the lock because the fetch ran without
                    // holding it.
                    synchronized (loaderObj.lock) {
                        if (loaderObj.loaderCallback != null) {
                            loaderObj.loaderCallback.onSuccess(metadata);
                        }
                    }
                    // An exception thrown by onSuccess is also caught below, so onError may follow
                    // onSuccess. finish runs on both paths.
                    loaderObj.finish();
                    return;
                } catch (Throwable t) {
                    throwable = t;
                }

                synchronized (loaderObj.lock) {
                    if (loaderObj.loaderCallback != null) {
                        loaderObj.loaderCallback.onError(throwable);
                    }
                }

                loaderObj.finish();
                return;
            case 20:
                ScannerStartTask task = (ScannerStartTask) target;
                LectorBottomSheetView scanner2 = task.sheet;
                task.quickStart = scanner2.resultListener.resultScanListener(task.label);
                scanner2.hintView.setVisibility(View.VISIBLE);
                return;
            case 21:
                OggPacketReader runnableProxy = (OggPacketReader) target;
                // Cleared first so that this run may post itself again.
                runnableProxy.pending = false;

                ListItemLayout listItemLayout = (ListItemLayout) runnableProxy.listItem;
                ListItemHelper helper = listItemLayout.t;
                // With no active helper, g is applied at once, but only when D is 2. Otherwise the
                // work is re-posted.
                if (helper == null || !helper.isActive()) {
                    if (listItemLayout.D == 2) {
                        listItemLayout.g(runnableProxy.mode, runnableProxy.position);
                    }
                } else {
                    int mode = runnableProxy.mode;
                    int position = runnableProxy.position;
                    runnableProxy.mode = mode;
                    runnableProxy.position = position;
                    // pending allows at most one queued post at a time.
                    if (!runnableProxy.pending) {
                        // This cast requires runnable to be a SwitchRunnable.
                        listItemLayout.post((SwitchRunnable) runnableProxy.runnable);
                        runnableProxy.pending = true;
                    }
                }
                return;
            case 22:
                ManufacturaList menuList2 = (ManufacturaList) target;
                View contentView4 = menuList2.contentView;
                contentView4.requestApplyInsets();
                return;
            case 23:
                ManufacturaList manufacturaList = (ManufacturaList) ((CallbackDispatcher) target).target;
                manufacturaList.searchView.setTag(null);
                return;
            case 24:
                MateriaPrimaList menuList3 = (MateriaPrimaList) target;
                View contentView5 = menuList3.contentView;
                contentView5.requestApplyInsets();
                return;
            case 25:
                MateriaPrimaList materiaPrimaList = (MateriaPrimaList) ((ComponentWrapper) target).target;
                materiaPrimaList.searchView.setTag(null);
                return;
            case 26:
                MaterialButton materialButton = (MaterialButton) target;
                materialButton.r();
                return;
            case 27:
                TimePickerPresenter presenter = ((MaterialTimePicker) target).R;
                // Only a presenter of type l is acted on. Other presenters are ignored.
                if (presenter instanceof com.google.android.material.timepicker.l) {
                    ((com.google.android.material.timepicker.l) presenter).a();
                }
                return;
            case 28:
                ((PersistenceAction) target).persist(true);
                return;
            default:
                PriceEditDialog priceEditFragment = (PriceEditDialog) target;
                // Smooth-scrolls the prices list back to position 0.
                DpiScaledSmoothScroller scroller = new DpiScaledSmoothScroller(priceEditFragment.getContext(), 0);
                scroller.setTargetPosition(0);
                priceEditFragment.pricesList.getLayoutManager().startSmoothScroll(scroller);
        }
    }
}
