/*
 * Bundles several library callback implementations in one class whose instances differ only by an
 * integer variant, with one public constant instance for each value from 1 to 27. Only create
 * branches on variant. The other members register encoders for report and event models, log under
 * the FirebaseCrashlytics tag, add system window insets to a view's padding, and read and write
 * session configs as UTF-8 JSON for a DataStore. DEFAULT_SESSION_CONFIGS, with every field null,
 * is the value getDefaultValue supplies.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.datastore.core.Serializer;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.gms.internal.consent_sdk.zzqp;
import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.ExternalPRequestContext;
import com.google.android.material.internal.ViewUtils;
import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.annotations.concurrent.UiThread;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.ReferenceQueue;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.coroutines.Continuation;
import kotlin.text.Charsets;

import okhttp3.Authenticator;

/* Shared implementation of several callback interfaces; the behaviour of some members depends on {@code variant}. */
public class VariantComponent implements Configurator, ComponentFactory, Serializer, CreationExtras.Key, zzqp, Authenticator, ViewUtils.OnApplyWindowInsetsListener {
    public static final VariantComponent VARIANT_1 = new VariantComponent(1);
    public static final VariantComponent VARIANT_2 = new VariantComponent(2);
    public static final VariantComponent VARIANT_3 = new VariantComponent(3);
    public static final VariantComponent VARIANT_4 = new VariantComponent(4);
    public static final VariantComponent VARIANT_5 = new VariantComponent(5);
    /**
     * The all-null configuration that getDefaultValue returns.
     */
    public static final SessionConfigs DEFAULT_SESSION_CONFIGS = new SessionConfigs(null, null, null, null, null);
    public static final VariantComponent VARIANT_6 = new VariantComponent(6);
    public static final VariantComponent VARIANT_7 = new VariantComponent(7);
    public static final VariantComponent VARIANT_8 = new VariantComponent(8);
    public static final VariantComponent VARIANT_9 = new VariantComponent(9);
    public static final VariantComponent VARIANT_10 = new VariantComponent(10);
    public static final VariantComponent VARIANT_11 = new VariantComponent(11);
    public static final VariantComponent VARIANT_12 = new VariantComponent(12);
    public static final VariantComponent VARIANT_13 = new VariantComponent(13);
    public static final VariantComponent VARIANT_14 = new VariantComponent(14);
    public static final VariantComponent VARIANT_15 = new VariantComponent(15);
    public static final VariantComponent VARIANT_16 = new VariantComponent(16);
    public static final VariantComponent VARIANT_17 = new VariantComponent(17);
    public static final VariantComponent VARIANT_18 = new VariantComponent(18);
    public static final VariantComponent VARIANT_19 = new VariantComponent(19);
    public static final VariantComponent VARIANT_20 = new VariantComponent(20);
    public static final VariantComponent VARIANT_21 = new VariantComponent(21);
    public static final VariantComponent VARIANT_22 = new VariantComponent(22);
    public static final VariantComponent VARIANT_23 = new VariantComponent(23);
    public static final VariantComponent VARIANT_24 = new VariantComponent(24);
    public static final VariantComponent VARIANT_25 = new VariantComponent(25);
    public static final VariantComponent VARIANT_26 = new VariantComponent(26);
    public static final VariantComponent VARIANT_27 = new VariantComponent(27);
    /**
     * Read only by create; every other member behaves the same for all variants.
     */
    public final int variant;

    public VariantComponent(int i) {
        this.variant = i;
    }

    public boolean isLoggable(int i) {
        // Levels of 4 and above always log; lower levels log only when Log.isLoggable enables the
        // tag, so logDebug (3) and logVerbose (2) are usually silent while logWarning (5) always
        // writes.
        return 4 <= i || Log.isLoggable("FirebaseCrashlytics", i);
    }

    @Override
    public HttpRequest authenticate(Listener listener, HttpResponse2 httpResponse2) {
        // Always returns null, so no authenticated retry request is produced.
        return null;
    }

