/*
 * Base for outcome values; its one case here, Empty, holds no data. The marker constructor
 * delegates to the no-argument one so Empty can call super(null).
 */
package app.cgu;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Outcome {

    public Outcome() {
    }

    public Outcome(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Empty extends Outcome {

        public Empty() {
            super(null);
        }
    }
}
