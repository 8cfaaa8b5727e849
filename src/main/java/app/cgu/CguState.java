/*
 * Result of loading CGU: Success holds a CGU that must not be null, and Failure is built from a
 * Throwable without keeping it. The marker constructor delegates to the no-argument one so each
 * case can call super(null).
 */
package app.cgu;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.catp.repo.model.v2.CGU;

public abstract class CguState {

    public CguState() {
    }

    public CguState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Success extends CguState {
        public final CGU cgu;

        public Success(CGU cgu) {
            super(null);
            Intrinsics.checkNotNullParameter(cgu, "cgu");
            this.cgu = cgu;
        }

        public final CGU getCgu() {
            return this.cgu;
        }
    }

    public static final class Failure extends CguState {

        public Failure(Throwable err) {
            super(null);
        }
    }
}
