/*
 * Turns settings-account actions into SettingsAccountState values. transform splits the action
 * stream by type into seven handlers and merges their output. The checks for first name, last
 * name, phone, identical names and changed info answer at once with a validated state, and Init
 * loads the user to edit. Validate copies the form into the User and then either saves it or
 * creates and selects a new profile, wrapped in loading states. Errors that reach the merged
 * stream become one message state through ErrorStateMapper.
 */
package fr.torrolix.grandlac.ui.settings.account;

import accountsettings.SettingsAccountAction;
import accountsettings.SettingsAccountState;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.basket.BasketRepositoryHolder;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.model.User;
import fr.torrolix.ticket.common.model.UserAddress;

import app.config.InputLayouts;

import app.core.AppComponent;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import app.logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.repo.UserApi;

import app.resources3.TicketApplication;
import app.resources3.ContextHelper;
import app.resources3.ConfigFlagIds;
import app.resources3.StringResources;

import io.reactivex.schedulers.Schedulers;

import app.auth.AuthProvider;
import app.session.SessionManager;

import kotlin.text.StringsKt;

import app.validation.InputValidator;
import app.validation.NameValidator;
import app.rules.ProfileRules;

public final class SettingsAccountTranslator extends BaseTranslator<SettingsAccountAction, SettingsAccountState> {

    /**
     * Set by inject(component) and read only through getUserRepository, which throws while the
     * field is unset.
     */
    public UserApi userRepository;

    /**
     * The parent flag needs both a main profile and a session user whose getIsParent is true, and
     * a null flag counts as false. Example: isMainProfile false yields a fresh empty User and
     * isParentProfile false, whatever the session holds.
     */
    public static final ObservableSource<SettingsAccountState> handleInitAction$lambda$0(SettingsAccountAction.Init action) {
        boolean isMainProfile = action.isMainProfile();
        User currentUser = SessionManager.INSTANCE.getCurrentUser();
        if (currentUser == null) {
            // Without a session user a new empty User is used, so getIsParent can be read without
            // a null check.
            currentUser = new User();
        }
        Boolean isParent = currentUser.getIsParent();
        boolean isParentProfile = (isParent == null ? false : isParent.booleanValue()) && isMainProfile;
        User user = !isMainProfile ? new User() : currentUser;
        return Observable.just(new SettingsAccountState.ProfileLoaded(user, isParentProfile));
    }

    /**
     * Saves the user returned by the picture upload rather than the one passed to
     * saveUserWithPicture.
     */
    public static final ObservableSource<User> saveUserWithPicture$lambda$0(SettingsAccountTranslator this$0, User it) {
        return this$0.getUserRepository().saveUser(it);
    }

    public static final ObservableSource<SettingsAccountState> saveUserWithPicture$lambda$1(User updatedUser) {
        Logger.logInfo("ok: user info updated successfully.");
        return Observable.just(new SettingsAccountState.UserUpdated(updatedUser));
    }

    /**
     * Writes the form values straight into the action's User object, so that instance is changed
     * even when the completeness check below rejects it.
     */
    public static final ObservableSource<SettingsAccountState> handleValidateAction$lambda$0(SettingsAccountTranslator this$0, SettingsAccountAction.Validate action) {
        User user = action.getUser();
        boolean isUpdate = action.isUpdate();
        File file = action.getFile();
        user.setFirstName(action.getFirstName());
        user.setLastName(action.getLastName());
        user.setPhone(action.getPhone());
        Date birthDate = action.getBirthDate();
        // A null birth date leaves the stored date and text as they were. Otherwise the text is
        // read after setBirthDate and passed through ProfileRules.normalizeDate, and a null text
        // stays null.
        if (birthDate != null) {
            user.setBirthDate(birthDate);
            String birthDateText = user.getBirthDateText();
            user.setBirthDateText(birthDateText == null ? null : ProfileRules.normalizeDate(birthDateText));
        }
        // A user without an address gets a new UserAddress, so the four address setters below have
        // a target.
        if (user.getAddress() == null) {
            user.setAddress(new UserAddress());
        }
        UserAddress address = user.getAddress();
        Intrinsics.checkNotNull(address);
        address.setPostalCode(action.getPostalCode());
        address.setStreet(action.getStreet());
        address.setCity(action.getCity());
        address.setCountry(action.getCountry());
        Observable<SettingsAccountState> observable;
        // Incomplete data makes no repository call and yields ShowMessage with a fixed text. In
        // every case addLoading wraps the result, for example OnLoading(true), ShowMessage,
        // OnLoading(false).
        if (this$0.isUserComplete(user)) {
            // isUpdate chooses between saving the existing user together with its picture and
            // creating a new profile.
            if (isUpdate) {
                observable = this$0.saveUserWithPicture(user, file);
            } else {
                observable = this$0.createProfile2(user, file);
            }
        } else {
            observable = Observable.just(new SettingsAccountState.ShowMessage("User info not complete"));
        }
        return this$0.addLoading(observable);
    }

