/*
 * One class implements many unrelated interfaces, and its shared instances differ only in kind.
 * Its main job is a DataStore Serializer. readFrom parses a PreferencesProto and stores each typed
 * entry in a MutablePreferences, and writeTo reverses this, mapping each Java value type to one
 * PreferenceValue case. The other methods are small adapters: create builds Firebase components
 * chosen by kind, debug logs through Log.d, decorate and getBooleanFlagValue hand back their
 * input, accept completes a Play services task, and onFailure logs an error.
 */
package unnamed;

import android.util.Log;

import androidx.core.flagging.AconfigPackageCompat;
import androidx.datastore.core.Serializer;
import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.Internal;
import androidx.datastore.preferences.protobuf.b1;
import androidx.lifecycle.viewmodel.CreationExtras$Key;
import androidx.window.core.Logger;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowInfoTrackerDecorator;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.consent_sdk.zzqp;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.annotations.concurrent.Blocking;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.coroutines.Continuation;

public final class PreferencesSerializer implements Logger, WindowInfoTrackerDecorator, ComponentFactory, Serializer, CreationExtras$Key, RemoteCall, zzqp, OnFailureListener, AconfigPackageCompat {
    /**
     * Each constant is a stateless instance told apart only by kind, and among the methods here
     * only create reads kind.
     */
    public static final PreferencesSerializer FACTORY_1 = new PreferencesSerializer(1);
    public static final PreferencesSerializer FACTORY_2 = new PreferencesSerializer(2);
    public static final PreferencesSerializer FACTORY_3 = new PreferencesSerializer(3);
    public static final PreferencesSerializer FACTORY_4 = new PreferencesSerializer(4);
    public static final PreferencesSerializer FACTORY_5 = new PreferencesSerializer(5);
    public static final PreferencesSerializer FACTORY_6 = new PreferencesSerializer(6);
    public static final PreferencesSerializer FACTORY_7 = new PreferencesSerializer(7);
    public static final PreferencesSerializer FACTORY_8 = new PreferencesSerializer(8);
    public static final PreferencesSerializer FACTORY_9 = new PreferencesSerializer(9);
    public static final PreferencesSerializer FACTORY_10 = new PreferencesSerializer(10);
    public static final PreferencesSerializer FACTORY_11 = new PreferencesSerializer(11);
    public static final PreferencesSerializer FACTORY_12 = new PreferencesSerializer(12);
    public static final PreferencesSerializer FACTORY_13 = new PreferencesSerializer(13);
    public static final PreferencesSerializer FACTORY_14 = new PreferencesSerializer(14);
    public static final PreferencesSerializer FACTORY_15 = new PreferencesSerializer(15);
    public static final PreferencesSerializer FACTORY_16 = new PreferencesSerializer(16);
    public static final PreferencesSerializer FACTORY_17 = new PreferencesSerializer(17);
    public static final PreferencesSerializer FACTORY_18 = new PreferencesSerializer(18);
    public static final PreferencesSerializer FACTORY_19 = new PreferencesSerializer(19);
    public static final PreferencesSerializer FACTORY_20 = new PreferencesSerializer(20);
    public static final PreferencesSerializer FACTORY_21 = new PreferencesSerializer(21);
    public static final PreferencesSerializer FACTORY_22 = new PreferencesSerializer(22);
    public static final PreferencesSerializer FACTORY_23 = new PreferencesSerializer(23);
    public static final PreferencesSerializer FACTORY_24 = new PreferencesSerializer(24);
    public static final PreferencesSerializer FACTORY_25 = new PreferencesSerializer(25);
    public static final PreferencesSerializer FACTORY_26 = new PreferencesSerializer(26);
    public static final PreferencesSerializer FACTORY_27 = new PreferencesSerializer(27);
    /**
     * Picks the branch in create: 3, 8 and 10 have their own cases, and every other kind builds a
     * ComponentWrapper.
     */
    public final int kind;

