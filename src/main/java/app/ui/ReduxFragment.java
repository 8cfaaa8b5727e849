/*
 * Fragment version of the same action, reducer and render loop, tied to the view lifecycle:
 * onViewCreated builds a fresh reducer from createReducer() and subscribes it to the long-lived
 * actions subject and to render(), and onDestroyView drops those subscriptions but keeps the
 * container usable. A fragment whose view is recreated therefore gets a new reducer each time.
 */
package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import fr.torrolix.ticket.walletui.ui.base.BaseTranslator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.PublishSubject;
import java.util.HashMap;

public abstract class ReduxFragment<A, S, R extends BaseTranslator<A, S>> extends BaseFragment {
    /**
     * Lives as long as the fragment, so each new reducer subscribes to the same subject; actions
     * emitted while no reducer is subscribed are dropped.
     */
    public final PublishSubject<A> actions;
    public final CompositeDisposable disposables;
    public R reducer;
    public HashMap viewCache;

    public ReduxFragment() {
        PublishSubject<A> subject = PublishSubject.create();
        this.actions = subject;
        this.disposables = new CompositeDisposable();
    }

    public final CompositeDisposable getDisposables() {
        return this.disposables;
    }

    public abstract R createReducer();

    public abstract void render(S s);

    public final void dispatchAction(final A action) {
        // Posted to the current thread's looper, so it must run on a Looper thread and emits only
        // after the current message finishes.
        new Handler().post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                ReduxFragment.this.actions.onNext(action);
            }
        });
    }

    @Override // app.ui.BaseFragment
    public void onDestroyView() {
        // The parent's onDestroyView already calls clearViewCache, which resolves to this class's
        // override, so viewCache is cleared there and again below, while BaseFragment's own map is
        // left as it is.
        super.onDestroyView();
        // clear() rather than dispose() so the container accepts new subscriptions when the view is recreated
        this.disposables.clear();
        clearViewCache();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.reducer = createReducer();
        R r = this.reducer;
        DisposableKt.addTo(r.subscribeActions(this.actions), this.disposables);
        R r2 = this.reducer;
        Disposable subscription = r2.getState().subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<S>() {
            @Override
            public final void accept(S it) {
                ReduxFragment.this.render(it);
            }
        });
        DisposableKt.addTo(subscription, this.disposables);
    }

    @Override // app.ui.BaseFragment
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
