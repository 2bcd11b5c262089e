/*
 * Runs the final signup step after a code has proven a phone or an email. In choose mode it has no
 * form and shows two buttons instead: one links to an email account and one starts a new account.
 * Otherwise it collects a name and, depending on extraType, an optional second contact of the
 * other kind. bindState validates these fields against the same extraType decision before calling
 * viewModel.create. handleUiEvent sends ExtraCodeSent to code entry in "add" mode and AddLogin to
 * the add-login screen, and leaves all other events to the base class.
 */
package fast.dic.dict.presentation.code_login_screen

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fast.dic.dict.R
import fast.dic.dict.services.parse.LoginHelper
import unnamed.AddLoginFragmentArgs
import unnamed.BaseCodeNameFragment
import unnamed.CodeLoginArgs
import unnamed.CodeLoginNameFragmentArgs
import unnamed.CodeLoginLinkArgs
import unnamed.FontHelper
import unnamed.ViewUtils

/**
 * مرحلهٔ ثبت‌نام: نام + فیلد تکمیلی (ایمیل/شماره).
 * مسیر انتخاب‌حساب (choose) بدون فرم، با دو دکمه.
 */
@AndroidEntryPoint
class CodeLoginNameFragment : BaseCodeNameFragment() {
    val args: CodeLoginNameFragmentArgs by navArgs()

    /**
     * Returns null in choose mode, when LoginHelper reports OTP as disabled, or when addPass is
     * present. Otherwise it returns the opposite channel: "phone" gives "email", and any other
     * channel value gives "phone".
     */
    fun extraType(): String? {
        if (args.choose) return null
        if (!LoginHelper.isOtpEnabled() || args.addPass != null) return null
        return if (args.channel == "phone") "email" else "phone"
    }

    override fun handleUiEvent(event: CodeLoginViewModel.LoginEvent) {
        if (event is CodeLoginViewModel.LoginEvent.AddingExtra) {
            // Fired after an extra contact has been submitted, so code entry opens for that
            // contact in "add" mode with a null pass.
            navigateNext(
                R.id.codeLoginFragment, R.id.codeLoginFragmentDialog,
                CodeLoginArgs(event.sent.target, event.sent.channel, "add", null, event.sent.resendAfter, true).toBundle()
            )
            return
        }
        if (event is CodeLoginViewModel.LoginEvent.ExtraFailed) {
            // The channel, target and error message all come from the event.
            navigateNext(
                R.id.addLoginFragment, R.id.addLoginFragmentDialog,
                AddLoginFragmentArgs(event.channel, event.target, event.message, true).toBundle()
            )
            return
        }
        super.handleUiEvent(event)
    }