    public PreferencesSerializer(int i) {
        this.kind = i;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // Remote call body: obj is the connected zzaz client and obj2 the completion source, which
        // receives the zzA() result.
        zzaz zzaz1 = (zzaz) obj;
        ((TaskCompletionSource) obj2).setResult(zzaz1.zzA());
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        switch (kind) {
            case 3:
                // Asks for the Executor registered under the Blocking qualifier, and getClass then
                // throws NullPointerException if the container returned null.
                Object obj = componentContainer.get(new com.google.firebase.components.b(Blocking.class, Executor.class));
                obj.getClass();
                return new ExecutorDispatcher((Executor) obj);
            case 8:
                // The router gets a Provider instead of an instance, so the ProviderType lookup is
                // left to the router.
                return new ListenerRouter(0, componentContainer.getProvider(ProviderType.class));
            case 10:
                // Requests ComponentKey2 from the container, then returns a fresh instance with
                // kind 0 regardless of what came back.
                ComponentKey2 componentKey = (ComponentKey2) componentContainer.get(ComponentKey2.class);
                return new PreferencesSerializer(0);
            default:
                return new ComponentWrapper(componentContainer.get(ComponentType.class));
        }
    }


    @Override // androidx.window.core.Logger
    public void debug(String str, String str2) {
        // Both getClass calls act as null checks, so a null tag or message throws before anything
        // is logged.
        str.getClass();
        str2.getClass();
        Log.d(str, str2);
    }

    @Override // androidx.window.layout.WindowInfoTrackerDecorator
    public WindowInfoTracker decorate(WindowInfoTracker windowInfoTracker) {
        // Hands back the tracker unchanged once it is known to be non-null.
        windowInfoTracker.getClass();
        return windowInfoTracker;
    }

    @Override // androidx.core.flagging.AconfigPackageCompat
    public boolean getBooleanFlagValue(String str, boolean z) {
        // The flag name is only null-checked, and the caller's default is always returned.
        str.getClass();
        return z;
    }

    @Override
    public Object getDefaultValue() {
        // The empty preferences object DataStore uses when no stored data exists, built with the
        // same true flag as the result of readFrom.
        return new MutablePreferences(true);
    }

