package app.core;

import app.di.Preconditions2;
import account.form.SettingsTranslatorBinder;
import app.cgv.ui.CgvTranslatorBinder;
import app.contact.ContactTranslatorBinder;
import app.login.LoginBinder;
import app.payment.ui2.PaymentStep4Binder;
import app.profile.ProfileTranslatorAccess;
import app.settings.password.ChangePasswordBinder;
import app.subscriptions.SubscriptionsTranslatorBindings;
import app.ticket2.HomeTranslatorBinder;
import app.voucher.VoucherTranslatorBinder;
import app.zenlevex.ZenlevexTranslatorBinder;
import email.EmailTranslatorBinder;
import resetpassword.ResetPasswordBinder;
import ticket.validation.QrValidationBinder;

import app.privacy.PrivacyPolicyTranslator;
import fr.torrolix.grandlac.ui.cgv.CGVTranslator;
import fr.torrolix.grandlac.ui.contact.ContactTranslator;
import fr.torrolix.grandlac.ui.home.HomeTranslator;
import fr.torrolix.grandlac.ui.incomplete.IncompleteProfileTranslator;
import fr.torrolix.grandlac.ui.login.LoginTranslator;
import fr.torrolix.grandlac.ui.main.MainTranslator;
import fr.torrolix.grandlac.ui.payment.step4.PaymentStep4Translator;
import fr.torrolix.grandlac.ui.photo.PhotoTranslator;
import fr.torrolix.grandlac.ui.profile.ProfileTranslator;
import fr.torrolix.grandlac.ui.qrvalidation.QRValidationTranslator;
import fr.torrolix.grandlac.ui.resetpassword.ResetPasswordTranslator;
import fr.torrolix.grandlac.ui.settings.SettingsMainTranslator;
import fr.torrolix.grandlac.ui.settings.account.SettingsAccountTranslator;
import fr.torrolix.grandlac.ui.settings.email.EmailModificationTranslator;
import fr.torrolix.grandlac.ui.settings.link.SettingsAccountLinkTranslator;
import fr.torrolix.grandlac.ui.settings.password.ChangePasswordTranslator;
import fr.torrolix.grandlac.ui.settings.payment.SettingsPaymentTranslator;
import fr.torrolix.grandlac.ui.settings.phone.PhoneModificationTranslator;
import fr.torrolix.grandlac.ui.settings.subscriptions.SettingsSubscriptionsTranslator;
import fr.torrolix.grandlac.ui.shop.ShopTranslator;
import fr.torrolix.grandlac.ui.signup.SignUpTranslator;
import fr.torrolix.grandlac.ui.voucher.VoucherTranslator;
import fr.torrolix.grandlac.ui.zenlevex.ZenlevexTranslator;

/**
 * Injects the repositories of the ticket translators; each one comes from the module at
 * injection time. The translators with a hand-written binder get their fields through it.
 */
public final class AppComponentFactory implements AppComponent {
    public final AppModule module;

    private AppComponentFactory(AppModule module) {
        this.module = module;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(SettingsPaymentTranslator instance) {
        instance.paymentRepository = module.providePaymentApi();
    }

    @Override
    public void inject(SettingsAccountLinkTranslator instance) {
        instance.userRepository = module.provideUserApi();
    }

    @Override
    public void inject(EmailModificationTranslator instance) {
        EmailTranslatorBinder.bind(instance, module.provideUserApi());
    }

    @Override
    public void injectSettingsSubscriptions(SettingsSubscriptionsTranslator instance) {
        SubscriptionsTranslatorBindings.bindHandler(instance, module.providePaymentApi());
    }

    @Override
    public void inject(IncompleteProfileTranslator instance) {
        instance.userRepository = module.provideUserApi();
    }

    @Override
    public void inject(VoucherTranslator instance) {
        VoucherTranslatorBinder.bindCallback(instance, module.provideTicketApi());
    }

    @Override
    public void inject(ResetPasswordTranslator instance) {
        ResetPasswordBinder.bindCallback(instance, module.provideUserApi());
    }

    @Override
    public void inject(QRValidationTranslator instance) {
        QrValidationBinder.injectTicketApi(instance, module.provideTicketApi());
    }

    @Override
    public void inject(SignUpTranslator instance) {
        instance.userRepository = module.provideUserApi();
    }

    @Override
    public void inject(ContactTranslator instance) {
        ContactTranslatorBinder.bindData(instance, module.provideInfoApi());
    }

    @Override
    public void inject(PrivacyPolicyTranslator instance) {
        instance.infoApi = module.provideInfoApi();
    }

    @Override
    public void inject(ChangePasswordTranslator instance) {
        ChangePasswordBinder.bindTranslator(instance, module.provideUserApi());
    }

    @Override
    public void inject(PaymentStep4Translator instance) {
        PaymentStep4Binder.bindPaymentMethod(instance, module.providePaymentApi());
    }

    @Override
    public void inject(PhotoTranslator instance) {
        app.photo.TranslatorBinder.bind(instance, module.provideUserApi());
    }

    @Override
    public void injectLoginTranslator(LoginTranslator instance) {
        LoginBinder.bindDelegate(instance, module.provideTicketApi());
        LoginBinder.bindCallback(instance, module.provideUserApi());
    }

    @Override
    public void inject(ProfileTranslator instance) {
        ProfileTranslatorAccess.setListState(instance, module.provideUserApi());
        ProfileTranslatorAccess.setDetailState(instance, module.provideTicketApi());
    }

    @Override
    public void inject(SettingsMainTranslator instance) {
        SettingsTranslatorBinder.bindDependency(instance, module.provideUserApi());
    }

    @Override
    public void inject(SettingsAccountTranslator instance) {
        instance.userRepository = module.provideUserApi();
    }

    @Override
    public void injectPhoneModification(PhoneModificationTranslator instance) {
        app.phone.TranslatorBinder.bind(instance, module.provideUserApi());
    }

    @Override
    public void inject(CGVTranslator instance) {
        CgvTranslatorBinder.bindLegalTexts(instance, module.provideInfoApi());
    }

    @Override
    public void injectZenlevexTranslator(ZenlevexTranslator instance) {
        ZenlevexTranslatorBinder.injectOdRepository(instance, module.provideOriginDestinationApi());
    }

    @Override
    public void injectShop(ShopTranslator instance) {
        instance.ticketRepository = module.provideTicketApi();
        instance.odRepository = module.provideOriginDestinationApi();
    }

    @Override
    public void injectHomeTranslator(HomeTranslator instance) {
        HomeTranslatorBinder.bindCallback(instance, module.provideTicketApi());
    }

    @Override
    public void inject(MainTranslator instance) {
        instance.userRepository = module.provideUserApi();
        instance.ticketRepository = module.provideTicketApi();
    }

    public static final class Builder {
        private AppModule module;

        private Builder() {
        }

        public Builder module(AppModule module) {
            this.module = Preconditions2.checkNotNull(module);
            return this;
        }

        /**
         * The module must be set first.
         */
        public AppComponent build() {
            Preconditions2.checkSet(module, AppModule.class);
            return new AppComponentFactory(module);
        }
    }
}