    override fun setupViews() {
        // مسیر «انتخاب حساب» به‌جای فرم نام، دو دکمه نشان می‌دهد.
        if (args.choose) {
            // Normalized and wrapped the same way as in the name form below.
            val who = wrapInIsolate(LoginHelper.normalizePhone(args.target))
            binding.titleLabel.setText(R.string.code_login_choose_title)
            binding.descriptionLabel.text = getString(R.string.code_login_choose_description, who)
            showNote(getString(R.string.code_login_choose_note), isError = false)
            binding.fieldGroup.visibility = View.GONE
            binding.mainButton.setText(R.string.code_login_with_email)
            binding.mainButton.setOnClickListener { openLinkFragment() }
            binding.secondaryButton.visibility = View.VISIBLE
            binding.secondaryButton.setText(R.string.code_login_new_account)
            binding.secondaryButton.setOnClickListener { navigateUpTo(R.id.loginFragment, R.id.loginDialog, inclusive = true) }
            return
        }
        // Any channel other than "phone" gets the email label.
        val provenLabel = getString(
            if (args.channel == "phone") R.string.code_login_proven_phone else R.string.code_login_proven_email
        )
        val target = wrapInIsolate(LoginHelper.normalizePhone(args.target))

        binding.titleLabel.setText(R.string.code_login_name_title)
        binding.descriptionLabel.text = getString(R.string.code_login_name_description, provenLabel, target)

        binding.fieldLabel.setText(R.string.code_login_name_label)
        binding.fieldInput.apply {
            setHint(R.string.user_full_name)
            inputType = android.text.InputType.TYPE_CLASS_TEXT or
                android.text.InputType.TYPE_TEXT_VARIATION_PERSON_NAME or
                android.text.InputType.TYPE_TEXT_FLAG_CAP_WORDS
            // Caps input at 50 characters; bindState separately requires at least 2 characters
            // after trimming.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
            // نام فارسی: جهت فیلد از اولین حرف، فونت ایران‌سنس.
            textDirection = View.TEXT_DIRECTION_FIRST_STRONG
            setTypeface(FontHelper.load(R.font.iransansxregular, requireContext()))
        }
        applyAutofillHints(binding.fieldInput, "name")

        val extra = extraType()
        if (extra != null) {
            val isPhone = extra == "phone"
            // With the extra field shown, the name field's keyboard action becomes Next instead of
            // submitting.
            binding.fieldInput.imeOptions = EditorInfo.IME_ACTION_NEXT
            binding.extraGroup.visibility = View.VISIBLE
            binding.extraLabel.setText(
                if (isPhone) R.string.code_login_extra_phone_label else R.string.code_login_extra_email_label
            )
            binding.extraHint.setText(if (isPhone) R.string.add_login_phone_sub else R.string.add_login_email_sub)
            binding.extraInput.apply {
                // The phone variant has no placeholder; only the email variant gets one.
                hint = if (isPhone) null else getString(R.string.code_login_extra_email_placeholder)
                inputType = if (isPhone) android.text.InputType.TYPE_CLASS_PHONE
                else android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or
                    android.text.InputType.TYPE_CLASS_TEXT
            }
            applyAutofillHints(binding.extraInput, if (isPhone) "phone" else "emailAddress")
            // Enter در فیلد تکمیلی ⇒ تأیید فرم.
            binding.extraInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) { bindState(); true } else false
            }
        }

        binding.mainButton.setText(R.string.signup)
        // دکمهٔ «اتصال به ایمیل» فقط وقتی با شماره اثبات شده، قابلیت فعال است و addPass خالی است.
        if (args.channel == "phone" && LoginHelper.isOtpEnabled() && args.addPass == null) {
            addLinkButton(getString(R.string.code_login_link_to_email)) { openLinkFragment() }
        }
    }

    /** باز کردن فرم اتصال ایمیل با هدف و رمز ثبت‌نام. */
    fun openLinkFragment() {
        navigateTo(R.id.codeLoginLinkFragment, R.id.codeLoginLinkFragmentDialog,
            CodeLoginLinkArgs(args.target, args.signupPass).toBundle(), haptic = false)
    }

    override fun bindState() {
        // Choose mode has no fields to read; its buttons were wired directly in setupViews.
        if (args.choose) return
        val name = binding.fieldInput.text?.toString()?.trim() ?: ""
        // For example, "A" is rejected and "Al" is accepted.
        if (name.length < 2) {
            showNote(getString(R.string.code_login_name_error), isError = true); return
        }
        val extra = extraType()
        // The value becomes null when the extra field is hidden or left empty, so the extra
        // contact is optional.
        val extraValue = (binding.extraInput.text?.toString()?.trim() ?: "")
            .takeIf { extra != null && it.isNotEmpty() }
        if (extraValue != null) {
            if (extra == "phone") {
                // Digits are normalized by LoginHelper, and spaces, hyphens, parentheses and dots
                // are stripped. For example, "0912-345 6789" becomes "09123456789", which matches
                // prefix "0" plus "9" and nine digits, and "+98 912 345 6789" becomes
                // "+989123456789".
                val norm = LoginHelper.normalizeDigits(extraValue).replace(Regex("[\\s\\-().]"), "")
                if (!norm.matches(Regex("^(?:\\+98|0098|98|0)?9\\d{9}$"))) {
                    showNote(getString(R.string.code_login_bad_phone), isError = true); return
                }
            } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(extraValue.lowercase())
                    .matches()) {
                showNote(getString(R.string.code_login_bad_email), isError = true); return
            }
        }
        // For phones, the trimmed text as typed is sent, not the normalized copy used for the
        // check above.
        viewModel.create(args.signupPass, name, args.addPass, args.channel, extraValue)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // مسیر choose فرم ندارد؛ فوکوس و کیبورد فقط برای فرم نام.
        if (!args.choose) {
            binding.fieldInput.requestFocus()
            ViewUtils.showKeyboard(binding.fieldInput)
        }
    }
}
