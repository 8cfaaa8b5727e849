/*
 * Observable base that, on each subscription, runs the subclass's onSubscribe hook and then emits
 * the current getValue() to that observer.
 */
package rx.base;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class ValueObservable<T> extends Observable<T> {

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        onSubscribe(observer);
        observer.onNext(getValue());
    }

    public abstract void onSubscribe(Observer<? super T> observer);

    public abstract T getValue();

}
