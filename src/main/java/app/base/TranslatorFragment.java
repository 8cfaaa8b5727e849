/*
 * Fragment base that links a view to a translator through RxJava. User actions go into a
 * PublishSubject that is handed to the translator, and the translator's state stream is rendered
 * on the main thread. onViewCreated creates a new translator and both subscriptions each time the
 * view is built, and onDestroyView clears them. getTranslator therefore throws until onViewCreated
 * has run once. Subclasses supply createTranslator and render, and LayoutFragment supplies the
 * layout.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import fr.torrolix.catp.ui.base.BaseTranslator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public abstract class TranslatorFragment<A, R, T extends BaseTranslator<A, R>> extends LayoutFragment {

    /**
     * A PublishSubject replays nothing, so an action sent before the translator is connected is
     * never delivered to it.
     */
    public final PublishSubject<A> subject = PublishSubject.<A>create();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public T translator;

    public TranslatorFragment() {
        super();
    }

    public abstract T createTranslator();
    public abstract void render(R uiModel);

    public final PublishSubject<A> getSubject() {
        return this.subject;
    }

    public final CompositeDisposable getDisposables() {
        return this.disposables;
    }

    public final T getTranslator() {
        T result = this.translator;
        // Raises the Kotlin uninitialized-property error instead of returning null when called
        // before the first onViewCreated.
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("translator");
        }
        return result;
    }

    public final void setTranslator(T t) {
        this.translator = t;
    }

    public final void publish(final A action) {
        this.subject.onNext(action);
    }

    public final void publishDelayed(final A action, long delay) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one. The posted action is not tracked by the disposables, so it is still
        // emitted after the view is destroyed.
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                TranslatorFragment.this.getSubject().onNext(action);
            }
        }, delay);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared rather than disposed, so the same CompositeDisposable accepts the subscriptions
        // added when the view is created again.
        this.getDisposables().clear();   // cleared, not disposed: a view created again (back from the back stack) subscribes anew
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // createTranslator runs again on every view creation and replaces the previous instance.
        this.setTranslator(this.createTranslator());
        DisposableKt.addTo(this.getTranslator().forwardActions(this.subject), this.getDisposables());
        // observeOn moves render onto the main thread, whatever thread the translator emits states
        // on.
        DisposableKt.addTo(this.getTranslator().getStates().observeOn(AndroidSchedulers.mainThread()).subscribe(r -> TranslatorFragment.this.render(r)), this.getDisposables());
    }

    public final void showErrorDialog(@StringRes int messageId) {
        // getContext is null once the fragment is detached, and in that case no dialog is shown.
        Context it = this.getContext();
        if (it != null) {
            Context builderContext = it;
            Dialog dialog = (new AlertDialog.Builder(builderContext))
                    .setTitle(fr.cityway.android_v2.citura.R.string.app_name)
                    .setMessage(messageId)
                    .setPositiveButton(fr.cityway.android_v2.citura.R.string.common_button_ok, (dialog1, which) -> {
                        dialog1.dismiss();
            }).create();
            dialog.show();
        }
    }
}
