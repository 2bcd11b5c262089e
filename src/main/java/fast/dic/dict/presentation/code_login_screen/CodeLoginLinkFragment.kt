/*
 * Collects an email address for an existing account, checks it loosely and asks the view model to
 * send a code to it. When the view model reports CodeSent, the screen moves on to code entry in
 * "link" mode and carries over the addPass argument it received. setupViews fills the shared
 * layout, bindState handles submission, and handleUiEvent catches only CodeSent and passes every
 * other event to the base class.
 */
package fast.dic.dict.presentation.code_login_screen

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fast.dic.dict.R
import fast.dic.dict.services.parse.LoginHelper
import unnamed.BaseCodeLinkFragment
import unnamed.CodeLoginArgs
import unnamed.CodeLoginLinkArgs
import unnamed.ViewUtils

/** وارد کردن ایمیل و درخواست کُد. */
@AndroidEntryPoint
class CodeLoginLinkFragment : BaseCodeLinkFragment() {
    val args: CodeLoginLinkArgs by navArgs()

    override fun setupViews() {
        binding.titleLabel.setText(R.string.code_login_with_email)
        // The target argument is normalized by LoginHelper and passed through wrapInIsolate before
        // it goes into the description.
        binding.descriptionLabel.text = getString(
            R.string.code_login_link_description,
            wrapInIsolate(LoginHelper.normalizePhone(args.target))
        )
        binding.fieldLabel.setText(R.string.enter_your_email_address)
        binding.fieldInput.apply {
            setHint(R.string.login_hint)
            inputType = android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or
                android.text.InputType.TYPE_CLASS_TEXT
        }
        applyAutofillHints(binding.fieldInput, "emailAddress")
        binding.mainButton.setText(R.string.code_login_get_code)
        addLinkButton(getString(R.string.code_login_no_account)) {
            // With inclusive = true, the login destination itself is popped too, not only the
            // screens above it.
            navigateUpTo(R.id.loginFragment, R.id.loginDialog, inclusive = true)
        }
    }

    override fun bindState() {
        val email = binding.fieldInput.text?.toString()?.trim() ?: ""
        // The only check is for an "@": "a@" passes, while "abc" or blank input shows the error
        // and sends nothing.
        if (!email.contains("@")) {
            showNote(getString(R.string.code_login_bad_email), isError = true)
            return
        }
        viewModel.send(email, null)
    }

    // پس از ارسال کُد: رفتن به صفحهٔ وارد کردن کُد.
    override fun handleUiEvent(event: CodeLoginViewModel.LoginEvent) {
        if (event is CodeLoginViewModel.LoginEvent.CodeSent) {
            // Clears any earlier error note before leaving the screen.
            showNote(null, false)
            navigateTo(
                R.id.codeLoginFragment, R.id.codeLoginFragmentDialog,
                CodeLoginArgs(event.target, event.channel, "link", args.addPass, event.resendAfter).toBundle(),
                haptic = false
            )
            return
        }
        super.handleUiEvent(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fieldInput.requestFocus()
        ViewUtils.showKeyboard(binding.fieldInput)
    }
}