    /**
     * The message is chosen only when the name fails isNameValid. If InputValidator's format or
     * charset check fails, it is common_alert_name_format4. If both pass, a failed NameValidator
     * format check gives common_alert_name_format2, and forbidden characters or a failed
     * isValidName give common_alert_last_name_check. Otherwise the common_alert_first_name_check
     * default stays.
     */
    public static final ObservableSource<SettingsAccountState> handleFirstNameAction$lambda$0(SettingsAccountTranslator this$0, SettingsAccountAction.VerifyFirstName it) {
        String firstName = it.getFirstName();
        Observable<SettingsAccountState> observable;
        if (this$0.isNameValid(firstName)) {
            observable = Observable.just(new SettingsAccountState.FirstNameValidated(true, null, 2, null));
        } else {
            Integer message = StringResources.common_alert_first_name_check;
            if (InputValidator.isFormatValid(firstName) && InputValidator.isCharsetValid(firstName)) {
                if (!NameValidator.isFormatValid(firstName)) {
                    message = StringResources.common_alert_name_format2;
                } else if (NameValidator.hasForbiddenChars(firstName) || !InputValidator.isValidName(firstName)) {
                    message = StringResources.common_alert_last_name_check;
                }
            } else {
                message = StringResources.common_alert_name_format4;
            }
            observable = Observable.just(new SettingsAccountState.FirstNameValidated(false, message));
        }
        return observable;
    }

    /**
     * In update mode InfoVerified(true) means that at least one field differs from the session
     * user or that a picture file was chosen, while a missing session user gives false. In create
     * mode two non-empty names are enough. A session user without an address compares each address
     * field against null.
     */
    public static final ObservableSource<SettingsAccountState> handleVerifyInfoAction$lambda$0(SettingsAccountAction.VerifyInfo it) {
        String firstName = it.getFirstName();
        String lastName = it.getLastName();
        String phone = it.getPhone();
        String street = it.getStreet();
        String postalCode = it.getPostalCode();
        String city = it.getCity();
        String country = it.getCountry();
        Date birthDate = it.getBirthDate();
        File file = it.getFile();
        boolean isUpdate = it.isUpdate();
        User currentUser = SessionManager.INSTANCE.getCurrentUser();
        Observable<SettingsAccountState> observable;
        if (isUpdate) {
            if (currentUser != null) {
                // Nothing changed compared to the current user: nothing to save.
                if (Intrinsics.areEqual(firstName, currentUser.getFirstName())
                        && Intrinsics.areEqual(lastName, currentUser.getLastName())
                        && Intrinsics.areEqual(phone, currentUser.getPhone())) {
                    UserAddress address = currentUser.getAddress();
                    if (Intrinsics.areEqual(postalCode, address == null ? null : address.getPostalCode())) {
                        UserAddress address1 = currentUser.getAddress();
                        if (Intrinsics.areEqual(street, address1 == null ? null : address1.getStreet())) {
                            UserAddress address2 = currentUser.getAddress();
                            if (Intrinsics.areEqual(city, address2 == null ? null : address2.getCity())) {
                                UserAddress address3 = currentUser.getAddress();
                                // The birth date is compared with equals against parseBirthDate(),
                                // and any non-null file counts as a change even when every field
                                // matches.
                                if (Intrinsics.areEqual(country, address3 != null ? address3.getCountry() : null)
                                        && Intrinsics.areEqual(birthDate, currentUser.parseBirthDate()) && file == null) {
                                    return Observable.just(new SettingsAccountState.InfoVerified(false));
                                }
                            }
                        }
                    }
                }
                // Reached whenever any comparison above fails; for example, a form last name that
                // differs by one letter from the session user's gives InfoVerified(true).
                observable = Observable.just(new SettingsAccountState.InfoVerified(true));
            } else {
                observable = Observable.just(new SettingsAccountState.InfoVerified(false));
            }
        } else {
            // Create mode reads the names again from the action and checks only their length, not
            // whether they are valid names.
            observable = it.getFirstName().length() != 0 && it.getLastName().length() != 0
                    ? Observable.just(new SettingsAccountState.InfoVerified(true))
                    : Observable.just(new SettingsAccountState.InfoVerified(false));
        }
        return observable;
    }

