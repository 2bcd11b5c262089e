/*
 * Runs the profile screen, filling it from ProfileViewModel events and sending each user action
 * back to that view model. onCreateView inflates the binding, wires the buttons and rows, and
 * observes email-verification state and a login-dialog result from the back stack. onViewCreated
 * then observes profile events and calls loadProfile. The resulting UserLoaded event fills the
 * labels, the verify button and the plan chip. A layout listener keeps recomputing the
 * delete-account margin so that row follows the screen height.
 */
package fast.dic.dict.presentation.profile_screen

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.parse.ParseUser
import dagger.hilt.android.AndroidEntryPoint
import fast.dic.dict.R
import fast.dic.dict.activities.MainActivity
import fast.dic.dict.presentation.common.SyncViewModel
import fast.dic.dict.services.parse.FDParseUser
import fast.dic.dict.utils.AccountAlert
import fast.dic.dict.utils.FDPlan
import fast.dic.dict.utils.FDRadius
import fast.dic.dict.views.FDMessageSheet
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AppFlags
import unnamed.BaseFragment
import unnamed.ClickHandlers
import unnamed.CloudWords
import unnamed.ErrorFormatter
import unnamed.FdCardRowBinding
import unnamed.FirebaseUserPropertiesManager
import unnamed.FragmentProfileBinding
import unnamed.HeaderRenderer
import unnamed.PlanNavigation
import unnamed.applyInsets
import unnamed.hide
import unnamed.radiusPx
import unnamed.show

@AndroidEntryPoint
class ProfileFragment : BaseFragment() {
    private val viewModel: ProfileViewModel by viewModels()
    /**
     * Assigned in onCreateView. Every observer, listener and handler below reads it, so none of
     * them may run before inflation.
     */
    private lateinit var binding: FragmentProfileBinding
    /**
     * Scoped to this fragment through viewModels(), so it is not shared with the activity or with
     * other fragments.
     */
    private val syncViewModel: SyncViewModel by viewModels()

    private fun populateCloudWords() {
        // Runs on each header tap, so the header is rendered again from cloudWords every time it
        // is tapped.
        HeaderRenderer.render(binding.profileHeader, cloudWords.getWords(false, 3))
    }

    /**
     * Loading only shows the spinner. Both final states hide it before opening a message sheet, so
     * the spinner never stays up behind the sheet.
     */
    private fun handleSyncState(s: EmailVerificationState) {
        when (s) {
            is EmailVerificationState.Loading -> binding.loadingSpinner.show()
            is EmailVerificationState.EmailSent -> {
                binding.loadingSpinner.hide()
                FDMessageSheet.show(requireContext(), getString(R.string.email_confirm), getString(R.string.sent_email_confirm_please_check_mail_box))
            }
            is EmailVerificationState.Error -> {
                binding.loadingSpinner.hide()
                FDMessageSheet.show(requireContext(), getString(R.string.error), s.message)
            }
        }
    }

