/*
 * Defines the outcomes a NewsTranslator reports to fragments: Idle, Loading, Loaded with a list,
 * Opened with a single item, Selected with a chosen item, and Error. Fragments tell them apart
 * with instanceof; NewsListFragment handles Loaded and Error, and NewsDetailFragment handles
 * Opened.
 */
package news;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.catp.repo.model.Actuality;

import java.util.List;

public abstract class NewsEvent {

    public NewsEvent() { }

    public NewsEvent(DefaultConstructorMarker marker) { this(); }

    public static final class Idle extends NewsEvent {
        public Idle() { super(); }
    }

    public static final class Loading extends NewsEvent {
        public Loading() { super(); }
    }

    public static final class Loaded extends NewsEvent {
        public final List<Actuality> news;

        public Loaded(List<Actuality> news) {
            super();
            // Loaded and Selected reject null through checkNotNullParameter; Opened accepts null,
            // which NewsDetailFragment renders as empty fields.
            Intrinsics.checkNotNullParameter(news, "news");
            this.news = news;
        }

        public final List<Actuality> getNews() { return news; }
    }

    public static final class Opened extends NewsEvent {
        public final Actuality actuality;

        public Opened(Actuality actuality) {
            super();
            this.actuality = actuality;
        }

        public final Actuality getActuality() { return actuality; }
    }

    public static final class Selected extends NewsEvent {
        public final Actuality actuality;

        public Selected(Actuality actuality) {
            super();
            Intrinsics.checkNotNullParameter(actuality, "actuality");
            this.actuality = actuality;
        }

        public final Actuality getActuality() { return actuality; }
    }

    public static final class Error extends NewsEvent {
        /**
         * The message is not stored, so receivers can only tell that an error happened.
         */
        public Error(String message) { super(); }
    }
}
