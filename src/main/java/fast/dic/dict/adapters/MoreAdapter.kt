/*
 * Shows the rows of a "More" screen in a RecyclerView, with one of five layouts per row chosen
 * from its MoreRowEnum type: account header, add-login card, subscription, version and plain rows.
 * getItemViewType maps each row to a ViewType value. onCreateViewHolder inflates the matching
 * binding and holder for that value. onBindViewHolder then dispatches on the holder's class.
 * Holders that react to taps keep the adapter and read its listener properties at click time, so
 * listeners assigned after the holders exist still apply. The account holder ignores its row and
 * binds from the current Parse user.
 */
package fast.dic.dict.adapters

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.StateListAnimator
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.R as MaterialR
import com.google.android.material.color.MaterialColors
import com.parse.ParseUser

import fast.dic.dict.R
import fast.dic.dict.services.parse.FDParseUser
import fast.dic.dict.utils.AccountAlert
import fast.dic.dict.utils.FDPlan
import fast.dic.dict.utils.FDRadius

import javax.inject.Inject

import unnamed.AccountRowBinding
import unnamed.AdapterWithList
import unnamed.ClickHandlers
import unnamed.FdCardRowBinding
import unnamed.LocaleStore
import unnamed.MoreRow
import unnamed.MoreRowBinding
import unnamed.PlanTextSizeRunnable
import unnamed.SubscriptionRowBinding
import unnamed.VersionRowBinding
import unnamed.bv1
import unnamed.toPx
import unnamed.withAlpha

class MoreAdapter @Inject constructor() : AdapterWithList<MoreRow, RecyclerView.ViewHolder>(DiffCallback()) {
    /**
     * These integers are what getItemViewType returns and onCreateViewHolder matches on, so they
     * must stay distinct or two row kinds would share a holder.
     */
    enum class ViewType(val value: Int) {
        SUB(0),
        MORE(1),
        VERSION(2),

        // Account row: name and contact, plan chip and alert callout.
        ACCOUNT(3),

        // Rendered with the item_fd_card_row layout.
        ADD_LOGIN(4);
    }

    /**
     * No-op defaults let holders invoke the listeners before the host has assigned them.
     */
    var onItemClickListener: ((MoreRow, View) -> Unit) = { _, _ -> }
    var onSubscriptionClickListener: (() -> Unit) = {}
    var onAccountClickListener: (() -> Unit) = {}

