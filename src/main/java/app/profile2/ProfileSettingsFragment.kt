/*
 * A profile form driven by the account translator. Each edited field is sent for its own check and
 * for a check of the whole form. render maps the returned states onto field errors, the save
 * button, the shown user and success messages. The fragment keeps the last shown user, the picked
 * birth date, one validity flag per check, and the last change flag the translator reported. Save
 * is enabled only when a change is reported and every recorded check passed.
 */
package app.profile2

import accountsettings.SettingsAccountAction
import accountsettings.SettingsAccountState
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.map.panel.DrawerFragment
import app.map.panel.StepNavigator
import app.phone.PhoneModificationFragment
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.settings.account.AccountLinkFragment
import app.settings.password.ChangePasswordFragment
import com.google.android.material.textfield.TextInputLayout
import email.EmailModificationFragment
import fr.torrolix.grandlac.drawer.NavigationDrawerItem
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.settings.account.SettingsAccountTranslator
import fr.torrolix.ticket.common.model.User
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * My profiles: the identity of the signed-in user (main profile) or of a new sub-profile, checked
 * field by field by the translator, with the entries to the email, phone, password and linked
 * account screens.
 */
class ProfileSettingsFragment : DrawerFragment<SettingsAccountAction, SettingsAccountState, SettingsAccountTranslator>() {

    companion object {
        private const val ARG_MAIN_PROFILE = "main_profile"

        /** mainProfile edits the signed-in user; otherwise the form creates a sub-profile. */
        @JvmStatic
        fun newInstance(mainProfile: Boolean): ProfileSettingsFragment =
            ProfileSettingsFragment().apply {
                arguments = Bundle().apply { putBoolean(ARG_MAIN_PROFILE, mainProfile) }
            }
    }

    /**
     * Replaced by showUser; until then this is an empty User.
     */
    private var user: User = User()
    private var birthDate: Date? = null
    /**
     * One flag per check key (first, last, identical, phone). A key appears only after its first
     * result, so a field that has not been checked does not block saving.
     */
    private var fieldsValid = mutableMapOf<String, Boolean>()
    /**
     * Set from the last InfoVerified, and reset to false each time a user is shown.
     */
    private var changed = false

    /**
     * A missing flag, or missing arguments, count as the main profile.
     */
    private val mainProfile: Boolean get() = arguments?.getBoolean(ARG_MAIN_PROFILE, true) ?: true

    override fun getLayoutId(): Int = LayoutIds.fragment_settings

    override fun getTitleRes(): Int = StringResources.edit_profile_title

    override fun getDrawerItem(): NavigationDrawerItem = NavigationDrawerItem.MENU_PROFILE

    override fun hasDrawerSelection(): Boolean = true

    override fun isKeyboardAdjusted(): Boolean = true

    /**
     * Only the sub-profile form offers back navigation.
     */
    override fun isBackNavigable(): Boolean = !mainProfile

    /**
     * Scoped to this fragment, so each form, including a sub-profile form opened from the main
     * one, gets its own translator.
     */
    override fun createTranslator(): SettingsAccountTranslator =
        ViewModelProvider(this, BaseTranslator.Companion).get(SettingsAccountTranslator::class.java)

    private fun field(id: Int): EditText = requireView().findViewById(id)

