/*
 * Defines the UI states that PlanTranslator delivers to the plan fragments, one small subclass per
 * case. A subclass carries either no data or one payload, read through a getter.
 * PlanNetworkFragment.render acts only on NetworkPlansState and ignores the rest.
 */
package plan.ui;

import androidx.annotation.NonNull;

import fr.torrolix.catp.repo.model.PlanLine;
import fr.torrolix.catp.repo.model.PlanReseau;

import java.io.File;
import java.util.List;

public abstract class PlanUiState {

    public PlanUiState() {
    }

    /**
     * Empty, loading and error carry no data and are told apart only by their class, for example
     * with instanceof.
     */
    public static final class EmptyState extends PlanUiState {
    }

    public static final class LoadingState extends PlanUiState {
    }

    public static final class ErrorState extends PlanUiState {
    }

    public static final class FileState extends PlanUiState{
        /**
         * Marked non-null in the constructor, so readers of getFile can expect a file.
         */
        public final File file;

        public FileState(@NonNull File file) {
            this.file = file;
        }

        public File getFile() {
            return file;
        }
    }

    public static final class FlagState extends PlanUiState{

        public final boolean flag;

        public FlagState(boolean flag) {
            this.flag = flag;
        }

        public boolean getFlag() {
            return flag;
        }
    }

    public static final class MessageState extends PlanUiState{

        public final String message;

        public MessageState(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static final class NetworkPlansState extends PlanUiState{
        /**
         * Stored as given and may be null; PlanNetworkFragment.render treats null like an empty
         * list.
         */
        public final List<PlanReseau> networkPlans;

        public NetworkPlansState(List<PlanReseau> plans) {
            this.networkPlans = plans;
        }

        public List<PlanReseau> getNetworkPlans() {
            return networkPlans;
        }
    }

    public static final class LinePlansState extends PlanUiState{
        /**
         * Holds the line plans list as passed in, without a defensive copy.
         */
        public final List<PlanLine> linePlans;

        public LinePlansState(List<PlanLine> plans) {
            this.linePlans = plans;
        }

        public List<PlanLine> getLinePlans() {
            return linePlans;
        }
    }
}
