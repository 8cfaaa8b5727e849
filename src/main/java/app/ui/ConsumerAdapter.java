/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer, passing each accepted value to it
 * and discarding the function's result.
 */
package app.ui;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class ConsumerAdapter implements Consumer {
    public final Function1 function;

    public ConsumerAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        this.function.invoke(obj);
    }
}
