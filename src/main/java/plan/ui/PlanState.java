/*
 * States the plan screen can publish: Loading, Idle, Empty, Failed and Downloaded. Only Downloaded
 * carries data, the plan file to open. PlanLinesFragment publishes only Loading and Downloaded.
 */
package plan.ui;

import java.io.File;

public abstract class PlanState {


    public static final class Downloaded extends PlanState {

        public final File file;

        public Downloaded(File file) {
            super();
            this.file = file;
        }

        public final File getFile() {
            return this.file;
        }
    }

    public static final class Empty extends PlanState {
        public Empty() {
            super();
        }
    }

    public static final class Failed extends PlanState {
        public Failed() {
            super();
        }
    }

    public static final class Idle extends PlanState {
        public Idle() {
            super();
        }
    }

    public static final class Loading extends PlanState {
        public Loading() {
            super();
        }
    }

    public PlanState() {
    }
}