    private fun layout(id: Int): TextInputLayout = requireView().findViewById(id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A first-name edit checks the first name and compares it with the current last name. The
        // last-name watcher does the reverse, so the comparison runs whichever field is typed
        // last.
        watch(ResourceIds.edtFirstName) {
            dispatch(SettingsAccountAction.VerifyFirstName(it))
            dispatch(SettingsAccountAction.VerifyNameIdentical(it, text(ResourceIds.edtLastName)))
        }
        watch(ResourceIds.edtLastName) {
            dispatch(SettingsAccountAction.VerifyLastName(it))
            dispatch(SettingsAccountAction.VerifyNameIdentical(text(ResourceIds.edtFirstName), it))
        }
        watch(ResourceIds.edtPhoneNumber) { dispatch(SettingsAccountAction.VerifyPhoneNumber(it)) }
        // These fields have no check of their own, but watching them still sends the whole-form
        // check on each edit.
        watch(ResourceIds.edtStreetName) {}
        watch(ResourceIds.edtZipCode) {}
        watch(ResourceIds.edtCity) {}
        view.findViewById<View>(ResourceIds.btnEnterBirthDate).setOnClickListener { pickBirthDate() }
        view.findViewById<View>(ResourceIds.btn_save).setOnClickListener { save() }
        // The entries below apply to the signed-in account, so only its main profile shows them.
        val accountEntries = listOf(ResourceIds.tv_current_email, ResourceIds.tv_current_phone, ResourceIds.tv_update_password, ResourceIds.tv_account_link, ResourceIds.txtAddNewProfile)
        accountEntries.forEach { view.findViewById<View>(it).visibility = if (mainProfile) View.VISIBLE else View.GONE }
        view.findViewById<View>(ResourceIds.tv_current_email).setOnClickListener { navigateTo(EmailModificationFragment.create(), true) }
        view.findViewById<View>(ResourceIds.tv_current_phone).setOnClickListener { navigateTo(PhoneModificationFragment.companion.create(), true) }
        view.findViewById<View>(ResourceIds.tv_update_password).setOnClickListener {
            navigateTo(ChangePasswordFragment.Companion().newInstance(user.getEmail()), true)
        }
        view.findViewById<View>(ResourceIds.tv_account_link).setOnClickListener { navigateTo(AccountLinkFragment(), true) }
        // Opens another form of this class for a new sub-profile, on the back stack.
        view.findViewById<View>(ResourceIds.txtAddNewProfile).setOnClickListener { navigateTo(newInstance(false), true) }
        // Sent after the watchers are in place, so text set when a user is shown already triggers
        // their checks.
        dispatch(SettingsAccountAction.Init(mainProfile))
    }

    private fun navigateTo(fragment: androidx.fragment.app.Fragment, popup: Boolean) {
        showFragment(fragment, null, popup)
    }

    private fun text(id: Int): String = field(id).text.toString().trim()

