package app.core;

import app.repo.PaymentApi;
import app.repo.InfoApi;
import app.repo.OriginDestinationApi;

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
