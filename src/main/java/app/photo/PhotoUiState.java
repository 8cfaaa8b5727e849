/*
 * States the photo screen renders: a loading flag change, a generic error, or the updated user
 * after an upload. PhotoFragment.render tells them apart with instanceof checks.
 */
package app.photo;

import fr.torrolix.ticket.common.model.User;

public abstract class PhotoUiState {

    public static final class LoadingChanged extends PhotoUiState {

        /**
         * True makes render show the loader, and false hides it.
         */
        public final boolean loading;

        public final boolean getLoading() {

            return this.loading;
        }

        public LoadingChanged(final boolean loading) {

            super();
            this.loading = loading;
        }
    }

    public static final class ErrorState extends PhotoUiState {

        /**
         * ErrorState holds no data, so this one shared instance stands for every error.
         */
        public final static ErrorState INSTANCE;

        public ErrorState() {
            super();
        }

        static {
            INSTANCE = new ErrorState();
        }
    }

    public static final class UserUpdated extends PhotoUiState {

        /**
         * The profile that render puts into the stored profiles before returning to the cart.
         */
        public final User user;

        public final User getUser() {

            return this.user;
        }

        public UserUpdated(final User user) {

            super();

            this.user = user;
        }
    }

    public PhotoUiState() {
    }
}
