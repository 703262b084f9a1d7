/*
 * Coroutine body that stores one Long value under a preference key in the EditablePreferences it
 * is given. invoke builds a fresh copy bound to that receiver and continuation, then runs
 * invokeSuspend at once. That step writes the value and returns KotlinUnit.INSTANCE without
 * suspending.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class UpdateRunnableLambda extends CoroutineLambda implements Function2 {
    /**
     * Set only by create. invokeSuspend casts it, so the lambda must be started through invoke or
     * create.
     */
    public Object receiver;
    public final PreferenceKey owner;
    public final Long timeoutMs;

    public UpdateRunnableLambda(PreferenceKey preferenceKey, Long value, Continuation continuation) {
        super(2, continuation);
        this.owner = preferenceKey;
        this.timeoutMs = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UpdateRunnableLambda updateRunnableLambda = new UpdateRunnableLambda(this.owner, this.timeoutMs, continuation);
        updateRunnableLambda.receiver = obj;
        return updateRunnableLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateRunnableLambda) create((EditablePreferences) obj, (Continuation) obj2)).invokeSuspend(KotlinUnit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        DialogUtils.throwOnFailure(obj);
        EditablePreferences preferences = (EditablePreferences) this.receiver;
        PreferenceKey preference = this.owner;
        Long value = this.timeoutMs;
        // Calling getClass on a null receiver throws NullPointerException here, before put is
        // reached.
        preferences.getClass();
        preferences.put(preference, value);
        return KotlinUnit.INSTANCE;
    }
}
