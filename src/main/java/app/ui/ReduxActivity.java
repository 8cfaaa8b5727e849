/*
 * Activity base for a one-way loop: the UI pushes actions into a PublishSubject, the reducer built
 * by reducerViewModel() consumes them and publishes states, and each state is handed to render().
 * All of this is wired in onCreate, and every subscription is disposed in onDestroy.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import fr.torrolix.ticket.walletui.ui.base.BaseTranslator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

@SuppressLint({"Registered"})
public abstract class ReduxActivity<A, S, R extends BaseTranslator<A, S>> extends BaseActivity {
    private final Subject<A> actions;
    private final CompositeDisposable disposables;
    private R reducer;

    public ReduxActivity() {
        PublishSubject<A> subject = PublishSubject.create();
        this.actions = subject;
        this.disposables = new CompositeDisposable();
    }

    public final CompositeDisposable getDisposables() {
        return this.disposables;
    }

    public abstract R reducerViewModel();

    public abstract void render(S s);

    public final void addAction(final A action) {
        // Posting defers the emission to a later turn of the current thread's looper, so this must
        // be called on a thread with a Looper; an action emitted before the reducer subscribes is
        // dropped, since a PublishSubject keeps no history.
        new Handler().post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                ReduxActivity.this.actions.onNext(action);
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.reducer = reducerViewModel();
        R r = this.reducer;
        DisposableKt.addTo(r.subscribeActions(this.actions), this.disposables);
        R r2 = this.reducer;
        // subscribeOn only places the subscription on the main thread; it does not by itself move
        // later state emissions there.
        Disposable subscription = r2.getState().subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<S>() {
            @Override
            public final void accept(S it) {
                ReduxActivity.this.render(it);
            }
        });
        DisposableKt.addTo(subscription, this.disposables);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dispose() leaves the container disposed for good, so anything added to it afterwards is
        // disposed at once.
        this.disposables.dispose();
    }
}