    /**
     * Only four row types get their own layout; every other type, INNER_ROW included, falls to
     * MORE. For example, a SETTINGS row returns 1 and gets a MoreViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            getItem(position).type == MoreRowEnum.SUBSCRIPTIONS -> ViewType.SUB.value
            getItem(position).type == MoreRowEnum.ACCOUNT -> ViewType.ACCOUNT.value
            getItem(position).type == MoreRowEnum.VERSION -> ViewType.VERSION.value
            getItem(position).type == MoreRowEnum.ADD_LOGIN -> ViewType.ADD_LOGIN.value
            else -> ViewType.MORE.value
        }
    }

    /**
     * Dispatch goes by holder class, not by view type; the account holder takes no row data, and
     * the version holder receives only the row's text.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = getItem(position)

        if (holder is MoreViewHolder) {
            holder.bind(currentItem)
        } else if (holder is VersionViewHolder) {
            holder.bindVersion(currentItem.text)
        } else if (holder is SubscriptionViewHolder) {
            holder.bind(currentItem)
        } else if (holder is AccountViewHolder) {
            holder.bind()
        } else if (holder is AddLoginViewHolder) {
            ClickHandlers.bind(holder.binding, true, null)
        }
    }

    /**
     * Any value not listed, including MORE, inflates the plain row; bindings are inflated with
     * attachToRoot false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            ViewType.VERSION.value -> {
                val binding = VersionRowBinding.inflate(inflater, parent, false)
                VersionViewHolder(binding)
            }

            ViewType.SUB.value -> {
                val binding = SubscriptionRowBinding.inflate(inflater, parent, false)
                SubscriptionViewHolder(this, binding)
            }

            ViewType.ACCOUNT.value -> {
                val binding = AccountRowBinding.inflate(inflater, parent, false)
                AccountViewHolder(this, binding)
            }

            ViewType.ADD_LOGIN.value -> {
                // Horizontal margins on the card row.
                val binding = FdCardRowBinding.inflate(inflater, parent, false)
                (binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Margins are set once when the holder is created; binding never touches them,
                    // so recycled holders keep them.
                    val px = parent.resources.getDimensionPixelSize(R.dimen.fd_space_3)
                    leftMargin = px
                    rightMargin = px
                }

                AddLoginViewHolder(binding)
            }

            else -> {
                val binding = MoreRowBinding.inflate(inflater, parent, false)
                MoreViewHolder(this, binding)
            }
        }
    }

    class AddLoginViewHolder(val binding: FdCardRowBinding) : RecyclerView.ViewHolder(binding.root)

    class AccountViewHolder(private val adapter: MoreAdapter, private val binding: AccountRowBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * No target is set here; the StateListAnimator applies each animator to the view it is
             * attached to, scaling both axes over 150 ms.
             */
            val createScaleAnimator: (Float) -> ObjectAnimator = { scale ->
                ObjectAnimator().apply {
                    setValues(
                        PropertyValuesHolder.ofFloat(View.SCALE_X, scale),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, scale)
                    )
                    duration = 150
                }
            }
        }

        /**
         * Click wiring and shadow styling happen once per holder; bind changes only content. Both
         * the row and its renew button route to onAccountClickListener.
         */
        init {
            binding.root.setOnClickListener { adapter.onAccountClickListener() }
            binding.renew.setOnClickListener { adapter.onAccountClickListener() }
            val surfaceVariant = binding.root.context.getColor(R.color.fdAvatarTint)
            // outlineSpotShadowColor exists only from API 28, so older devices keep the default
            // shadow color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                binding.root.outlineSpotShadowColor = surfaceVariant
                binding.avatarCircle.outlineSpotShadowColor = surfaceVariant
            }
            binding.avatarCircle.elevation = dpToPx(4).toFloat()
            // The badge sits 1dp higher than the circle so it draws on top of it, and its null
            // outline provider drops its own shadow.
            binding.avatarPlan.elevation = dpToPx(5).toFloat()
            binding.avatarPlan.outlineProvider = null
            // Turning off clipping on the avatar and its parent lets the badge and shadows draw
            // outside the avatar's bounds.
            binding.avatar.clipChildren = false
            (binding.avatar.parent as? ViewGroup)?.clipChildren = false
            binding.root.stateListAnimator = StateListAnimator().apply {
                addState(
                    intArrayOf(android.R.attr.state_pressed),
                    AccountViewHolder.createScaleAnimator(0.98f)
                )
                // The empty state set matches every state, so it must come after the pressed
                // entry; pressing scales to 0.98 and release returns to 1.0.
                addState(
                    intArrayOf(),
                    AccountViewHolder.createScaleAnimator(1.0f)
                )
            }
        }

        /**
         * The current user is read on each bind, so a rebind picks up sign-in, sign-out and
         * profile changes.
         */
        fun bind() {
            val ctx = binding.root.context
            val user = ParseUser.getCurrentUser() as? FDParseUser
            val isRtl = LocaleStore(ctx).isRtl()
            // A name of only spaces trims to empty, so the title falls back to the profile string;
            // a null user skips the let and shows login_or_signup.
            val pureName = user?.name?.trim() ?: ""

            // Title: the user's name, or a fallback when signed out or the name is blank.
            binding.title.text = user?.let { pureName.ifEmpty { ctx.getString(R.string.profile) } }
                ?: ctx.getString(R.string.login_or_signup)

            // Subtitle: feature description on two lines when signed out, else the user's
            // contact on one line.
            binding.subtitle.text =
                if (user == null) ctx.getString(R.string.more_feature_description)
                else user.contact
            binding.subtitle.maxLines = if (user == null) 2 else 1

            // Both helpers receive the user even when it is null; a null result hides the matching
            // views below.
            val alert = AccountAlert.alertFor(ctx, user)
            val plan = FDPlan.planFor(ctx, user)

            val colorOf = { res: Int -> ctx.getColor(res) }

            // Avatar circle: amber fill with the notify glyph while an alert is shown,
            // otherwise the neutral avatar colors; 1dp border stroke.
            binding.avatarCircle.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(colorOf(if (alert != null) R.color.fdAlertAmber else R.color.fdAvatarBackground))
                setStroke(dpToPx(1), colorOf(R.color.fdAvatarBorder))
            }
            binding.avatarIcon.setImageResource(
                if (alert != null) R.drawable.ic_account_notify else R.drawable.ic_account_avatar
            )
            binding.avatarIcon.setColorFilter(
                if (alert != null) colorOf(R.color.fdOnAlertAmber) else colorOf(R.color.fdAvatarTint)
            )

            // Plan badge on the avatar (hidden while an alert is shown) and the plan row,
            // both in the plan's color.
            val showPlan = plan != null && alert == null
            // The badge needs a plan and no alert, while the plan row needs only a plan; with both
            // present, the plan row and callout show and the badge stays hidden.
            binding.avatarPlan.visibility = if (showPlan) View.VISIBLE else View.GONE
            binding.planRow.visibility = if (plan != null) View.VISIBLE else View.GONE
            // The plan destructures into a state, which supplies the icon and color resources, and
            // the chip text.
            plan?.let { (state, text) ->
                val tintColor = colorOf(state.colorRes)
                (binding.avatarPlan.layoutParams as FrameLayout.LayoutParams).run {
                    // Gravity uses LEFT or RIGHT rather than START or END because the side comes
                    // from LocaleStore, not from the view's layout direction.
                    gravity = Gravity.BOTTOM or (if (isRtl) Gravity.LEFT else Gravity.RIGHT)
                }
                binding.avatarPlan.background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    // The badge is filled with the theme's colorSurface; only its glyph takes the
                    // plan tint.
                    setColor(MaterialColors.getColor(binding.root, MaterialR.attr.colorSurface))
                }
                binding.avatarPlanIcon.setImageResource(state.iconRes)
                binding.avatarPlanIcon.setColorFilter(tintColor)

                // Plan chip — same tint.
                binding.planIcon.setImageResource(state.iconRes)
                binding.planIcon.setColorFilter(tintColor)
                binding.planText.text = text
                binding.planText.setTextColor(tintColor)
                // The size is reset to 12sp on every bind, so a recycled holder starts from the
                // same size before the posted runnable runs.
                setPlanTextSize(12.0f)
                binding.planChip.background = GradientDrawable().apply {
                    cornerRadius = toPx(ctx, FDRadius.L)
                    setColor(tintColor.withAlpha(36)) // ~14 % tint wash
                }
            }

            // Alert callout: amber wash and stroke, with the renew row for ending alerts.
            binding.callout.visibility = if (alert != null) View.VISIBLE else View.GONE
            // The callout background is rebuilt only while an alert shows; otherwise the callout
            // is just hidden.
            if (alert != null) {
                binding.calloutText.text = alert.message
                // The renew row appears only for ending alerts, and its button opens the same
                // account listener.
                binding.renewRow.visibility = if (alert.isEnding) View.VISIBLE else View.GONE
                binding.callout.background = GradientDrawable().apply {
                    cornerRadius = toPx(ctx, FDRadius.XL)
                    setColor(colorOf(R.color.fdAlertAmber).withAlpha(41)) // ~16 % amber wash
                    setStroke(dpToPx(1), colorOf(R.color.fdAlertAmber).withAlpha(89)) // ~35 % stroke
                }
            }

            // Runs after title and subtitle are set, so accessibility reads them as one phrase,
            // such as the profile string followed by the contact.
            binding.root.contentDescription =
                listOf(binding.title.text, binding.subtitle.text).joinToString(", ")
        }

        /**
         * Truncates toward zero: 1dp at density 2.625 gives 2px, and 4dp gives 10px.
         */
        fun dpToPx(dp: Int): Int {
            return (dp * binding.root.resources.displayMetrics.density).toInt()
        }

        /**
         * Sets the plan line's text size in sp and posts a [PlanTextSizeRunnable] for it.
         */
        fun setPlanTextSize(sp: Float) {
            binding.planText.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
                // The runnable goes on the view's message queue, so it runs after bind returns
                // rather than inside it.
                post(PlanTextSizeRunnable(sp, this, this@AccountViewHolder))
            }
        }
    }

    class SubscriptionViewHolder(private val adapter: MoreAdapter, private val binding: SubscriptionRowBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is handed to the binding, and the layout decides which view receives
            // taps.
            binding.setOnClickListener { adapter.onSubscriptionClickListener() }
        }

        fun bind(item: MoreRow) {
            binding.item = item
        }
    }

    class MoreViewHolder(private val adapter: MoreAdapter, private val binding: MoreRowBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set in bind; the click listener reads it, so the tap reports whichever row the holder
         * last showed.
         */
        lateinit var model: MoreRow

        init {
            binding.setOnClickListener { adapter.onItemClickListener(model, it) }
        }

        fun bind(item: MoreRow) {
            model = item
            binding.text = item.text
            // A row without iconRes sets the icon to null, which clears any drawable left from a
            // recycled row.
            binding.icon = item.iconRes?.let {
                binding.root.context.getDrawable(it)
            }
        }
    }

    class VersionViewHolder(private val binding: VersionRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindVersion(version: String) {
            // The version string is the row's own text.
            binding.version = version
        }
    }

    /**
     * Identity is type plus text, so a row whose text changes counts as removed and re-added. The
     * same type and text with a different iconRes counts as one item with changed contents and is
     * rebound.
     */
    class DiffCallback : bv1<MoreRow>() {
        override fun areItemsTheSame(oldItem: MoreRow, newItem: MoreRow): Boolean {
            return oldItem.type == newItem.type && oldItem.text == newItem.text
        }

        override fun areContentsTheSame(oldItem: MoreRow, newItem: MoreRow): Boolean {
            return oldItem::class.java == newItem::class.java && oldItem.iconRes == newItem.iconRes
        }
    }
}
