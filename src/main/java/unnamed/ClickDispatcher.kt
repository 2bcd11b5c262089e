/*
 * Turns every click into one of many actions chosen by the integer kind fixed at construction,
 * casting the captured target and argument to the types that action expects. Each kind pairs a
 * specific target type with a specific argument type, so a pair of other types makes the cast
 * throw when the view is clicked, not when the listener is built. Most kinds forward to a helper
 * on the target's class; the rest build a popup menu, start an activity, vibrate, or navigate
 * directly.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Vibrator
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.TextureView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RadioButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.ironsource.D8
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout
import com.yandex.div.core.view2.BindingContext
import com.yandex.div.core.view2.divs.DivActionBinder
import com.yandex.div.json.expressions.Expression
import com.zmaticoo.sdk.base.network.AdResponse
import dev.sagar.progress_button.ProgressButton
import fast.dic.dict.R
import fast.dic.dict.activities.MainActivity
import fast.dic.dict.adapters.MoreAdapter
import fast.dic.dict.analytics.FDTrack
import fast.dic.dict.flashcards.FlashcardDialog
import fast.dic.dict.flashcards.FlashcardMenuClickListener
import fast.dic.dict.fragments.CameraFragment
import fast.dic.dict.models.database.ListModel
import fast.dic.dict.presentation.favorite_screen.FavoriteFoldersAdapter
import fast.dic.dict.presentation.history_screen.HistoryAdapter
import fast.dic.dict.presentation.pricing_screen.PricingFragment
import fast.dic.dict.presentation.select_folder_screen.SelectFavoriteFoldersAdapter
import fast.dic.dict.presentation.tools_screen.ToolsFragment
import fast.dic.dict.presentation.wod_year_history_screen.WodYearHistoryFragment
import fast.dic.dict.utils.ActivityLauncher
import fast.dic.dict.utils.Tools
import fast.dic.dict.views.FDMessageSheet
import fast.dic.dict.views.WordOfTheDayView
import io.bidmachine.nativead.view.MediaView
import io.bidmachine.nativead.view.VideoPlayerActivity
import net.consentmanager.sdk.CMPConsentTool

/**
 * Общий обработчик нажатий: по [kind] выбирает действие и выполняет его
 * с захваченными [target] и [argument].
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : View.OnClickListener {

    /** Обработчик всплывающего окна zMaticoo (kind = 27). */
    constructor(popup: com.zmaticoo.sdk.base.common.pop.a, context: Context) : this(27, context, popup)

    /**
     * The clicked view is passed only to the handlers that take it; the others use only target and
     * argument.
     */
    override fun onClick(view: View) {
        // Any kind other than 0 through 28 falls to the else branch, so an unlisted value is
        // handled as the last case.
        when (kind) {
            0 -> CMPConsentTool.c(target as Context, argument as String, view)
            1 -> CameraFragment.onButtonClick(target as CameraFragment, argument as MaterialButton)
            2 -> (target as TextInputHandler).submit(argument as EditText)
            3 -> D8.b(target as D8, argument as D8.b, view)
            4 -> DivActionBinder.a(target as Expression<*>, argument as BindingContext, view)
            5 -> {
                // With a null function, the word s is opened through the nav controller found from
                // the clicked view; otherwise s is handed to the function and no navigation
                // happens.
                val function = target as ((String) -> Unit)?
                val s = argument as String
                if (function != null) {
                    function.invoke(s)
                } else {
                    WordNavigator.open(NavigationUtils.findNavController(view), s)
                }
            }
            // Re-runs the menu item's id through the toolbar's menu with flags 0, so the toolbar
            // handles it as if that item were chosen.
            6 -> (target as Toolbar).menu.performIdentifierAction((argument as MenuItem).itemId, 0)
            7 -> (target as (ImageView) -> Unit).invoke(argument as ImageView)
            8 -> FDMessageSheet.onActionClick(target as FDMessageSheet, argument as FDMessageSheet.Action)
            9 -> FavoriteFoldersAdapter.FolderViewHolder.onItemClick(
                target as FavoriteFoldersAdapter,
                argument as FavoriteFoldersAdapter.FolderViewHolder
            )
            10 -> FavoriteFoldersAdapter.FooterViewHolder.onItemClick(
                target as FavoriteFoldersAdapter,
                argument as FavoriteFoldersAdapter.FooterViewHolder
            )
            11 -> OptionListAdapter.ItemViewHolder.onItemClick(target as OptionListAdapter.ItemViewHolder, argument as OptionListAdapter)
            12 -> OptionListAdapter.FooterViewHolder.onItemClick(target as OptionListAdapter.FooterViewHolder, argument as OptionListAdapter)
            13 -> FeedBackLinerLayout.b(target as FeedBackLinerLayout, argument as RadioButton, view)
            14 -> {
                val dialog = target as FlashcardDialog
                val allWords = argument as ArrayList<*>
                val context = dialog.requireContext()
                // Folders are loaded again on every click, so the popup lists whatever exists at
                // that moment.
                val folders = FolderRepository().loadFolders()
                val defaultName = dialog.getString(R.string.flashcard_new_folder_name)
                val popup = PopupMenu(context, view)
                // Each folder's item id and order equal its index in folders.
                folders.forEachIndexed { index, folder ->
                    popup.menu.add(Menu.NONE, index, index, folder.title())
                }
                // The new-folder entry takes id folders.size, one past the last folder: with three
                // folders, ids 0 to 2 are folders and 3 is this entry.
                popup.menu.add(Menu.NONE, folders.size, folders.size, dialog.getString(R.string.flashcard_new_folder, defaultName))
                // The listener gets the same folders list used to build the items, plus the
                // dialog, the words and the default folder name.
                popup.setOnMenuItemClickListener(FlashcardMenuClickListener(folders, dialog, allWords, defaultName))
                popup.show()
            }
            15 -> {
                val holder = target as HistoryAdapter.ViewHolder
                val adapter = argument as HistoryAdapter
                val position = holder.bindingAdapterPosition
                // NO_POSITION means the holder has no adapter position, so the click is dropped; a
                // null callback from onItemClick() also does nothing.
                if (position != RecyclerView.NO_POSITION) {
                    adapter.onItemClick()?.invoke(position)
                }
            }
            16 -> {
                val notice = target as UserNotice
                val activity = argument as MainActivity
                // The nav controller is looked up by the nav_fragment id in the activity before
                // the notice is shown with it.
                val navController = NavigationUtils.findNavControllerById(activity, R.id.nav_fragment)
                notice.show(activity, navController)
            }
            17 -> {
                val mediaView = target as MediaView
                val textureView = argument as TextureView
                // Each early return ends the click silently when media, its video URI, the URI's
                // path or mediaPlayer is null; nothing is logged then.
                val media = mediaView.c ?: return
                val uri = (media as MediaAsset).videoUri ?: return
                val path = uri.path ?: return
                val mediaPlayer = mediaView.j ?: return
                AdLogger.debug("Video has been clicked")
                mediaView.v = true
                // The seek position is the player's current position only when mediaView.d() holds
                // and the player is playing; otherwise playback starts at 0.
                val position = when {
                    mediaView.d() && mediaPlayer.isPlaying -> mediaPlayer.getCurrentPosition()
                    else -> 0
                }
                mediaView.e()
                val context = textureView.context
                val context2 = textureView.context
                val listener = mediaView.b?.c()
                // These static fields receive the view and the listener before the intent is built
                // and the activity started.
                VideoPlayerActivity.f = mediaView
                VideoPlayerActivity.g = listener
                val intent = Intent(context2, VideoPlayerActivity::class.java)
                    .putExtra("io.bidmachine.fileUri", path)
                    .putExtra("io.bidmachine.seekTo", position)
                try {
                    // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an
                    // activity; any failure to start is logged instead of thrown.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                } catch (error: Throwable) {
                    AdLogger.error(error)
                }
            }
            18 -> {
                val adapter = target as MoreAdapter
                val vh = argument as MoreAdapter.ViewHolder
                adapter.onItemClick().invoke(vh.model, vh.bindingAdapterPosition)
            }
            19 -> SimpleListAdapter.ViewHolder.onItemClick(target as SimpleListAdapter, argument as SimpleListAdapter.ViewHolder)
            20 -> PricingFragment.onProductClick(target as PricingFragment, argument as String)
            21 -> {
                val button = target as ProgressButton
                val onClick = argument as Function0<Unit>
                // Vibration is attempted only while button.D is true.
                if (button.D) {
                    // Without the VIBRATE permission only a warning is logged under the tag
                    // button.l; the click action below still runs.
                    if (PermissionUtils.checkSelfPermission(button.getContext(), "android.permission.VIBRATE") == PackageManager.PERMISSION_GRANTED) {
                        // The Vibrator is fetched from the system once and cached in button.r for
                        // later clicks.
                        val vibrator =
                            button.r ?: (button.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).also { button.r = it }
                        // API 26 and later use a one-shot effect built from button.E; older
                        // versions vibrate for a fixed 30 ms.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffects.oneShot(button.E))
                        } else {
                            vibrator.vibrate(30L)
                        }
                    } else {
                        Log.w(
                            button.l,
                            "Please add vibration permission in your manifest, if you want to use vibration and don't tell us that we didn't remind you ^_^"
                        )
                    }
                }
                // Runs after any vibration attempt, whatever the permission result.
                onClick.invoke()
            }
            22 -> {
                val adapter = target as SelectFavoriteFoldersAdapter
                val holder = argument as SelectFavoriteFoldersAdapter.ViewHolder
                SelectFavoriteFoldersAdapter.ViewHolder.onItemClick(adapter, holder)
            }
            23 -> {
                val fragment = target as ToolsFragment
                val tool = argument as Tools.Tool
                // Nothing is launched when the fragment has no activity, as when it is detached.
                fragment.activity?.let { activity ->
                    ActivityLauncher.launch(activity, tool.target())
                }
            }
            24 -> {
                val wodYearHistoryFragment = target as WodYearHistoryFragment
                val wod = argument as WodEntry
                // The archive event is logged before navigating, and the modal receives a
                // ListModel holding only the entry's word.
                FDTrack.event("wod", "archive")
                NavControllerUtils.navigateSafely(
                    FragmentNavigation.findNavController(wodYearHistoryFragment),
                    R.id.wordResultModal,
                    WordResultModalArgs(ListModel(word = wod.word())).toBundle()
                )
            }
            25 -> WordListAdapter.ViewHolder.onItemClick(target as WordListAdapter, argument as WordListAdapter.ViewHolder)
            26 -> WordOfTheDayView.handleClick(target as (WordOfTheDayView) -> Unit, argument as WordOfTheDayView)
            // Target and argument swap roles here: the secondary constructor stores the context as
            // target and the popup as argument.
            27 -> (argument as com.zmaticoo.sdk.base.common.pop.a).a(target as Context, view)
            28 -> (target as com.zmaticoo.sdk.flow.components.endcard.b).a(argument as AdResponse, view)
            else -> (target as com.zmaticoo.sdk.flow.components.endcard.c).a(argument as AdResponse, view)
        }
    }
}
