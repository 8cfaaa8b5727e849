/*
 * Each wallet action is a subclass of this abstract base, so a receiver can branch on the concrete
 * type. Each subclass stores its payload in public final fields that the constructor sets once,
 * and its getters return those same fields. Payloads are typed Object, so nothing here checks what
 * they hold, and a receiver that needs the real type has to cast. RefreshAction carries no payload
 * at all.
 */
package fr.torrolix.ticket.walletui.ui;

/**
 * Base of the actions the wallet pages send to WalletTranslator; each nested class carries only
 * what its mapper reads.
 */
public abstract class WalletAction {

    /**
     * Each subclass calls this through an implicit super() call.
     */
    public WalletAction() {
    }

    /**
     * The balance and its details always travel together in one action.
     */
    public static final class BalanceAction extends WalletAction {
        public final Object balance;
        public final Object details;

        public BalanceAction(Object balance, Object details) {
            this.balance = balance;
            this.details = details;
        }

        public final Object getBalance() {
            return balance;
        }

        public final Object getDetails() {
            return details;
        }
    }

    /**
     * The transaction list and its details travel together, just as in BalanceAction.
     */
    public static final class TransactionsAction extends WalletAction {
        public final Object transactions;
        public final Object details;

        public TransactionsAction(Object transactions, Object details) {
            this.transactions = transactions;
            this.details = details;
        }

        public final Object getTransactions() {
            return transactions;
        }

        public final Object getDetails() {
            return details;
        }
    }

    /**
     * Has no fields and no shared instance, unlike WalletUiModel.RefreshWallet, so each sender
     * creates a new one.
     */
    public static final class RefreshAction extends WalletAction {
    }

    /**
     * Wraps one result of any type for the receiver to unpack.
     */
    public static final class ResultAction extends WalletAction {
        public final Object result;

        public ResultAction(Object result) {
            this.result = result;
        }

        public final Object getResult() {
            return result;
        }
    }

    /**
     * Carries the PIN as an untyped Object, set once in the constructor.
     */
    public static final class PinAction extends WalletAction {
        public final Object pin;

        public PinAction(Object pin) {
            this.pin = pin;
        }

        public final Object getPin() {
            return pin;
        }
    }

    /**
     * Carries a state value, untyped like every other payload here.
     */
    public static final class ClearAction extends WalletAction {
        public final Object state;

        public ClearAction(Object state) {
            this.state = state;
        }

        public final Object getState() {
            return state;
        }
    }

    /**
     * Carries one card, untyped, for the receiver to cast.
     */
    public static final class CardAction extends WalletAction {
        public final Object card;

        public CardAction(Object card) {
            this.card = card;
        }

        public final Object getCard() {
            return card;
        }
    }
}
