/*
 * Each wallet model is a subclass of this abstract base, so a page can branch on the concrete type
 * it receives. The payload fields are public and final and are set once in the constructor, and
 * most subclasses expose them only as fields, without getters. Payloads are typed Object and are
 * not checked here. RefreshWallet is the one model with no data, and it is kept as a single shared
 * instance.
 */
package fr.torrolix.ticket.walletui.ui;

/**
 * Base of the models WalletTranslator hands to the wallet pages; each nested class carries only
 * the data for that model.
 */
public abstract class WalletUiModel {

    /**
     * Each subclass reaches this through an implicit super() call.
     */
    public WalletUiModel() {
    }

    /**
     * A single flag: true while loading and false once loading is done.
     */
    public static final class Loading extends WalletUiModel {
        public final boolean isLoading;

        public Loading(boolean isLoading) {
            this.isLoading = isLoading;
        }

        /**
         * The getter and the field share the name isLoading, which Java allows because one is a
         * method and the other a field.
         */
        public final boolean isLoading() {
            return isLoading;
        }
    }

    /**
     * Holds only the balance; its details come separately as BalanceDetails.
     */
    public static final class BalanceLoaded extends WalletUiModel {
        public final Object balance;

        public BalanceLoaded(Object balance) {
            this.balance = balance;
        }
    }

    public static final class BalanceDetails extends WalletUiModel {
        public final Object details;

        public BalanceDetails(Object details) {
            this.details = details;
        }
    }

    /**
     * Holds only the list; the details come separately as TransactionDetails.
     */
    public static final class TransactionsLoaded extends WalletUiModel {
        public final Object transactions;

        public TransactionsLoaded(Object transactions) {
            this.transactions = transactions;
        }
    }

    public static final class TransactionDetails extends WalletUiModel {
        public final Object details;

        public TransactionDetails(Object details) {
            this.details = details;
        }
    }

    /** Tells the pages to read the wallet again; it carries nothing, so one instance serves. */
    public static final class RefreshWallet extends WalletUiModel {
        /**
         * The only instance, so pages can compare against it by identity.
         */
        public static final RefreshWallet INSTANCE = new RefreshWallet();

        /**
         * The private constructor stops any other instance from being created.
         */
        private RefreshWallet() {
        }
    }

    /**
     * Each model from here on wraps one untyped value in a public final field, with no getter.
     */
    public static final class ResultLoaded extends WalletUiModel {
        public final Object result;

        public ResultLoaded(Object result) {
            this.result = result;
        }
    }

    public static final class PinLoaded extends WalletUiModel {
        public final Object pin;

        public PinLoaded(Object pin) {
            this.pin = pin;
        }
    }

    public static final class ClearLoaded extends WalletUiModel {
        public final Object state;

        public ClearLoaded(Object state) {
            this.state = state;
        }
    }

    public static final class CardLoaded extends WalletUiModel {
        public final Object card;

        public CardLoaded(Object card) {
            this.card = card;
        }
    }
}
