package fr.torrolix.grandlac.ui.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.resources3.MainApplication;

import di.RepositoryComponent;

import ng.awc_2;
import ng.awf_2;

import of.Observable;

import sf.Disposable;

/**
 * Actions pushed into actions are fed through transform() and come out as states of type U.
 */
public abstract class BaseTranslator<R, U> extends ViewModel implements RepositoryComponent.Injectable {
    public static final ViewModelFactory Companion = new ViewModelFactory();
    public final awf_2<R> actions;
    public final Observable<U> states;

    public BaseTranslator() {
        awc_2<R> subject = awc_2.create();
        actions = subject;
        // Every action goes through transform(), the resulting states are shared and deduplicated
        states = actions
                .flatMap(action -> Observable.just(action).g0(source -> transform(source)))
                .h0()
                .distinctUntilChanged();
    }

    public Observable<U> getStates() {
        return states;
    }

    /**
     * Only items are forwarded, so a completing source leaves actions open for other bound
     * sources. Dispose the result to stop forwarding.
     */
    public Disposable bindActions(Observable<R> action) {
        return action.subscribe(actions::onNext);
    }

    /**
     * Maps a stream of actions to the states they produce.
     */
    public abstract Observable<U> transform(Observable<R> receiver);

    // Injects the repository component into every created view model that asks for it
    public static final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // The superclass builds the instance through its public no-argument constructor.
            ViewModel viewModel = super.create(modelClass);
            if (viewModel instanceof RepositoryComponent.Injectable) {
                RepositoryComponent.Injectable injectable = (RepositoryComponent.Injectable) viewModel;
                // MainApplication.repositoryComponent must be set before the first view model is
                // created.
                RepositoryComponent repositoryComponent = MainApplication.repositoryComponent;
                injectable.inject(repositoryComponent);
            }
            // The cast holds because the superclass created an instance of modelClass.
            return (T) viewModel;
        }
    }
}