    /**
     * Uses the same order of checks as the first-name handler, but with common_alert_name_format5
     * in place of common_alert_name_format4 when InputValidator's format or charset check fails.
     * The other messages, including the common_alert_first_name_check default, are the same.
     */
    public static final ObservableSource<SettingsAccountState> handleLastNameAction$lambda$0(SettingsAccountTranslator this$0, SettingsAccountAction.VerifyLastName it) {
        String lastName = it.getLastName();
        Observable<SettingsAccountState> observable;
        if (this$0.isNameValid(lastName)) {
            observable = Observable.just(new SettingsAccountState.LastNameValidated(true, null, 2, null));
        } else {
            Integer message = StringResources.common_alert_first_name_check;
            if (InputValidator.isFormatValid(lastName) && InputValidator.isCharsetValid(lastName)) {
                if (!NameValidator.isFormatValid(lastName)) {
                    message = StringResources.common_alert_name_format2;
                } else if (NameValidator.hasForbiddenChars(lastName) || !InputValidator.isValidName(lastName)) {
                    message = StringResources.common_alert_last_name_check;
                }
            } else {
                message = StringResources.common_alert_name_format5;
            }
            observable = Observable.just(new SettingsAccountState.LastNameValidated(false, message));
        }
        return observable;
    }

    /**
     * Both names must be non-null and non-empty before they are compared with equals. Equal names
     * fail with common_alert_name_format3 and differing names pass. A missing or empty name fails
     * without a message.
     */
    public static final ObservableSource<SettingsAccountState> handleNameIdenticalAction$lambda$0(SettingsAccountAction.VerifyNameIdentical it) {
        CharSequence firstName = it.getFirstName();
        CharSequence lastName = it.getLastName();
        return firstName != null && lastName != null && firstName.length() > 0 && lastName.length() > 0
                ? Intrinsics.areEqual(firstName, lastName)
                        ? Observable.just(new SettingsAccountState.NameIdenticalValidated(false, Integer.valueOf(StringResources.common_alert_name_format3)))
                        : Observable.just(new SettingsAccountState.NameIdenticalValidated(true, null, 2, null))
                : Observable.just(new SettingsAccountState.NameIdenticalValidated(false, null, 2, null));
    }

    /**
     * An empty phone passes this check, and a non-empty one must satisfy isPhoneValid.
     */
    public static final ObservableSource<SettingsAccountState> handlePhoneAction$lambda$0(SettingsAccountTranslator this$0, SettingsAccountAction.VerifyPhoneNumber it) {
        String phone = it.getPhone();
        return phone.length() != 0 && !this$0.isPhoneValid(phone)
                ? Observable.just(new SettingsAccountState.PhoneValidated(false, Integer.valueOf(StringResources.common_alert_phone_check_customized)))
                : Observable.just(new SettingsAccountState.PhoneValidated(true, null, 2, null));
    }

    /**
     * Runs after the new profile has been selected the first time. It empties the basket
     * repository of the application context, then uploads the picture when a file was given, and
     * otherwise passes the form user on unchanged.
     */
    public static final ObservableSource<User> createProfile2$lambda$1(File file, SettingsAccountTranslator this$0, User user, User it) {
        BasketRepositoryHolder basketHolder = BasketRepositoryHolder.INSTANCE;
        Context context = TicketApplication.getContext();
        basketHolder.getRepository(context).clearAll();
        Observable<User> upload;
        if (file == null) {
            upload = null;
        } else {
            upload = this$0.getUserRepository().updateProfilePicture(user, file);
        }
        return upload == null ? Observable.just(user) : upload;
    }

