/*
 * Maps plan screen actions to UI states. Idle triggers a plan request wrapped in progress flags,
 * Failed becomes an error state, and Downloaded becomes a file state for the viewer. The three
 * branches are split from one action stream by type and merged. The repository is field-injected
 * through accept, which must run before an Idle action arrives, and any failure becomes one
 * fallback state picked by exception type.
 */
package fr.torrolix.catp.ui.plan;

import app.api.PlanApi;

import fr.torrolix.catp.ui.base.BaseTranslator;

import app.inject.TranslatorInjector;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import plan.ui.PlanState;
import plan.ui.PlanUiState;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.config2.ObservableExtensionsKt;

public final class PlanTranslator extends BaseTranslator<PlanState, PlanUiState> {

    @Inject
    public PlanApi plansRepository;

    @Override
    public void accept(TranslatorInjector component) {
        component.injectPlan(this);
    }

    @Override
    public Observable<PlanUiState> transform(Observable<PlanState> actions) {
        ObservableSource<? extends PlanUiState>[] sources = new ObservableSource[3];
        sources[0] = loadPlan(actions.ofType(PlanState.Idle.class));
        sources[1] = handleUnsupported(actions.ofType(PlanState.Failed.class));
        sources[2] = handleFileRequest(actions.ofType(PlanState.Downloaded.class));
        // An error from any branch ends the merged stream after its fallback state. BaseTranslator
        // runs transform once per action, so later actions are still handled.
        return Observable.mergeArray(sources).onErrorReturn(error -> toErrorState(error));
    }

    // Fails like an uninitialized lateinit property when injection has not run.
    public final PlanApi getPlansRepository() {
        PlanApi repository = this.plansRepository;
        if (repository != null) {
            return repository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("plansRepository");
        return null;
    }

    public final Observable<PlanUiState> loadPlan(Observable<PlanState.Idle> action) {
        // For one getPlan result the sequence starts FlagState(true), FlagState(false),
        // LinePlansState with the pair's first part, then NetworkPlansState with its second. The
        // started stream is then passed to appendItem with a closing FlagState(false).
        return action.flatMap(idle -> {
            Observable<PlanUiState> plans = getPlansRepository()
                    .getPlan()
                    .flatMap(linesAndNetworks -> Observable.<PlanUiState>just(
                            new PlanUiState.FlagState(false),
                            new PlanUiState.LinePlansState(linesAndNetworks.getFirst()),
                            new PlanUiState.NetworkPlansState(linesAndNetworks.getSecond())
                    ));
            Observable<PlanUiState> result = null;
            if (plans != null) {
                Observable<PlanUiState> started = plans.startWith(new PlanUiState.FlagState(true));
                if (started != null) {
                    result = ObservableExtensionsKt.appendItem(started, new PlanUiState.FlagState(false));
                }
            }
            return result;
        });
    }

    public final Observable<PlanUiState> handleUnsupported(Observable<PlanState.Failed> state) {
        // Each Failed action yields exactly one ErrorState, whatever it contains.
        return state.flatMap(failed -> Observable.just(new PlanUiState.ErrorState()));
    }

    public final Observable<PlanUiState> handleFileRequest(Observable<PlanState.Downloaded> state) {
        return state.flatMap(downloaded -> Observable.just(new PlanUiState.FileState(downloaded.getFile())));
    }

    /**
     * Prints the stack trace, then picks the state by type. UnknownHostException gives
     * LoadingState and SocketTimeoutException gives EmptyState, and the activity shows both as a
     * network error dialog. Anything else passes its message, which may be null, to MessageState.
     */
    private static PlanUiState toErrorState(Throwable error) {
        error.printStackTrace();

        if (error instanceof UnknownHostException) {
            return new PlanUiState.LoadingState();
        } else if (error instanceof SocketTimeoutException) {
            return new PlanUiState.EmptyState();
        } else {
            return new PlanUiState.MessageState(error.getMessage());
        }
    }
}
