package unnamed;

/** Completer that sets the result of the wrapped future. */
public final class FutureSetter {
  public Object value;
  public WeakFutureWrapper future;
  public ResolvableTask fallback;
  public boolean done; // true after set/setException has been called

  /** Completes the wrapped future with {@code value}. */
  public final void set(Object value) {
    // Marked before any completion attempt, so finalize never fires the fallback once set or
    // setException has run, even if the wrapped future was already done.
    done = true;
    WeakFutureWrapper localCompleter = future;
    // The fields are cleared only when this call completed the future; otherwise finalize can
    // still inspect them.
    if (localCompleter != null && localCompleter.delegate.set(value)) {
      this.value = null;
      this.future = null;
      this.fallback = null;
    }
  }

  /** Completes the wrapped future with {@code throwable}. */
  public final void setException(Throwable throwable) {
    done = true;
    WeakFutureWrapper localCompleter = future;
    if (localCompleter != null && localCompleter.delegate.setException(throwable)) {
      this.value = null;
      this.future = null;
      this.fallback = null;
    }
  }

  @Override
  public final void finalize() {
    // A future still pending at collection fails with a FutureException naming value as the tag.
    WeakFutureWrapper localCompleter = future;
    if (localCompleter != null) {
      ListenableTask localFuture = localCompleter.delegate;
      if (!localFuture.isDone()) {
        localFuture.setException(
            new FutureException(
                "The completer object was garbage collected - this future would otherwise never"
                    + " complete. The tag was: "
                    + value,
                3));
      }
    }
    // The fallback receives null only when neither set nor setException was ever called.
    if (!done) {
      ListenableTask fallbackFuture = fallback;
      if (fallbackFuture != null) {
        fallbackFuture.set(null);
      }
    }
  }
}
