/*
 * Turns news actions into view events for NewsActivity by splitting the action stream by type into
 * three branches and merging their outputs. A Loading action fetches the whole list, a ById action
 * fetches one item by its key, and a Selected action is wrapped at once with no request. The
 * repository is field-injected through accept, which has to run before any fetch. Any failure
 * becomes one fallback event chosen by exception type.
 */
package fr.torrolix.catp.ui.news;

import app.api.ActualityApi;

import fr.torrolix.catp.repo.model.Actuality;
import fr.torrolix.catp.ui.base.BaseTranslator;

import app.inject.TranslatorInjector;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import news.NewsEvent;
import news.NewsState;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public final class NewsTranslator extends BaseTranslator<NewsState, NewsEvent> {

    @Inject
    public ActualityApi newsRepository;

    @Override
    public void accept(TranslatorInjector component) {
        component.injectNews(this);
    }

    @Override
    public Observable<NewsEvent> transform(Observable<NewsState> actions) {
        // Each branch filters with ofType, so an action of an unlisted type matches none of them
        // and yields nothing.
        ObservableSource<? extends NewsEvent>[] sources = new ObservableSource[3];
        sources[0] = initAllNews(actions.ofType(NewsState.Loading.class));
        sources[1] = actions.ofType(NewsState.Selected.class).map(selected -> toNewsState(selected));
        sources[2] = showDetails(actions.ofType(NewsState.ById.class));
        // onErrorReturn sits after the merge, so an error from any branch emits one fallback event
        // and then ends this action's stream. BaseTranslator runs transform once per action, so later
        // actions are still handled.
        return Observable.mergeArray(sources).onErrorReturn(error -> toErrorState(error));
    }

    public final Observable<NewsEvent> initAllNews(Observable<NewsState.Loading> actions) {
        // flatMap keeps every request running, so two quick Loading actions both deliver a Loaded
        // event, in whichever order they finish.
        return actions.flatMap(action -> loadAllNews());
    }

    public final Observable<NewsEvent> showDetails(Observable<NewsState.ById> actions) {
        return actions.flatMap(action -> loadDetails(action.getKey()));
    }

    public final Observable<NewsEvent.Loaded> loadAllNews() {
        return getNewsRepository()
                .getActualities()
                .map(list -> toAllNewsState(list));
    }

    public final Observable<NewsEvent.Opened> loadDetails(String id) {
        return getNewsRepository()
                .getActuality(id)
                .map(actuality -> toDetailsState(actuality));
    }

    // Fails like an uninitialized lateinit property when injection has not run.
    public final ActualityApi getNewsRepository() {
        ActualityApi repository = this.newsRepository;
        if (repository != null) {
            return repository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("newsRepository");
        return null;
    }

    /**
     * Selection needs no network call; the chosen actuality is passed through as it is.
     */
    public static NewsEvent.Selected toNewsState(NewsState.Selected selected) {
        return new NewsEvent.Selected(selected.getActuality());
    }

    public static NewsEvent.Loaded toAllNewsState(List<Actuality> actualities) {
        return new NewsEvent.Loaded(actualities);
    }

    public static NewsEvent.Opened toDetailsState(Actuality actuality) {
        return new NewsEvent.Opened(actuality);
    }

    /**
     * ConnectException and NoRouteToHostException are themselves SocketExceptions, so the first
     * test must come before the second: a refused connection yields Loading, not Idle. Other
     * errors carry their message, which can be null, in Error.
     */
    public static NewsEvent toErrorState(Throwable error) {
        if (error instanceof UnknownHostException || error instanceof NoRouteToHostException
                || error instanceof ConnectException) {
            return new NewsEvent.Loading();
        } else if (error instanceof SocketTimeoutException || error instanceof SocketException) {
            return new NewsEvent.Idle();
        } else {
            return new NewsEvent.Error(error.getMessage());
        }
    }
}
