package app.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import fr.torrolix.catp.ui.base.BaseTranslator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends actions of type A to a translator and calls render for each UI model of type R it emits.
 */
public abstract class TranslatorFragment<A, R, T extends BaseTranslator<A, R>> extends LayoutFragment {

    public final ng.awc_2<A> subject = ng.awc_2.<A>C0();
    public final sf.awb_2 disposables = new sf.awb_2();
    public T translator;

    public TranslatorFragment() {
        super();
    }

    public abstract T createTranslator();
    public abstract void render(R uiModel);

    public final ng.awc_2<A> getSubject() {
        return this.subject;
    }

    public final sf.awb_2 getDisposables() {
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

    public final void setTranslator(T t) {
        this.translator = t;
    }

    public final void publish(final A action) {
        this.subject.awd(action);
    }

    /**
     * new Handler() uses the calling thread's looper, so call this from a looper thread such as
     * the main thread.
     */
    public final void publishDelayed(final A action, long delay) {
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                TranslatorFragment.this.getSubject().awd(action);
            }
        }, delay);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.getDisposables().awe();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh translator is created every time the view is created, so translator state does
        // not outlive the view.
        this.setTranslator(this.createTranslator());
        lg.awb_2.awb(this.getTranslator().forwardActions(this.subject), this.getDisposables());
        lg.awb_2.awb(this.getTranslator().getUiModel().Z(rf.awb_2.awb()).m0(r -> TranslatorFragment.this.render(r)), this.getDisposables());
    }

    /**
     * Does nothing while the fragment has no context. The title is the app name, and the only
     * button closes the dialog.
     */
    public final void showErrorDialog(@StringRes int messageId) {
        Context it = this.getContext();
        if (it != null) {
            Context builderContext = it;
            Dialog dialog = (new AlertDialog.Builder(builderContext))
                    .setTitle(com.karumi.dexter.R.string.app_name)
                    .setMessage(messageId)
                    .setPositiveButton(fr.cityway.android_v2.citura.R.string.common_button_ok, (dialog1, which) -> {
                        dialog1.dismiss();
            }).create();
            dialog.show();
        }
    }
}
