package app.repo;

import fr.torrolix.ticket.common.model.User;
import fr.torrolix.ticket.service.model.SubmissionResponse;

import java.io.File;

import login.LoginCredential;

import of.awc_2;
import of.e_2;

import session.UserSession;

/**
 * deleteProfile and logout return awc_2; linkAccount and getSession return UserSession, and the
 * other calls return User, Boolean or SubmissionResponse.
 */
public interface UserApi {
   awc_2 deleteProfile(String profileId);

   e_2<Boolean> checkEmail(String email, String networkId);

   e_2<Boolean> checkPassword(String email, String password);

   e_2<User> createProfile(User user);

   e_2<SubmissionResponse> createSubmission(String subject, String message);

   e_2<User> deleteUser(User user);

   e_2<UserSession> linkAccount(LoginCredential credential, User user);

   e_2<User> login(String email, String password);

   awc_2 logout();

   e_2<User> register(String email, String password, String firstName, String lastName, String phone);

   e_2<User> saveUser(User user);

   e_2<User> selectProfile(String profileId, String code);

   /**
    * updateProfile takes the current and the new password alongside the user.
    */
   e_2<User> updateProfile(User user, String password, String newPassword);

   e_2<User> updateProfilePicture(User user, File picture);

   e_2<UserSession> getSession(String data, boolean addSubProfiles, String connection);
}
