package app.provider;

/** Provides an instance of T; the DI graph's factories and scoped providers implement it. */
public interface Provider2<T> {
    T get();
}