    /**
     * Selects the profile a second time, after the basket has been cleared and the picture
     * uploaded.
     */
    public static final ObservableSource<User> createProfile2$lambda$2(SettingsAccountTranslator this$0, User user, User it) {
        UserApi repository = this$0.getUserRepository();
        String cacheToken = AuthProvider.instance.getAuthSession().getCacheToken();
        String profileId = user.getProfileId();
        // checkNotNull throws NullPointerException when the profile id is missing, and that error
        // ends in the ErrorStateMapper of transform.
        Intrinsics.checkNotNull(profileId);
        return repository.selectProfile(cacheToken, profileId);
    }

    /**
     * Emits the form user, which by now carries the new profile id, instead of the value from the
     * last repository call.
     */
    public static final ObservableSource<SettingsAccountState> createProfile2$lambda$3(User user, User it) {
        return Observable.just(new SettingsAccountState.ProfileCreated(user));
    }

    /**
     * Copies the profile id of the created user onto the form user, where every later step of
     * createProfile2 reads it.
     */
    public static final ObservableSource<User> createProfile2$lambda$0(User user, SettingsAccountTranslator this$0, User it) {
        user.setProfileId(it.getProfileId());
        UserApi repository = this$0.getUserRepository();
        String cacheToken = AuthProvider.instance.getAuthSession().getCacheToken();
        String profileId = user.getProfileId();
        Intrinsics.checkNotNull(profileId);
        return repository.selectProfile(cacheToken, profileId);
    }

    /**
     * Throws UninitializedPropertyAccessException until inject has set the field; the return null
     * after the throw is never reached.
     */
    public final UserApi getUserRepository() {
        UserApi userRepository = this.userRepository;
        if (userRepository != null) {
            return userRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userRepository");
        return null;
    }

    public final Observable<SettingsAccountState> handleInitAction(Observable<SettingsAccountAction.Init> actions) {
        return actions.flatMap(action -> handleInitAction$lambda$0(action));
    }

    /**
     * The phone counts only when the configuration_is_phone_mandatory resource flag is true, and
     * then it must pass isPhoneValid. Example: with the flag false and a null phone, phoneValid is
     * true, so two valid names are enough.
     */
    public final boolean isUserComplete(User user) {
        boolean phoneValid = !(ContextHelper.getAppResources().getBoolean(ConfigFlagIds.configuration_is_phone_mandatory) && !isPhoneValid(user.getPhone()));
        return isNameValid(user.getFirstName()) && isNameValid(user.getLastName()) && phoneValid;
    }

    /**
     * A null name is invalid; otherwise the result comes from InputValidator.isValidName.
     */
    public final boolean isNameValid(String name) {
        Boolean valid;
        if (name == null) {
            valid = null;
        } else {
            valid = InputValidator.isValidName(name);
        }
        return valid == null ? false : valid.booleanValue();
    }

    public final boolean isPhoneValid(String phone) {
        if (phone == null) {
            return false;
        }
        String pattern = TicketApplication.getContext().getString(StringResources.regex_pattern_phone_number);
        // A blank pattern accepts any phone number.
        if (StringsKt.isBlank(pattern)) {
            return true;
        }
        // With a non-blank pattern an empty phone fails, and matches() requires the whole number
        // to fit the pattern, not just part of it. The pattern is compiled again on every call.
        return phone.length() > 0 ? Pattern.compile(pattern).matcher(phone).matches() : false;
    }

    /**
     * The chain is subscribed on the io scheduler and moves to the main thread only for the
     * mapping to UserUpdated.
     */
    public final Observable<SettingsAccountState> saveUserWithPicture(User user, File file) {
        SettingsAccountTranslator translator = this;
        return getUserRepository().updateProfilePicture(user, file).subscribeOn(Schedulers.io())
                .flatMap(savedUser -> saveUserWithPicture$lambda$0(translator, savedUser))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(savedUser -> saveUserWithPicture$lambda$1(savedUser));
    }

    /**
     * flatMap runs the stream of each Validate action on its own, so the states of overlapping
     * saves or creations can interleave.
     */
    public final Observable<SettingsAccountState> handleValidateAction(Observable<SettingsAccountAction.Validate> actions) {
        SettingsAccountTranslator translator = this;
        return actions.flatMap(action -> handleValidateAction$lambda$0(translator, action));
    }

    public final Observable<SettingsAccountState> handleFirstNameAction(Observable<SettingsAccountAction.VerifyFirstName> actions) {
        SettingsAccountTranslator translator = this;
        return actions.flatMap(action -> handleFirstNameAction$lambda$0(translator, action));
    }

    public final Observable<SettingsAccountState> handleVerifyInfoAction(Observable<SettingsAccountAction.VerifyInfo> actions) {
        return actions.flatMap(action -> handleVerifyInfoAction$lambda$0(action));
    }

    public final Observable<SettingsAccountState> handleLastNameAction(Observable<SettingsAccountAction.VerifyLastName> actions) {
        SettingsAccountTranslator translator = this;
        return actions.flatMap(action -> handleLastNameAction$lambda$0(translator, action));
    }

    public final Observable<SettingsAccountState> handleNameIdenticalAction(Observable<SettingsAccountAction.VerifyNameIdentical> actions) {
        return actions.flatMap(action -> handleNameIdenticalAction$lambda$0(action));
    }

    public final Observable<SettingsAccountState> handlePhoneAction(Observable<SettingsAccountAction.VerifyPhoneNumber> actions) {
        SettingsAccountTranslator translator = this;
        return actions.flatMap(action -> handlePhoneAction$lambda$0(translator, action));
    }

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }

