package app.di;

import app.provider.Provider2;

/**
 * A {@link Provider2} implementation that memoizes the value returned from a specified delegate.
 */
public final class SingletonProvider<T> implements Provider2<T> {
  /**
   * Sentinel kept apart from null, so a delegate that returns null still has that null cached and
   * is never called again.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider2<T> delegate;

  public volatile Object instance = UNINITIALIZED;

  public SingletonProvider(Provider2<T> delegate) {
    this.delegate = delegate;
  }

  /**
   * Returns the given {@code delegate} if it already is a {@code SingletonProvider},
   * otherwise wraps it in a new one.
   */
  @SuppressWarnings("unchecked")
  public static <P extends Provider2<T>, T> Provider2<T> wrap(P delegate) {
    Preconditions2.checkNotNull(delegate);
    // An existing SingletonProvider is returned as-is, so wrapping twice does not add a second
    // cache layer.
    return (delegate instanceof SingletonProvider)
        ? delegate
        : (Provider2<T>) new SingletonProvider<>(delegate);
  }

  @Override public T get() {
    // A local variable is used so that the fast path reads instance only once.
    Object result = instance;
    // Double-checked locking: instance is volatile, so a thread that sees a non-sentinel value
    // also sees the fully built object. The re-read under the lock catches another thread that
    // finished first.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // The lock is reentrant, so if delegate.get() calls back into this get() on the same
          // thread, the inner call stores first. Only that identical object is then accepted.
          instance = checkSameResult(instance, result);
          // Drop the delegate so it can be garbage collected.
          delegate = null;
        }
      }
    }
    return (T) result;
  }

  public static Object checkSameResult(Object currentValue, /* @Nullable */ Object newValue) {
    if (currentValue == UNINITIALIZED || currentValue == newValue) {
      return newValue;
    }
    throw new IllegalStateException("Scoped provider was invoked recursively returning "
        + "different results: " + currentValue + " & " + newValue + ". This is likely due to a "
        + "circular dependency.");
  }
}
