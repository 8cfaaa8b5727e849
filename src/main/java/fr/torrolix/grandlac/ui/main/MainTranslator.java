package fr.torrolix.grandlac.ui.main;

import app.config.AppConfig;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.model.DocumentStatus;

import java.util.List;

import app.repo.TicketApi;
import app.repo.UserApi;

import of.e_2;

import app.shop.ShopItemsKt;

import app.logging.Logger;

import di.ScreenComponent;

import main.MainAction;
import main.MainState;

import document.DocumentStatusResolver;

public final class MainTranslator extends BaseTranslator<MainAction, MainState> {

    public UserApi userRepository;

    public TicketApi ticketRepository;

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }

    @Override
    public e_2<MainState> transform(e_2<MainAction> actions) {
        return e_2.X(
                handleLogout(actions.b0(MainAction.Logout.class)),
                handleDocumentStatusUpdate(actions.b0(MainAction.UpdateDocumentStatus.class))
        );
    }

    public final TicketApi getTicketRepository() {
        return ticketRepository;
    }

    public final UserApi getUserRepository() {
        return userRepository;
    }

    public final e_2<MainState> handleLogout(e_2<MainAction.Logout> actions) {
        return actions.H(it -> getUserRepository().logout()
                .i(mg.awb_2.awc())
                .awe(e_2.S(MainState.LogoutSucceed.INSTANCE)));
    }

    public final e_2<MainState> handleDocumentStatusUpdate(e_2<MainAction.UpdateDocumentStatus> actions) {
        return actions.H(it -> getTicketRepository().getProducts(AppConfig.getNetworkIdString())
                .r0(mg.awb_2.awc())
                .Z(rf.awb_2.awb())
                .H(MainTranslator::fetchDocumentStatus)
                .d0(MainTranslator::handleError));
    }

    private static e_2<MainState> fetchDocumentStatus(List productTypes) {
        DocumentStatus documentStatus = DocumentStatus.UNDEFINED;
        try {
            DocumentStatusResolver resolver = DocumentStatusResolver.resolve(ShopItemsKt.filterShopItems(productTypes));
            documentStatus = resolver.getStatus();
        } catch (Exception e) {
            Logger.error(e);
        }
        return e_2.S(new MainState.DocumentStatusLoaded(documentStatus));
    }

    private static MainState handleError(Throwable throwable) {
        Logger.error(throwable);
        return MainState.Idle.INSTANCE;
    }
}