    @Override
    public Observable<SettingsAccountState> transform(Observable<SettingsAccountAction> actions) {
        // mergeArray subscribes to all seven branches, and ofType sends each action only to the
        // branch for its type.
        ObservableSource[] sources = new ObservableSource[7];
        Observable<SettingsAccountAction.Init> initActions = actions.ofType(SettingsAccountAction.Init.class);
        sources[0] = handleInitAction(initActions);
        Observable<SettingsAccountAction.Validate> validateActions = actions.ofType(SettingsAccountAction.Validate.class);
        sources[1] = handleValidateAction(validateActions);
        Observable<SettingsAccountAction.VerifyFirstName> firstNameActions = actions.ofType(SettingsAccountAction.VerifyFirstName.class);
        sources[2] = handleFirstNameAction(firstNameActions);
        Observable<SettingsAccountAction.VerifyLastName> lastNameActions = actions.ofType(SettingsAccountAction.VerifyLastName.class);
        sources[3] = handleLastNameAction(lastNameActions);
        Observable<SettingsAccountAction.VerifyPhoneNumber> phoneActions = actions.ofType(SettingsAccountAction.VerifyPhoneNumber.class);
        sources[4] = handlePhoneAction(phoneActions);
        Observable<SettingsAccountAction.VerifyNameIdentical> nameIdenticalActions = actions.ofType(SettingsAccountAction.VerifyNameIdentical.class);
        sources[5] = handleNameIdenticalAction(nameIdenticalActions);
        Observable<SettingsAccountAction.VerifyInfo> verifyInfoActions = actions.ofType(SettingsAccountAction.VerifyInfo.class);
        sources[6] = handleVerifyInfoAction(verifyInfoActions);
        Observable merged = Observable.mergeArray(sources);
        // onErrorReturn emits one message state and then completes, so after the first error that
        // reaches it, such as a failed save or profile creation, later actions get no answer.
        return merged.onErrorReturn(new ErrorStateMapper<>());
    }

    /** Emits a loading state before the given stream and a non-loading state once it completes. */
    public final Observable<SettingsAccountState> addLoading(Observable<SettingsAccountState> observable) {
        // OnLoading(false) follows only when the wrapped stream completes without error; an error
        // skips it and goes on to the ErrorStateMapper in transform.
        Observable<SettingsAccountState> withStart = observable.startWith(new SettingsAccountState.OnLoading(true));
        return withStart.concatWith(Observable.just(new SettingsAccountState.OnLoading(false)));
    }

    /**
     * Each step waits for the previous one: createProfile, selectProfile with the new id, basket
     * clearing with the optional picture upload, a second selectProfile, then ProfileCreated on
     * the main thread. The chain is subscribed on the io scheduler.
     */
    public final Observable<SettingsAccountState> createProfile2(User user, File file) {
        SettingsAccountTranslator translator = this;
        return getUserRepository().createProfile(user).subscribeOn(Schedulers.io())
                .flatMap(createdUser -> createProfile2$lambda$0(user, translator, createdUser))
                .flatMap(createdUser -> createProfile2$lambda$1(file, translator, user, createdUser))
                .flatMap(createdUser -> createProfile2$lambda$2(translator, user, createdUser))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(createdUser -> createProfile2$lambda$3(user, createdUser));
    }
}
