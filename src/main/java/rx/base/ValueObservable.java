package rx.base;

import of.e_2;
import of.j;

public abstract class ValueObservable<T> extends e_2<T> {

    /**
     * Hands the current value to the observer straight after onSubscribe runs.
     */
    @Override
    public final void q0(j<? super T> observer) {
        onSubscribe(observer);
        observer.awd(getValue());
    }

    public abstract void onSubscribe(j<? super T> observer);

    public abstract T getValue();

}
