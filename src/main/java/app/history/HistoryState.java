/*
 * Immutable states that HistoryFragment.render turns into screen updates: a loading flag, the
 * loaded purchase list, message or error text, and a PDF stream paired with its purchase. Each
 * subclass sets its final fields once in its constructor, and render picks its branch with
 * instanceof checks.
 */
package app.history;

import fr.torrolix.ticket.service.model.History;

import java.io.InputStream;
import java.util.ArrayList;

// =========================
// STATE
// =========================
public abstract class HistoryState {

    public static final class Loading extends HistoryState {

        /**
         * True shows the progress indicator and false hides it; render calls showLoading or
         * hideLoading from this value.
         */
        public final boolean loading;

        public Loading(boolean v){
            this.loading = v;
        }

        public boolean getLoading(){
            return loading;
        }
    }
    public static final class Loaded extends HistoryState {

        /**
         * Passed as-is to showHistory, which hands it straight to the list adapter.
         */
        public final ArrayList<History> histories;

        public Loaded(ArrayList<History> histories){
            this.histories = histories;
        }

        public ArrayList<History> getHistories(){
            return histories;
        }
    }
    public static final class Message extends HistoryState {

        public final String message;

        public Message(String message){
            this.message = message;
        }

        public String getMessage(){
            return message;
        }
    }
    public static final class Error extends HistoryState {

        public final String message;

        public Error(String m){
            this.message = m;
        }

        public String getMessage(){
            return message;
        }
    }
    public static final class Pdf extends HistoryState {

        /**
         * These are raw document bytes not yet saved; openPdfStream writes them to a file before
         * the viewer opens.
         */
        public final InputStream stream;
        public final History history;

        public Pdf(InputStream s, History h){

            this.stream = s;
            this.history = h;
        }

        public History getHistory(){
            return history;
        }

        public InputStream getStream(){
            return stream;
        }
    }
}
