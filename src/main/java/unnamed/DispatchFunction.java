/*
 * Routes one-argument callbacks from many screens and services through a single Function1. invoke
 * casts receiver and argument to the types its switchId branch expects and combines them with the
 * value passed to the call. Most branches return Unit, but ids 10, 14, 18 and 26 return a computed
 * value. A type mismatch only surfaces as a ClassCastException when invoke runs, not when the
 * object is built, so each id must be created with matching receiver and argument types.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import fast.dic.dict.PaymentMethodFragment;
import fast.dic.dict.R$string;
import fast.dic.dict.flashcards.FDFlashcardReadingRow;
import fast.dic.dict.flashcards.FlashcardDialog;
import fast.dic.dict.flashcards.FlashcardReminders;
import fast.dic.dict.flashcards.FlashcardSource;
import fast.dic.dict.flashcards.FlashcardStore;
import fast.dic.dict.models.database.ListModel;
import fast.dic.dict.presentation.ai_screen.AIFragment;
import fast.dic.dict.presentation.enter_password_screen.EnterPasswordViewModel;
import fast.dic.dict.presentation.enter_password_screen.PasswordScreenState;
import fast.dic.dict.presentation.fullscreen_modal.FullscreenModal;
import fast.dic.dict.presentation.pricing_screen.PricingFragment;
import fast.dic.dict.presentation.profile_screen.ProfileFragment;
import fast.dic.dict.presentation.profile_screen.ProfileState;
import fast.dic.dict.presentation.tools_screen.FeatureGuideFragment;
import fast.dic.dict.utils.FDAppearance;
import fast.dic.dict.utils.FDLanguageWord;
import fast.dic.dict.utils.ScreenRouter;
import fast.dic.dict.views.SearchBarView;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Deferred;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import fast.dic.dict.presentation.common.SyncViewModel;
import fast.dic.dict.services.parse.SessionUpdater;

// One Function1 shared by many callbacks; switchId picks the behaviour.
public final class DispatchFunction implements Function1 {
    /**
     * Branch selector. Any id without its own case, including values above 28 or below 0, runs the
     * default job-registry removal.
     */
    public final int switchId;
    /**
     * Fixed context for the branch; invoke's parameter is the only value that changes from call to
     * call.
     */
    public final Object receiver;
    public final Object argument;

    public DispatchFunction(int i, Object obj, Object obj2) {
        this.switchId = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    /**
     * Always builds branch 18, storing the navigator and options; the extras parameter is dropped.
     */
    public DispatchFunction(NodeNavigator navigator, NavigateOptions options, NavigateExtras extras) {
        this.switchId = 18;
        this.receiver = navigator;
        this.argument = options;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switchId) {
            case 0: {
                FullscreenModal modal = (FullscreenModal) this.receiver;
                AIFragment fragment = (AIFragment) this.argument;
                // Case 0: false pops the modal's navigation controller back, and true forwards the
                // result to the AI fragment instead.
                if (!((Boolean) obj).booleanValue()) {
                    NavigationUtils.findController(modal).navigateBack();
                } else {
                    AIFragment.handleModalResult(fragment);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Fragment fragment = (Fragment) this.receiver;
                Function0 fallback = (Function0) this.argument;
                // Case 1: on true the router opens with fromOnBoarding set to true; on false only
                // the fallback runs.
                if (((Boolean) obj).booleanValue()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("fromOnBoarding", true);
                    ScreenRouter.open(fragment, bundle);
                } else {
                    fallback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Context context = (Context) this.receiver;
                FDAppearance appearance = (FDAppearance) this.argument;
                // Case 2 applies the stored appearance to the context and ignores the incoming
                // value.
                FDAppearance.Companion.apply(context, appearance);
                return Unit.INSTANCE;
            }
            case 3: {
                Context context = (Context) this.receiver;
                ValueHolder loading = (MutableValueHolder) this.argument;
                Throwable error = (Throwable) obj;
                // Case 3 logs the error and shows an alert with title, message and close text,
                // passing null for the remaining options. Only then does it set the loading holder
                // to false.
                CrashReporter.getInstance().log(Strings.concat("Unknown error happen for consume product: ", error));
                String title = context.getString(R$string.error);
                String message = context.getString(R$string.unknown_error_in_purchase);
                String close = context.getString(R$string.close);
                Dialogs.showAlert(title, message, close, null, null, null, context);
                loading.set(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 4: {
                Deferred deferred = (Deferred) this.receiver;
                CompletableResult target = (CompletableResult) this.argument;
                Throwable error = (Throwable) obj;
                // Case 4 copies the outcome into the target. A CancellationException cancels it,
                // any other error completes it with that error, and a null error completes it with
                // the deferred's completed value.
                if (error != null) {
                    if (error instanceof CancellationException) {
                        ((BaseJob) target).cancelWithException((CancellationException) error);
                    } else {
                        ((CompletableResultJob) target).completeWithError(error);
                    }
                } else {
                    ((CompletableResultJob) target).completeWithValue(deferred.getCompleted());
                }
                return Unit.INSTANCE;
            }
            case 5: {
                ResultCallback callback = (ResultCallback) this.receiver;
                BaseJob job = (CompletableResultJob) this.argument;
                Throwable error = (Throwable) obj;
                // Case 5 maps the same three outcomes onto the callback: cancellation, error, or
                // the job's completed result.
                if (error != null) {
                    if (error instanceof CancellationException) {
                        callback.onCancelled();
                    } else {
                        callback.onError(error);
                    }
                } else {
                    callback.onResult(job.getCompletedResult());
                }
                return Unit.INSTANCE;
            }
            case 6: {
                RecordStore store = (RecordStore) this.receiver;
                StoredRecord record = (StoredRecord) this.argument;
                // Cases 6, 21 and 28 follow one pattern: the incoming value is the database
                // connection, and the stored record is inserted through the store's insert
                // adapter.
                store.insertAdapter.insert((DbConnection) obj, record);
                return Unit.INSTANCE;
            }
            case 7: {
                JournalCache cache = (JournalCache) this.receiver;
                JournalEditor editor = (JournalEditor) this.argument;
                // Holding the cache's monitor serializes the failure handling with any other code
                // synchronized on the same cache.
                synchronized (cache) {
                    editor.onWriteFailed();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                EnterPasswordViewModel viewModel = (EnterPasswordViewModel) this.receiver;
                String account = (String) this.argument;
                SessionUpdater.LoginResult result = (SessionUpdater.LoginResult) obj;
                ValueHolder uiState = EnterPasswordViewModel.getUiState(viewModel);
                PasswordScreenState state;
                // Case 8: Success maps to LoggedIn and Pending to PendingLogin, both keeping the
                // account. Anything else is cast to Failure, so an unexpected subtype throws
                // ClassCastException. A null code gives Failed; otherwise FailedWithCode gets the
                // unboxed code, so code 401 becomes FailedWithCode(message, 401).
                if (result instanceof SessionUpdater.LoginResult.Success) {
                    state = new PasswordScreenState.LoggedIn(account);
                } else if (result instanceof SessionUpdater.LoginResult.Pending) {
                    state = new PasswordScreenState.PendingLogin(account);
                } else {
                    SessionUpdater.LoginResult.Failure failure = (SessionUpdater.LoginResult.Failure) result;
                    state = failure.getCode() == null ? new PasswordScreenState.Failed(failure.getMessage())
                            : new PasswordScreenState.FailedWithCode(failure.getMessage(), failure.getCode().intValue());
                }
                uiState.set(state);
                return Unit.INSTANCE;
            }
            case 9: {
                DisposableOwner owner = (DisposableOwner) this.receiver;
                RegisteredHandle handle = (RegisteredHandle) this.argument;
                // Case 9 unregisters the handle from its owner.
                owner.handles.remove(handle);
                return Unit.INSTANCE;
            }
            case 10:
                // Case 10 returns whatever saveList returns rather than Unit.
                return ListRepository.saveList((ListRepository) this.receiver, (SQLiteDatabase) this.argument, (ListModel) obj);
            case 11: {
                Activity activity = (Activity) this.receiver;
                ReviewManager reviewManager = (ReviewManager) this.argument;
                ReviewInfo info = (ReviewInfo) obj;
                // Case 11 skips the review flow entirely once the activity is finishing or
                // destroyed; otherwise the request is logged before the flow launches.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    Reviews.logReviewRequest(activity, "googleplay");
                    reviewManager.launchReviewFlow(activity, info);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Fragment fragment = (FeatureGuideFragment) this.receiver;
                Context context = (Context) this.argument;
                int added = ((Integer) obj).intValue();
                // Case 12: a count of zero or less, or a fragment that is no longer added, shows
                // no toast.
                if (added > 0 && fragment.isAdded()) {
                    Toasts.INSTANCE.show(R$string.guide_tiles_added, context);
                }
                return Unit.INSTANCE;
            }
            case 13:
                // Cases 13, 20, 22, 23 and 24 pass receiver, argument and value to a static
                // handler on the owning class and return Unit.
                FlashcardDialog.onToggleChanged((FlashcardDialog) this.receiver, (Context) this.argument, (Boolean) obj);
                return Unit.INSTANCE;
            case 14: {
                FlashcardDialog dialog = (FlashcardDialog) this.receiver;
                FlashcardSource source = (FlashcardSource) this.argument;
                String word = (String) obj;
                FlashcardStore flashcards = dialog.flashcards;
                Map map = source.getReadingMap();
                // Case 14 looks the reading up by the word lower-cased with Locale.ROOT, so the
                // key does not vary with the device locale. It still passes the original word to
                // findCard. A word missing from the map gives a null reading.
                String key = word.toLowerCase(Locale.ROOT);
                return flashcards.findCard(word, (String) map.get(key));
            }
            case 15: {
                CompoundButton button = (CompoundButton) this.receiver;
                View row = (FDFlashcardReadingRow) this.argument;
                boolean checked = ((Boolean) obj).booleanValue();
                button.setChecked(checked);
                // Visibility 8 is View.GONE and 0 is View.VISIBLE, so unchecking hides the row;
                // preferences are saved after every toggle.
                row.setVisibility(!checked ? 8 : 0);
                FlashcardPrefs.save();
                return Unit.INSTANCE;
            }
            case 16: {
                MainHandlerContext handlerContext = (MainHandlerContext) this.receiver;
                ResumeTask task = (ResumeTask) this.argument;
                // Case 16 cancels the pending task on the context's handler.
                handlerContext.handler.removeCallbacks(task);
                return Unit.INSTANCE;
            }
            case 17: {
                NavNode node = (NavNode) this.receiver;
                NavHostState state = ((NavHostHolder) this.argument).state;
                NavOptionsSpec spec = (NavOptionsSpec) obj;
                AnimationOptions options = spec.builder;
                // Case 17 sets the enter and exit animations to 0 and both pop animations to -1
                // before deciding the pop-up behaviour.
                options.enterAnim = 0;
                options.exitAnim = 0;
                options.popEnterAnim = -1;
                options.popExitAnim = -1;
                // Pop-up settings change only for group nodes; other nodes get just the animation
                // changes.
                if (node instanceof NavNodeGroup) {
                    // Pop up to the root unless an ancestor of the node is the current node's parent.
                    Iterator iterator = SequenceUtils.generate(node, new NodeStep(16)).iterator();
                    NavNode ancestor;
                    NavNode current;
                    do {
                        if (!iterator.hasNext()) {
                            // Reached only when no ancestor matched. popUpTo becomes the id of the
                            // last node in the sequence generated from the root, and that node is
                            // popped as well.
                            spec.popUpToId = ((NavNode) SequenceUtils.last(SequenceUtils.generate(state.getRootNode(), new NodeStep(17)))).info.id;
                            spec.popUpToInclusive = true;
                            break;
                        }
                        ancestor = (NavNode) iterator.next();
                        current = state.getCurrentNode();
                    } while (!RuntimeChecks.areEqual(ancestor, current != null ? current.parent : null));
                }
                return Unit.INSTANCE;
            }
            case 18: {
                NodeNavigator navigator = (NodeNavigator) this.receiver;
                NavigateOptions options = (NavigateOptions) this.argument;
                StackEntry entry = (StackEntry) obj;
                EntryArgs args = entry.args;
                NavNode node = entry.node;
                Object result = null;
                if (node != null) {
                    // Case 18 returns null when the entry has no node or navigate yields no
                    // target. If the target is the same node, the entry is reused; a different
                    // target gets a new entry built from its defaults applied to the original
                    // arguments.
                    NavNode target = navigator.navigate(node, args.getValues(), options);
                    if (target != null) {
                        if (target.equals(node)) {
                            result = entry;
                        } else {
                            result = navigator.getState().createEntry(target, target.withDefaults(args.getValues()));
                        }
                    }
                }
                return result;
            }
            case 19: {
                BaseJob job = (ScopedJob) this.receiver;
                ResultChannel channel = (ResultChannel) this.argument;
                ChannelResult item = (ChannelResult) obj;
                // Case 19 cancels the job before sending the item to the channel.
                job.cancel(null);
                ((ResultChannelImpl) channel).send(item);
                return Unit.INSTANCE;
            }
            case 20:
                PaymentMethodFragment.showPaymentMethods((PaymentMethodFragment) this.receiver, (PaymentPlan) this.argument, (List) obj);
                return Unit.INSTANCE;
            case 21: {
                EntryStore store = (EntryStore) this.receiver;
                StoredEntry entry = (StoredEntry) this.argument;
                store.insertAdapter.insert((DbConnection) obj, entry);
                return Unit.INSTANCE;
            }
            case 22:
                PricingFragment.showPlans((PricingFragment) this.receiver, (FDLanguageWord.LanguageType) this.argument, (List) obj);
                return Unit.INSTANCE;
            case 23:
                ProfileFragment.renderState((ProfileFragment) this.receiver, (View) this.argument, (ProfileState) obj);
                return Unit.INSTANCE;
            case 24:
                SearchBarView.onTextChanged((SearchBarView) this.receiver, (Function1) this.argument, (CharSequence) obj);
                return Unit.INSTANCE;
            case 25: {
                List waiters = (List) this.receiver;
                PendingRequestQueue queue = (PendingRequestQueue) this.argument;
                Throwable error = (Throwable) obj;
                if (error != null) {
                    // Case 25 completes every waiter with the error, or with Unit when there is
                    // none. Only afterwards are the waiters removed from the pending list under
                    // the queue lock, so completion runs outside that lock.
                    for (CompletableResult waiter : (List<CompletableResult>) waiters) {
                        ((CompletableResultJob) waiter).completeWithError(error);
                    }
                } else {
                    for (CompletableResult waiter : (List<CompletableResult>) waiters) {
                        ((CompletableResultJob) waiter).completeWithValue(Unit.INSTANCE);
                    }
                }
                synchronized (queue.lock) {
                    queue.pending.removeAll((Collection) waiters);
                }
                return Unit.INSTANCE;
            }
            case 26: {
                HashMap registered = (HashMap) this.receiver;
                FactoryContext factoryContext = (FactoryContext) this.argument;
                KeyedFactory factory = (KeyedFactory) obj;
                // Case 26 looks the factory up in the map. When it is absent, Requirements.fail is
                // called with a message, and null is returned only if that call returns.
                Object found = registered.get(factory);
                Object result = null;
                if (found != null) {
                    ValuePair pair = (ValuePair) found;
                    result = factory.create(factoryContext, pair.first, pair.second);
                } else {
                    Requirements.fail("Required value was null.");
                }
                return result;
            }
            case 27: {
                SyncViewModel viewModel = (SyncViewModel) this.receiver;
                Function0 onDone = (Function0) this.argument;
                boolean deleted = ((Boolean) obj).booleanValue();
                // The message prints whether or not deletion succeeded, and onDone runs in both
                // cases.
                System.out.print("Database deleted");
                // Only a successful delete clears the logged-in state, user and sync flag,
                // replaces the sync info and turns flashcard reminders off.
                if (deleted) {
                    SyncViewModel.getPreferences(viewModel).setLoggedIn(false);
                    SyncViewModel.getPreferences(viewModel).setUser(null);
                    SyncViewModel.getPreferences(viewModel).setSynced(false);
                    SyncViewModel.getPreferences(viewModel).setSyncInfo(new SyncInfo(null, null, false, 0, 15, null));
                    Context context = SyncViewModel.getPreferences(viewModel).getContext();
                    FlashcardReminders.setEnabled(context, false);
                }
                onDone.invoke();
                return Unit.INSTANCE;
            }
            case 28: {
                ItemStore store = (ItemStore) this.receiver;
                StoredItem item = (StoredItem) this.argument;
                store.insertAdapter.insert((DbConnection) obj, item);
                return Unit.INSTANCE;
            }
            default: {
                JobRegistry registry = (JobRegistry) this.receiver;
                BaseJob job = (BaseJob) this.argument;
                // The default branch removes the job from the active set while holding the
                // registry lock.
                synchronized (registry.lock) {
                    registry.activeJobs.remove(job);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
