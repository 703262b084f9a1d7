/*
 * Base for coroutine dispatchers: as a context element keyed by ContinuationInterceptor.Key it
 * wraps each intercepted continuation in a DispatchedContinuation bound to this dispatcher, and
 * subclasses decide in dispatch where blocks run. Lookups and removals by key also honour
 * polymorphic AbstractCoroutineContextKey keys whose topmost key is the interceptor key.
 * limitedParallelism validates the limit and then wraps this dispatcher in a LimitedDispatcher.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import sun.misc.Unsafe;

public abstract class InterceptingDispatcher extends AbstractCoroutineContextElement implements ContinuationInterceptor {
   public static final KeyedCoroutineElement DEFAULT;

   static {
      HeartbeatRunnable heartbeatRunnable = new HeartbeatRunnable(0);
      DEFAULT = new KeyedCoroutineElement(ContinuationInterceptor.Key, heartbeatRunnable);
   }

   public InterceptingDispatcher() {
      super(ContinuationInterceptor.Key);
   }

   @Override
   public final CoroutineContext.Element get(CoroutineContext.Key key) {
      // Null check: getClass throws on a null key before any lookup is tried.
      key.getClass();
      if (key instanceof AbstractCoroutineContextKey) {
         AbstractCoroutineContextKey abstractKey = (AbstractCoroutineContextKey) key;
         CoroutineContext.Key ownKey = this.getKey();
         // A polymorphic key matches only if it is this element's key or its topmost key is;
         // safeCast then decides whether this concrete dispatcher fits, so a subtype key for
         // another dispatcher class yields null.
         if (ownKey != abstractKey && abstractKey.topmostKey != ownKey) {
            return null;
         }
         CoroutineContext.Element element = (CoroutineContext.Element) abstractKey.safeCast.invoke(this);
         if (element != null) {
            return element;
         }
      } else if (ContinuationInterceptor.Key == key) {
         return this;
      }
      return null;
   }

   @Override
   public final CoroutineContext minusKey(CoroutineContext.Key key) {
      CoroutineContext context = this;
      key.getClass();
      if (key instanceof AbstractCoroutineContextKey) {
         AbstractCoroutineContextKey abstractKey = (AbstractCoroutineContextKey) key;
         CoroutineContext.Key ownKey = this.getKey();
         if (ownKey != abstractKey && abstractKey.topmostKey != ownKey) {
            return context;
         }
         // Removal yields the empty context only when the key matches this element; every
         // non-matching key returns the element unchanged.
         if ((CoroutineContext.Element) abstractKey.safeCast.invoke(this) == null) {
            return context;
         }
      } else if (ContinuationInterceptor.Key != key) {
         return context;
      }
      context = EmptyCoroutineContext.INSTANCE;
      return context;
   }

   public InterceptingDispatcher limitedParallelism(int parallelism) {
      DispatcherChecks.checkParallelism(parallelism);
      return new LimitedDispatcher(this, parallelism);
   }

   public abstract void dispatch(CoroutineContext context, Runnable block);

   @Override
   public final Continuation interceptContinuation(Continuation continuation) {
      return new DispatchedContinuation(this, continuation);
   }

   @Override
   public final void releaseInterceptedContinuation(Continuation continuation) {
      continuation.getClass();
      DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) continuation;

      Unsafe unsafe;
      long offset;
      // Wait until the continuation is no longer claimed
      do {
         unsafe = UnsafeAccess.UNSAFE;
         offset = DispatchedContinuation.CONTINUATION_OFFSET;
      } while (unsafe.getObjectVolatile(dispatchedContinuation, offset) == DispatchSymbols.CLAIMED);

      Object objectVolatile = unsafe.getObjectVolatile(dispatchedContinuation, offset);

      ContinuationHolder cancellableContinuationHolderImpl = null;
      // Only a ContinuationHolder found in the slot is detached; any other value leaves nothing to
      // release.
      if (objectVolatile instanceof ContinuationHolder) {
         cancellableContinuationHolderImpl = (ContinuationHolder) objectVolatile;
      }
      if (cancellableContinuationHolderImpl != null) {
         cancellableContinuationHolderImpl.detach();
      }

   }

   @Override
   public String toString() {
      return this.getClass().getSimpleName() + '@' + SettingsStore.identityHashString(this);
   }

   public boolean isDispatchNeeded(CoroutineContext context) {
      // Every dispatcher except UnconfinedDispatcher asks for dispatch unless a subclass overrides
      // this.
      return !(this instanceof UnconfinedDispatcher);
   }
}