    public void logDebug(String str) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", str, null);
        }
    }

    public boolean isSpecialType() {
        // True only for instances that also implement SpecialTypeMarker.
        return this instanceof SpecialTypeMarker;
    }

    @Override // com.google.firebase.encoders.config.Configurator
    public void configure(EncoderConfig encoderConfig) {
        // Each encoder instance is registered for two model classes, so both are written by the
        // same encoder.
        ReportEncoderA reportEncoderA = ReportEncoderA.INSTANCE;
        encoderConfig.registerEncoder(ReportModelA.class, reportEncoderA);
        encoderConfig.registerEncoder(ReportModelB.class, reportEncoderA);
        SessionEncoderA sessionEncoderA = SessionEncoderA.INSTANCE;
        encoderConfig.registerEncoder(SessionModelA.class, sessionEncoderA);
        encoderConfig.registerEncoder(SessionModelB.class, sessionEncoderA);
        EventEncoderA eventEncoderA = EventEncoderA.INSTANCE;
        encoderConfig.registerEncoder(ClientInfo.class, eventEncoderA);
        encoderConfig.registerEncoder(AndroidClientInfo.class, eventEncoderA);
        LogEncoderA logEncoderA = LogEncoderA.INSTANCE;
        encoderConfig.registerEncoder(LogModelA.class, logEncoderA);
        encoderConfig.registerEncoder(ClientInfoAndroid.class, logEncoderA);
        ApplicationEncoderA applicationEncoderA = ApplicationEncoderA.INSTANCE;
        encoderConfig.registerEncoder(ApplicationModelA.class, applicationEncoderA);
        encoderConfig.registerEncoder(ApplicationModelB.class, applicationEncoderA);
        DeviceEncoderA deviceEncoderA = DeviceEncoderA.INSTANCE;
        encoderConfig.registerEncoder(DeviceModelA.class, deviceEncoderA);
        encoderConfig.registerEncoder(DeviceModelB.class, deviceEncoderA);
        PrequestEncoder prequestEncoder = PrequestEncoder.INSTANCE;
        encoderConfig.registerEncoder(OsModelA.class, prequestEncoder);
        encoderConfig.registerEncoder(ExternalPrivacyContextWrapper.class, prequestEncoder);
        UserEncoderA userEncoderA = UserEncoderA.INSTANCE;
        encoderConfig.registerEncoder(RequestContext.class, userEncoderA);
        encoderConfig.registerEncoder(ExternalPRequestContext.class, userEncoderA);
        ThreadEncoderA threadEncoderA = ThreadEncoderA.INSTANCE;
        encoderConfig.registerEncoder(ThreadModelA.class, threadEncoderA);
        encoderConfig.registerEncoder(ThreadModelB.class, threadEncoderA);
        FrameEncoderA frameEncoderA = FrameEncoderA.INSTANCE;
        encoderConfig.registerEncoder(FrameModelA.class, frameEncoderA);
        encoderConfig.registerEncoder(FrameModelB.class, frameEncoderA);
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer componentContainer) {
        // Variants 2 and 3 wrap the background and UI-thread executors, 7 builds a ProviderType, 8
        // builds a component with a cleaner thread, 10 wraps the set of AdUtils, and every other
        // variant wraps the Context.
        switch (this.variant) {
            case 2:
                Object obj = componentContainer.get(new Qualified(Background.class, Executor.class));
                return new ExecutorDispatcher((Executor) obj);
            case 3:
                Object obj2 = componentContainer.get(new Qualified(UiThread.class, Executor.class));
                return new ExecutorDispatcher((Executor) obj2);
            case 7:
                return new ProviderType();
            case 8:
                // The component adds a CleanerReference to itself to its own cleaner set, then a
                // daemon thread runs over the same queue and set; because it is a daemon, the
                // thread does not keep the process alive.
                ComponentKey2 componentKey2 = new ComponentKey2();
                ReferenceQueue referenceQueue = componentKey2.queue;
                Set set = componentKey2.cleaners;
                set.add(new CleanerReference(componentKey2, referenceQueue, set));
                RunnableWrapper runnableWrapper = new RunnableWrapper(27, referenceQueue, set);
                Thread thread = new Thread(runnableWrapper, "MlKitCleaner");
                thread.setDaemon(true);
                thread.start();
                return componentKey2;
            case 10:
                Set<AdUtils> set2 = componentContainer.setOf(AdUtils.class);
                return new SetComponent(set2);
            default:
                return new ContextComponent(componentContainer.get(Context.class));
        }
    }

    public void applyOffset(float f, float f2, float f3, PathBuilder pathBuilder) {
        // Only f is used: the path gets a line to (f, 0), and the other arguments are ignored.
        pathBuilder.lineTo(f, 0.0f);
    }

    public void logVerbose(String str) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", str, null);
        }
    }

    public void logWarning(String str, Exception exc) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", str, exc);
        }
    }

    @Override
    public Object getDefaultValue() {
        return DEFAULT_SESSION_CONFIGS;
    }

    @Override // com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener
    public InsetsWrapper onApplyWindowInsets(View view, InsetsWrapper insetsWrapper, PaddingHolder paddingHolder) {
        // The bottom system inset is added to the bottom padding already held.
        paddingHolder.bottom = insetsWrapper.getSystemWindowInsetBottom() + paddingHolder.bottom;
        boolean isRtl = view.getLayoutDirection() == 1;
        int systemWindowInsetLeft = insetsWrapper.getSystemWindowInsetLeft();
        int systemWindowInsetRight = insetsWrapper.getSystemWindowInsetRight();
        // In right-to-left layout, start takes the right inset and end the left; with left 10,
        // right 20 and zero start and end, start becomes 20 and end 10.
        paddingHolder.start = (isRtl ? systemWindowInsetRight : systemWindowInsetLeft) + paddingHolder.start;
        paddingHolder.end += isRtl ? systemWindowInsetLeft : systemWindowInsetRight;
        // Top padding is applied unchanged.
        view.setPaddingRelative(paddingHolder.start, paddingHolder.top, paddingHolder.end, paddingHolder.bottom);
        // The insets are returned unconsumed, so other listeners still see them.
        return insetsWrapper;
    }

    @Override // androidx.datastore.core.Serializer
    public Object readFrom(InputStream inputStream, Continuation continuation) throws WrappedIOException {
        try {
            JsonCodec jsonCodec = JsonCodec.DEFAULT;
            // Reads the whole stream into memory, turns it into a string and decodes it with the
            // SessionConfigs serializer.
            String fromBytes = StringCodec.fromBytes(MotionUtils.readAllBytes(inputStream));
            return (SessionConfigs) jsonCodec.decodeFromString(SessionConfigs.Companion.serializer(), fromBytes);
        } catch (Exception e) {
            // Any failure, including malformed JSON, is rethrown as WrappedIOException with the
            // cause attached.
            throw new WrappedIOException("Cannot parse session configs", e);
        }
    }

    @Override // androidx.datastore.core.Serializer
    public Object writeTo(Object obj, OutputStream outputStream, Continuation continuation) throws IOException {
        JsonCodec jsonCodec = JsonCodec.DEFAULT;
        String encodeToString = jsonCodec.encodeToString(SessionConfigs.Companion.serializer(), (SessionConfigs) obj);
        // The JSON is written as UTF-8 in one call, and the stream is not closed here.
        byte[] bytes = encodeToString.getBytes(Charsets.UTF_8);
        outputStream.write(bytes);
        return KotlinUnit.INSTANCE;
    }
}
