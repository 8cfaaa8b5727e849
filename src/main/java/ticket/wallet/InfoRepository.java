/*
 * Fetches the network's contact, privacy-policy and terms-of-use texts from the ticket service as
 * plain strings. All three public methods follow the same path: the service's Single becomes an
 * Observable and is flat-mapped through text. text either emits the body's text or fails.
 */
package ticket.wallet;

import app.auth.NetworkConfigurationLoader;
import app.repo.InfoApi;

import fr.torrolix.ticket.common.http.model.BaseResponse;
import fr.torrolix.ticket.service.TicketService;
import fr.torrolix.ticket.service.model.TextBody;

import io.reactivex.Observable;

/**
 * The network's texts (contact, privacy policy, terms of use) from the ticket server, as HTML.
 */
public final class InfoRepository implements InfoApi {
    public static final InfoRepository INSTANCE = new InfoRepository();

    private InfoRepository() {
    }

    private static TicketService service() {
        // The service is looked up on each call instead of being held in a field.
        return NetworkConfigurationLoader.instance.getTicketService();
    }

    /** The text of a successful answer; an answer with an error fails with it. */
    private static Observable<String> text(BaseResponse<TextBody> response) {
        TextBody body = response.getBody();
        // An error carried in the body is raised as the body itself, before the success flag is
        // checked, so the server's own error reaches the subscriber.
        if (body != null && body.hasError()) {
            return Observable.error(body);
        }
        // A failed response, a missing body or a null text all end as the response's own exception
        // carrying this message.
        if (!response.isSuccess() || body == null || body.getText() == null) {
            return Observable.error(response.toException("No text in the answer"));
        }
        return Observable.just(body.getText());
    }

    @Override
    public Observable<String> getContact(String language) {
        return service().getContact(language).toObservable().flatMap(InfoRepository::text);
    }

    @Override
    public Observable<String> getPrivacyPolicy(String language) {
        return service().getPrivacyPolicy(language).toObservable().flatMap(InfoRepository::text);
    }

    @Override
    public Observable<String> getTermsOfUse(String language) {
        return service().getTermsOfUse(language).toObservable().flatMap(InfoRepository::text);
    }
}
