/*
 * Turns a stream of UI actions into a stream of UI states inside a ViewModel. Screens push actions
 * through forwardActions into the actions subject. Each action runs through the subclass's
 * transform on its own, and the resulting states are shared on states. The nested factory builds
 * translators and hands each one the repository component.
 */
package fr.torrolix.catp.ui.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import fr.torrolix.catp.ScoopApplication;

import app.inject.TranslatorInjector;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public abstract class BaseTranslator<R,U> extends ViewModel implements TranslatorInjector.InjectorConsumer {

    public final Subject<R> actions;
    public final Observable<U> states;

    public BaseTranslator() {
        // A PublishSubject replays nothing, so actions sent before anything subscribes to states
        // are dropped.
        actions = PublishSubject.create();
        // Each action gets its own one-element stream, so an error that transform turns into a
        // state ends only that action's stream and states keeps running. distinctUntilChanged
        // drops a state equal to the one just before it.
        BaseTranslator<R, U> translator = this;
        // Actions pushed into the subject are turned into UI states by transform
        states = actions.flatMap(r -> Observable.just(r).publish(translator::transform))
                .share().distinctUntilChanged();
    }

    public abstract Observable<U> transform(Observable<R> actions);

    public Observable<U> getStates() {
        return states;
    }

    public Disposable forwardActions(final Observable<R> action) {
        // Only items are passed on, so completion of the source never completes actions.
        return action.subscribe(actions::onNext);
    }

    public static final ViewModelFactory factory = new ViewModelFactory();

    // Injects the repository component into every translator it creates
    public static final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // NewInstanceFactory builds through the no-argument constructor, and injection runs
            // before the instance is returned.
            T viewModel = super.create(modelClass);
            if (viewModel instanceof TranslatorInjector.InjectorConsumer) {
                ((TranslatorInjector.InjectorConsumer) viewModel).accept(ScoopApplication.Companion.getInstance().getRepoComponent());
            }
            return viewModel;
        }
    }
}