    @Override
    public void onFailure(Exception exc) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", exc);
    }


    @Override
    public Object readFrom(InputStream inputStream, Continuation continuation) {
        // Checked exceptions are rethrown unchanged, since this override declares none.
        try {
            inputStream.getClass();
            PreferencesProto preferencesProto;
            try {
                // A ParseException becomes a WrappedIOException with this message, and the parse
                // error is kept as its cause.
                preferencesProto = PreferencesProto.parseFrom(inputStream);
            } catch (ParseException e) {
                throw new WrappedIOException("Unable to parse preferences proto.", e);
            }
            // The seed array is empty, so its copy is empty too and the block guarded by length >
            // 0 does not run. The working preferences start with no entries.
            PreferenceEntry[] preferenceEntryArr = new PreferenceEntry[0];
            MutablePreferences mutablePreferences = new MutablePreferences(false);
            PreferenceEntry[] preferenceEntryArr2 = (PreferenceEntry[]) Arrays.copyOf(preferenceEntryArr, preferenceEntryArr.length);
            mutablePreferences.ensureMutable();
            if (preferenceEntryArr2.length > 0) {
                PreferenceEntry preferenceEntry = preferenceEntryArr2[0];
                throw null;
            }
            Map preferencesMap = preferencesProto.getPreferencesMap();
            preferencesMap.getClass();
            Set<Map.Entry> setEntrySet = preferencesMap.entrySet();

            NonNullString preferenceKey;
            // Each proto entry is copied into the working preferences under a NonNullString key,
            // with the value converted by its value case. Key and value are null-checked first.
            for (Map.Entry entry : setEntrySet) {
                String str = (String) entry.getKey();
                PreferenceValue preferenceValue = (PreferenceValue) entry.getValue();
                str.getClass();
                preferenceValue.getClass();
                PreferenceValueType valueCase = preferenceValue.getValueCase();
                // A null case, like VALUE_NOT_SET below, aborts the whole read with
                // WrappedIOException, so one bad entry fails the entire file rather than being
                // skipped.
                if (valueCase == null) {
                    throw new WrappedIOException("Value case is null.", null);
                }
                Object objG = null;
                switch (valueCase) {
                    case BOOLEAN:
                        mutablePreferences.set(new NonNullString(str), Boolean.valueOf(preferenceValue.getBoolean()));
                        break;
                    case FLOAT:
                        mutablePreferences.set(new NonNullString(str), Float.valueOf(preferenceValue.getFloat()));
                        break;
                    case DOUBLE:
                        mutablePreferences.set(new NonNullString(str), Double.valueOf(preferenceValue.getDouble()));
                        break;
                    case INTEGER:
                        mutablePreferences.set(new NonNullString(str), Integer.valueOf(preferenceValue.getInteger()));
                        break;
                    case LONG:
                        mutablePreferences.set(new NonNullString(str), Long.valueOf(preferenceValue.getLong()));
                        break;
                    case STRING:
                        // String values get one more null check before being stored.
                        preferenceKey = new NonNullString(str);
                        String string = preferenceValue.getString();
                        string.getClass();
                        mutablePreferences.set(preferenceKey, string);
                        break;
                    case STRING_SET:
                        preferenceKey = new NonNullString(str);
                        List<String> stringsList = preferenceValue.getStringSet().getStringsList();
                        stringsList.getClass();
                        // The repeated strings field is turned into a Set by ListUtils.toSet
                        // before storing.
                        mutablePreferences.set(preferenceKey, ListUtils.toSet(stringsList));
                        break;
                    case BYTES:
                        preferenceKey = new NonNullString(str);
                        ByteString bytes = preferenceValue.getBytes();
                        // An empty byte string maps to the shared Internal.EMPTY_BYTE_ARRAY with
                        // no allocation. Otherwise all size bytes are copied by e(size, bArr) into
                        // a new array, so a 3-byte value gives a new byte[3].
                        if (bytes.size() == 0) {
                            objG = Internal.EMPTY_BYTE_ARRAY;
                        } else {
                            int size = bytes.size();
                            byte[] bArr = new byte[size];
                            bytes.e(size, bArr);
                            objG = bArr;
                        }
                        objG.getClass();
                        mutablePreferences.set(preferenceKey, objG);
                        break;
                    case VALUE_NOT_SET:
                        throw new WrappedIOException("Value not set.", null);
                    default:
                        // Reached only for an enum case not listed above.
                        throw new ExhaustiveError();
                }
            }
            // The returned object wraps a new LinkedHashMap holding the built entries, so later
            // changes to that map do not reach the working instance.
            return new MutablePreferences(new LinkedHashMap(mutablePreferences.asMap()), true);
        } catch (Throwable e) {
            // sneakyThrow never returns, and the throw keyword only satisfies Java's rule that
            // this path must end.
            throw sneakyThrow(e);
        }
    }

    @Override
    public Object writeTo(Object obj, OutputStream outputStream, Continuation continuation) {
        // Each entry becomes one PreferenceValue, chosen by the runtime type of its value in the
        // order Boolean, Float, Double, Integer, Long, String, Set, byte[].
        Map map = ((MutablePreferences) obj).asMap();
        b1 mapBuilder = PreferencesProto.newBuilder();
        PreferenceValue prefValue;
        b1 prefBuilder;
        b1 strBuilder;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            NonNullString pref = (NonNullString) entry.getKey();
            Object value = entry.getValue();
            String name = pref.name;
            if (value instanceof Boolean) {
                prefBuilder = PreferenceValue.newBuilder();
                boolean booleanValue = ((Boolean) value).booleanValue();
                // Every branch follows one pattern: call e() on the builder, write the field on
                // its message u, then build() the finished value.
                prefBuilder.e();
                PreferenceValue prefValue2 = (PreferenceValue) prefBuilder.u;
                prefValue2.setBoolean(booleanValue);
                prefValue = (PreferenceValue) prefBuilder.build();
            } else if (value instanceof Float) {
                prefBuilder = PreferenceValue.newBuilder();
                // The float is stored as is, not widened to double, so a Float reads back through
                // the FLOAT case.
                float floatValue = ((Number) value).floatValue();
                prefBuilder.e();
                PreferenceValue prefValue2 = (PreferenceValue) prefBuilder.u;
                prefValue2.setFloat(floatValue);
                prefValue = (PreferenceValue) prefBuilder.build();
            } else if (value instanceof Double) {
                prefBuilder = PreferenceValue.newBuilder();
                double doubleValue = ((Number) value).doubleValue();
                prefBuilder.e();
                PreferenceValue prefValue2 = (PreferenceValue) prefBuilder.u;
                prefValue2.setDouble(doubleValue);
                prefValue = (PreferenceValue) prefBuilder.build();
            } else if (value instanceof Integer) {
                prefBuilder = PreferenceValue.newBuilder();
                int intValue = ((Number) value).intValue();
                prefBuilder.e();
                PreferenceValue prefValue2 = (PreferenceValue) prefBuilder.u;
                prefValue2.setInteger(intValue);
                prefValue = (PreferenceValue) prefBuilder.build();
            } else if (value instanceof Long) {
                prefBuilder = PreferenceValue.newBuilder();
                long longValue = ((Number) value).longValue();
                prefBuilder.e();
                PreferenceValue prefValue2 = (PreferenceValue) prefBuilder.u;
                prefValue2.setLong(longValue);
                prefValue = (PreferenceValue) prefBuilder.build();
            } else if (value instanceof String) {
                prefBuilder = PreferenceValue.newBuilder();
                String sb = (String) value;
                prefBuilder.e();
                PreferenceValue prefValue2 = (PreferenceValue) prefBuilder.u;
                prefValue2.setString(sb);
                prefValue = (PreferenceValue) prefBuilder.build();
            } else if (value instanceof Set) {
                prefBuilder = PreferenceValue.newBuilder();
                // A Set goes into a nested StringSetProto, which is built first and then attached
                // to the outer value.
                strBuilder = StringSetProto.newBuilder();
                Set stringSet = (Set) value;
                strBuilder.e();
                StringSetProto stringSetProto = (StringSetProto) strBuilder.u;
                stringSetProto.addAllStrings(stringSet);
                prefBuilder.e();
                PreferenceValue prefValue2 = (PreferenceValue) prefBuilder.u;
                prefValue2.setStringSet((StringSetProto) strBuilder.build());
                prefValue = (PreferenceValue) prefBuilder.build();
            } else if (value instanceof byte[]) {
                prefBuilder = PreferenceValue.newBuilder();
                byte[] bytes = (byte[]) value;
                // Copies the whole array, from offset 0 for bytes.length bytes, into a byte
                // string.
                LiteralBytes bytesString = (LiteralBytes) ByteString.copyFrom(bytes, 0, bytes.length);
                prefBuilder.e();
                PreferenceValue prefValue2 = (PreferenceValue) prefBuilder.u;
                prefValue2.setBytes(bytesString);
                prefValue = (PreferenceValue) prefBuilder.build();
            } else {
                // Any other type goes to throwIllegalState with its class name in the message. If
                // that call returns, writeTo returns null and nothing is written to the stream.
                DbResultAdapter.throwIllegalState("PreferencesSerializer does not support type: ".concat(value.getClass().getName()));
                return null;
            }
            // Entries are put under the key's name, so the proto map is keyed by name string.
            mapBuilder.e();
            ((PreferencesProto) mapBuilder.u).getMutablePreferencesMap().put(name, prefValue);
        }
        // The stream is written only after every entry has been converted, so an unsupported value
        // leaves the output untouched.
        PreferencesProto preferencesProto = (PreferencesProto) mapBuilder.build();
        preferencesProto.writeTo(outputStream);
        // Returns Kotlin's Unit because the suspend Serializer contract expects an object result.
        return KotlinUnit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
