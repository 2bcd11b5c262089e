package fast.dic.dict.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;

import fast.dic.dict.R;
import fast.dic.dict.classes.CopyDatabaseAsyncTask;
import fast.dic.dict.classes.DatabaseMigrationAsyncTask;
import fast.dic.dict.classes.Debounce;
import fast.dic.dict.classes.FDSuggestions;
import fast.dic.dict.classes.FDWordCategory;
import fast.dic.dict.classes.HistoryAndFavoriteTabListener;
import fast.dic.dict.classes.adapters.WordsArrayAdapter;
import fast.dic.dict.generators.FDHtmlGenerator;
import fast.dic.dict.managers.AccelerometerManager;
import fast.dic.dict.managers.FDAlertManger;
import fast.dic.dict.managers.FDCouchbaseLiteManager;
import fast.dic.dict.managers.FDDatabaseManager;
import fast.dic.dict.models.SearchResultModel;
import fast.dic.dict.models.WordDeletedMessage;
import fast.dic.dict.models.WordsListModel;
import fast.dic.dict.parse.FDParseUser;
import fast.dic.dict.parse.FDSessionHistory;

import java.util.ArrayList;
import java.util.List;

import com.couchbase.lite.Database;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The launcher: installs the dictionary, then searches as the user types, shows a word's page,
 * and lists the history and the favourites. The More tab opens MoreMenuActivity.
 */
public class MainActivity extends FDCustomAppCompatActivity {

    private static final int TAB_SEARCH = 0, TAB_HISTORY = 1, TAB_FAVOURITES = 2, TAB_MORE = 3;

