/*
 * Events the history screen dispatches: a shared singleton that asks for the purchase list, and a
 * request carrying one purchase whose document should be opened.
 */
package app.history;

import fr.torrolix.ticket.service.model.History;

// =========================
// EVENTS
// =========================
public abstract class HistoryEvent {

    public static final class Load extends HistoryEvent {
        public static final Load INSTANCE = new Load();
    }

    public static final class OpenDetail extends HistoryEvent {

        public final History history;

        public OpenDetail(History history){
            this.history = history;
        }

        public History getHistory(){
            return history;
        }
    }

}
