/*
 * Drives a list of stored words, either favourites or history depending on the table type given at
 * construction, where the position of the selected TabLayout tab is used as the category.
 * Selecting a tab empties the shared word list, loads the first page of 50 entries through the
 * storage manager and rebuilds the adapter. Scrolling to the bottom appends further pages to that
 * same list. Taps open MainActivity on the word, and long presses offer a single delete. A
 * matching delete-all string posted on the default EventBus offers to clear the whole table, and
 * each confirmed delete posts a WordDeletedMessage.
 */
package fast.dic.dict.classes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;

import fast.dic.dict.R;
import fast.dic.dict.activities.MainActivity;
import fast.dic.dict.classes.adapters.WordsArrayAdapter;
import fast.dic.dict.managers.FDAlertManger;
import fast.dic.dict.managers.FDCouchbaseLiteManager;
import fast.dic.dict.models.WordDeletedMessage;
import fast.dic.dict.models.WordsListModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HistoryAndFavoriteTabListener implements TabLayout.OnTabSelectedListener {

    private final ListView mListView;
    private final FDCouchbaseLiteManager.DatabaseType mTableType;
    private final Activity mContext;
    /**
     * Position of the last selected tab, reused as the category when scrolling loads more pages.
     */
    private int mCategory;
    /**
     * Paging counter: reset to 0 on a tab change and increased on each scroll load; -1 stops
     * further loads once a load leaves the list short.
     */
    private int offset;
    /**
     * Shared backing list: the first fetched list object is kept, later pages are appended to it,
     * and the click handlers index into it by row position.
     */
    private List<WordsListModel> mListOfWords;
    private WordsArrayAdapter listOfWordsAdapter;
    private WebView noWordWebView;
    /**
     * Set by a long press so the item click that follows is swallowed instead of opening the word.
     */
    private boolean isLogPress;

    /**
     * Sets isLogPress so the item-click listener ignores the tap that follows this long press.
     * Returning false leaves the event unconsumed.
     */
    AdapterView.OnItemLongClickListener longPressListener = (parent, view, position, id) -> {
        if (mListOfWords.get(position).word != null) {
            isLogPress = true;
            onArticleLongPress(mListOfWords.get(position).word, mListOfWords.get(position).word_id);
        }
        return false;
    };

    public HistoryAndFavoriteTabListener(WebView wv, ListView listView, FDCouchbaseLiteManager.DatabaseType tableType, Activity context) {
        mTableType = tableType;
        mContext = context;
        mListView = listView;
        noWordWebView = wv;

        listView.setOnItemLongClickListener(longPressListener);
        listView.setOnItemClickListener(getOnItemClickListener());
        listView.setOnScrollListener(getOnScrollChangeCallback());

        // Registration is what lets onEvent receive String events posted on the default bus.
        EventBus.getDefault().register(this);
    }

    private AdapterView.OnItemClickListener getOnItemClickListener() {
        return (parent, view, position, id) -> {
            // A click after a long press only resets the flag, so one long press cancels exactly
            // one click; rows whose word is null do nothing.
            if (isLogPress)
                isLogPress = false;
            else if (mListOfWords.get(position).word != null)//this a word not ignore!
                onArticleSelected(mListOfWords.get(position).word);
        };
    }

    /**
     * The delete-all event of this list's table opens the confirmation dialog; any other string,
     * or null, is ignored.
     */
    @Subscribe
    public void onEvent(String message) {
        if (message == null) return;
        if (message.equals(mTableType == FDCouchbaseLiteManager.DatabaseType.Favourite ? "FAVORITE_DELETE_ALL_EVENT" : "HISTORY_DELETE_ALL_EVENT")) {
            DeleteAllWordsFromTable();
        }
    }

    private AbsListView.OnScrollListener getOnScrollChangeCallback() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // An offset of -1 means paging has already stopped for this tab.
                if (view.getAdapter() == null || view.getAdapter().getCount() < 1 || offset == -1)// adapter is empty so it has no child height
                    return;

                // A padding row, with no word, at the bottom means there is nothing more to load.
                if (mListOfWords.get(view.getLastVisiblePosition()).word == null) {
                    return;
                }

                // Loads only when the last adapter row is visible and its bottom edge lies within
                // the list's height, meaning the list is scrolled fully to the end.
                int diff;
                if ((view.getLastVisiblePosition() == view.getAdapter().getCount() - 1)
                        && ((diff = view.getChildAt(view.getChildCount() - 1).getBottom()) <= view.getHeight())) {
                    // Example: after a tab change offset is 0, so it is raised to 1 and the first
                    // scroll load requests offset 50, then 100, then 150, each page holding up to
                    // 50 words.
                    if (offset == 0)
                        offset = 1;
                    int newOffset = offset * 50;
                    offset++;
                    //found the last child
                    Logger.getLogger().debug("#### END OF LIST newOffset = " + newOffset + ", height = " + view.getHeight() + ", diff = " + diff);
                    PutToList(mCategory, newOffset);
                    // Compares the whole accumulated list with the requested offset: 50 first-page
                    // words plus 30 more gives 80, which is not below 50, so paging goes on; it
                    // stops only when the total falls below the offset just requested.
                    if (mListOfWords.size() < newOffset)
                        offset = -1;
                }
            }
        };
    }

    public void setNoWordWebView(WebView wv) {
        noWordWebView = wv;
    }

    private WebView getNoWordWebView() {
        return noWordWebView;
    }


    @Override
    public void onTabSelected(TabLayout.Tab tabCategory) {
        Logger.getLogger().debug("-------> " + tabCategory.getPosition());
        // Emptying the list and dropping the adapter makes createAdapter below build a fresh
        // adapter instead of updating the old one.
        clearAdapter();
        offset = 0;
        // The tab position is saved in the same call so later scroll loads use this tab; offset 0
        // fetches the first page before the adapter is built.
        PutToList(mCategory = tabCategory.getPosition(), offset);
        createAdapter();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tabCategory) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tabCategory) {

    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Fetches up to 50 words for the category starting at offset and adds them to the shared list;
     * if an adapter exists it is updated and the rows redrawn, otherwise the list waits for
     * createAdapter.
     */
    public void PutToList(Integer category, int offset) {
        final FDCouchbaseLiteManager storageHelper = FDCouchbaseLiteManager.getInstance(getContext());
        List<WordsListModel> listOfWords = storageHelper.getListOfWords(mTableType, category, storageHelper.openDatabase(), 50, offset, getContext());
        // The first fetched list becomes the shared list itself, so later appends and clears act
        // on that object.
        if (mListOfWords == null)
            mListOfWords = listOfWords;
        else
            mListOfWords.addAll(listOfWords);
        Logger.getLogger().debug("#### before histories = " + listOfWords.size());
        if (listOfWordsAdapter != null) {
            listOfWordsAdapter.update(mListOfWords);
            mListView.invalidateViews();
            Logger.getLogger().debug("#### after histories = " + mListOfWords.size());
        }
    }

    /**
     * The list view and the no-word web view are kept exclusive: one is GONE whenever the other is
     * VISIBLE.
     */
    public void ShowNoWordWebView() {
        mListView.setVisibility(View.GONE);
        noWordWebView.setVisibility(View.VISIBLE);
    }

    public void HideNoWordWebView() {
        mListView.setVisibility(View.VISIBLE);
        noWordWebView.setVisibility(View.GONE);
    }

    /**
     * Chooses the visible view from whether the shared list has entries, then builds the adapter
     * once or updates it and attaches it; hasWords only reaches a newly built adapter.
     */
    public void createAdapter() {
        try {
            boolean hasWords = false;
            if (mListOfWords != null && mListOfWords.size() > 0) {
                HideNoWordWebView();
                hasWords = true;
            } else
                ShowNoWordWebView();

            if (listOfWordsAdapter == null)
                listOfWordsAdapter = new WordsArrayAdapter(getContext(), mListOfWords, mContext.getString(R.string.iran_sans_light), hasWords, false);
            else
                listOfWordsAdapter.update(mListOfWords);
            mListView.setAdapter(listOfWordsAdapter);
        } catch (Exception e) {

        }
    }

    /**
     * The same list object is kept so the next PutToList appends to it; the adapter is dropped
     * only when a list already exists.
     */
    private void clearAdapter() {
        if (mListOfWords != null) {
            mListOfWords.clear();
            listOfWordsAdapter = null;
        }
    }

    public void onArticleSelected(String word) {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("WORD", word);
        mContext.startActivity(intent);
    }

    public void onArticleLongPress(String word, int word_id) {
        if (word != null)
            AlertForSingleDelete(word, word_id);
    }

    /**
     * On yes, the first entry with the given id is deleted from storage, using a category derived
     * from its word, then removed from the shared list and the view refreshed; on no, the dialog
     * is only dismissed.
     */
    public void AlertForSingleDelete(String word, int word_id) {
        String TEMP_TITLE = mContext.getString(R.string.history_actionbar_title);
        FDAlertManger.showAlertWithOptions(
                mTableType == FDCouchbaseLiteManager.DatabaseType.Favourite ? mContext.getString(R.string.favorite_actionbar_title) : TEMP_TITLE,
                mContext.getString(R.string.confirm_remove_single_word, word),
                mContext.getString(R.string.no), (dialog, id) -> dialog.dismiss(),
                mContext.getString(R.string.yes), (dialog, id) -> {
                    for (WordsListModel wo : mListOfWords) {
                        if (wo.word_id == word_id) {
                            FDCouchbaseLiteManager.getInstance(getContext()).deleteWordById(wo.word_id, FDWordCategory.FindListCategory(wo.word), mTableType, FDCouchbaseLiteManager.getInstance(getContext()).openDatabase());
                            // The loop breaks right after this removal, so iteration never
                            // continues over the modified list.
                            mListOfWords.remove(wo);//no need to call adapter.remove. because on 'notifyDataSetChanged' , listview will be refreshed.
                            listOfWordsAdapter.notifyDataSetChanged();
                            // Counts the list as empty when it has at most 10 entries and none
                            // holds a word, so a list left with only word-less rows shows the
                            // no-word view.
                            if (isEmpty(mListOfWords)) {
                                listOfWordsAdapter.clear();
                                listOfWordsAdapter.notifyDataSetChanged();
                                ShowNoWordWebView();
                            }
                            break;
                        }
                    }
                    // Posted after every yes, even when no entry matched the id.
                    EventBus.getDefault().post(new WordDeletedMessage(word, false));
                }, false, mContext);
    }

    /**
     * On yes, removes every word of this table from storage, posts a WordDeletedMessage with an
     * empty word, then empties the adapter and shows the no-word view.
     */
    public void DeleteAllWordsFromTable() {
        String TEMP_TITLE = mContext.getString(R.string.history_actionbar_title);

        FDAlertManger.showAlertWithOptions(
                mTableType == FDCouchbaseLiteManager.DatabaseType.Favourite ? mContext.getString(R.string.favorite_actionbar_title) : TEMP_TITLE,
                mContext.getString(R.string.confirm_remove_all_words),
                mContext.getString(R.string.no), (dialog, id) -> dialog.dismiss(),
                mContext.getString(R.string.yes), (dialog, id) -> {
                    FDCouchbaseLiteManager.getInstance(getContext()).deleteAll(mTableType, FDCouchbaseLiteManager.getInstance(getContext()).openDatabase());
                    EventBus.getDefault().post(new WordDeletedMessage("", false));
                    listOfWordsAdapter.clear();
                    listOfWordsAdapter.notifyDataSetChanged();
                    ShowNoWordWebView();
                }, false, mContext);
    }

    /**
     * Lists longer than 10 are reported non-empty without checking; shorter ones are empty only if
     * every word is null, e.g. three null-word rows give true, and one real word gives false.
     */
    private boolean isEmpty(List<WordsListModel> wors) {
        if (wors.size() > 10)
            return false;
        for (WordsListModel wo : wors) {
            if (wo.word != null) {
                return false;
            }
        }
        return true;
    }
}
