/*
 * Turns InitContact actions into contact states by calling the injected ContactApi. Any failure is
 * logged and mapped to a state the screen can show: no network, a generic error, or an error
 * carrying the exception message.
 */
package fr.torrolix.catp.ui.contact;

import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.catp.repo.model.Contact;
import fr.torrolix.catp.ui.base.BaseTranslator;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import app.inject.TranslatorInjector;

import app.api.ContactApi;

import io.reactivex.Observable;

import contactmodel.ContactAction;
import contactmodel.ContactModel;

public final class ContactTranslator extends BaseTranslator<ContactAction, ContactModel> {

    static {
        new Companion();
    }

    public final ContactApi getContactRepository() {
        // Access before injection has assigned the repository throws
        // UninitializedPropertyAccessException.
        if (contactRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contactRepository");
        }
        return contactRepository;
    }

    public ContactApi contactRepository;

    @Override
    public void accept(TranslatorInjector translatorInjector) {
        translatorInjector.injectContact(this);
    }

    @Override
    public Observable<ContactModel> transform(Observable<ContactAction> transformer) {
        return Observable.<ContactModel>mergeArray(
                initContact(transformer
                        .ofType(ContactAction.InitContact.class))
        )
                .onErrorReturn(throwable -> {
                    timber.log.Timber.e(throwable);
                    // ConnectException and NoRouteToHostException are subclasses of
                    // SocketException, so they must be tested before the SocketException check
                    // below or they would be reported as Error.
                    if ((throwable instanceof UnknownHostException)
                            || (throwable instanceof NoRouteToHostException)
                            || (throwable instanceof ConnectException)) {
                        return new ContactModel.NoNetwork();
                    }
                    // SocketTimeoutException is not a SocketException, so it needs its own test,
                    // and both become the generic Error state.
                    if ((throwable instanceof SocketTimeoutException)
                            || (throwable instanceof SocketException)) {
                        return new ContactModel.Error();
                    }
                    // Any other failure carries its message, which may be null, for example for a
                    // RuntimeException built without one.
                    return new ContactModel.ErrorMessage(throwable.getMessage());
                });
    }

    public final Observable<ContactModel> initContact(Observable<ContactAction.InitContact> actionObservable) {
        // Each InitContact action starts a fresh getContact request, and its results are wrapped
        // as Contact states.
        return actionObservable.flatMap(initAction -> loadContact());
    }

    private static ContactModel.Contact toContactState(Contact contact) {
        return new ContactModel.Contact(contact);
    }

    public final Observable<ContactModel.Contact> loadContact() {
        return getContactRepository()
                .getContact()
                .map(ContactTranslator::toContactState);
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
