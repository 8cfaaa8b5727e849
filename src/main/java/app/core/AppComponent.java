package app.core;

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
 * The ticket side's component: injects the repositories of each grandlac translator.
 * TicketApplication.settings holds the one instance; AppComponentFactory implements it.
 */
public interface AppComponent {

    void inject(SettingsPaymentTranslator translator);

    void inject(SettingsAccountLinkTranslator translator);

    void inject(EmailModificationTranslator translator);

    void injectSettingsSubscriptions(SettingsSubscriptionsTranslator translator);

    void inject(IncompleteProfileTranslator translator);

    void inject(VoucherTranslator translator);

    void inject(ResetPasswordTranslator translator);

    void inject(QRValidationTranslator translator);

    void inject(SignUpTranslator translator);

    void inject(ContactTranslator translator);

    void inject(PrivacyPolicyTranslator translator);

    void inject(ChangePasswordTranslator translator);

    void inject(PaymentStep4Translator translator);

    void inject(PhotoTranslator translator);

    void injectLoginTranslator(LoginTranslator translator);

    void inject(ProfileTranslator translator);

    void inject(SettingsMainTranslator translator);

    void inject(SettingsAccountTranslator translator);

    void injectPhoneModification(PhoneModificationTranslator translator);

    void inject(CGVTranslator translator);

    void injectZenlevexTranslator(ZenlevexTranslator translator);

    void injectShop(ShopTranslator translator);

    void injectHomeTranslator(HomeTranslator translator);

    void inject(MainTranslator translator);

    /**
     * A view model that asks the component for its repositories; BaseTranslator's factory calls
     * inject on every new instance.
     */
    public interface Injectable {
        void inject(AppComponent component);
    }
}
