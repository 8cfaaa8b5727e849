/*
 * Navigation states as subclasses of one abstract base: Idle and Loading carry no data, Error is
 * built from a message, and Redirect holds a Redirection. The base class has no members, so
 * callers tell states apart by their subclass.
 */
package app.state;

public abstract class NavigationState {

    public NavigationState() {
        super();
    }

    public static final class Idle extends app.state.NavigationState {

        public Idle() {
            super();
        }
    }

    public static final class Loading extends app.state.NavigationState {

        public Loading() {
            super();
        }
    }

    public static final class Error extends app.state.NavigationState {

        public Error(java.lang.String message) {
            super();
        }
    }

    /**
     * The redirection can be read as a public final field or through getRedirection.
     */
    public static final class Redirect extends app.state.NavigationState {
        public final fr.torrolix.catp.repo.model.v2.Redirection redirection;

        public final fr.torrolix.catp.repo.model.v2.Redirection getRedirection() {
            return redirection;
        }

        public Redirect(fr.torrolix.catp.repo.model.v2.Redirection redirection) {
            super();
            this.redirection = redirection;
        }
    }
}
