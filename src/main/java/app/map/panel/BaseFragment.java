package app.map.panel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import fr.torrolix.grandlac.ui.base.BaseTranslator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends actions of type A to a ticket translator and calls render for each state of type R it
 * emits. The translator is created with the view, and unbound when the view goes.
 */
public abstract class BaseFragment<A, R, T extends BaseTranslator<A, R>> extends Fragment {

    public final Subject<A> subject = PublishSubject.<A>create().toSerialized();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public T translator;

    public abstract T createTranslator();

    public abstract void render(R state);

    public final CompositeDisposable getDisposables() {
        return this.disposables;
    }

    /**
     * Throws if called before onViewCreated has created the translator.
     */
    public final T getTranslator() {
        T result = this.translator;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("translator");
        }
        return result;
    }

    public final void dispatch(A action) {
        this.subject.onNext(action);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.translator = createTranslator();
        DisposableKt.addTo(this.translator.bindActions(this.subject), this.disposables);
        DisposableKt.addTo(this.translator.getStates().observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> render(state)), this.disposables);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared, not disposed, so the fragment binds again when its view comes back from the
        // back stack.
        this.disposables.clear();
    }

    /**
     * Does nothing while the fragment has no context. The title is the app name, and the only
     * button closes the dialog.
     */
    public void showError(String message) {
        Context context = getContext();
        if (context != null) {
            new AlertDialog.Builder(context)
                    .setTitle(fr.cityway.android_v2.citura.R.string.app_name)
                    .setMessage(message != null ? message : context.getString(fr.cityway.android_v2.citura.R.string.common_alert_error))
                    .setPositiveButton(fr.cityway.android_v2.citura.R.string.common_button_ok, (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        }
    }
}
