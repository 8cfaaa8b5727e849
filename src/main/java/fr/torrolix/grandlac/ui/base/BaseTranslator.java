/*
 * A view-model base that turns a stream of user actions into a stream of UI states. Actions pushed
 * through bindActions or actions.onNext are fed one at a time through the subclass's transform.
 * The nested factory creates each view model and hands it the app component when it implements
 * Injectable.
 */
package fr.torrolix.grandlac.ui.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.AppComponent;
import app.resources3.TicketApplication;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public abstract class BaseTranslator<R, U> extends ViewModel implements AppComponent.Injectable {
    public static final ViewModelFactory Companion = new ViewModelFactory();
    /**
     * A PublishSubject keeps nothing, so actions sent while no one subscribes to states are lost.
     */
    public final Subject<R> actions;
    public final Observable<U> states;

    public BaseTranslator() {
        PublishSubject<R> subject = PublishSubject.create();
        // Each action is wrapped in its own one-item stream and published, so transform can split
        // it into several ofType branches while the action is emitted only once. States A, A, B
        // reach subscribers as A, B.
        actions = subject;
        // Every action goes through transform(), the resulting states are shared and deduplicated
        states = actions
                .flatMap(action -> Observable.just(action).publish(source -> transform(source)))
                .share()
                .distinctUntilChanged();
    }

    public Observable<U> getStates() {
        return states;
    }

    /**
     * Every item of the given stream is forwarded into actions until the returned Disposable is
     * disposed.
     */
    public Disposable bindActions(Observable<R> action) {
        return action.subscribe(actions::onNext);
    }

    public abstract Observable<U> transform(Observable<R> receiver);

    // Injects the repository component into every created view model that asks for it
    public static final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // NewInstanceFactory builds the model through its public no-argument constructor, so
            // injection can only happen after construction.
            ViewModel viewModel = super.create(modelClass);
            if (viewModel instanceof AppComponent.Injectable) {
                AppComponent.Injectable injectable = (AppComponent.Injectable) viewModel;
                // TicketApplication.settings must be set before the first view model is
                // created.
                AppComponent repositoryComponent = TicketApplication.settings;
                injectable.inject(repositoryComponent);
            }
            return (T) viewModel;
        }
    }
}
