/*
 * Turns each Attach event from the contact screen into a short run of states: Busy(true), then the
 * contact page as Html or an Alert, then Busy(false). With a network the page is fetched in the
 * device language, stored under the "contact" preference key and read back from there. Online and
 * offline paths therefore both show what the store holds. Without a network the stored copy is
 * shown at once.
 */
package fr.torrolix.grandlac.ui.contact;

import android.content.Context;

import app.config.InputLayouts;
import app.config.PreferencesStore;
import app.contact.ContactEvent;
import app.contact.ContactUi;
import app.logging.Logger;
import app.repo.InfoApi;
import app.resources3.ContextHelper;

import app.core.AppComponent;

import errors.ErrorMessages;

import fr.torrolix.grandlac.ui.base.BaseTranslator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Loads the operator's contact page once the screen hands over a context; the last copy is kept
 * for offline reading, as the terms of sale are.
 */
public final class ContactTranslator extends BaseTranslator<ContactEvent, ContactUi> {

    @Inject
    public InfoApi infoApi;

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }

    @Override
    public Observable<ContactUi> transform(Observable<ContactEvent> receiver) {
        // Events other than Attach are dropped, and flatMap lets several loads overlap, each with
        // its own Busy frame from addBusy.
        return receiver.ofType(ContactEvent.Attach.class).flatMap(event -> addBusy(load(event.getContext())));
    }

    public final Observable<ContactUi> load(Context context) {
        if (!InputLayouts.isNetworkAvailable(context)) {
            return showCachedContact(context);
        }
        // The device locale's language code picks the page version; the request runs on the io
        // scheduler and its answer is handled on the main thread.
        return infoApi.getContact(Locale.getDefault().getLanguage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(html -> {
                    // Saving before reading back keeps the stored copy current for the next
                    // offline visit.
                    PreferencesStore.getInstance(context).putString("contact", html);
                    return showCachedContact(context);
                })
                .onErrorReturn(error -> {
                    Logger.logError(error);
                    return new ContactUi.Alert(ErrorMessages.getMessage(error, ContextHelper.getAppContext()));
                });
    }

    public final Observable<ContactUi> showCachedContact(Context context) {
        String html = PreferencesStore.getInstance(context).getString("contact");
        return Observable.just(new ContactUi.Html(html));
    }

    public final Observable<ContactUi> addBusy(Observable<ContactUi> receiver) {
        // Busy(true) goes before any state; Busy(false) follows only once the load completes.
        return receiver.startWith(new ContactUi.Busy(true)).concatWith(Observable.just(new ContactUi.Busy(false)));
    }
}
