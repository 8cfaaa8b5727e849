package app.ui2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import fr.torrolix.catp.ui.base.BaseTranslator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.PublishSubject;

/**
 * A dialog fragment that sends actions of type A to a translator and calls render for each UI
 * model of type R it emits (the dialog counterpart of app.base.TranslatorFragment).
 */
public abstract class BaseTranslatorFragment<A, R, T extends BaseTranslator<A, R>> extends DialogFragment {
    public final PublishSubject<A> subject = PublishSubject.<A>create();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public T translator;

    public abstract T createTranslator();

    public abstract void render(R uiModel);

    // Hands one action to the translator
    public final void input(A action) {
        this.subject.onNext(action);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.translator = this.createTranslator();
        DisposableKt.addTo(this.translator.forwardActions(this.subject), this.disposables);
        DisposableKt.addTo(this.translator.getStates().observeOn(AndroidSchedulers.mainThread()).subscribe(r -> BaseTranslatorFragment.this.render(r)), this.disposables);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.disposables.clear();
    }
}
