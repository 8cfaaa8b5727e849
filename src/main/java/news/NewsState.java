/*
 * Actions the fragments publish to NewsTranslator: Loading to fetch the list, ById with a key to
 * open one item, and Selected with a tapped item.
 */
package news;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.catp.repo.model.Actuality;

public abstract class NewsState {

    public NewsState() { }

    public NewsState(DefaultConstructorMarker marker) { this(); }

    public static final class Loading extends NewsState {
        public Loading() { super(); }
    }

    public static final class ById extends NewsState {
        public final String key;

        public ById(String key) {
            super();
            // The key is not null-checked, unlike the actuality in Selected.
            this.key = key;
        }

        public final String getKey() { return key; }
    }

    public static final class Selected extends NewsState {
        public final Actuality actuality;

        public Selected(Actuality actuality) {
            super();
            Intrinsics.checkNotNullParameter(actuality, "actuality");
            this.actuality = actuality;
        }

        public final Actuality getActuality() { return actuality; }
    }
}
