/*
 * Lets the user add a phone number or e-mail address as a login, choosing the mode from the
 * navigation argument channel. setupViews configures labels, input type and autofill for that
 * channel, and submitCode checks the entry before calling viewModel.send with the mode "add".
 * handleResult receives the outcome: a CodeSent event opens the code-entry destination, and every
 * other event goes to the base class.
 */
package fast.dic.dict.presentation.code_login_screen

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fast.dic.dict.R
import fast.dic.dict.activities.MainActivity
import unnamed.AddLoginFragmentArgs
import unnamed.BaseCodeLoginFragment
import unnamed.CodeLoginArgs
import unnamed.KeyboardUtils
import unnamed.NavigationHelper

@AndroidEntryPoint
class AddLoginFragment : BaseCodeLoginFragment() {
    /**
     * Supplies skip, channel, target and error, all read from the navigation bundle.
     */
    private val args: AddLoginFragmentArgs by navArgs()

    override fun isSkipAllowed(): Boolean {
        return args.skip
    }

    override fun handleResult(event: CodeLoginViewModel.LoginEvent) {
        val isAddCodeSent = event is CodeLoginViewModel.LoginEvent.CodeSent
        // With skip set, navigation goes through navigateWithPopUp and the CodeLoginArgs carry an
        // extra trailing true. The return keeps the plain CodeSent branch below from navigating a
        // second time.
        if (event is CodeLoginViewModel.LoginEvent.CodeSent && args.skip) {
            navigateWithPopUp(
                R.id.codeLoginFragment,
                R.id.codeLoginFragmentDialog,
                CodeLoginArgs(
                    event.target,
                    event.channel,
                    "add",
                    null,
                    event.resendAfter,
                    true
                ).toBundle(),
                true
            )
            return
        }
        if (isAddCodeSent) {
            // Clears any shown note before leaving this screen.
            showNote(null, false)
            navigateToCodeLogin(this, event as CodeLoginViewModel.LoginEvent.CodeSent)
            return
        }
        super.handleResult(event)
    }

    override fun setupViews() {
        binding.titleLabel.setText(
            if (isPhoneLogin()) R.string.add_login_phone_title else R.string.add_login_email_title
        )
        binding.descriptionLabel.setText(
            if (isPhoneLogin()) R.string.add_login_phone_reason else R.string.add_login_email_reason
        )
        binding.fieldLabel.setText(
            if (isPhoneLogin()) R.string.add_login_phone_label else R.string.code_login_field_email
        )
        // Phone mode shows no hint text.
        binding.fieldInput.hint = if (isPhoneLogin()) null else getString(R.string.login_hint)
        binding.fieldInput.inputType = if (isPhoneLogin())
            InputType.TYPE_CLASS_PHONE
        else
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        BaseCodeLoginDialog.applyAutofillHints(
            binding.fieldInput,
            if (isPhoneLogin()) View.AUTOFILL_HINT_PHONE else View.AUTOFILL_HINT_EMAIL_ADDRESS
        )
        binding.mainButton.setText(R.string.add_login_get_code)
        // Fills in a target or error passed back in the arguments, so they appear again when the
        // screen reopens.
        args.target?.let { binding.fieldInput.setText(it) }
        args.error?.let { showNote(it, true) }
    }

    override fun submitCode() {
        // Null text becomes "". Empty or whitespace-only input returns without showing a note.
        val target = binding.fieldInput.text?.toString()?.trim().orEmpty()
        if (target.isEmpty()) return
        // The entered value must match the requested channel (phone vs. e-mail)
        val looksLikePhone = !target.contains("@")
        if (isPhoneLogin() != looksLikePhone) {
            showNote(
                getString(
                    if (isPhoneLogin()) R.string.code_login_bad_phone else R.string.code_login_bad_email
                ),
                true
            )
            return
        }
        viewModel.send(target, "add")
    }

    /**
     * Any channel value other than exactly "phone" is treated as e-mail.
     */
    fun isPhoneLogin(): Boolean = args.channel == "phone"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stores the time this screen was shown in the "fastdic" preferences. Mode 0 is private.
        requireContext().getSharedPreferences("fastdic", 0).edit()
            .putLong("FD_ADD_LOGIN_SEEN", System.currentTimeMillis())
            .apply()
        (activity as? MainActivity)?.onLoginScreenShown()
        binding.fieldInput.requestFocus()
        // Puts the caret after any prefilled text.
        binding.fieldInput.text?.length?.let { binding.fieldInput.setSelection(it) }
        KeyboardUtils.showKeyboard(binding.fieldInput)
    }

    companion object {
        /**
         * Also used by handleResult. Unlike the skip path, it builds CodeLoginArgs without the
         * trailing flag and passes 4 to NavigationHelper.navigate.
         */
        fun navigateToCodeLogin(
            fragment: Fragment,
            event: CodeLoginViewModel.LoginEvent.CodeSent
        ) {
            NavigationHelper.navigate(
                fragment.findNavController(),
                R.id.codeLoginFragment,
                CodeLoginArgs(
                    event.target,
                    event.channel,
                    "add",
                    null,
                    event.resendAfter
                ).toBundle(),
                4
            )
        }
    }
}
