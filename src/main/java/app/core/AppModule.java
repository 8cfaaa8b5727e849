package app.core;

import app.repo.TicketApi;
import app.repo.UserApi;
import app.repo.PaymentApi;
import app.repo.InfoApi;
import app.repo.OriginDestinationApi;

import ticket.wallet.TicketWalletRepository;
import ticket.wallet.ApiSourceImpl;
import ticket.wallet.PaymentRepository;
import ticket.wallet.InfoRepository;
import ticket.wallet.OriginDestinationRepository;

/**
 * The ticket side's module: hands out the repository singletons the translators need.
 */
public final class AppModule {
    public static final AppModule INSTANCE = new AppModule();

    private AppModule() {
    }

    /**
     * The wallet: tickets, products, history, vouchers and validation.
     */
    public TicketApi provideTicketApi() {
        return TicketWalletRepository.INSTANCE;
    }

    /**
     * The account: sign-in, profiles and settings.
     */
    public UserApi provideUserApi() {
        return ApiSourceImpl.instance;
    }

    /**
     * Cards, subscriptions and orders.
     */
    public PaymentApi providePaymentApi() {
        return PaymentRepository.INSTANCE;
    }

    /**
     * Terms, privacy policy and contact.
     */
    public InfoApi provideInfoApi() {
        return InfoRepository.INSTANCE;
    }

    /**
     * Origin-destination stations and products.
     */
    public OriginDestinationApi provideOriginDestinationApi() {
        return OriginDestinationRepository.INSTANCE;
    }
}
