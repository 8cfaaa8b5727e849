package app.repository;

import api.ScoopClient;
import app.api.ContactApi;
import app.config2.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import fr.torrolix.catp.repo.model.Contact;
import of.e_2;

public final class ContactRepository implements ContactApi {

    public final static ContactRepository instance = new ContactRepository();

    @Override
    public e_2<Contact> getContact() {
        e_2<ScoopClient.ScoopService> serviceObservable = ScoopClient.INSTANCE.getScoopService();
        // The network id is read from AppConfig on each call. The second step returns each contact
        // unchanged.
        e_2<Contact> map = serviceObservable.awf(
                it -> it.getContact(AppConfig.instance.getScoopNetworkId())).V(contact -> {
            Intrinsics.checkNotNullParameter(contact, "it");
            return contact;
        });
        Intrinsics.checkNotNullExpressionValue(map, "API.getServiceObservable…\n            it\n        }");
        return map;
    }
}