    private final FDDatabaseManager databaseManager = new FDDatabaseManager();
    private EditText searchBox;
    private ListView listViewWords;
    private WebView webView;
    private WordsArrayAdapter wordsAdapter;
    private Debounce<EditText> debounce;
    private TabLayout tabLayoutMain;
    private final TabLayout[] categoryTabs = new TabLayout[2];
    private final View[] listLayouts = new View[2];
    private final HistoryAndFavoriteTabListener[] listListeners = new HistoryAndFavoriteTabListener[2];
    private boolean databaseReady;
    private String currentWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        searchBox = findViewById(R.id.clearable_edit);
        listViewWords = findViewById(R.id.listViewWords);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                onPageLink(url);
                return true;
            }
        });

        wordsAdapter = new WordsArrayAdapter(this, new ArrayList<>(), getString(R.string.iran_sans_light), false, true);
        listViewWords.setAdapter(wordsAdapter);
        listViewWords.setOnItemClickListener((parent, view, position, id) ->
                showWord(((WordsListModel) parent.getItemAtPosition(position)).word, true));

        debounce = new Debounce<>(box -> {
            String text = box.getText().toString();
            List<WordsListModel> words = findWords(text);
            runOnUiThread(() -> showWords(text, words));
        }, 300);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (databaseReady && !s.toString().equals(currentWord))
                    debounce.call(searchBox);
            }
        });

        FDCouchbaseLiteManager.DatabaseType[] types = {FDCouchbaseLiteManager.DatabaseType.History, FDCouchbaseLiteManager.DatabaseType.Favourite};
        int[][] ids = {{R.id.layoutHistory, R.id.tabLayoutHistory, R.id.listViewHistory, R.id.webViewNoHistory},
                {R.id.layoutFavourites, R.id.tabLayoutFavourites, R.id.listViewFavourites, R.id.webViewNoFavourites}};
        for (int i = 0; i < 2; i++) {
            listLayouts[i] = findViewById(ids[i][0]);
            categoryTabs[i] = findViewById(ids[i][1]);
            WebView noWordWebView = findViewById(ids[i][3]);
            noWordWebView.loadDataWithBaseURL(null, getString(R.string.no_word_in_list), "text/html", "UTF-8", null);
            for (int title : new int[]{R.string.all_words, R.string.persian_words, R.string.english_words})
                categoryTabs[i].addTab(categoryTabs[i].newTab().setText(title));
            categoryTabs[i].addOnTabSelectedListener(listListeners[i] = new HistoryAndFavoriteTabListener(noWordWebView, findViewById(ids[i][2]), types[i], this));
        }

        tabLayoutMain = findViewById(R.id.tabLayoutMain);
        for (int title : new int[]{R.string.search, R.string.history_actionbar_title, R.string.favorite_actionbar_title, R.string.more})
            tabLayoutMain.addTab(tabLayoutMain.newTab().setText(title));
        tabLayoutMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }
        });

        EventBus.getDefault().register(this);
        new CopyDatabaseAsyncTask(this) {
            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                onDatabaseReady();
            }
        }.execute();
    }

    private void onDatabaseReady() {
        FDParseUser user = (FDParseUser) FDParseUser.getCurrentUser();
        new DatabaseMigrationAsyncTask(user == null ? null : user.getGuid(), this).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        FDSessionHistory.DeleteAllFromSessionHistory();
        databaseReady = true;
        showWordOf(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (databaseReady)
            showWordOf(intent);
    }

    private void showWordOf(Intent intent) {
        String word = intent.getStringExtra("WORD");
        if (word != null)
            showWord(word, true);
    }

    private List<WordsListModel> findWords(String text) {
        if (text.trim().isEmpty())
            return new ArrayList<>();
        List<WordsListModel> words = databaseManager.findWords(text, 50);
        return words.isEmpty() ? FDSuggestions.getLevenshtein(text.trim(), databaseManager) : words;
    }

    private void showWords(String text, List<WordsListModel> words) {
        if (!text.equals(searchBox.getText().toString()))
            return;
        wordsAdapter.update(words);
        showTab(TAB_SEARCH);
        listViewWords.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    /**
     * Shows the page of a word and, when record is set, puts it at the top of the history.
     */
    public void showWord(String word, boolean record) {
        currentWord = word;
        searchBox.setText(word);
        searchBox.setSelection(word.length());
        SearchResultModel result = databaseManager.getSearchResult(word);
        String html;
        int wordId;
        if (result.englishSearchResultModel != null) {
            html = FDHtmlGenerator.GenerateEnglish(result.englishSearchResultModel, this);
            wordId = result.englishSearchResultModel.word_id;
        } else if (!result.persianSearchResultModel.isEmpty()) {
            html = FDHtmlGenerator.GeneratePersian(result.persianSearchResultModel, this);
            wordId = result.persianSearchResultModel.get(0).wordDetail.word_id;
        } else {
            html = FDHtmlGenerator.GenarateNotFound();
            wordId = 0;
        }
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        showTab(TAB_SEARCH);
        listViewWords.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        if (record && wordId != 0)
            putInList(FDCouchbaseLiteManager.DatabaseType.History, word, wordId);
        if (wordId != 0)
            FDSessionHistory.AddWordToSessionHistory(word);
    }

    /**
     * As Settings sets it: back shows the word shown before ("backword"), and asks before leaving
     * ("exitmessage").
     */
    @Override
    public void onBackPressed() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        ArrayList previous = prefs.getBoolean("backword", false) ? FDSessionHistory.GetOneBeforeLastWord() : new ArrayList();
        if (!previous.isEmpty()) {
            FDSessionHistory.DeleteLastAndOneBeforeLastWord((String) previous.get(0));
            showWord((String) previous.get(1), false);
        } else if (prefs.getBoolean("exitmessage", false))
            FDAlertManger.showAlertWithOptions(getString(R.string.exit), getString(R.string.confirm_exit_from_app),
                    getString(R.string.no), (dialog, which) -> dialog.dismiss(),
                    getString(R.string.yes), (dialog, which) -> finish(), false, this);
        else
            super.onBackPressed();
    }

    private void putInList(FDCouchbaseLiteManager.DatabaseType type, String word, int wordId) {
        FDCouchbaseLiteManager manager = FDCouchbaseLiteManager.getInstance(this);
        Database db = manager.openDatabase();
        int category = FDWordCategory.FindListCategory(word);
        manager.deleteWordById(wordId, category, type, db);
        FDParseUser user = (FDParseUser) FDParseUser.getCurrentUser();
        manager.insertWord(word, wordId, category, user == null ? null : user.getGuid(), type, db);
    }

    /**
     * Links of the word page: fav://english/ID and fav://persian/ID switch the word in or out of
     * the favourites.
     */
    private void onPageLink(String url) {
        if (url.startsWith("fav://") && currentWord != null) {
            int wordId = Integer.parseInt(url.substring(url.lastIndexOf('/') + 1));
            int category = url.startsWith("fav://english/") ? FDWordCategory.English() : FDWordCategory.Persian();
            FDCouchbaseLiteManager manager = FDCouchbaseLiteManager.getInstance(this);
            Database db = manager.openDatabase();
            if (manager.wordExists(wordId, category, FDCouchbaseLiteManager.DatabaseType.Favourite, db))
                manager.deleteWordById(wordId, category, FDCouchbaseLiteManager.DatabaseType.Favourite, db);
            else
                putInList(FDCouchbaseLiteManager.DatabaseType.Favourite, currentWord, wordId);
            showWord(currentWord, false);
        }
    }

    private void showTab(int position) {
        if (position == TAB_MORE) {
            startActivity(new Intent(this, MoreMenuActivity.class));
            tabLayoutMain.selectTab(tabLayoutMain.getTabAt(TAB_SEARCH));
            return;
        }
        if (tabLayoutMain.getSelectedTabPosition() != position)
            tabLayoutMain.selectTab(tabLayoutMain.getTabAt(position));
        findViewById(R.id.layoutSearch).setVisibility(position == TAB_SEARCH ? View.VISIBLE : View.GONE);
        for (int i = 0; i < 2; i++) {
            boolean shown = position == TAB_HISTORY + i;
            listLayouts[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown)
                listListeners[i].onTabSelected(categoryTabs[i].getTabAt(Math.max(0, categoryTabs[i].getSelectedTabPosition())));
        }
        invalidateOptionsMenu();
    }

    @Subscribe
    public void onWordDeleted(WordDeletedMessage message) {
        if (currentWord != null && webView.getVisibility() == View.VISIBLE)
            showWord(currentWord, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        int tab = tabLayoutMain.getSelectedTabPosition();
        menu.findItem(R.id.action_delete_all).setVisible(tab == TAB_HISTORY || tab == TAB_FAVOURITES);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete_all) {
            EventBus.getDefault().post(tabLayoutMain.getSelectedTabPosition() == TAB_HISTORY ? "HISTORY_DELETE_ALL_EVENT" : "FAVORITE_DELETE_ALL_EVENT");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AccelerometerManager.isSupported(this))
            AccelerometerManager.startListening(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AccelerometerManager.stopListening();
    }

    /**
     * A shake clears the search box.
     */
    @Override
    public void onShake(float force) {
        searchBox.setText("");
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        for (HistoryAndFavoriteTabListener listener : listListeners)
            EventBus.getDefault().unregister(listener);
        debounce.terminate();
        super.onDestroy();
    }

    public void F() {
        refreshUserState();
    }

    public void onLoginScreenShown() {
    }

    public void refreshUserState() {
    }
}
