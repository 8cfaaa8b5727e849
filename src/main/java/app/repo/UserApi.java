package app.repo;

import fr.torrolix.ticket.common.model.User;
import fr.torrolix.ticket.service.model.SubmissionResponse;

import java.io.File;

import app.credential.LoginCredential;

import io.reactivex.Completable;
import io.reactivex.Observable;

import app.session.UserSession;

/**
 * deleteProfile and logout return Completable; linkAccount and getSession return UserSession, and the
 * other calls return User, Boolean or SubmissionResponse.
 */
public interface UserApi {
   Completable deleteProfile(String profileId);

   /** Changes the signed-in account's password from the current one to the new one. */
   Observable<Boolean> checkEmail(String currentPassword, String newPassword);

   Observable<Boolean> checkPassword(String password, String email);

   Observable<User> createProfile(User user);

   Observable<SubmissionResponse> createSubmission(String subject, String message);

   Observable<User> deleteUser(User user);

   Observable<UserSession> linkAccount(LoginCredential credential, User user);

   Observable<User> login(String email, String password);

   Completable logout();

   Observable<User> register(String email, String password, String firstName, String lastName, String phone);

   Observable<User> saveUser(User user);

   Observable<User> selectProfile(String profileId, String code);

   /**
    * updateProfile takes the current password and the new email alongside the user.
    */
   Observable<User> updateProfile(User user, String password, String email);

   Observable<User> updateProfilePicture(User user, File picture);

   Observable<UserSession> getSession(String data, boolean addSubProfiles, String connection);
}
