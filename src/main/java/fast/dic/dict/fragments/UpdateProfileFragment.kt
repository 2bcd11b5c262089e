/*
 * Shows and saves the signed-in user's profile: an editable name, plus email and phone cards that
 * are either read-only or open for adding a new contact. A new contact is offered only when OTP
 * login for that channel is on and the user has none. onCreateView fills the fields from the
 * cached current user and binds the contact cards, which sets addEmail and addPhone; saveProfile
 * later reads those flags to decide which typed contact, if any, counts as an addition.
 * saveProfile checks the input, writes the user and saves in the background, and onSaveResult
 * either sends a verification code for the addition through codeViewModel or reports the outcome.
 */
package fast.dic.dict.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.card.MaterialCardView
import com.parse.ParseConfig
import com.parse.ParseException
import com.parse.ParseUser
import dagger.hilt.android.AndroidEntryPoint
import fast.dic.dict.R
import fast.dic.dict.presentation.code_login_screen.CodeLoginViewModel
import fast.dic.dict.services.parse.FDParseUser
import fast.dic.dict.services.parse.LoginHelper
import fast.dic.dict.views.CustomProgressbar
import fast.dic.dict.views.FDMessageSheet
import javax.inject.Inject
import unnamed.ActionClickListener
import unnamed.ConnectionHelper
import unnamed.IndexedCallback
import unnamed.NameKeyListener
import unnamed.NetworkUtils
import unnamed.ParseErrors
import unnamed.ParseWrapper
import unnamed.ProfileNameBinder
import unnamed.FieldStateObserver
import unnamed.SaveResultCallback
import unnamed.ViewUtils

@AndroidEntryPoint
class UpdateProfileFragment : Fragment() {
    @Inject
    lateinit var fdParseWrapper: ParseWrapper
    val codeViewModel: CodeLoginViewModel by viewModels()

    /**
     * True only when the remote config flag "otpEmail" is on and the user has no non-blank email.
     * It stays false when binding is skipped because there is no FDParseUser.
     */
    private var addEmail = false
    private var addPhone = false

