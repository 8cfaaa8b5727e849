/*
 * Base view model for a one-way flow. Outside action streams are pushed into the actions subject,
 * and each action is run through the subclass's reduce to produce UI state. reduce gets a fresh
 * single-item stream per action. The resulting streams are flattened with flatMap and shared
 * through state. Actions are only turned into state while state has a subscriber.
 */
package fr.torrolix.ticket.walletui.ui.base;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import brilano.BrilaNo;

import app.ui.ConsumerAdapter;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

public abstract class BaseTranslator<R, U> extends AndroidViewModel {
    public static final ViewModelFactory FACTORY = new ViewModelFactory(null);

    public final Subject<R> actions;
    public final Observable<U> state;

    public abstract Observable<U> reduce(Observable<R> $this$reduce);

    /**
     * Forwards every item from the given stream into actions via onNext. The caller owns the
     * returned subscription and must dispose it to stop forwarding.
     */
    public Disposable subscribeActions(Observable<R> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        Disposable subscription = action.subscribe(new ConsumerAdapter(new ActionConsumer(this.actions)));

        Intrinsics.checkNotNullExpressionValue(subscription, "action.subscribe(actions::onNext)");
        return subscription;
    }

    public BaseTranslator() {
        // The application comes from BrilaNo, so it must be set before any translator is
        // built.
        super(BrilaNo.instance.getApplication());
        // A PublishSubject does not replay, so actions pushed before state is subscribed are lost.
        PublishSubject create = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "PublishSubject.create<R>()");
        this.actions = create;

        // Every action is passed through reduce and the resulting stream is shared between subscribers
        Observable<U> share = actions.flatMap(new Function() {
            @Override
            public final Observable apply(Object t) {
                // Wrapping the single action in its own Observable makes reduce run once per
                // action, so any framing reduce adds, such as start and end loading models,
                // repeats for each action.
                return Observable.just(t)
                        .compose(new ObservableTransformer() {
                            public Object apply(Object o) {
                                return apply((Observable) o);
                            }

                            public final Observable apply(Observable $this$compose) {
                                Intrinsics.checkNotNullParameter($this$compose, "observable");
                                return reduce($this$compose);
                            }
                        });
            }
        }).share();
        Intrinsics.checkNotNullExpressionValue(share, "actions.flatMap {\n      \u2026   }\n            .share()");
        // share lets all subscribers use one upstream subscription, so each action is reduced once
        // rather than once per subscriber.
        this.state = share;
    }

    public Observable<U> getState() {
        return this.state;
    }

    /**
     * Factory that builds translators through their no-argument constructor, as the
     * NewInstanceFactory parent does. The marker overload only delegates to that constructor.
     */
    public static final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public ViewModelFactory() {
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            return super.create(modelClass);
        }

        public ViewModelFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
