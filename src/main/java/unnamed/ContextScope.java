/*
 * Wraps a given coroutine context as a coroutine scope. getCoroutineContext returns that context,
 * and the string form shows it.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class ContextScope implements CoroutineScope {

  /**
   * The context of this scope.
   */
  public final CoroutineContext coroutineContext;

  public ContextScope(CoroutineContext context) {
    this.coroutineContext = context;
  }

  @Override
  public final CoroutineContext getCoroutineContext() {
    return coroutineContext;
  }

  @Override
  public final String toString() {
    return "CoroutineScope(coroutineContext=" + coroutineContext + ')';
  }
}
