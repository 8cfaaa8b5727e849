/*
 * Fetches the contact details for the configured network id through the ScoopService and emits
 * them as received.
 */
package app.repository;

import api.ScoopClient;
import app.api.ContactApi;
import app.config2.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import fr.torrolix.catp.repo.model.Contact;
import io.reactivex.Maybe;
import io.reactivex.Observable;

public final class ContactRepository implements ContactApi {

    public final static ContactRepository instance = new ContactRepository();

    @Override
    public Observable<Contact> getContact() {
        Maybe<ScoopClient.ScoopService> serviceObservable = ScoopClient.INSTANCE.getScoopService();
        // The network id is read from AppConfig when the service arrives, not when getContact is
        // called; the map only checks each contact for null and passes it on.
        Observable<Contact> map = serviceObservable.flatMapObservable(
                it -> it.getContact(AppConfig.instance.getScoopNetworkId())).map(contact -> {
            Intrinsics.checkNotNullParameter(contact, "it");
            return contact;
        });
        Intrinsics.checkNotNullExpressionValue(map, "API.getServiceObservable…\n            it\n        }");
        return map;
    }
}
