/*
 * Turns a stream of LoginState actions into the AuthState values that drive the login screen.
 * transform routes each action subtype to its own stream method and merges what they emit. Email,
 * phone and third-party logins ask the user repository for a User. Email and third-party logins
 * first pick the first profile when needed, and every login maps the User through toUserState,
 * while errors become a Failure through toErrorState. The repository fields must be set through
 * inject before any stream subscribes, because their getters throw while a field is null.
 */
package fr.torrolix.grandlac.ui.login;

import android.content.Context;

import app.config.AppConfig;
import app.config.InputLayouts;
import app.config.PushSubscriptionHelper;
import app.config.FlowState;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import errors.ErrorMessages;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.model.User;

import java.util.List;

import app.repo.TicketApi;
import app.repo.UserApi;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import app.logging.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.auth.AuthProvider;
import app.session.SessionManager;

import app.resources3.TicketApplication;
import app.resources3.StringResources;

import app.credential.LoginCredential;

import app.rules.ProfileRules;

import app.login.AuthState;
import app.login.LoginState;
import app.login.LoginValidator;

import app.core.AppComponent;

public final class LoginTranslator extends BaseTranslator<LoginState, AuthState> {
    /**
     * Read only through getUserRepository; every login, profile selection and logout request goes
     * through it.
     */
    public UserApi userRepository;
    /**
     * Read only through getTicketRepository, and only by loginStream when the trip filter is
     * enabled.
     */
    public TicketApi ticketRepository;