    private fun handleProfileEvent(v: View, event: ProfileEvent) {
        when (event) {
            is ProfileEvent.UserLoaded -> {
                binding.loadingSpinner.hide()
                // For any other user type the spinner is hidden but the labels keep their previous
                // contents.
                val user = event.user as? FDParseUser ?: return

                if (!AppFlags.hasPremiumAccess())
                    viewModel.loadDownloadedFonts()

                val btn = binding.activeEmailButtonOrSubscriptions
                binding.userEmailLabel.text = user.contact
                binding.userFullNameLabel.text = user.name
                val isVerified = user.isVerifiedUser

                // Unverified users get an amber button with a mail icon and the activation prompt.
                // Verified users get the primary colour, no icon and the AccountAlert banner text.
                // In both cases a click still calls sendConfirmationEmail.
                btn.backgroundTintList = ColorStateList.valueOf(requireContext().getColor(if (!isVerified) R.color.fdAlertAmber else R.color.fdPrimary))

                btn.setTextColor(requireContext().getColor(if (!isVerified) R.color.fdOnAlertAmber else android.R.color.white))

                btn.icon = if (!isVerified) requireContext().getDrawable(R.drawable.ic_fd_mail) else null
                // This reads textColors after setTextColor above, so the icon matches whichever
                // text colour was just chosen.
                btn.iconTint = btn.textColors
                btn.text = if (!isVerified) getString(R.string.active_your_email_address) else AccountAlert.bannerText(requireContext(), user)
                binding.emailNotActivatedLabel.visibility = if (!isVerified) View.VISIBLE else View.GONE

                // The row is hidden when there is no email, because its action sends a
                // password-change email.
                binding.changePasswordRow.root.visibility = if (user.email.isNullOrBlank()) View.GONE else View.VISIBLE

                ClickHandlers.bindRow(binding.addLoginRow, false, null)

                // A null result hides the chip. Otherwise first supplies the level's colour and
                // icon, and second supplies the remaining-time text.
                val info = FDPlan.planFor(requireContext(), user)
                binding.planChip.visibility = if (info == null) View.GONE else View.VISIBLE
                info?.let { planInfo ->
                    val level = planInfo.first
                    val c = requireContext().getColor(level.colorRes)
                    binding.planIcon.setImageResource(level.iconRes)
                    binding.planIcon.setColorFilter(c)
                    binding.remainingDateLabel.text = planInfo.second
                    binding.remainingDateLabel.setTextColor(c)
                    binding.planChip.background = GradientDrawable().apply {
                        cornerRadius = requireContext().radiusPx(FDRadius.XL)
                        // With the plan colour, an alpha of 31/255 (about 12%) fills the chip and
                        // 102/255 (40%) draws the border. The stroke width is the density
                        // truncated, so a density of 2.75 gives a 2px stroke.
                        setColor(ColorUtils.setAlphaComponent(c, 31))
                        setStroke(resources.displayMetrics.density.toInt(), ColorUtils.setAlphaComponent(c, 102))
                    }
                }
            }
            is ProfileEvent.Error -> FDMessageSheet.show(context, getString(R.string.error), event.msg ?: "Unknown error")
            is ProfileEvent.PasswordEmailSent -> FDMessageSheet.show(context, getString(R.string.change_password), getString(R.string.sent_an_email_to_change_password))
            is ProfileEvent.ApiError -> FDMessageSheet.show(context, getString(R.string.error), ErrorFormatter.format(event.code ?: 0, context, event.msg ?: ""))
            is ProfileEvent.OpenHistory -> PlanNavigation.openPurchaseHistory(context)
            // The spinner appears only while no Parse user is cached; otherwise the current
            // contents stay visible.
            ProfileEvent.Idle -> if (ParseUser.getCurrentUser() == null) binding.loadingSpinner.show()
            is ProfileEvent.SyncFailed -> {
                // These values are captured now. The retry therefore uses the username from the
                // moment of failure and the application context, which outlives this fragment.
                val msg = event.msg ?: ""
                val failText = getString(R.string.error)
                val cachedEmail = ParseUser.getCurrentUser()?.username
                val appCtx = v.context.applicationContext
                syncViewModel.retry {
                    firebaseUserPropertiesManager.syncProperties(cachedEmail, appCtx) {
                        // Launched in the fragment's lifecycleScope, so the refresh does not run
                        // once the fragment is destroyed. Nothing happens if the host is not
                        // MainActivity.
                        lifecycleScope.launch {
                            (activity as? MainActivity)?.refreshUserState()
                        }
                    }
                }
                // The sheet opens right away without waiting for the queued retry to finish.
                FDMessageSheet.show(context, failText, msg)
            }
            is ProfileEvent.Info -> FDMessageSheet.show(context, getString(R.string.ok), event.message ?: "")
        }
    }

    /**
     * Sets the row's title and icon, and routes a click on the whole row root to action.
     */
    fun setupRow(row: FdCardRowBinding, @StringRes titleRes: Int, @DrawableRes iconRes: Int, action: () -> Unit) {
        row.row.title = getString(titleRes)
        row.row.icon = requireContext().getDrawable(iconRes)
        row.root.setOnClickListener { action() }
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)

