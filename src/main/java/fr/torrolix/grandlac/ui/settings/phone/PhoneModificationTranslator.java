/*
 * Turns phone-update actions into UI states. Each UpdatePhone action writes its number onto the
 * session user, or onto a new User when none is signed in, and sends that user to updateProfile.
 * The call runs on the io scheduler and delivers on the Android main thread, and its result
 * becomes an Updated state between two loading states. inject must run before transform is
 * subscribed, because getUserRepository reads the injected field directly.
 */
package fr.torrolix.grandlac.ui.settings.phone;

import app.core.AppComponent;
import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.model.User;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import javax.inject.Inject;
import app.phone.PhoneAction;
import app.phone.PhoneModificationState;
import app.repo.UserApi;
import app.session.SessionManager;

public final class PhoneModificationTranslator extends BaseTranslator<PhoneAction, PhoneModificationState> {

    @Inject public UserApi userRepository;

    @Override
    public void inject(AppComponent component) {
        component.injectPhoneModification(PhoneModificationTranslator.this);
    }

    @Override
    public Observable<PhoneModificationState> transform(Observable<PhoneAction> actions) {
        // Any error ends the merged stream. onErrorReturn emits one mapped state and then
        // completes. BaseTranslator runs transform once per action, so later actions are still handled.
        Observable<PhoneModificationState> merge = Observable.mergeArray(
                updatePhone(actions.ofType(PhoneAction.PhoneEntered.class))
        );
        return merge.onErrorReturn(new PhoneErrorMapper<>());
    }

    public final Observable<PhoneModificationState> updatePhone(Observable<PhoneAction.PhoneEntered> updatePhoneActions) {
        // flatMap runs each update as soon as its action arrives, so updates can overlap and their
        // states can interleave.
        return updatePhoneActions.flatMap(action -> updateUserPhone(action));
    }

    private Observable<PhoneModificationState> updateUserPhone(PhoneAction.PhoneEntered action) {
        User userSession = SessionManager.INSTANCE.getCurrentUser();

        // With no current user, the request carries a blank User whose only set field is the phone
        // number.
        if (userSession == null) {
            userSession = new User();
        }
        userSession.setPhoneNumber(action.getPhoneNumber());

        return addLoading(getUserRepository()
                .saveUser(userSession)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(PhoneModificationTranslator::toUpdatedState));
    }

    private static ObservableSource<PhoneModificationState> toUpdatedState(User updatedUser) {
        return Observable.just(new PhoneModificationState.Updated(updatedUser));
    }

    // Wraps the stream between a loading and a not-loading state.
    public final Observable<PhoneModificationState> addLoading(Observable<PhoneModificationState> observable) {
        // OnLoading(false) comes only after the profile call completes. On error it is skipped and
        // the error reaches PhoneErrorMapper instead.
        return observable
                .startWith(new PhoneModificationState.OnLoading(true))
                .concatWith(Observable.just(new PhoneModificationState.OnLoading(false)));
    }

    public final UserApi getUserRepository() {
        return userRepository;
    }
}
