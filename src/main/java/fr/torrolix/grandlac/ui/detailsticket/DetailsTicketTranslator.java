package fr.torrolix.grandlac.ui.detailsticket;

import fr.torrolix.grandlac.ui.base.BaseTranslator;

import app.ticket.TicketBase;

import app.core.AppComponent;

import io.reactivex.Observable;

public final class DetailsTicketTranslator extends BaseTranslator<Object, TicketBase> {

    @Override
    public Observable<TicketBase> transform(Observable<Object> receiver) {
        // Merging no sources yields no states, so the details screen gets nothing: it draws its item itself.
        Observable<TicketBase> items = Observable.mergeArray();
        return items;
    }

    @Override
    public void inject(AppComponent component) {
        // Nothing to inject
    }
}