        // The activity's user-state refresh is skipped on the first launch.
        if (!AppFlags.isFirstLaunch())
        {
            (activity as? MainActivity)?.refreshUserState()
        }

        binding.activeEmailButtonOrSubscriptions.setOnClickListener { viewModel.sendConfirmationEmail() }
        binding.deleteAccountRow.setOnClickListener { viewModel.deleteCurrentUserAndLogOut() }

        binding.profileHeader.setOnClickListener {
            populateCloudWords()
        }

        // This fires on every layout pass. adjustDeleteAccountMargin only reapplies params when
        // the margin changes, so the passes stop once the value is stable.
        binding.profileLayoutView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            adjustDeleteAccountMargin()
        }

        setupRow(binding.updateUserProfileRow, R.string.edit_user_information, R.drawable.ic_fd_person_edit) {
            viewModel.openEditProfile()
        }
        setupRow(binding.historyPurchasedRow, R.string.PurchaseHistoryText, R.drawable.ic_fd_history) {
            viewModel.openPurchaseHistory()
        }
        setupRow(binding.changePasswordRow, R.string.ChangePasswordText, R.drawable.ic_fd_key) {
            viewModel.sendChangePasswordEmail()
        }
        setupRow(binding.logoutRow, R.string.logout_from_account, R.drawable.ic_fd_logout) {
            viewModel.logout()
        }
        binding.profileLayoutView.applyInsets()

        // The login dialog reports its dismissal through this back stack entry's saved state. A
        // true value reloads the profile; false is ignored.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean>("login_dialog_dismissed")
            ?.observe(viewLifecycleOwner) { dismissed ->
                if (dismissed) viewModel.loadProfile()
            }

        viewModel.emailStatus.observe(viewLifecycleOwner) { state -> handleSyncState(state) }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadProfile runs every time the view is created, so coming back to this screen fetches
        // the profile again.
        viewModel.profileEvents.observe(viewLifecycleOwner) { event -> handleProfileEvent(view, event) }
        viewModel.loadProfile()
    }

    // Keeps the delete-account row near the bottom of the visible area, but never closer than 24dp to the content above.
    fun adjustDeleteAccountMargin() {
        val row = binding.deleteAccountRow
        val parentHeight = binding.root.height
        // The height is 0 before the first layout. Returning here leaves the work to the next
        // layout callback.
        if (parentHeight <= 0) return
        val lp = row.layoutParams as ViewGroup.MarginLayoutParams
        val rowY = IntArray(2);  row.getLocationInWindow(rowY)
        val layoutY = IntArray(2);  binding.profileLayoutView.getLocationInWindow(layoutY)
        // Taking the current margin off the row's offset gives where the row would sit with zero
        // margin, which is the bottom of the content above it.
        val buttonBottomY = rowY[1] - layoutY[1] - lp.topMargin
        val density = resources.displayMetrics.density
        val minTop = (24f * density).toInt()
        val topPadding = (136f * density).toInt()
        // At density 2 with a parent height of 1600, row height 112 and buttonBottomY 1000, the
        // value is 1600+272-112-1000 = 760. If buttonBottomY is 1800, the result is -40, so the
        // 48px minimum is used.
        val desired = maxOf(minTop, parentHeight + topPadding - row.height - buttonBottomY)
        if (lp.topMargin != desired) {
            lp.topMargin = desired
            // Reassigning layoutParams requests a layout, so it is posted instead of running
            // inside the current layout callback.
            row.post {
                row.layoutParams = lp
            }
        }
    }

    /**
     * Filled by Hilt when the fragment is attached; here it is used only by header taps.
     */
    @Inject
    lateinit var cloudWords: CloudWords

    /**
     * Used only by the retry that the SyncFailed event queues.
     */
    @Inject
    lateinit var firebaseUserPropertiesManager: FirebaseUserPropertiesManager
}
