/*
 * Describes, as one immutable value per state, what the profile settings screen should show. The
 * subclasses cover a plain or error message, a loading flag, a loaded or updated user, and a
 * subscription config paired with a user. A consumer tells them apart by instanceof and reads the
 * public final fields or their getters. Each value is fixed at construction and is never changed
 * afterwards.
 */
package account.form;

import fr.torrolix.ticket.common.model.User;
import fr.torrolix.ticket.common.model.products.NetworkConfig;

public abstract class ProfileUiState {

    public ProfileUiState() {
    }


    public static final class ShowErrorMessage extends ProfileUiState {
        public final String message;

        public final String getMessage() {
            return this.message;
        }

        public ShowErrorMessage(String message) {
            super();
            this.message = message;
        }

    }

    public static final class ShowMessage extends ProfileUiState {
        public final String message;

        public final String getMessage() {
            return this.message;
        }

        public ShowMessage(String message) {
            super();
            this.message = message;
        }

    }

    /**
     * The flag decides the direction of the change: true asks the screen to show its loading
     * indicator and false asks it to hide it.
     */
    public static final class LoadingState extends ProfileUiState {
        public final boolean loading;

        public final boolean isLoading() {
            return this.loading;
        }

        public LoadingState(boolean loading) {
            super();
            this.loading = loading;
        }
    }

    public static final class UserLoaded extends ProfileUiState {
        public final User user;

        public final User getUser() {
            return this.user;
        }

        public UserLoaded(User user) {
            super();
            this.user = user;
        }
    }


    /**
     * Carries the network config together with the user, so one state can set the subscriptions
     * button from the config and the payment button from the user.
     */
    public static final class SubscriptionLoaded extends ProfileUiState {
        public final NetworkConfig networkConfig;
        public final User user;

        public final User getUser() {
            return this.user;
        }

        public final NetworkConfig getNetworkConfig() {
            return this.networkConfig;
        }

        public SubscriptionLoaded(NetworkConfig networkConfig,User user) {
            super();
            this.networkConfig = networkConfig;
            this.user = user;
        }
    }


    /**
     * Unlike UserLoaded, this state carries no display data for the screen; the user is only read
     * to decide which buttons are visible.
     */
    public static final class UserUpdated extends ProfileUiState {
        public final User user;

        public final User getUser() {
            return this.user;
        }

        public UserUpdated(User user) {
            super();
            this.user = user;
        }
    }
}
