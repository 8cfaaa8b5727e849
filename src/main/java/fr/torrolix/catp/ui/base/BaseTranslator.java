package fr.torrolix.catp.ui.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import fr.torrolix.catp.ScoopApplication;

import app.inject.TranslatorInjector;

import ng.awc_2;
import ng.awf_2;

import of.e_2;

/**
 * Turns actions of type R into UI states of type U. Subclasses receive their dependencies through
 * accept, not through a constructor.
 */
public abstract class BaseTranslator<R,U> extends ViewModel implements TranslatorInjector.InjectorConsumer {

    public final awf_2<R> actions;
    public final e_2<U> states;

    public BaseTranslator() {
        actions = awc_2.C0();
        BaseTranslator<R, U> translator = this;
        // Actions pushed into the subject are turned into UI states by transform
        states = actions.H(r -> e_2.S(r).g0(translator::transform))
                .h0().v();
    }

    public abstract e_2<U> transform(e_2<R> actions);

    public e_2<U> getStates() {
        return states;
    }

    public sf.awc_2 forwardActions(final e_2<R> action) {
        return action.m0(actions::awd);
    }

    /**
     * Holds no state, so every activity shares this single instance.
     */
    public static final ViewModelFactory factory = new ViewModelFactory();

    // Injects the repository component into every translator it creates
    public static final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // NewInstanceFactory needs a public no-argument constructor, so translators must keep
            // one and receive dependencies only here.
            T viewModel = super.create(modelClass);
            // View models that are not consumers are returned without injection.
            if (viewModel instanceof TranslatorInjector.InjectorConsumer) {
                ((TranslatorInjector.InjectorConsumer) viewModel).accept(ScoopApplication.Companion.getInstance().getRepoComponent());
            }
            return viewModel;
        }
    }
}