    /**
     * Each Prompt starts its own inner stream through flatMap, so two quick prompts can run at
     * once and their states can interleave in the output.
     */
    public final Observable<AuthState> emailLoginStream(Observable<LoginState.Prompt> state) {
        return state.flatMap(it -> {
            Context context = it.getContext();
            String username = it.getUsername();
            String password = it.getPassword();
            // check creds
            if (!LoginValidator.instance.validateCredentials(context, username, password)) {
                // Failed validation makes no request, and the screen receives Toggle(true), Idle,
                // Toggle(false).
                Observable<AuthState> notFormatted = Observable.just(new AuthState.Idle());
                return withLoading(notFormatted);
            }
            if (!InputLayouts.isNetworkAvailable(context)) {
                // When offline, the request is skipped and the output is Toggle(true),
                // NetworkError with the localized message, Toggle(false).
                String message = context.getString(StringResources.common_alert_network_error);
                Observable<AuthState> networkError = Observable.just(new AuthState.NetworkError(message));
                return withLoading(networkError);
            }
            UserApi repository = getUserRepository();
            Intrinsics.checkNotNull(username);
            Intrinsics.checkNotNull(password);
            Observable<AuthState> observable = repository
                    .login(username, password)
                    .flatMap(user -> {
                        Observable<User> selected;
                        // With profiling disabled and no profile id on the logged-in user, the
                        // first profile is selected on the server with the cached auth token. For
                        // example, with profiles [A, B] the call is selectProfile(token, A's id).
                        // A null or empty profile list throws inside the try, and the catch turns
                        // that into an error stream, which onErrorReturn below maps to a Failure.
                        if (!AppConfig.isProfilingEnabled() && user.getProfileId() == null) {
                            try {
                                UserApi userApi = getUserRepository();
                                String cacheToken = AuthProvider.Companion.getInstance().getCacheToken();
                                List<User> profiles = user.getProfiles();
                                Intrinsics.checkNotNull(profiles);
                                String profileId = profiles.get(0).getProfileId();
                                Intrinsics.checkNotNull(profileId);
                                selected = userApi.selectProfile(cacheToken, profileId);
                            } catch (Exception e) {
                                Logger.logError(e);
                                selected = Observable.error(e);
                            }
                        } else {
                            selected = Observable.just(user);
                        }
                        return selected;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(user -> toUserState(user))
                    .onErrorReturn(error -> toErrorState(error));
            return withLoading(observable);
        });
    }

    /**
     * For each LoggedIn action this optionally subscribes to push and then picks the first screen.
     * When the trip filter is on, it first asks the ticket repository for the location status,
     * which is a single value and so uses flatMapObservable. This stream has no loading toggles.
     */
    public final Observable<AuthState> loginStream(Observable<LoginState.LoggedIn> state) {
        return state.flatMap(it -> {
            final User user = it.getUser();
            // Runs on every LoggedIn action, before the screen is chosen.
            if (AppConfig.isPushEnabled()) PushSubscriptionHelper.subscribe();
            return AppConfig.isTripFilterEnabled() ?
                    getTicketRepository().getLocationStatus().flatMapObservable(isWalletEmpty -> {
                                Intrinsics.checkNotNullParameter(isWalletEmpty, "isWalletEmpty");
                                // Only ever sets the flag to true. A false status leaves FlowState
                                // as it was.
                                if (isWalletEmpty) FlowState.INSTANCE.setWalletEmpty(true);
                                return initialScreenState(user);
                            })
                            .onErrorReturn(error -> {
                                Intrinsics.checkNotNullParameter(error, "error");
                                Logger.logError(error);
                                // error swallowed -> move on to the init screen.
                                return new AuthState.Loading();
                            })
                    : initialScreenState(user);
        });
    }

    /**
     * Exchanges the verification token, the remember-me flag and the phone number for a session on
     * the io scheduler. The session's user goes straight to toUserState, without the first-profile
     * selection that the email path does.
     */
    public final Observable<AuthState> loginWithPhone(Observable<LoginState.PhoneVerification> state) {
        return state.flatMap(action -> {
            final Observable<AuthState> user = getUserRepository()
                    .getSession(action.getToken(), action.getRememberMe(),
                            action.getPhoneNumber())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(userProvider -> toUserState(userProvider.getUser()))
                    .onErrorReturn(error -> toErrorState(error));
            return withLoading(user);
        });
    }

    public final Observable<AuthState> loginWrapperStream(Observable<LoginState.LoginWrapped> state) {
        // The wrapped credential goes through the same third-party link flow as a Google login.
        return state.flatMap(it -> loginWithThirdParty(it.getWrapper()));
    }

    public final Observable<AuthState> googleLoginStream(Observable<LoginState.GoogleLogin> state) {
        // The Google credential is a LoginCredential, so it shares loginWithThirdParty with the
        // wrapped login.
        return state.flatMap(it -> loginWithThirdParty(it.getGoogleCredential()));
    }

    /**
     * A logged-in session is logged out on the server before Finished is emitted. Without a
     * session, Finished is emitted at once with no request. Both cases are wrapped in loading
     * toggles.
     */
    public final Observable<AuthState> logoutStream(Observable<LoginState.Dismissed> state) {
        return state.flatMap(it -> {
            if (SessionManager.INSTANCE.isLogged()) {
                Observable<AuthState> logout = getUserRepository()
                        .logout().observeOn(AndroidSchedulers.mainThread())
                        .andThen(Observable.<AuthState>just(AuthState.Finished.instance))
                        .onErrorReturn(error -> toErrorState(error));
                Intrinsics.checkNotNullExpressionValue(logout, "userRepository.logout()\n\u2026inState.OnLogoutSucceed))");
                return withLoading(logout);
            } else {
                Observable<AuthState> succeeded = Observable
                        .just(AuthState.Finished.instance);
                Intrinsics.checkNotNullExpressionValue(succeeded, "just<LoginState>(LoginState.OnLogoutSucceed)");
                return withLoading(succeeded);
            }
        });
    }

    /**
     * This is the same wrapping as the zenlevex streams: Toggle(true) before the stream and
     * Toggle(false) after it completes. Every login path except loginStream uses it.
     */
    public final Observable<AuthState> withLoading(Observable<AuthState> stream) {
        // Worked trace: a source that emits SignedIn and completes becomes Toggle(true), SignedIn,
        // Toggle(false). Toggle(false) is appended only on completion, which is why callers put
        // onErrorReturn before this wrapper.
        final Observable loading = stream.startWith(new AuthState.Toggle(true));
        Intrinsics.checkNotNullExpressionValue(loading, "startWith(LoginState.OnLoading(true))");
        Observable completed = loading.concatWith(Observable.just(new AuthState.Toggle(false)));
        Intrinsics.checkNotNullExpressionValue(completed, "this.concatWith(Observable.just(item))");
        return completed;
    }

    /**
     * A user with a profile id is signed in. A user without one but with a profile list gets
     * Profiles to choose from when profiling is enabled, and a Failure otherwise. A user with
     * neither also gets a Failure. The email and third-party paths have already selected a profile
     * when profiling is disabled, so those users normally arrive here with a profile id.
     */
    public final Observable<AuthState> toUserState(User user) {
        Observable<AuthState> result;
        if (user.getProfileId() != null) {
            result = Observable.just(new AuthState.SignedIn(user));
        } else if (user.getProfiles() != null) {
            if (AppConfig.isProfilingEnabled()) {
                String cacheToken = AuthProvider.Companion.getInstance().getCacheToken();
                List<User> profiles = user.getProfiles();
                Intrinsics.checkNotNull(profiles);
                result = Observable.just(new AuthState.Profiles(cacheToken, profiles));
            } else {
                result = Observable.just(toErrorState(new Throwable("profiles not found!!")));
            }
        } else {
            result = Observable.just(toErrorState(new Throwable("profiles not found!!")));
        }
        return result;
    }

    public final Observable<AuthState> loginWithThirdParty(LoginCredential wrapper) {
        // Links the credential and its user on the io scheduler, then applies the same
        // first-profile rule as the email path before toUserState. Errors become a Failure, and
        // the result is wrapped in loading toggles.
        Observable<AuthState> observable = getUserRepository().linkAccount(
                        wrapper,
                        wrapper.getUser()
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(userThirdParty -> {
                    Observable<User> selected;
                    // With profiling disabled and no profile id, the first profile in the list is
                    // selected with the cached token. A missing or empty list is logged and turned
                    // into an error that becomes a Failure.
                    if (!AppConfig.isProfilingEnabled() && userThirdParty.getUser().getProfileId() == null) {
                        try {
                            UserApi userApi = getUserRepository();
                            String cacheToken = AuthProvider.Companion.getInstance().getCacheToken();
                            List<User> profiles = userThirdParty.getUser().getProfiles();
                            Intrinsics.checkNotNull(profiles);
                            String profileId = profiles.get(0).getProfileId();
                            Intrinsics.checkNotNull(profileId);
                            selected = userApi.selectProfile(cacheToken, profileId);
                        } catch (Exception e) {
                            Logger.logError(e);
                            selected = Observable.error(e);
                        }
                    } else {
                        selected = Observable.just(userThirdParty.getUser());
                    }
                    return selected;
                })
                .flatMap(user -> toUserState(user))
                .onErrorReturn(error -> toErrorState(error));
        Intrinsics.checkNotNullExpressionValue(observable, "observable");
        return this.withLoading(observable);
    }

    /**
     * Returns a state, not a stream. onErrorReturn uses it directly, and toUserState wraps it in
     * just. Every error, including the no-profile case, is logged and recorded to Crashlytics
     * before it is mapped to a localized message with the application context.
     */
    public final AuthState toErrorState(Throwable e) {
        Logger.logError(e);
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.recordException(e);
        final Context context = TicketApplication.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext()");
        final String message = ErrorMessages.getMessage(e, context);
        return new AuthState.Failure(message);
    }

    /**
     * Emits exactly one state and completes.
     */
    public final Observable<AuthState> initialScreenState(User user) {
        Observable<AuthState> screen;
        // A complete profile leads to Loading (the start screen), and an incomplete one leads to
        // Start (the form that completes it).
        if (ProfileRules.isProfileComplete(user)) {
            screen = Observable.just(new AuthState.Loading());
            Intrinsics.checkNotNullExpressionValue(screen, "{\n            Observable\u2026InitFragment())\n        }");
        } else {
            screen = Observable.just(new AuthState.Start());
            Intrinsics.checkNotNullExpressionValue(screen, "{\n            Observable\u2026fileFragment())\n        }");
        }
        return screen;
    }

    public final UserApi getUserRepository() {
        UserApi repository = userRepository;
        if (repository != null) {
            return repository;
        }
        // This Kotlin runtime call always throws, so the return null below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("userRepository");
        return null;
    }

    public final TicketApi getTicketRepository() {
        TicketApi repository = ticketRepository;
        if (repository != null) {
            return repository;
        }
        // Always throws when the field is unset, so the caller never receives null.
        Intrinsics.throwUninitializedPropertyAccessException("ticketRepository");
        return null;
    }

    @Override
    public void inject(AppComponent component) {
        Intrinsics.checkNotNullParameter(component, "component");
        // Hands this instance to the component's injectLoginTranslator. This must happen before
        // transform's streams subscribe.
        component.injectLoginTranslator(this);
    }

    @Override
    public Observable<AuthState> transform(Observable<LoginState> actions) {
        Intrinsics.checkNotNullParameter(actions, "<this>");
        // ofType gives each action subtype its own filtered view, so each action reaches exactly
        // one stream method.
        final Observable<LoginState.Prompt> prompt = actions.ofType(LoginState.Prompt.class);
        Intrinsics.checkExpressionValueIsNotNull(prompt, "ofType(R::class.java)");
        final Observable<LoginState.LoginWrapped> loginWrapped = actions.ofType(LoginState.LoginWrapped.class);
        Intrinsics.checkExpressionValueIsNotNull(loginWrapped, "ofType(R::class.java)");
        final Observable<LoginState.GoogleLogin> googleLogin = actions.ofType(LoginState.GoogleLogin.class);
        Intrinsics.checkExpressionValueIsNotNull(googleLogin, "ofType(R::class.java)");
        final Observable<LoginState.PhoneVerification> phoneVerify = actions.ofType(LoginState.PhoneVerification.class);
        Intrinsics.checkExpressionValueIsNotNull(phoneVerify, "ofType(R::class.java)");
        final Observable<LoginState.LoggedIn> loggedIn = actions.ofType(LoginState.LoggedIn.class);
        Intrinsics.checkExpressionValueIsNotNull(loggedIn, "ofType(R::class.java)");
        final Observable<LoginState.Dismissed> dismissed = actions.ofType(LoginState.Dismissed.class);
        Intrinsics.checkExpressionValueIsNotNull(dismissed, "ofType(R::class.java)");

        // mergeArray forwards states in the order they arrive across all six streams. There is no
        // onErrorReturn on the merged result, so each stream handles its own errors.
        final Observable<AuthState> merge = Observable.mergeArray(emailLoginStream(prompt), loginWrapperStream(loginWrapped),
                googleLoginStream(googleLogin),
                loginWithPhone(phoneVerify), loginStream(loggedIn), logoutStream(dismissed));
        Intrinsics.checkNotNullExpressionValue(merge, "mergeArray(\n            \u2026out>().logout()\n        )");
        return merge;
    }
}
