/*
 * Base continuation that keeps its own coroutine context and a stored continuation in completion.
 * releaseIntercepted hands that stored continuation back to the context's interceptor, then
 * replaces it with a released marker.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

public abstract class ContextContinuation extends BaseContinuation
{
    public final CoroutineContext context;
    public transient Continuation completion;

    public ContextContinuation(Continuation continuation, CoroutineContext context)
    {
        super(continuation);
        this.context = context;
    }

    public ContextContinuation(Continuation continuation)
    {
        // When the continuation is null the context is null as well, and getContext then fails on
        // its null check.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    @Override
    public void releaseIntercepted()
    {
        Continuation intercepted = this.completion;
        // Nothing is handed to the interceptor when no continuation was stored or when it is this
        // object. In both cases the field is still set to the marker below.
        if (intercepted != null && intercepted != this)
        {
            CoroutineContext.Element element = this.getContext().get(kotlin.coroutines.d.t);
            element.getClass();
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(intercepted);
        }

        // The marker replaces the reference, so this object no longer holds the released
        // continuation.
        this.completion = ReleasedContinuation.INSTANCE;
    }

    @Override
    public CoroutineContext getContext()
    {
        CoroutineContext current = this.context;
        current.getClass();
        return current;
    }
}