    /**
     * Assigned in onCreateView. onSaveResult and setLoading reach it through the fragment, so they
     * rely on the view having been created first.
     */
    private lateinit var loadingSpinner: CustomProgressbar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_update_profile, container, false)
        loadingSpinner = view.findViewById(R.id.loading_spinner)
        // The safe cast yields null when nobody is signed in or the user is not an FDParseUser.
        // The name then starts empty and the contact cards are left as the layout defines them.
        val userInfo = ParseUser.getCurrentUser() as? FDParseUser

        val userNameText = view.findViewById<EditText>(R.id.user_full_name_input)
        userNameText.setText(userInfo?.name ?: "")
        userNameText.setOnKeyListener(NameKeyListener(userNameText, this))

        userInfo?.let { bindContactFields(view, it) }

        val editButton: Button = view.findViewById(R.id.edit_Button)
        editButton.setOnClickListener(ActionClickListener(this, 26))

        // The cached values are already in the fields when this call is made, so the listeners
        // passed here act on a view that has initial contents.
        fdParseWrapper.fetchCurrentUser(
            ProfileNameBinder(userNameText, this, view),
            FieldStateObserver(userNameText, 7),
        )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are tied to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        val loadingCallback = IndexedCallback<Boolean>(this, 0)
        codeViewModel.loading.observe(viewLifecycleOwner) { loadingCallback(it) }
        val eventCallback = IndexedCallback<Any?>(this, 1)
        codeViewModel.event.observe(viewLifecycleOwner) { eventCallback(it) }
    }

    fun bindContactFields(root: View, user: FDParseUser) {
        // A blank email such as "  " counts as missing, so it can switch the email card into add
        // mode.
        val email = user.email?.takeIf { it.isNotBlank() }
        val phone = user.phoneForDisplay
        val emailOtpOn = ParseConfig.getCurrentConfig().getBoolean("otpEmail", false)
        addEmail = emailOtpOn && email == null
        addPhone = LoginHelper.isOtpEnabled() && phone == null

        val emailInput = root.findViewById<EditText>(R.id.email_address_input)
        root.findViewById<MaterialCardView>(R.id.email_card).let {
            val showEmail = email != null || addEmail
            root.findViewById<TextView>(R.id.email_label).run {
                visibility = if (showEmail) View.VISIBLE else View.GONE
                setText(
                    if (addEmail) R.string.code_login_field_email
                    else R.string.email_not_editable
                )
            }
            it.visibility = if (showEmail) View.VISIBLE else View.GONE
            // In add mode the input keeps whatever the layout gives it, so the user can type a new
            // value; otherwise it shows the stored value read-only.
            if (!addEmail) emailInput.setText(email.orEmpty())
            styleContactCard(it, emailInput, addEmail)
        }
        root.findViewById<View>(R.id.email_reason).visibility =
            if (addEmail) View.VISIBLE else View.GONE
        // This note depends only on an existing email, and the phone card has no matching note.
        root.findViewById<View>(R.id.email_note).visibility =
            if (email != null) View.VISIBLE else View.GONE

        val phoneInput = root.findViewById<EditText>(R.id.phone_input)
        root.findViewById<MaterialCardView>(R.id.phone_card).let {
            val showPhone = phone != null || addPhone
            root.findViewById<TextView>(R.id.phone_label).run {
                visibility = if (showPhone) View.VISIBLE else View.GONE
                setText(
                    if (addPhone) R.string.add_login_phone_label
                    else R.string.phone_not_editable
                )
            }
            it.visibility = if (showPhone) View.VISIBLE else View.GONE
            if (!addPhone) phoneInput.setText(phone.orEmpty())
            styleContactCard(it, phoneInput, addPhone)
        }
        root.findViewById<View>(R.id.phone_reason).visibility =
            if (addPhone) View.VISIBLE else View.GONE
    }

    fun styleContactCard(card: MaterialCardView, input: EditText, editable: Boolean) {
        val ctx = card.context
        input.isEnabled = editable
        input.setTextColor(
            ctx.getColor(if (editable) R.color.fdRowText else R.color.fdSecondaryText)
        )
        card.setCardBackgroundColor(
            ctx.getColor(if (editable) R.color.fdFieldBackground else R.color.fdSettingsCard)
        )
        card.setStrokeColor(ctx.getColor(R.color.fdFieldBorder))
        // The stroke is one density unit truncated to whole pixels, so a density of 2.75 gives 2
        // px and a density below 1 gives 0, which means no visible stroke.
        card.strokeWidth =
            if (editable) (resources.displayMetrics.density.toInt()) else 0
    }

    fun saveProfile() {
        val ctx = requireContext()
        val nameValue = requireView().findViewById<EditText>(R.id.user_full_name_input).text.toString()
        val emailValue = requireView().findViewById<EditText>(R.id.email_address_input).text.toString()
        val phoneValue = requireView().findViewById<EditText>(R.id.phone_input).text.toString()
        // Trimming with it <= ' ' also strips control characters, and a name made only of such
        // characters aborts the save without any message.
        if (nameValue.trim { it <= ' ' }.isEmpty()) return
        val userInfo = ParseUser.getCurrentUser() as? FDParseUser
        val existingEmail = userInfo?.email?.isNotBlank() == true
        // A user who already has an email cannot clear it; an empty field stops the save without a
        // message.
        if (existingEmail && emailValue.trim { it <= ' ' }.isEmpty()) return

        // Only one addition is sent per save, and phone takes precedence when both flags are set
        // and both fields are filled.
        val addition = when {
            addPhone && phoneValue.isNotBlank() -> "phone" to phoneValue.trim()
            addEmail && emailValue.isNotBlank() -> "email" to emailValue.trim()
            else -> null
        }
        // An email must contain '@' and a phone must not. For example ("phone", "a@b") gives false
        // != true, so the bad-phone message is shown, and ("email", "abc") gives true != false, so
        // the bad-email message is shown.
        if (addition != null && (addition.first == "email") != addition.second.contains("@")) {
            val messageRes = if (addition.first == "phone")
                R.string.code_login_bad_phone else R.string.code_login_bad_email
            FDMessageSheet.show(ctx, getString(R.string.error), getString(messageRes))
            return
        }
        if (!NetworkUtils.isOnline(ctx)) {
            ConnectionHelper.showNoConnection(ctx)
            return
        }
        ViewUtils.show(loadingSpinner)

        // The name is always written. Only for users with an existing email are username and email
        // both set to the typed email.
        userInfo?.let { user ->
            user.name = nameValue
            if (existingEmail) {
                user.username = emailValue
                if (user.email != emailValue) user.email = emailValue
            }
            user.saveInBackground(
                SaveResultCallback(addition, this@UpdateProfileFragment, ctx, 1)
            )
        }
    }
    companion object {
        /**
         * The parameter named pair is the fragment itself. On success with an addition, the
         * spinner is hidden and the method returns early, skipping the shared hide at the end.
         * Without an addition, it shows the success sheet and navigates up. On failure,
         * ParseErrors turns the error code into user text, with the exception message or "" passed
         * along.
         */
        fun onSaveResult(addition: Pair<String, String>?, pair: UpdateProfileFragment, ctx: Context, e: ParseException?) {
            if (e == null) {
                if (addition != null) {
                    ViewUtils.hide(pair.loadingSpinner)
                    if (pair.isAdded) {
                        // The new contact goes on to code verification.
                        pair.codeViewModel.send(addition.second, "add")
                    }
                    return
                } else {
                    FDMessageSheet.show(
                        ctx,
                        pair.getString(R.string.edit_user_information),
                        pair.getString(R.string.successfully_edit_user_information)
                    )
                    if (pair.isAdded) {
                        pair.findNavController().navigateUp()
                    }
                }
            } else {
                val msg = e.message ?: ""
                val userMessage = ParseErrors.getMessageFor(e.code, pair.requireContext(), msg)
                FDMessageSheet.show(
                    ctx,
                    pair.getString(R.string.error),
                    userMessage
                )
            }

            ViewUtils.hide(pair.loadingSpinner)
        }

        /**
         * Shows or hides the spinner to match the flag passed in.
         */
        fun setLoading(pair: UpdateProfileFragment, it: Boolean) {
            if (it) {
                ViewUtils.show(pair.loadingSpinner)
            } else {
                ViewUtils.hide(pair.loadingSpinner)
            }
        }
    }
}
