package base;

import android.os.Bundle;

import fr.torrolix.grandlac.ui.base.BaseTranslator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The ticket screens' activity: actions of type A go to the translator, each state of type R it
 * emits goes to render.
 */
public abstract class BaseActivity<A, R, T extends BaseTranslator<A, R>> extends app.ui.BaseActivity {

    public final Subject<A> actionSubject = PublishSubject.<A>create().toSerialized();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public T translator;

    public abstract T createTranslator();

    public abstract void render(R state);

    public final CompositeDisposable getDisposables() {
        return this.disposables;
    }

    public final T getTranslator() {
        return this.translator;
    }

    public final void addAction(A action) {
        this.actionSubject.onNext(action);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hooked to the action stream before its states are observed; both go into disposables,
        // which onDestroy disposes.
        this.translator = createTranslator();
        DisposableKt.addTo(this.translator.bindActions(this.actionSubject), this.disposables);
        DisposableKt.addTo(this.translator.getStates().observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> render(state)), this.disposables);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.disposables.dispose();
    }
}
