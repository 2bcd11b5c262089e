/*
 * Base dialog for a code-based login screen. It inflates a shared layout and wires the back
 * button, the keyboard Done action and the main button to the view model, then leaves extra view
 * setup and state rendering to subclasses through setupViews and bindState. Once the view exists,
 * loading changes trigger bindState and one-off events go to handleUiEvent, which shows alerts or
 * notes or ends the flow. Leaving the flow either navigates to another destination or dismisses,
 * and some paths write a true flag under a fixed key into a back stack entry's saved state. The
 * keyboard is hidden before each navigation and on stop.
 */
package fast.dic.dict.presentation.code_login_screen

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import fast.dic.dict.R
import fast.dic.dict.activities.MainActivity
import fast.dic.dict.presentation.code_login_screen.CodeLoginViewModel.LoginEvent
import unnamed.Alerts
import unnamed.BaseDialogFragment
import unnamed.CodeLoginBinding
import unnamed.Colors
import unnamed.KeyboardUtils
import unnamed.Messages
import unnamed.NavigationUtils

abstract class BaseCodeLoginDialog : BaseDialogFragment() {

    companion object {
        private const val LOGIN_DIALOG_DISMISSED_KEY = "login_dialog_dismissed"

        /**
         * Autofill hints exist only from API 26, so on older versions the call is skipped and the
         * field gets no hint.
         */
        fun applyAutofillHints(text: TextInputEditText, hint: String) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                text.setAutofillHints(hint)
            }
        }

        // Wraps the value in Unicode left-to-right isolate marks
        fun wrapInIsolate(value: String): String = "\u2066$value\u2069"
    }

    /**
     * Assigned in onCreateView, so reading it before the view is created throws; subclasses may
     * reassign it through the protected setter.
     */
    lateinit var binding: CodeLoginBinding
        protected set

    val viewModel: CodeLoginViewModel by viewModels()

    /**
     * Nothing in this class changes it, so isSkippable returns false unless a subclass overrides
     * it.
     */
    private var skippable = false

    open fun isSkippable(): Boolean = skippable

    /**
     * Event types without a case fall through to Unit, so subclasses can override this, handle
     * their own events and call super for the shared ones. SignedIn hands its note to
     * dismissLogin, which shows it after leaving.
     */
    open fun handleUiEvent(event: LoginEvent) {
        when (event) {
            is LoginEvent.NoInternet -> Alerts.showNoInternet(context)
            is LoginEvent.Disabled -> Alerts.showDisabled(context)
            is LoginEvent.Error -> showNote(event.message, highlight = true)
            is LoginEvent.SignedIn -> dismissLogin(event.note)
            else -> Unit
        }
    }

    abstract fun setupViews()

    abstract fun bindState()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CodeLoginBinding.inflate(inflater, container)
        binding.topToolbarContainer.isVisible = isEmbedded()
        binding.backButton.setOnClickListener { dismissLogin() }
        // For Done, the main button's click result is returned, so the action counts as handled;
        // other actions return false and keep their default behavior.
        binding.fieldInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.mainButton.performClick()
            } else {
                false
            }
        }
        binding.mainButton.setOnClickListener { viewModel.submitLogin() }
        // Runs after the shared listeners are set, so a subclass that sets a listener on the same
        // view replaces the shared one.
        setupViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading value itself is ignored; bindState runs on every change and must read what
        // it needs from the view model.
        viewModel.loading.observe(viewLifecycleOwner) {
            bindState()
        }
        viewModel.event.observe(viewLifecycleOwner) { event ->
            handleUiEvent(event)
        }
    }

    final override fun onStop() {
        super.onStop()
        KeyboardUtils.hide(binding.fieldInput)
    }

    /**
     * Writes the flag to the current back stack entry, while the embedded path in dismissLogin
     * writes it to the previous one.
     */
    final override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (isSkippable()) {
            findNavController().currentBackStackEntry?.savedStateHandle?.set(LOGIN_DIALOG_DISMISSED_KEY, true)
        }
    }

    fun addLinkButton(text: String, onClick: () -> Unit): MaterialButton {
        return (layoutInflater.inflate(R.layout.view_fd_link_button, binding.links, false) as MaterialButton).apply {
            this.text = text
            setOnClickListener { onClick() }
        }.also { binding.links.addView(it) }
    }

    fun showNote(message: String?, highlight: Boolean = false) {
        // A blank but non-null message hides the card but still passes the null check, so the text
        // and colors below are applied to the hidden card.
        binding.noteCard.isVisible = !message.isNullOrBlank()
        if (message == null) return
        val context = requireContext()
        val color = context.getColor(if (highlight) R.color.fdDestructive else R.color.fdHeaderTint)
        binding.noteText.text = message
        binding.noteText.setTextColor(color)
        binding.noteIcon.imageTintList = binding.noteText.textColors
        binding.noteCard.setCardBackgroundColor(
            if (highlight) {
                // A highlighted note derives its fill and stroke from the destructive text color
                // at two alpha values, 26 and 90.
                Colors.withAlpha(color, 26)
            } else {
                context.getColor(R.color.fdRowSpecialBackground)
            }
        )
        binding.noteCard.strokeColor =
            if (highlight) Colors.withAlpha(color, 90) else context.getColor(R.color.fdRowSpecialBorder)
    }

    fun navigateTo(
        destinationId: Int,
        embeddedDestinationId: Int,
        extras: Bundle? = null,
        markFlowFinished: Boolean = false,
    ) {
        KeyboardUtils.hide(binding.fieldInput)
        val navController = findNavController()
        val targetId = if (isEmbedded()) embeddedDestinationId else destinationId
        // Only with markFlowFinished is the current destination id passed as the pop-up target;
        // otherwise, or when there is no current entry, it is null.
        val popUpToId = if (markFlowFinished) navController.currentBackStackEntry?.destination?.id else null
        NavigationUtils.navigateTo(navController, targetId, extras, popUpToId)
    }

    fun navigateWithOptions(destinationId: Int, embeddedDestinationId: Int, extras: Bundle? = null) {
        KeyboardUtils.hide(binding.fieldInput)
        val navController = findNavController()
        val targetId = if (isEmbedded()) embeddedDestinationId else destinationId
        // Unlike navigateTo, this always calls onFlowFinished before navigating.
        onFlowFinished()
        NavigationUtils.navigateDefault(navController, targetId, extras, 4)
    }

    fun dismissLogin(message: String? = null) {
        KeyboardUtils.hide(binding.fieldInput)
        val activity = requireActivity()
        // Captured before onFlowFinished runs, so the value from before that call decides the
        // branch below.
        val embedded = isEmbedded()
        onFlowFinished()
        if (!embedded) {
            (activity as? MainActivity)?.F()
        } else {
            findNavController().previousBackStackEntry?.savedStateHandle?.set(LOGIN_DIALOG_DISMISSED_KEY, true)
        }
        // Uses the activity captured above, so the message is shown even after the dialog has
        // left.
        message?.let { Messages.show(activity, it) }
    }
}
