/*
 * Turns a stream of selection states into navigation states. Each Selected action's index is
 * looked up through the redirection repository, and each Redirection that comes back is wrapped as
 * a Redirect. An error ends the stream with one state chosen by the exception type. The repository
 * must be injected through accept before the stream from transform is subscribed, or
 * getNewsRepository throws.
 */
package fr.torrolix.catp.ui.splash;

import app.api.ActualityApi;
import app.api.RedirectionApi;
import app.api.StationApi;

import fr.torrolix.catp.repo.model.v2.Redirection;
import fr.torrolix.catp.ui.base.BaseTranslator;

import app.inject.TranslatorInjector;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.state.NavigationState;
import app.state.SelectionState;

public final class SplashTranslator extends BaseTranslator<SelectionState, NavigationState> {

    public RedirectionApi newsRepository;

    public StationApi localRepository;

    public ActualityApi preferences;

    public static final ObservableSource<NavigationState.Redirect> loadRedirection(SplashTranslator translator,
            SelectionState.Selected it) {
        // Each selected index leads to one getRedirection call, and each Redirection it emits
        // becomes one Redirect.
        return translator.getNewsRepository().getRedirection(it.getIndex())
                .map(redirection -> toRedirect(redirection));
    }

    public static final NavigationState.Redirect toRedirect(Redirection it) {
        return new NavigationState.Redirect(it);
    }

    public static final NavigationState mapError(Throwable it) {
        // UnknownHostException maps to Idle and SocketTimeoutException maps to Loading. Any other
        // error maps to Error, carrying the exception's message, which may be null.
        return it instanceof UnknownHostException ? new NavigationState.Idle()
                : it instanceof SocketTimeoutException ? new NavigationState.Loading()
                : new NavigationState.Error(it.getMessage());
    }

    @Override
    public void accept(TranslatorInjector component) {
        component.injectSplash(this);
    }

    @Override
    public Observable<NavigationState> transform(Observable<SelectionState> actions) {
        Observable<SelectionState.Selected> selected = actions.ofType(SelectionState.Selected.class);
        // onErrorReturn comes after the merge, so a failure in any lookup ends the whole stream
        // with a single mapped state.
        return Observable.<NavigationState>mergeArray(initEffect(selected))
                .onErrorReturn(error -> mapError(error));
    }

    // Throws when the repository was not injected before use.
    public final RedirectionApi getNewsRepository() {
        RedirectionApi repository = this.newsRepository;
        if (repository != null) {
            return repository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("newsRepository");
        // Never reached, because the Intrinsics call always throws; the return only satisfies the
        // compiler.
        return null;
    }

    public final Observable<NavigationState> initEffect(Observable<SelectionState.Selected> selected) {
        SplashTranslator translator = this;
        // flatMap subscribes to each lookup as it arrives, so Redirects from overlapping lookups
        // may come out in a different order than the selections.
        return selected.flatMap(action -> loadRedirection(translator, action));
    }
}
