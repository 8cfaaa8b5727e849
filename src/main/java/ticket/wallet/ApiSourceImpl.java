package ticket.wallet;

import app.auth.AuthProvider;
import app.auth.NetworkConfigurationLoader;
import app.credential.LoginCredential;
import app.repo.UserApi;
import app.session.SessionManager;
import app.session.UserSession;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import fr.torrolix.ticket.common.model.User;
import fr.torrolix.ticket.service.TicketService;
import fr.torrolix.ticket.service.model.SubmissionResponse;

import java.io.File;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The user's account: the sign-in service (AuthProvider) for credentials, the ticket server
 * (TicketService, through SessionManager) for the user and its profiles.
 */
public final class ApiSourceImpl implements UserApi {
    public static final ApiSourceImpl instance = new ApiSourceImpl();

    private ApiSourceImpl() {
    }

    private static TicketService service() {
        return NetworkConfigurationLoader.instance.getTicketService();
    }

    private static FirebaseAuth auth() {
        return AuthProvider.getInstance().getFirebaseAuth();
    }

    /** The outcome of a sign-in service task. */
    private static <T> Single<T> task(Task<T> task) {
        return Single.create(emitter -> task.addOnCompleteListener(Runnable::run, done -> {
            if (done.isSuccessful()) {
                T result = done.getResult();
                if (result != null) {
                    emitter.onSuccess(result);
                } else {
                    emitter.onError(new NullPointerException("No result"));
                }
            } else {
                emitter.onError(done.getException());
            }
        }));
    }

    private static Completable done(Task<Void> task) {
        return Completable.create(emitter -> task.addOnCompleteListener(Runnable::run, done -> {
            if (done.isSuccessful()) {
                emitter.onComplete();
            } else {
                emitter.onError(done.getException());
            }
        }));
    }

    private static FirebaseUser signedIn() {
        FirebaseUser user = auth().getCurrentUser();
        if (user == null) {
            throw new IllegalStateException("Nobody is signed in");
        }
        return user;
    }

    /** Opens the ticket server session with a fresh token of the signed-in account. */
    private static Single<User> openSession() {
        return AuthProvider.getInstance().forceRetrieveToken().flatMap(SessionManager::login);
    }

    @Override
    public Completable deleteProfile(String profileId) {
        return service().deleteProfile(profileId);
    }

    @Override
    public Observable<Boolean> checkEmail(String currentPassword, String newPassword) {
        return Completable.defer(() -> {
            FirebaseUser user = signedIn();
            return done(user.reauthenticate(EmailAuthProvider.getCredential(user.getEmail(), currentPassword)))
                    .andThen(Completable.defer(() -> done(user.updatePassword(newPassword))));
        }).toSingleDefault(true).toObservable();
    }

    @Override
    public Observable<Boolean> checkPassword(String password, String email) {
        return AuthProvider.getInstance().checkCurrentPassword(email, password).toObservable();
    }

    @Override
    public Observable<User> createProfile(User user) {
        return service().createUser(user).toObservable();
    }

    @Override
    public Observable<SubmissionResponse> createSubmission(String subject, String message) {
        return service().createSubmission(subject, message).toObservable();
    }

    /** Saves the names of a social sign-in's new account on the ticket server (its one caller, the incomplete profile). */
    @Override
    public Observable<User> deleteUser(User user) {
        return service().updateUserInfo(user).toObservable();
    }

    @Override
    public Observable<UserSession> linkAccount(LoginCredential credential, User user) {
        return task(auth().signInWithCredential(credential.getAuthCredential()))
                .flatMap(result -> openSession())
                .map(UserSession::fromUser)
                .toObservable();
    }

    @Override
    public Observable<User> login(String email, String password) {
        return task(auth().signInWithEmailAndPassword(email, password))
                .flatMap(result -> openSession())
                .toObservable();
    }

    @Override
    public Completable logout() {
        return service().logout().andThen(Completable.fromAction(() -> auth().signOut()));
    }

    /** Creates the sign-in account, opens the server session and saves the user's details there. */
    @Override
    public Observable<User> register(String email, String password, String firstName, String lastName, String phone) {
        return task(auth().createUserWithEmailAndPassword(email, password))
                .flatMap(result -> openSession())
                .flatMap(user -> {
                    user.setFirstName(firstName);
                    user.setLastName(lastName);
                    user.setPhone(phone);
                    return service().updateUserInfo(user);
                })
                .toObservable();
    }

    @Override
    public Observable<User> saveUser(User user) {
        return service().updateUserInfo(user).toObservable();
    }

    @Override
    public Observable<User> selectProfile(String token, String profileId) {
        return SessionManager.selectProfile(token, profileId).toObservable();
    }

    /** Re-authenticates with the password, moves the sign-in account to the email, saves the user. A refusal of
     *  the sign-in service comes as the cause of the error, where the email screen reads it. */
    @Override
    public Observable<User> updateProfile(User user, String password, String email) {
        return Completable.defer(() -> {
            FirebaseUser account = signedIn();
            Completable check = done(account.reauthenticate(EmailAuthProvider.getCredential(account.getEmail(), password)));
            return email == null || email.equals(account.getEmail()) ? check : check.andThen(Completable.defer(() -> done(account.updateEmail(email))));
        }).onErrorResumeNext(e -> Completable.error(new IllegalStateException("The email could not be changed", e))).andThen(Single.defer(() -> {
            if (email != null) user.setEmail(email);
            return service().updateUserInfo(user);
        })).toObservable();
    }

    /** Uploads the picture and saves its address on the user; without a picture the user is kept as it is. */
    @Override
    public Observable<User> updateProfilePicture(User user, File picture) {
        if (picture == null) {
            return Observable.just(user);
        }
        return service().uploadFile(picture).flatMap(fileId -> {
            String url = NetworkConfigurationLoader.instance.getConfiguration().getUrl();
            user.setPictureUrl((url.endsWith("/") ? url : url + "/") + "files/" + fileId);
            return service().updateUserInfo(user);
        }).toObservable();
    }

    /** A session from a token the sign-in screens already hold (phone sign-in). */
    @Override
    public Observable<UserSession> getSession(String data, boolean addSubProfiles, String connection) {
        return SessionManager.login(data).map(UserSession::fromUser).toObservable();
    }
}