    /**
     * Fires after every text change, including text set by showUser. The trimmed text goes to the
     * field's check, then the whole form is checked.
     */
    private fun watch(id: Int, onChange: (String) -> Unit) {
        field(id).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                onChange(s.toString().trim())
                verifyInfo()
            }
        })
    }

    private fun verifyInfo() {
        dispatch(
            SettingsAccountAction.VerifyInfo(
                text(ResourceIds.edtFirstName), text(ResourceIds.edtLastName), text(ResourceIds.edtPhoneNumber),
                text(ResourceIds.edtStreetName), text(ResourceIds.edtZipCode), text(ResourceIds.edtCity),
                user.getAddress()?.getCountry(), birthDate, null, mainProfile,
            ),
        )
    }

    /**
     * The dialog opens on the chosen birth date, or on today when none is chosen. Months count
     * from 0 in both the dialog and Calendar. The picked date keeps hour, minute and second at
     * zero.
     */
    private fun pickBirthDate() {
        val calendar = Calendar.getInstance().apply { time = birthDate ?: time }
        DatePickerDialog(requireContext(), { _, year, month, day ->
            birthDate = Calendar.getInstance().apply { set(year, month, day, 0, 0, 0) }.time
            showBirthDate()
            verifyInfo()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * For 5 March 1990 this shows "05/03/1990"; with no date the text is empty.
     */
    private fun showBirthDate() {
        requireView().findViewById<TextView>(ResourceIds.txtBirthDate).text =
            birthDate?.let { SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(it) } ?: ""
    }

    /**
     * Sends the loaded user with the trimmed entries, the picked date and the main-profile flag,
     * so the translator knows which profile the values belong to.
     */
    private fun save() {
        hideKeyboard(view)
        dispatch(
            SettingsAccountAction.Validate(
                user, mainProfile, null, text(ResourceIds.edtFirstName), text(ResourceIds.edtLastName),
                text(ResourceIds.edtPhoneNumber), birthDate, text(ResourceIds.edtStreetName), text(ResourceIds.edtZipCode),
                text(ResourceIds.edtCity), user.getAddress()?.getCountry(),
            ),
        )
    }

    /**
     * Records the check's result under its key, shows or clears the message on the field's layout,
     * then recomputes the save button. The last-name layout serves both the last and identical
     * keys: if the last name is invalid and the identical check then passes, the last-name message
     * stays. An invalid result with no message clears the text but still blocks saving.
     */
    private fun showFieldError(key: String, layoutId: Int, valid: Boolean, message: Int?) {
        fieldsValid[key] = valid
        // the last name's layout shows two checks: the identical-names one clears no last-name error that stands
        if (valid && key == "identical" && fieldsValid["last"] == false) return updateSaveButton()
        layout(layoutId).error = if (valid || message == null) null else getString(message)
        updateSaveButton()
    }

    /** Saving needs a change and no field in error. */
    private fun updateSaveButton() {
        // all on an empty map is true, so before any check has reported, only the change flag
        // decides.
        requireView().findViewById<View>(ResourceIds.btn_save).isEnabled = changed && fieldsValid.values.all { it }
    }

    /**
     * setText fires the watchers, so showing a user sends every check again. changed is reset
     * afterwards, which leaves save disabled until an InfoVerified reports a change.
     */
    private fun showUser(loaded: User) {
        user = loaded
        birthDate = loaded.parseBirthDate()
        field(ResourceIds.edtFirstName).setText(loaded.getFirstName())
        field(ResourceIds.edtLastName).setText(loaded.getLastName())
        field(ResourceIds.edtPhoneNumber).setText(loaded.getPhone())
        field(ResourceIds.edtStreetName).setText(loaded.getAddress()?.getStreet())
        field(ResourceIds.edtZipCode).setText(loaded.getAddress()?.getPostalCode())
        field(ResourceIds.edtCity).setText(loaded.getAddress()?.getCity())
        requireView().findViewById<TextView>(ResourceIds.tv_current_email).text = loaded.getEmail()
        requireView().findViewById<TextView>(ResourceIds.tv_current_phone).text = loaded.getPhone()
        showBirthDate()
        changed = false
        updateSaveButton()
    }

    private fun showSaved(message: Int) {
        requireView().findViewById<TextView>(ResourceIds.txtProfileUpdated).apply {
            setText(message)
            visibility = View.VISIBLE
        }
    }

    /**
     * States not listed are ignored. A created sub-profile is passed to the activity only when the
     * activity is a StepNavigator; the success message shows either way.
     */
    override fun render(state: SettingsAccountState) {
        when (state) {
            is SettingsAccountState.OnLoading -> if (state.isLoading()) showLoading() else hideLoading()
            is SettingsAccountState.ProfileLoaded -> showUser(state.getUser())
            is SettingsAccountState.FirstNameValidated -> showFieldError("first", ResourceIds.firstNameTextInputLayout, state.isValid(), state.getMessage())
            is SettingsAccountState.LastNameValidated -> showFieldError("last", ResourceIds.lastNameTextInputLayout, state.isValid(), state.getMessage())
            is SettingsAccountState.NameIdenticalValidated -> showFieldError("identical", ResourceIds.lastNameTextInputLayout, state.isValid(), state.getMessage())
            is SettingsAccountState.PhoneValidated -> showFieldError("phone", ResourceIds.phoneNumberTextInputLayout, state.isValid(), state.getMessage())
            is SettingsAccountState.InfoVerified -> {
                changed = state.isChanged()
                updateSaveButton()
            }
            is SettingsAccountState.UserUpdated -> {
                showUser(state.getUser())
                showSaved(StringResources.message_success_update_profil)
            }
            is SettingsAccountState.ProfileCreated -> {
                (activity as? StepNavigator)?.addProfile(state.getUser())
                showSaved(StringResources.common_alert_popup_profilok)
            }
            is SettingsAccountState.ShowMessage -> showError(state.getMessage())
            is SettingsAccountState.ShowErrorMessage -> showError(state.getMessage())
            else -> Unit
        }
    }
}
