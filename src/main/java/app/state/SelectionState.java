/*
 * Selection state base with one subclass, Selected, which holds the int index of the chosen item,
 * readable as a field or through getIndex.
 */
package app.state;

public abstract class SelectionState {

    public SelectionState() {
        super();
    }

    public static final class Selected extends app.state.SelectionState {
        public final int index;

        public Selected(int index) {
            super();
            this.index = index;
        }

        public final int getIndex() {
            return index;
        }
    }
}
