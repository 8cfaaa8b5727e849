/*
 * Turns each ValidateRequest into one state: the ticket the server returns after activating it
 * with the request's location and code, or an ErrorState holding the failure. The call runs on the
 * io scheduler and the state arrives on the main thread.
 */
package fr.torrolix.grandlac.ui.qrvalidation;

import app.logging.Logger;
import app.repo.TicketApi;

import app.core.AppComponent;

import fr.torrolix.grandlac.ui.base.BaseTranslator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import ticket.validation.ValidationEvent;
import ticket.validation.ValidationState;

/**
 * Validates a ticket on the server with the scanned or typed code; the server's refusal comes back
 * as ErrorState for the screen to word.
 */
public final class QRValidationTranslator extends BaseTranslator<ValidationEvent, ValidationState> {

    @Inject
    public TicketApi ticketApi;

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }

    @Override
    public Observable<ValidationState> transform(Observable<ValidationEvent> receiver) {
        // Other events are dropped; flatMap lets several validations run at the same time.
        return receiver.ofType(ValidationEvent.ValidateRequest.class).flatMap(this::validate);
    }

    public final Observable<ValidationState> validate(ValidationEvent.ValidateRequest request) {
        return ticketApi.activateTicketWithCode(request.getTicket(), request.getLocation(), request.getCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ticket -> (ValidationState) new ValidationState.TicketState(ticket))
                .onErrorReturn(error -> {
                    Logger.logError(error);
                    return new ValidationState.ErrorState(error);
                });
    }
}
