/*
 * Runs a two-way English–Persian dictionary screen backed by a local SQLite database. Each
 * keystroke in the search box runs a prefix query for up to 15 suggestions; picking one, or
 * pressing the keyboard's search key, calls searchWord. searchWord picks the English or the
 * Persian tables by the first character, decrypts the stored fields into row maps, and hands them
 * to showWordDetails or showWordResults, which build HTML for contentView. Links on that page come
 * back through shouldOverrideUrlLoading as commands that play pronunciation audio or toggle
 * favourites. A background task fetches an advertising JSON document and fills a second WebView
 * from it.
 */
package fast.dic.dict;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.StatFs;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.a.a.a.j;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import fast.dic.dict.managers.AccelerometerManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ShakeListener callbacks arrive only while listening is active: onResume passes this activity to
 * AccelerometerManager.startListening, and onStop and onDestroy stop it again.
 */
public class FastDic extends Activity implements ShakeListener {
	/**
	 * Created in onCreate, which also creates the database file if free space allows it. Closed in
	 * onDestroy.
	 */
	private DatabaseHelper dbHelper;
	/**
	 * Used for every dictionary lookup: suggestions, entries, sentences and audio names.
	 */
	public SQLiteDatabase database;
	/**
	 * Used for the favourite and history tables. isFavourite and loadFavourites also read through
	 * this handle.
	 */
	public SQLiteDatabase writableDatabase;
	public ListView wordsList;
	public ListView favouritesList;
	public WebView contentView;
	public WebView adsView;
	public WebView bannerView;
	public EditText searchBox;
	/**
	 * Rebuilt by loadFavourites with one entry per favourite row. Each entry is the same
	 * favouriteMap object.
	 */
	public List<Map> favouriteRows;
	/**
	 * Keyed by word_id, each value being [word_id, word, category]; because the key is word_id
	 * alone, rows sharing a word_id keep only the last one read. showDeleteDialog searches this
	 * map.
	 */
	public HashMap<String,ArrayList<String>> favouriteMap;
	/**
	 * Holds the "showADS" string from the ad JSON; only the exact value "true" shows the fetched
	 * banners.
	 */
	public String adsEnabled;
	public LinearLayout adsContainer;	
	/**
	 * May be null: MediaPlayer.create returns null when it cannot prepare the source. playSound
	 * replaces this player on each playback.
	 */
	private MediaPlayer player;
	/**
	 * Parallel lookup tables filled by initCharMaps: convertChars replaces any character equal to
	 * fromChars[z] with toChars[z].
	 */
	char[] fromChars = new char[128];
	char[] toChars = new char[128];
	private AlertDialog exitDialog;
	private AlertDialog errorDialog;
	AppHelper helper;
	Decryptor cipher;
	/**
	 * The word last opened. onTextChanged compares the trimmed box text with it to decide whether
	 * to switch from the entry page back to the suggestion list.
	 */
	public String currentWord;
	private AlertDialog deleteDialog;
	/**
	 * Built at field initialisation with this activity. onResume forwards to it.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		
		// The ad download starts before the layout is set. That works because onPostExecute is
		// posted to the main thread and cannot run until onCreate returns, by which time the views
		// exist. Any exception while starting the task is printed and ignored.
		try{
			FetchAdsTask task = new FetchAdsTask();
			String urls = getString(R.string.ads_url);
			task.execute(new String[]{urls});			
		}catch(Exception ex){
			 ex.printStackTrace();
		}
		StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		// Must come before any findViewById call below; otherwise every lookup returns null.
		setContentView(R.layout.fastdic);		
		// The tables must be filled before the first text change reaches convertChars. Until then
		// they hold only zero chars, and nothing would be converted.
		initCharMaps();	
		// Exceptions in this block are swallowed, so every field assigned after the failing
		// statement stays null for the rest of the activity's life.
		try {			
			bannerView  = (WebView) findViewById(R.id.webViewBanner);
			bannerView.getSettings().setJavaScriptEnabled(true);
			bannerView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			// A fixed header page built from two asset images. It is loaded with a null base URL,
			// and its asset images are referenced by absolute file URLs.
			String bannerContent = "<body style='background: url(file:///android_asset/bannerbgmiddle.png) repeat-x; background-size: 100% 49px; text-align:center;margin:0; padding:0; height:49px;'>"+
									"<img style='border:none; margin: 13px 0 0; width:138px;' src='file:///android_asset/bannerlogo.png' alt=''>"+
									"</body>";
			bannerView.loadDataWithBaseURL(null, bannerContent, "text/html", "UTF-8", "about:blank");
			Typeface persianFont = Typeface.createFromAsset(getAssets(), "fonts/DejaVuSans.ttf");			
			searchBox = (EditText) findViewById(R.id.clearable_edit);
			searchBox.setTypeface(persianFont);			
			wordsList = (ListView) findViewById(R.id.listViewWords);
			favouritesList = (ListView) findViewById(R.id.ListViewFavs);
			contentView = (WebView) findViewById(R.id.webView);
			contentView.getSettings().setJavaScriptEnabled(true);
			adsView = (WebView) findViewById(R.id.webViewFdAds);
			adsView.getSettings().setJavaScriptEnabled(true);   			
			adsView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); 			
			adsContainer = (LinearLayout) findViewById(R.id.buttonewewewwe);
			// Parsing an empty string gives a source that cannot be prepared, so this normally
			// leaves player null until playSound creates a real one.
			player = MediaPlayer.create(FastDic.this, Uri.parse(""));
		} catch (Exception ex){
			
		}	
		
		// Assigned again outside the try block, so the list is bound even if an earlier statement
		// in that block threw.
		wordsList = (ListView) findViewById(R.id.listViewWords);
		cipher = new Decryptor();
		helper = new AppHelper();		
		searchBox.requestFocus();
		dbHelper = new DatabaseHelper(FastDic.this);
		// 52428800 bytes is 50 × 1024 × 1024, the 50 megabytes named in the alert text. With less
		// than that, the database is not created and a blocking alert with an exit button is shown
		// instead.
		long freeSpace = getFreeSpace();
		if (freeSpace >= 52428800) {			
				try {
					// An IOException becomes an Error that ends the app. Other exceptions are only
					// logged, and startup continues.
					dbHelper.createDatabase();	
				} catch (IOException e) {
					throw new Error("Unable to create database");
				} catch (Exception ex) {
					Log.e("tag", ex.getMessage());
				} 
		} else {
			// showAlert returns at once, so onCreate carries on and opens the databases behind the
			// dialog. The free space is shown through formatSize, which rounds down to whole
			// kilobytes or megabytes.
			showAlert("خطا", "جهت راه اندازی اولیه این نرم افزار نیاز به ۵۰ مگابایت فضای خالی دارید. \n"
				+ "در  حال حاضر شما " + formatSize(freeSpace) + "فضای خالی دارید. ","خروج", true);
		}		
		// Opens the readable handle first and the writable one second. The catch only rethrows, so
		// a failure here ends onCreate.
		try {
			database = dbHelper.getReadableDatabase();
			writableDatabase = dbHelper.getWritableDatabase();
		}
		catch (SQLException sqle){
			throw sqle;
		}		
		// Returning false leaves focus, cursor placement and keyboard handling to the EditText's
		// default touch handling.
		searchBox.setOnTouchListener(new View.OnTouchListener() {			
			@Override
				public boolean onTouch(View v, MotionEvent event) {
					event.getAction();
					return false;
			}
			});
		searchBox.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the box, by typing or through onShake, hides the suggestion list.
				if (searchBox.getText().toString().equals("")){
					wordsList.setVisibility(View.GONE);
				}
					
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {  }
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every edit, including the setText calls inside searchWord, so a
				// programmatic change also issues a suggestion query.
				try{
					String searchSyntax = ""; 
					String sQuery = searchBox.getText().toString().trim();
					int i = 0;	    	    
		    	    // The pattern is anchored with ^ and tests only the first character: an ASCII
		    	    // letter, digit or space picks the English tables. For example, "Book" goes to
		    	    // the English branch, and a word starting with a Persian letter goes to the
		    	    // Persian one. The query is trimmed first, so a leading space never counts.
		    	    Pattern enPattern = Pattern.compile("^[a-zA-Z0-9 ]");
					Matcher en_matcher = enPattern.matcher(sQuery);
					String word;
					
					// After a word is opened, the box holds that same word, so the entry page
					// stays visible. Any other text brings the suggestion list back and hides the
					// entry.
					if (!sQuery.equals(currentWord)){
						wordsList.setVisibility(View.VISIBLE);
						contentView.setVisibility(View.GONE);
					}				
					// Reaching the else-if means the first find() failed. A failed find() restarts
					// from the beginning on the next call, so the second find() in the else-if
					// also fails, and the Persian branch runs exactly when the first character did
					// not match.
					if ((en_matcher.find()) && (!sQuery.equals(""))) {  
						searchSyntax =  "SELECT en_word FROM en_pe_words WHERE en_word " +
											"GLOB ? " +
											"ORDER BY en_word LIMIT 15";
						// GLOB matches case-sensitively, so the prefix is lowercased to fit the
						// stored words, and "*" makes it a prefix match. For example, typing "App"
						// binds "app*", and at most 15 words come back in sorted order.
						Cursor cursor = database.rawQuery(searchSyntax, new String[]{sQuery.toLowerCase() + "*"});		
						final int index = cursor.getColumnIndex("en_word");				
						List<String> items = new ArrayList<String>();
						if ((cursor != null) && (cursor.moveToFirst())) {  
						    do {  				    	
						    i ++; 									    						    	
						    word = cursor.getString(index);					    					    	
						    items.add(word);
						    } while (cursor.moveToNext());  
						} 
						// Sorted results put duplicates next to each other, which is what
						// showSuggestions relies on to drop them.
						showSuggestions(items,"english");
						cursor.close();
					}else if (!en_matcher.find() && (!sQuery.equals(""))){
					    // Persian input is normalised through the character tables before
					    // matching. Then one of the two single-character forms is expanded to the
					    // same two-character string; if both forms occur, only the first one
					    // checked is replaced.
					    sQuery = convertChars(sQuery);
					    if (sQuery.contains("ﻻ")){
					    	sQuery = sQuery.replace("ﻻ", "لا");
					    }else if (sQuery.contains("ﻼ")){
					    	sQuery = sQuery.replace("ﻼ", "لا");
					    }				    
						searchSyntax =  "SELECT pe_word FROM pe_en_words WHERE PE_WORD " +
											"GLOB ? " +
											"ORDER BY pe_word LIMIT 15";
						// No case folding is applied here; the converted text plus "*" is the
						// whole pattern.
						Cursor cursor = database.rawQuery(searchSyntax, new String[]{sQuery + "*"});		
						final int index = cursor.getColumnIndex("pe_word");				
						List<String> items = new ArrayList<String>();
						if ((cursor != null) && (cursor.moveToFirst())) {  
						    do {  				    	
						    i ++; 								    			
						    word = cursor.getString(index);									    					    	
						    items.add(word);
						    } while (cursor.moveToNext());  
						} 
						showSuggestions(items,"farsi");
						cursor.close();
					}
				}catch (SQLException ex){				
				}
			}
		});  		
		// Order matters here: currentWord is set before searchWord. The setText inside searchWord
		// re-enters onTextChanged, and there the equality check keeps the entry page visible.
		wordsList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			 public void onItemClick(AdapterView<?> a, View v, int i, long id) { 				
				wordsList.setVisibility(View.GONE);
				contentView.setVisibility(View.VISIBLE);
				InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				IBinder binderToken = searchBox.getWindowToken();
				mgr.hideSoftInputFromWindow(binderToken, 0);
		        final Object o = wordsList.getItemAtPosition(i);
		        currentWord = o.toString();
		        searchWord(currentWord);
			}
			});
		wordsList.setOnScrollListener(new AbsListView.OnScrollListener(){			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {	}
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any change of scroll state hides the soft keyboard, so the whole list can be
				// seen.
				InputMethodManager methodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				IBinder binderToken = searchBox.getWindowToken();
				methodManager.hideSoftInputFromWindow(binderToken, 0);					
			}
			});
		searchBox.setOnEditorActionListener(new EditText.OnEditorActionListener() {			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		     // Only the search action is consumed. Other editor actions return false and keep
		     // their default behaviour.
		     if (actionId == EditorInfo.IME_ACTION_SEARCH) {
		    	 wordsList.setVisibility(View.GONE);
				 contentView.setVisibility(View.VISIBLE); 
		    	 InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				 IBinder binderToken = searchBox.getWindowToken();
				 mgr.hideSoftInputFromWindow(binderToken, 0);
		         // The raw box text is used, untrimmed. searchWord trims it only when it builds
		         // the query.
		         currentWord = searchBox.getText().toString();
		         searchWord(currentWord);   					
				 return true;
		     }
		 return false; 
		 }
		});	
		contentView.setWebViewClient(new WebViewClient() {				
			@Override
			public void onPageFinished(WebView view, String url) {
				String js_callback = null;
				super.onPageFinished(view, js_callback);
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				String js_callback = null;
				super.onPageStarted(view, js_callback, favicon);
			}			
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An href such as "br:hello" is turned into an audio URL by removing the prefix
                // and placing the rest between the UK or US audio folder path and ".mp3". So
                // "br:hello" ends in "/uk/mp3/hello.mp3".
                if ((url.contains("br:")) || (url.contains("am:"))) {   
                	boolean supported = isOnline();
                	if (supported == true){
                		String audioUrl = "";
                		if (url.contains("br:")){
                			audioUrl = "http://assets.lexicon.example/c-en-audios/uk/mp3/" + url.replace("br:", "") + ".mp3";
                		}else if (url.contains("am:")){
                			audioUrl = "http://assets.lexicon.example/c-en-audios/us/mp3/" + url.replace("am:", "") + ".mp3";
                		}
                		playSound(Uri.parse(audioUrl));
                	} else if (isOnline() == false){
                		showAlert("خطا", "جهت شنیدن تلفظ صوتی حتما باید به اینترنت متصل باشید!", "خروج", false);
                	}                
	            }else if (url.contains("|fav")){
	            	// split takes a regex, so the pipe is escaped. The code reads items[0] as the
	            	// word, items[1] as word_id and items[2] as category. For example,
	            	// "book|42|2|fav" gives word "book", id 42 and category 2.
	            	String[] items = url.split("\\|");
	            	// Toggles the favourite: an existing row is deleted, and a missing one is
	            	// inserted. Then the list is reloaded so the favourites view shows the change.
	            	boolean exists = isFavourite(items[1], items[2]);
			        if (exists){
				        try{				 			
				        	// word_id and category go into the statement unquoted, so they must be
				        	// numeric text for the delete to match.
				        	String updateQuery = "DELETE FROM favourite WHERE word_id ="+items[1]+" AND category ="+items[2];		        	
				        	writableDatabase.execSQL(updateQuery);		        
					    } catch (Exception e) {
					    	Log.e("ERROR", e.toString());
					    }
			        }
			        if (exists == false ){
			        	try{
			        		String updateQuery = "INSERT or replace INTO favourite (word_id, word, category) VALUES(?,?,?)";
			        		writableDatabase.execSQL(updateQuery, new Object[]{items[1], items[0], items[2]});	        
					    } catch(Exception e) {
					    	Log.e("ERROR", e.toString());
					    }        
			        }
			        loadFavourites();
	            } return true; }
			
			});		
		// Fills the favourites list once at startup. Every later change reloads it through the
		// same method.
		loadFavourites();
	}	
	
	public void showSuggestions(List<String> terms, String lang){
		// Keeps one entry per run of equal adjacent terms, and keeps the last one in each run. For
		// example, [a, a, b] becomes [a, b]: index 0 is skipped because it equals index 1, index 1
		// differs from b and is kept, and the last item is always kept. An empty list gives an
		// empty adapter.
		List<String> uniqueStrings = new ArrayList<String>();
		for(int i = 0; i < terms.size(); i++) {
			if (i != terms.size()-1 ){
				if(!terms.get(i).equals(terms.get(i+1))) {
					String word = HtmlUtils.toDisplay(terms.get(i));
					uniqueStrings.add(word);
				}
			}else{
				String word = HtmlUtils.toDisplay(terms.get(i));
				uniqueStrings.add(word);
			}
        }
		
		// Replacing the adapter each time discards the previous suggestions entirely.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.fastdic_row, uniqueStrings);	    	    	
		wordsList.setAdapter(adapter);
	}
	
	public void searchWord(String word) {
		Pattern enPattern = Pattern.compile("^[a-zA-Z0-9 ]");
		Matcher en_matcher = enPattern.matcher(word);
		String content;	
		
		// Empty words, words containing a double quote or backslash, and words starting with a
		// single quote skip all queries and load the not-found page. This matters because the
		// Persian query below places the word inside a double-quoted SQL literal.
		if ((!word.contains("\"")) && (!word.contains("\\")) && (!word.equals("")) && (!word.startsWith("'"))){	
			if (en_matcher.find()) {  												
				word = word.replace("\'", "\'");
				// The LEFT JOIN gives a word without details one row whose detail columns are
				// null. COALESCE turns missing verb-form links into '0', which showWordDetails
				// treats as "none". Rows come back in detail-id order, so the first row describes
				// the headword.
				String sql = "SELECT w.en_word_id AS word_id, " +
									"w.en_word AS word, " +
									"d.en_pe_detail_id AS detail_id, " +
									"d.pe_meaning AS meaning," +
									"d.engphonetics, " +
									"d.amrphonetics, " +
									"d.en_pos AS pos, " +
									"COALESCE(d.en_baseform, '0') AS baseform, "+
									"COALESCE(d.en_simplepast, '0') AS simplepast,"+
									"COALESCE(d.en_pastparticiple, '0') AS pastparticiple "+
									"FROM en_pe_words w " +
									"LEFT JOIN en_pe_details d ON w.en_word_id = d.en_word_id " +
									"WHERE w.en_word = ? ORDER BY d.en_pe_detail_id";

				// Bound as a parameter, trimmed and lowercased to match the stored English words.
				Cursor cursor = database.rawQuery( sql, new String[] { word.trim().toLowerCase() } );							
				final int meaningIndex = cursor.getColumnIndex("meaning");
				final int wordIdIndex = cursor.getColumnIndex("word_id");
				final int detailIdIndex = cursor.getColumnIndex("detail_id");
				final int wordIndex = cursor.getColumnIndex("word");
				final int engphoneticsIndex = cursor.getColumnIndex("d.engphonetics");
				final int amrphoneticsIndex = cursor.getColumnIndex("d.amrphonetics");
				final int posIndex = cursor.getColumnIndex("pos");
				final int baseformIndex = cursor.getColumnIndex("baseform");
				final int simplepastIndex = cursor.getColumnIndex("simplepast");
				final int pastparticipleIndex = cursor.getColumnIndex("pastparticiple");
				
				List<Map> itemList = new ArrayList<Map>();
				// setText fires onTextChanged synchronously, which runs a suggestion query and may
				// show the list. The visibility calls after the loop then bring the entry page
				// back.
				searchBox.setText(word, TextView.BufferType.EDITABLE);
				searchBox.setSelection(word.length());
				String notfound = HtmlUtils.preparePage("<link type='text/css' rel='stylesheet' href='file:///android_asset/css/style.css'/><meta name='viewport' content='width=device-width, initial-scale=1, maximum-scale=1,user-scalable=no'><meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><html><body><div class='notfound pe'>لغت مورد نظر شما یافت نشد.</div></body></html>");
				// A word with at least one row can still end on the not-found page if every row
				// fails decryption, because of the isEmpty check below.
				if (cursor.getCount() > 0){				
					int i = 0;
					if (cursor.moveToFirst()) {  
					    do {
					    i ++; 								    	
					    content = cursor.getString(meaningIndex);					    					    	
					    try {
					    	// Decrypted text is padded around parentheses and the Persian comma so
					    	// the page can wrap there. "(?U)" makes \p{Print} and \p{Space} follow
					    	// Unicode, so Persian letters are kept and only code points that are
					    	// neither printable nor whitespace are removed.
					    	content =  new String(cipher.decrypt(content));	
					    	
					    	if(content.contains("("))
								{
									content=content.replace("(", " ( ");
								}
								if(content.contains(")"))
								{
									content=content.replace(")", " ) ");
								}
								if(content.contains("،"))
								{
									content = content.replace("،", " ، ");
								}
					    	
					    	content = content == null ? null : content.replaceAll("(?U)[^\\p{Print}\\p{Space}]", "");
					    	
							content = content.trim();			    	
						    String wordId = cursor.getString(wordIdIndex);
						    String detailId = cursor.getString(detailIdIndex);
						    String entryWord = cursor.getString(wordIndex);
						    String enphonetics = cursor.getString(engphoneticsIndex);			    
						    // An empty phonetic stays empty and is not decrypted. A null value
						    // throws here, and the catch below drops the whole row.
						    if (!enphonetics.equals("")){
						    	enphonetics =  new String(cipher.decrypt(enphonetics));
								enphonetics = enphonetics == null ? null : enphonetics.replaceAll("(?U)[^\\p{Print}\\p{Space}]", "");
								enphonetics = enphonetics.trim();
						    }
						    String amrphonetics = cursor.getString(amrphoneticsIndex);
						    if (!amrphonetics.equals("")){
						    	amrphonetics =  new String(cipher.decrypt(amrphonetics));
								amrphonetics = amrphonetics == null ? null : amrphonetics.replaceAll("(?U)[^\\p{Print}\\p{Space}]", "");
								amrphonetics = amrphonetics.trim();
						    }
						    String pos = cursor.getString(posIndex);
						    String baseform = cursor.getString(baseformIndex);
						    String simplepast = cursor.getString(simplepastIndex);
						    String pastparticiple = cursor.getString(pastparticipleIndex);
						    Map<String, String> item = new HashMap<String, String>();
					        item.put("word_id", wordId);
					        item.put("word", entryWord);
					        item.put("detail_id", detailId);
					        item.put("meaning", content);
					        item.put("engphonetics", enphonetics);
					        item.put("amrphonetics", amrphonetics);
					        item.put("pos", pos);
					        item.put("baseform", baseform);
					        item.put("simplepast", simplepast);
					        item.put("pastparticiple", pastparticiple);
						    itemList.add(item);
					    } catch (Exception e) {
					    	Log.v("encryption",e.toString());
					    }
					    } while (cursor.moveToNext());  				   		 
					}
					if (itemList.isEmpty())
						contentView.loadDataWithBaseURL(null, notfound, "text/html", "UTF-8", "about:blank");
					else
					showWordDetails(itemList);
					wordsList.setVisibility(View.GONE);
					contentView.setVisibility(View.VISIBLE);
				}else {
					contentView.loadDataWithBaseURL(null, notfound, "text/html", "UTF-8", "about:blank");;										
					contentView.setVisibility(View.VISIBLE);
				}
				cursor.close(); 
			}else{
				// The same character-table normalisation as the suggestion path, then trimming.
				// Here both single-character forms are checked independently, so both are expanded
				// if both occur.
				word = convertChars(word);
				word = word.trim();
				if (word.contains("ﻻ")){
			    	word = word.replace("ﻻ", "لا");
			    }
			    if (word.contains("ﻼ")){
			    	word = word.replace("ﻼ", "لا");
			    }				    
				// The word is placed inside a double-quoted SQL literal. The guard at the top of
				// the method has already rejected words containing a double quote or a backslash.
				String sql = "SELECT w.pe_word_id AS word_id, " +
									"w.pe_word AS word, " +
									"d.pe_en_detail_id AS detail_id, " +
									"d.pe_meaning AS pe_meaning, " +
									"d.en_meaning AS en_meaning, " +
									"d.pe_phonetics AS phonetics, " +
									"d.pe_pos AS pos " +
									"FROM pe_en_words w " +
									"LEFT JOIN pe_en_details d ON w.pe_word_id = d.pe_word_id " +										
									"WHERE w.pe_word = \""+word+"\" ";	
				
				Cursor cursor = database.rawQuery(sql, null);				
				final int wordIdIndex = cursor.getColumnIndex("word_id");
				final int wordIndex = cursor.getColumnIndex("word");
				final int detailIdIndex = cursor.getColumnIndex("detail_id");
				final int peMeaningIndex = cursor.getColumnIndex("pe_meaning");
				final int enMeaningIndex = cursor.getColumnIndex("en_meaning");
				final int phoneticsIndex = cursor.getColumnIndex("phonetics");
				final int posIndex = cursor.getColumnIndex("pos");		
				
				List<Map> itemList = new ArrayList<Map>();
				searchBox.setText(word, TextView.BufferType.EDITABLE);
				searchBox.setSelection(word.length());
				if (cursor.getCount() > 0){				
					int i = 0;
					if (cursor.moveToFirst()) {  
					    do {
					    i ++; 								    	
					    // content holds the headword text here, not a meaning.
					    content = cursor.getString(wordIndex);					    					    	
					    try {
					    	String wordId = cursor.getString(wordIdIndex);
						    String detailId = cursor.getString(detailIdIndex);
						    String sWord = content;						    					    						    						    
						    String enMeaning = cursor.getString(enMeaningIndex);
					    	// en_meaning is always decrypted. A null value throws, and the row is
					    	// skipped by the catch below.
					    	enMeaning =  new String(cipher.decrypt(enMeaning));	
					    	enMeaning = enMeaning == null ? null : enMeaning.replaceAll("(?U)[^\\p{Print}\\p{Space}]", "");
							enMeaning = enMeaning.trim();
							String peMeaning = "";
					    	// The Persian meaning and the phonetics are decrypted only when
					    	// non-empty; otherwise they stay "". showWordResults checks for that
					    	// empty value.
					    	if (!cursor.getString(peMeaningIndex).equals("")){
					    		peMeaning = cursor.getString(peMeaningIndex);
					    		peMeaning =  new String(cipher.decrypt(peMeaning));
					    		if(peMeaning.contains("("))
								{
									peMeaning=peMeaning.replace("(", " ( ");
								}
								if(peMeaning.contains(")"))
								{
									peMeaning=peMeaning.replace(")", " ) ");
								}
								if(peMeaning.contains("،"))
								{
									peMeaning = peMeaning.replace("،", " ، ");
								}
					    		peMeaning = peMeaning == null ? null : peMeaning.replaceAll("(?U)[^\\p{Print}\\p{Space}]", "");
					    		peMeaning = peMeaning.trim();
				    				    		
					    	}
					    	String phonetics = "";		
					    	if (!cursor.getString(phoneticsIndex).equals("")){
					    		phonetics = cursor.getString(phoneticsIndex);
					    		phonetics =  new String(cipher.decrypt(phonetics));				    		
					    		phonetics = phonetics == null ? null : phonetics.replaceAll("(?U)[^\\p{Print}\\p{Space}]", "");
					    		phonetics = phonetics.trim();				    				    		
					    	}
					    	String pos = cursor.getString(posIndex);
					    	Map<String, String> item = new HashMap<String, String>();
					        item.put("word_id", wordId);
					        item.put("word", sWord);
					        item.put("detail_id", detailId);
					        item.put("pe_meaning", peMeaning);
					        item.put("en_meaning", enMeaning);
					        item.put("phonetics", phonetics);
					        item.put("pos", pos);			        
						    itemList.add(item);
					    } catch (Exception e) {	
					    	// In a do-while, continue jumps to the loop condition, so moveToNext
					    	// still runs and the failed row is skipped rather than retried.
					    	continue;
					    }
					    } while (cursor.moveToNext());  
					}
					// Runs even if every row failed, which renders a page with the header and no
					// entries.
					showWordResults(itemList);
					wordsList.setVisibility(View.GONE);
					contentView.setVisibility(View.VISIBLE);					
				}else {
					String notfound = HtmlUtils.preparePage("<link type='text/css' rel='stylesheet' href='file:///android_asset/css/style.css'/><meta name='viewport' content='width=device-width, initial-scale=1, maximum-scale=1,user-scalable=no'><meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><html><body><div class='notfound pe'>لغت مورد نظر شما یافت نشد.</div></body></html>");
					contentView.loadDataWithBaseURL(null, notfound, "text/html", "UTF-8", "about:blank");;										
					contentView.setVisibility(View.VISIBLE);
				}
				cursor.close(); 
			}
		}else{
			// The guard failed: only the page content is replaced, and the visibility of the list
			// and content views is left unchanged.
			String notfound = HtmlUtils.preparePage("<link type='text/css' rel='stylesheet' href='file:///android_asset/css/style.css'/><meta name='viewport' content='width=device-width, initial-scale=1, maximum-scale=1,user-scalable=no'><meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><html><body><div class='notfound pe'>لغت مورد نظر شما یافت نشد.</div></body></html>");
			contentView.loadDataWithBaseURL(null, notfound, "text/html", "UTF-8", "about:blank");;
		}
	}
	
	public void showWordResults(List<Map> itemList){
		HashMap<?, ?> meMap = new HashMap();
		StringBuilder wordDetail = new StringBuilder();								
		String pWord = null;
		// Each row is also recorded in history under category "1". addHistory deletes before
		// inserting, so several rows for one word still leave a single history row.
		for (int i = 0; i < itemList.size(); i++){
			meMap = new HashMap();
			meMap = (HashMap<?, ?>) itemList.get(i);
			String word_id = (String) meMap.get("word_id");
			String word = (String) meMap.get("word");
			String item_detail = (String) meMap.get("detail_id");
			String pe_meaning = (String) meMap.get("pe_meaning");
			String en_meaning = (String) meMap.get("en_meaning");
			String phonetics = (String) meMap.get("phonetics");	
			String poss = (String) meMap.get("pos");
			j.b().c("Searched for: " + word);	
			addHistory(word_id, word, "1");
			StringBuilder pos = new StringBuilder();
			StringBuilder wordPhonetic = new StringBuilder();
			String wordTitle = "";
			// A title for the first row and for each row whose phonetics differ from the previous row's
			if ((pWord == null) || !pWord.equals(phonetics)) {
				wordTitle = "<div class='word pe'>" + word + "</div>";
				if(pe_meaning != ""){
					pos.append("<div class='pos pe'>");
					// pos holds pipe-separated integer ids. "1|2", for instance, gives two labels
					// from getPersianPos. The length test matters because "" splits into [""], and
					// parseInt("") would throw.
					String[] posss = poss.split("\\|"); 
					if (poss.length() > 0){
						for (int p = 0; p < posss.length; p++){
							pos.append("<strong>" + getPersianPos(Integer.parseInt(posss[p])) + "</strong> ");
						}
					}			 		
			 		pos.append(pe_meaning);
			 		pos.append("</div>");
				}
				if (phonetics != "") {
					wordPhonetic.append("<div class='phonetic'> \t");
					wordPhonetic.append("<span><strong>/");
					// Only ASCII letters, "õ" and the apostrophe are kept from the phonetic text.
					// Everything else is removed before it is shown between slashes.
					wordPhonetic.append(phonetics.replaceAll("[^A-Za-zõ']", "")).append("/</strong> </div> ");
				}
			}
			HashMap<?, ?> posMap = new HashMap();
			StringBuilder meaning = new StringBuilder();	
			posMap = (HashMap<?, ?>) itemList.get(i);
			String mean = (String) posMap.get("en_meaning");
			
			StringBuilder sentences = new StringBuilder();
			// rev=true reads the Persian-to-English sentence table. Here the Persian line is
			// listed before the English one, the reverse of the English-entry pages.
			List<Map> sentenceList = getSentences((String) posMap.get("detail_id"), true);
			if (sentenceList.size() > 0){
				int a = 0;
				for (a = 0; a < sentenceList.size(); a++){
					HashMap<?, ?> sentenceMap = new HashMap();
					sentenceMap = (HashMap<?, ?>) sentenceList.get(a);
					String en_sentence = (String) sentenceMap.get("en_sentence");
					String pe_sentence = (String) sentenceMap.get("pe_sentence");
					sentences.append("<ul> ");
					sentences.append("<li class='persian'>- ").append(pe_sentence).append("</li> ");
					sentences.append("<li class='english'>- ").append(en_sentence).append("</li> ");
					sentences.append("</ul>");			        
				}
			}					  
			//-----SHOW DETAILS----------	
			meaning.append("<li class='translation'>").append(mean.toString()).append(sentences).append("</li>");
			wordDetail.append(wordTitle).append(pos).append(wordPhonetic);
			wordDetail.append("<ul class='pe_en'>").append(meaning);
			wordDetail.append("\t</ul> ");	
			// Updated after the markup for the row is built, so the comparison above always looks
			// at the previous row.
			pWord = phonetics;	
		}	
		String outputHeader = "<link type='text/css' rel='stylesheet' href='file:///android_asset/css/style.css'/> <script type='text/javascript' src='file:///android_asset/css/jquery-1.9.1.min.js'></script><script type='text/javascript' src='file:///android_asset/css/general-min.js'></script><meta name='viewport' content='width=device-width, initial-scale=1, maximum-scale=1,user-scalable=no'> <meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /> <html> <body> ";
		String outputEnd = "</body> </html> ";
		// The header pulls the stylesheet, jQuery and the page script from assets. The page is
		// loaded with a null base URL, so those assets are referenced by absolute file URLs.
		String outputTotal = HtmlUtils.preparePage(outputHeader.concat(wordDetail.toString()).concat(outputEnd));
		contentView.loadDataWithBaseURL(null, outputTotal, "text/html", "UTF-8", "about:blank");			
	}
	
	public void showWordDetails(List<Map> itemList){
		HashMap<?, ?> meMap = new HashMap();
		// Precondition: itemList is not empty. searchWord checks this before calling. The
		// headword, phonetics and verb-form links come from the first row only.
		meMap = (HashMap<?, ?>) itemList.get(0);
		String word_id = (String) meMap.get("word_id");
		String word = (String) meMap.get("word");
		String amrphonetics = (String) meMap.get("amrphonetics");
		String engphonetics = (String) meMap.get("engphonetics");
		String simplepast = (String) meMap.get("simplepast");
		String pastparticiple = (String) meMap.get("pastparticiple");
		String baseform =  (String) meMap.get("baseform");
		
		j.b().c("Searched for: " + word);	
		// Recorded in history under category "2", which distinguishes English entries from the "1"
		// used for Persian ones.
		addHistory(word_id, word, "2");
		
		StringBuilder wordPhonetic = new StringBuilder();			
		// The American phonetic is listed before the British one, and each is omitted when its
		// decrypted value is empty.
		if (!amrphonetics.equals("")) {
			wordPhonetic.append("<div class='phonetic'>");
			wordPhonetic.append("<span>American English phonetic:</span>");
			wordPhonetic.append(" <strong>/").append(amrphonetics).append("/</strong>").append("</div>");
		}
		if (!engphonetics.equals("")) {
			wordPhonetic.append("<div class='phonetic'>");
			wordPhonetic.append("<span>British English phonetic:</span>");
			wordPhonetic.append(" <strong>/").append(engphonetics).append("/</strong>").append("</div>");
		}
		
		StringBuilder pos = new StringBuilder();
		String poss = (String) meMap.get("pos");		
		String[] posss = poss.split("\\|"); 
		// A header line of parts of speech appears only when the first row lists more than one id.
		// For example, "5|6" gives "(Verb - transitive), (Verb - intransitive)". With a single id,
		// the label is shown in front of each meaning instead.
		if (posss.length > 1){
			pos.append("<div class='pos'>");
			for (int p = 0; p < posss.length; p++){
				pos.append(getEnglishPos(Integer.parseInt(posss[p])));
				if (p != posss.length - 1){
					pos.append(", ");
				}
			}
			pos.append("</div>");
		}	
		StringBuilder meaning = new StringBuilder();				
		for (int i = 0; i < itemList.size(); i++){
			meMap = new HashMap();
			meMap = (HashMap<?, ?>) itemList.get(i);
			String mean = (String) meMap.get("meaning");
			poss = (String) meMap.get("pos");		
			String[] possss = poss.split("\\|"); 
			String posValue = "";
			// A single non-empty id becomes that meaning's prefix. With several ids, or none, the
			// prefix is empty.
			if (possss.length ==1){
				if (!possss[0].equals("")){
					posValue = getEnglishPos(Integer.parseInt(possss[0]));	
				}
			}	
						
			// rev=false reads the English-to-Persian sentence table, shown English first.
			List<Map> sentenceList = getSentences((String) meMap.get("detail_id"), false);
			StringBuilder sentence = new StringBuilder();
			if (sentenceList.size() > 0){
				int a = 0;
				for (a = 0; a < sentenceList.size(); a++){
					HashMap<?, ?> sentenceItem = new HashMap();
					sentenceItem = (HashMap<?, ?>) sentenceList.get(a);
					String en_sentence = (String) sentenceItem.get("en_sentence");	
					String pe_sentence = (String) sentenceItem.get("pe_sentence");
					sentence.append("<ul> ");
					sentence.append("<li class='english'>- ").append(en_sentence).append("</li> ");
					sentence.append("<li class='persian'>- ").append(pe_sentence).append("</li> ");
					sentence.append("</ul>");			        										
				}				
			}
			
			meaning.append("<li class='translation'>");
			meaning.append("<div id='wordc'>").append(posValue).append(" ").append(mean).append("</div>");
			meaning.append(sentence.toString());
			meaning.append("</li>");
		}
		// Each decrypted audio name becomes a link such as "br:name". A tap on it reaches
		// shouldOverrideUrlLoading, which plays the matching recording.
		StringBuilder britishUrls = new StringBuilder();
		List British = getBritishAudios(word_id);
		if (British.size() > 0){
			for (int c = 0; c < British.size(); c++){
				britishUrls.append("<a href='br:").append((String) British.get(c)).append("' class='sound-br sound'></a>");	
				Log.v("WORD",(String) British.get(c));
			}
		}
		StringBuilder americanUrls = new StringBuilder();
		List American = getAmericanAudios(word_id);
		if (American.size() > 0){
			for (int c = 0; c < American.size(); c++){
				americanUrls.append("<a href='am:").append((String) American.get(c)).append("' class='sound-am sound'></a>");	
			} 
		}
		
		// Block order: headword, audio links (American before British), part-of-speech header,
		// phonetics, then the list of meanings.
		StringBuilder content = new StringBuilder();
		content.append("<div class='word'>").append(word).append("</div>");
		content.append("<div class='audios'>");
		content.append(americanUrls.toString()).append(britishUrls.toString()).append("</div>");		
		content.append(pos.toString());
		content.append(wordPhonetic);
		content.append("<ul class='en_pe'>");
		content.append(meaning.toString());
		content.append("</ul>");
		
		StringBuilder pastStream = new StringBuilder();	
		// "0" is the COALESCE placeholder for "no simple past". Any other value is a detail id:
		// getWordEntries with false looks it up by en_pe_detail_id. This path relies on the lookup
		// returning at least one row, since get(0) is read.
		if (!"0".equals(simplepast)){													
			List<Map> past = getWordEntries(simplepast, false);
			meMap = new HashMap();
			meMap = (HashMap<?, ?>) past.get(0);
			word_id = (String) meMap.get("word_id");
			word = (String) meMap.get("word");
			amrphonetics = (String) meMap.get("amrphonetics");
			engphonetics = (String) meMap.get("engphonetics");
			simplepast = (String) meMap.get("simplepast");
			
			wordPhonetic = new StringBuilder();			
			if (!amrphonetics.equals("")) {
				wordPhonetic.append("<div class='phonetic'>");
				wordPhonetic.append("<span>American English phonetic:</span>");
				wordPhonetic.append(" <strong>/").append(amrphonetics).append("/</strong>").append("</div>");
			}
			if (!engphonetics.equals("")) {
				wordPhonetic.append("<div class='phonetic'>");
				wordPhonetic.append("<span>British English phonetic:</span>");
				wordPhonetic.append(" <strong>/").append(engphonetics).append("/</strong>").append("</div>");
			}
			
			pos = new StringBuilder();
			poss = (String) meMap.get("pos");		
			posss = poss.split("\\|"); 
			// Same part-of-speech header rule as the headword: shown only when the linked entry's
			// first row has more than one id.
			if (posss.length > 1){
				pos.append("<div class='pos'>");
				for (int p = 0; p < posss.length; p++){
					pos.append(getEnglishPos(Integer.parseInt(posss[p])));
					if (p != posss.length - 1){
						pos.append(", ");
					}
				}
				pos.append("</div>");
			}	
			meaning = new StringBuilder();				
			for (int i = 0; i < past.size(); i++){
				meMap = new HashMap();
				meMap = (HashMap<?, ?>) past.get(i);
				String mean = (String) meMap.get("meaning");
				poss = (String) meMap.get("pos");		
				String[] possss = poss.split("\\|"); 
				String posValue = "";
				if (possss.length ==1){
					if (!possss[0].equals("")){
						posValue = getEnglishPos(Integer.parseInt(possss[0]));	
					}
				}							
				List<Map> sentenceList = getSentences((String) meMap.get("detail_id"), false);
				StringBuilder sentence = new StringBuilder();
				if (sentenceList.size() > 0){
					int a = 0;
					for (a = 0; a < sentenceList.size(); a++){
						HashMap<?, ?> sentenceItem = new HashMap();
						sentenceItem = (HashMap<?, ?>) sentenceList.get(a);
						String en_sentence = (String) sentenceItem.get("en_sentence");	
						String pe_sentence = (String) sentenceItem.get("pe_sentence");
						sentence.append("<ul> ");
						sentence.append("<li class='english'>- ").append(en_sentence).append("</li> ");
						sentence.append("<li class='persian'>- ").append(pe_sentence).append("</li> ");
						sentence.append("</ul>");			        										
					}				
				}				
				meaning.append("<li class='translation'>");
				meaning.append("<div id='wordc'>").append(posValue).append(" ").append(mean).append("</div>");
				meaning.append(sentence.toString());
				meaning.append("</li>");
			}
			britishUrls = new StringBuilder();
			British = getBritishAudios(word_id);
			if (British.size() > 0){
				for (int c = 0; c < British.size(); c++){
					britishUrls.append("<a href='br:").append((String) British.get(c)).append("' class='sound-br sound'></a>");	
				}
			}
			americanUrls = new StringBuilder();
			American = getAmericanAudios(word_id);
			if (American.size() > 0){
				for (int c = 0; c < American.size(); c++){
					americanUrls.append("<a href='am:").append((String) American.get(c)).append("' class='sound-am sound'></a>");	
				}
			}				
			// The linked simple-past entry is rendered with the same markup as the headword block,
			// and is appended after it by the final concatenation.
			pastStream.append("<div class='word'>").append(word).append("</div>");
			pastStream.append("<div class='audios'>");
			pastStream.append(americanUrls.toString()).append(britishUrls.toString()).append("</div>");		
			pastStream.append(pos.toString());
			pastStream.append(wordPhonetic);
			pastStream.append("<ul class='en_pe'>");
			pastStream.append(meaning.toString());
			pastStream.append("</ul>");			
		}		
		StringBuilder pastParticipleStream = new StringBuilder();
		// Same handling as the simple past, using the past-participle detail id.
		if (!"0".equals(pastparticiple)){
			List<Map> pastparticiples = getWordEntries(pastparticiple, false);
			meMap = new HashMap();
			meMap = (HashMap<?, ?>) pastparticiples.get(0);
			word_id = (String) meMap.get("word_id");
			word = (String) meMap.get("word");
			amrphonetics = (String) meMap.get("amrphonetics");
			engphonetics = (String) meMap.get("engphonetics");
			simplepast = (String) meMap.get("simplepast");
			
			wordPhonetic = new StringBuilder();			
			if (!amrphonetics.equals("")) {
				wordPhonetic.append("<div class='phonetic'>");
				wordPhonetic.append("<span>American English phonetic:</span>");
				wordPhonetic.append(" <strong>/").append(amrphonetics).append("/</strong>").append("</div>");
			}
			if (!engphonetics.equals("")) {
				wordPhonetic.append("<div class='phonetic'>");
				wordPhonetic.append("<span>British English phonetic:</span>");
				wordPhonetic.append(" <strong>/").append(engphonetics).append("/</strong>").append("</div>");
			}
			
			pos = new StringBuilder();
			poss = (String) meMap.get("pos");		
			posss = poss.split("\\|"); 
			if (posss.length > 1){
				pos.append("<div class='pos'>");
				for (int p = 0; p < posss.length; p++){
					pos.append(getEnglishPos(Integer.parseInt(posss[p])));
					if (p != posss.length - 1){
						pos.append(", ");
					}
				}
				pos.append("</div>");
			}	
			meaning = new StringBuilder();				
			for (int i = 0; i < pastparticiples.size(); i++){
				meMap = new HashMap();
				meMap = (HashMap<?, ?>) pastparticiples.get(i);
				String mean = (String) meMap.get("meaning");
				poss = (String) meMap.get("pos");		
				String[] possss = poss.split("\\|"); 
				String posValue = "";
				if (possss.length ==1){
					if (!possss[0].equals("")){
						posValue = getEnglishPos(Integer.parseInt(possss[0]));	
					}
				}						
				//---------------BUILDING SENTENCES MARKUP-------------------
				List<Map> sentenceList = getSentences((String) meMap.get("detail_id"), false);
				StringBuilder sentence = new StringBuilder();
				if (sentenceList.size() > 0){
					int a = 0;
					for (a = 0; a < sentenceList.size(); a++){
						HashMap<?, ?> sentenceItem = new HashMap();
						sentenceItem = (HashMap<?, ?>) sentenceList.get(a);
						String en_sentence = (String) sentenceItem.get("en_sentence");	
						String pe_sentence = (String) sentenceItem.get("pe_sentence");
						sentence.append("<ul> ");
						sentence.append("<li class='english'>- ").append(en_sentence).append("</li> ");
						sentence.append("<li class='persian'>- ").append(pe_sentence).append("</li> ");
						sentence.append("</ul>");			        										
					}				
				}
				//---------------BUILDING MEANINGS MARKUP-------------------
				meaning.append("<li class='translation'>");
				meaning.append("<div id='wordc'>").append(posValue).append(" ").append(mean).append("</div>");
				meaning.append(sentence.toString());
				meaning.append("</li>");
			}
			britishUrls = new StringBuilder();
			British = getBritishAudios(word_id);
			if (British.size() > 0){
				for (int c = 0; c < British.size(); c++){
					britishUrls.append("<a href='br:").append((String) British.get(c)).append("' class='sound-br sound'></a>");	
				}
			}
			americanUrls = new StringBuilder();
			American = getAmericanAudios(word_id);
			if (American.size() > 0){
				for (int c = 0; c < American.size(); c++){
					americanUrls.append("<a href='am:").append((String) American.get(c)).append("' class='sound-am sound'></a>");	
				}
			}				
			pastParticipleStream.append("<div class='word'>").append(word).append("</div>");
			pastParticipleStream.append("<div class='audios'>");
			pastParticipleStream.append(americanUrls.toString()).append(britishUrls.toString()).append("</div>");		
			pastParticipleStream.append(pos.toString());
			pastParticipleStream.append(wordPhonetic);
			pastParticipleStream.append("<ul class='en_pe'>");
			pastParticipleStream.append(meaning.toString());
			pastParticipleStream.append("</ul>");			
 		} 		
		StringBuilder baseFormStream = new StringBuilder();
		// The base form is tested by length, not against "0". The placeholder "0" has length 1 and
		// is skipped. So is any one-character value, while a value such as "go" is looked up by
		// its text through getWordEntries with true.
		if (baseform.length() > 1){
			List<Map> baseForms = getWordEntries(baseform, true);
			meMap = new HashMap();
			meMap = (HashMap<?, ?>) baseForms.get(0);
			word_id = (String) meMap.get("word_id");
			word = (String) meMap.get("word");
			amrphonetics = (String) meMap.get("amrphonetics");
			engphonetics = (String) meMap.get("engphonetics");
			simplepast = (String) meMap.get("simplepast");
			
			wordPhonetic = new StringBuilder();			
			if (!amrphonetics.equals("")) {
				wordPhonetic.append("<div class='phonetic'>");
				wordPhonetic.append("<span>American English phonetic:</span>");
				wordPhonetic.append(" <strong>/").append(amrphonetics).append("/</strong>").append("</div>");
			}
			if (!engphonetics.equals("")) {
				wordPhonetic.append("<div class='phonetic'>");
				wordPhonetic.append("<span>British English phonetic:</span>");
				wordPhonetic.append(" <strong>/").append(engphonetics).append("/</strong>").append("</div>");
			}
			
			pos = new StringBuilder();
			poss = (String) meMap.get("pos");		
			posss = poss.split("\\|"); 
			if (posss.length > 1){
				pos.append("<div class='pos'>");
				for (int p = 0; p < posss.length; p++){
					pos.append(getEnglishPos(Integer.parseInt(posss[p])));
					if (p != posss.length - 1){
						pos.append(", ");
					}
				}
				pos.append("</div>");
			}	
			meaning = new StringBuilder();				
			for (int i = 0; i < baseForms.size(); i++){
				meMap = new HashMap();
				meMap = (HashMap<?, ?>) baseForms.get(i);
				String mean = (String) meMap.get("meaning");
				poss = (String) meMap.get("pos");		
				String[] possss = poss.split("\\|"); 
				String posValue = "";
				if (possss.length ==1){
					if (!possss[0].equals("")){
						posValue = getEnglishPos(Integer.parseInt(possss[0]));	
					}
				}						
				//---------------BUILDING SENTENCES MARKUP-------------------
				List<Map> sentenceList = getSentences((String) meMap.get("detail_id"), false);
				StringBuilder sentence = new StringBuilder();
				if (sentenceList.size() > 0){
					int a = 0;
					for (a = 0; a < sentenceList.size(); a++){
						HashMap<?, ?> sentenceItem = new HashMap();
						sentenceItem = (HashMap<?, ?>) sentenceList.get(a);
						String en_sentence = (String) sentenceItem.get("en_sentence");	
						String pe_sentence = (String) sentenceItem.get("pe_sentence");
						sentence.append("<ul> ");
						sentence.append("<li class='english'>- ").append(en_sentence).append("</li> ");
						sentence.append("<li class='persian'>- ").append(pe_sentence).append("</li> ");
						sentence.append("</ul>");			        										
					}				
				}
				//---------------BUILDING MEANINGS MARKUP-------------------
				meaning.append("<li class='translation'>");
				meaning.append("<div id='wordc'>").append(posValue).append(" ").append(mean).append("</div>");
				meaning.append(sentence.toString());
				meaning.append("</li>");
			}
			britishUrls = new StringBuilder();
			British = getBritishAudios(word_id);
			if (British.size() > 0){
				for (int c = 0; c < British.size(); c++){
					britishUrls.append("<a href='br:").append((String) British.get(c)).append("' class='sound-br sound'></a>");	
				}
			}
			americanUrls = new StringBuilder();
			American = getAmericanAudios(word_id);
			if (American.size() > 0){
				for (int c = 0; c < American.size(); c++){
					americanUrls.append("<a href='am:").append((String) American.get(c)).append("' class='sound-am sound'></a>");	
				}
			}				
			baseFormStream.append("<div class='word'>").append(word).append("</div>");
			baseFormStream.append("<div class='audios'>");
			baseFormStream.append(americanUrls.toString()).append(britishUrls.toString()).append("</div>");		
			baseFormStream.append(pos.toString());
			baseFormStream.append(wordPhonetic);
			baseFormStream.append("<ul class='en_pe'>");
			baseFormStream.append(meaning.toString());
			baseFormStream.append("</ul>");			
			
		}
		
		String outputHeader = "<link type='text/css' rel='stylesheet' href='file:///android_asset/css/style.css'/><script type='text/javascript' src='file:///android_asset/css/jquery-1.9.1.min.js'></script><script type='text/javascript' src='file:///android_asset/css/general-min.js'></script><meta name='viewport' content='width=device-width, initial-scale=1, maximum-scale=1,user-scalable=no'><meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><html><body>";
		String outputEnd = "</body></html>";		
		// The sections are joined in a fixed order: headword, simple past, past participle, base
		// form. Empty builders add nothing.
		String outputTotal = HtmlUtils.preparePage(outputHeader.concat(content.toString()).concat(pastStream.toString()).concat(pastParticipleStream.toString()).concat(baseFormStream.toString()).concat(outputEnd));
		contentView.loadDataWithBaseURL(null, outputTotal, "text/html", "UTF-8", "about:blank");	
		System.out.print(""); 
		
	}
	
	public List<Map> getSentences(String detailId, boolean rev ){
		// rev selects the table pair: true reads pe_en_sentences by pe_en_detail_id, false reads
		// en_pe_sentences by en_pe_detail_id. Always returns a list, which is empty when nothing
		// matches or every row fails.
		List<Map> listContent = null;
		String sql = "";
		
		if (rev == true){
			// The detail id is spliced in as a quoted literal. A null id becomes the text "null",
			// which matches no row, so a word with no details simply has no sentences.
			sql = "SELECT pe_sentence_id AS sentence_id, " +
							"en_sentence, " +
							"pe_sentence " +
							"FROM pe_en_sentences  " +
							"WHERE pe_en_detail_id = \""+ detailId +"\" ";
		} else if (rev == false){
			sql = "SELECT en_sentence_id AS sentence_id, " +
							"en_sentence, " +
							"pe_sentence " +
							"FROM en_pe_sentences  " +
							"WHERE en_pe_detail_id = \""+ detailId +"\" ";
		}	
		Cursor cursor = database.rawQuery(sql, null);		
		final int sentenceIdIndex = cursor.getColumnIndex("sentence_id");		
		final int enSentenceIndex = cursor.getColumnIndex("en_sentence");
		final int peSentenceIndex = cursor.getColumnIndex("pe_sentence");
		listContent = new ArrayList<Map>();
		
		if ((cursor != null) && (cursor.moveToFirst())) {  				
		   int i = 0;
		   do {
			 i++;
			 String sentence_id = cursor.getString(sentenceIdIndex); 
			 String en_sentence = cursor.getString(enSentenceIndex);
			 String pe_sentence = cursor.getString(peSentenceIndex);
			 //-----------FILLING THE DETAILS ARRAY---------------
			 try {
					// Both sentences are decrypted and cleaned with the Unicode-aware filter. Only
					// the Persian one gets the extra spacing around parentheses and the Persian
					// comma.
					en_sentence =  new String(cipher.decrypt(en_sentence));
					en_sentence = en_sentence == null ? null : en_sentence.replaceAll("(?U)[^\\p{Print}\\p{Space}]", "");
					en_sentence = en_sentence.trim();
					pe_sentence =  new String(cipher.decrypt(pe_sentence));
					if(pe_sentence.contains("("))
					{
						pe_sentence=pe_sentence.replace("(", " ( ");
					}
					if(pe_sentence.contains(")"))
					{
						pe_sentence=pe_sentence.replace(")", " ) ");
					}
					if(pe_sentence.contains("،"))
					{
						pe_sentence = pe_sentence.replace("،", " ، ");
					}
					
					
					pe_sentence = pe_sentence == null ? null : pe_sentence.replaceAll("(?U)[^\\p{Print}\\p{Space}]", "");
					pe_sentence = pe_sentence.trim();
					Map<String, String> item = new HashMap<String, String>();
			        item.put("sentence_id", sentence_id);
			        item.put("en_sentence", en_sentence);
			        item.put("pe_sentence", pe_sentence);
					listContent.add(item);
			     } catch (Exception e) {  
			    	Log.v("decryption",e.toString());
			    	// As elsewhere, continue in the do-while still reaches moveToNext, so a failed
			    	// row is skipped.
			    	continue;
			     }
			}while (cursor.moveToNext()); 			
		   }
		cursor.close();
		return(listContent); 	
	}

	public List<Map> getWordEntries(String data_value, boolean baseform){
		List<Map> listContent = null;
		String sql = "";
		String content;
		
		// true matches the trimmed, lowercased word text and applies COALESCE, as searchWord does.
		// false matches a single detail id without COALESCE, so its verb-form columns may be null.
		// showWordDetails reads only the first row's form links, and only from the headword query.
		if (baseform == true){
			sql = "SELECT w.en_word_id AS word_id, " +
							"w.en_word AS word, " +
							"d.en_pe_detail_id AS detail_id, " +
							"d.pe_meaning AS meaning," +
							"d.engphonetics, " +
							"d.amrphonetics, " +
							"d.en_pos AS pos, " +
							"COALESCE(d.en_baseform, '0') AS baseform, "+
							"COALESCE(d.en_simplepast, '0') AS simplepast,"+
							"COALESCE(d.en_pastparticiple, '0') AS pastparticiple "+
							"FROM en_pe_words w " +
							"LEFT JOIN en_pe_details d ON w.en_word_id = d.en_word_id " +
							"WHERE w.en_word = \""+data_value.trim().toLowerCase()+"\" " + 
							"ORDER BY d.en_pe_detail_id";
		} else if (baseform == false){
			sql = "SELECT w.en_word_id AS word_id, " +
								"w.en_word AS word, " +
								"d.en_pe_detail_id AS detail_id, " +
								"d.pe_meaning AS meaning, " +
								"d.engphonetics, " +
								"d.amrphonetics, " +
								"d.en_pos AS pos, " +
								"d.en_baseform AS baseform, " +
								"d.en_simplepast AS simplepast, " +
								"d.en_pastparticiple AS pastparticiple "+
								"FROM en_pe_words w " +
								"LEFT JOIN en_pe_details d ON w.en_word_id = d.en_word_id " +
								"WHERE d.en_pe_detail_id = \""+data_value+"\"";
		}	
		Cursor cursor = database.rawQuery( sql, null );							
		final int meaningIndex = cursor.getColumnIndex("meaning");
		final int wordIdIndex = cursor.getColumnIndex("word_id");
		final int detailIdIndex = cursor.getColumnIndex("detail_id");
		final int wordIndex = cursor.getColumnIndex("word");
		final int engphoneticsIndex = cursor.getColumnIndex("d.engphonetics");
		final int amrphoneticsIndex = cursor.getColumnIndex("d.amrphonetics");
		final int posIndex = cursor.getColumnIndex("pos");
		final int baseformIndex = cursor.getColumnIndex("baseform");
		final int simplepastIndex = cursor.getColumnIndex("simplepast");
		final int pastparticipleIndex = cursor.getColumnIndex("pastparticiple");
		listContent = new ArrayList<Map>();		
		// Rows that fail decryption are logged and left out. Callers receive maps with the same
		// keys as searchWord's English rows.
		if ((cursor.getCount() > 0) && (cursor.moveToFirst())) {  
			int i = 0;
		    do {
		    	i ++;							    	
			    content = cursor.getString(meaningIndex);
			    try {
			    	content =  new String(cipher.decrypt(content));	
			    	if(content.contains("("))
					{
						content=content.replace("(", " ( ");
					}
					if(content.contains(")"))
					{
						content=content.replace(")", " ) ");
					}
					if(content.contains("،"))
					{
						content = content.replace("،", " ، ");
					}
			    	
			    	content = content == null ? null : content.replaceAll("(?U)[^\\p{Print}\\p{Space}]", "");
					content = content.trim();			    	
				    String wordId = cursor.getString(wordIdIndex);
				    String detailId = cursor.getString(detailIdIndex);
				    String word = cursor.getString(wordIndex);
				    String enphonetics = cursor.getString(engphoneticsIndex);			    
				    // An empty phonetic stays empty, and a null one throws and drops the row
				    // through the catch below.
				    if (!enphonetics.equals("")){
				    	enphonetics =  new String(cipher.decrypt(enphonetics));
						enphonetics = enphonetics == null ? null : enphonetics.replaceAll("(?U)[^\\p{Print}\\p{Space}]", "");
						enphonetics = enphonetics.trim();
				    }
				    String amrphonetics = cursor.getString(amrphoneticsIndex);
				    if (!amrphonetics.equals("")){
				    	amrphonetics =  new String(cipher.decrypt(amrphonetics));
						amrphonetics = amrphonetics == null ? null : amrphonetics.replaceAll("(?U)[^\\p{Print}\\p{Space}]", "");
						amrphonetics = amrphonetics.trim();
				    }
				    String pos = cursor.getString(posIndex);
				    String baseForm = cursor.getString(baseformIndex);
				    String simplepast = cursor.getString(simplepastIndex);
				    String pastparticiple = cursor.getString(pastparticipleIndex);
				    Map<String, String> item = new HashMap<String, String>();
					item.put("word_id", wordId);
					item.put("word", word);
					item.put("detail_id", detailId);
					item.put("meaning", content);
					item.put("engphonetics", enphonetics);
					item.put("amrphonetics", amrphonetics);
					item.put("pos", pos);
					item.put("baseform", baseForm);
					item.put("simplepast", simplepast);
					item.put("pastparticiple", pastparticiple);
				    listContent.add(item);
			    } catch (Exception e) {
			    	Log.v("encryption",e.toString());
			    }
			 } while (cursor.moveToNext());    
		}	
		cursor.close();
		return(listContent); 		
	}
	
	public boolean isFavourite(String wordId, String category){
		boolean result = false;
		// Both values are spliced in unquoted, so they must be numeric text for the comparison to
		// match. The result is true when at least one row matches.
		String sql = "SELECT word_id FROM favourite WHERE word_id ="+ wordId +" AND category =" + category;
		// Queried through the writable handle, the same handle that the toggle in
		// shouldOverrideUrlLoading writes through.
		Cursor cursor = writableDatabase.rawQuery(sql,null);
		if (cursor.getCount() > 0){result = true; }
		cursor.close();
		return(result);
	}

	public List<String> getBritishAudios(String data){
		List<String> listContent = null;
		String sql = "";
		
		// Reads every British recording name for the word id. The decrypted, filtered names become
		// the "br:" links built in showWordDetails.
		sql = "SELECT audio1 AS audio " +
    			"FROM en_pe_audios_br " +
    			"WHERE en_word_id = \""+ data + "\" ";
		
		Cursor cursor = database.rawQuery(sql, null);		
		final int audioIndex = cursor.getColumnIndex("audio");
		listContent = new ArrayList<String>();
		
		// An empty result returns an empty list. A row that fails decryption is skipped, and
		// continue still advances the cursor.
		if ((cursor.getCount() > 0) && (cursor.moveToFirst())) {  				
		   int i = 0;
		   do {
			 i++;
			 String audio1 = cursor.getString(audioIndex);
			 try {
					audio1 =  new String(cipher.decrypt(audio1));
					audio1 = audio1 == null ? null : audio1.replaceAll("(?U)[^\\p{Print}\\p{Space}]", "");
					audio1 = audio1.trim();
					listContent.add(audio1);
			     } catch (Exception e) {  
			    	Log.v("encryption",e.toString());
			    	continue;
			     }
			}while (cursor.moveToNext()); 			
		   }
		cursor.close();
		return(listContent); 	
	}
	public List<String> getAmericanAudios(String data){
		List<String> listContent = null;
		String sql = "";
		
		// Same as getBritishAudios but reads the American table. Its names become "am:" links.
		sql = "SELECT audio1 AS audio " +
    			"FROM en_pe_audios_am " +
    			"WHERE en_word_id = \""+ data + "\" ";
		
		Cursor cursor = database.rawQuery(sql, null);		
		final int audioIndex = cursor.getColumnIndex("audio");
		listContent = new ArrayList<String>();
		
		if ((cursor.getCount() > 0) && (cursor.moveToFirst())) {  				
		   int i = 0;
		   do {
			 i++;
			 String audio1 = cursor.getString(audioIndex);
			 try {
					audio1 =  new String(cipher.decrypt(audio1));
					audio1 = audio1 == null ? null : audio1.replaceAll("(?U)[^\\p{Print}\\p{Space}]", "");
					audio1 = audio1.trim();
					listContent.add(audio1);
			     } catch (Exception e) {  
			    	Log.v("encryption",e.toString());
			    	continue;
			     }
			}while (cursor.moveToNext()); 			
		   }
		cursor.close();
		return(listContent); 	
	}

	public String getPersianPos(int posId){
		// Maps ids 1 to 14 to Persian labels. Any other id gives "". The numbering is independent
		// of getEnglishPos: id 2, for example, is "(Plural)" there.
		String result = "";
		switch (posId)
        {
			case 1: result = "(اسم)";
			break;			
			case 2: result = "(صفت)";
			break;	
			case 3: result = "(قید)";
			break;
			case 4: result = "(فعل لازم)";
			break;
			case 5: result = "(فعل متعدی)";
			break;
			case 6: result = "(پسوند)";
			break;
			case 7: result = "(سازه\u200cی پیوندی)";
			break;
			case 8: result = "(اسم خاص)";
			break;
			case 9: result = "(اسم مشتق) سرواژه:";
			break;
			case 10: result = "(فعل مشتق) سرواژه:";
			break;
			case 11: result = "(صوت)";
			break;
			case 12: result = "(حرف اضافه)";
			break;
			case 13: result = "(پیشوند)";
			break;
			case 14: result = "(ضمیر)";
			break;
		}
		return(result);
	}
	public String getEnglishPos(int posId){
		// Maps ids 1 to 15 to English labels. Any other id, including 0, gives "".
		String result = "";
		switch (posId)
        {
			case 1: result = "(Noun)";
			break;			
			case 2: result = "(Plural)";
			break;	
			case 3: result = "(Noun Phrase)";
			break;
			case 4: result = "(Verb - use participle)";
			break;
			case 5: result = "(Verb - transitive)";
			break;
			case 6: result = "(Verb - intransitive)";
			break;
			case 7: result = "(Adjective)";
			break;
			case 8: result = "(Adverb)";
			break;
			case 9: result = "(Conjunction)";
			break;
			case 10: result = "(Preposition)";
			break;
			case 11: result = "(Interjection)";
			break;
			case 12: result = "(Pronoun)";
			break;
			case 13: result = "(Definite Article)";
			break;
			case 14: result = "(Indefinite Article)";
			break;
			case 15: result = "(Nominative)";
			break;
		}
		return(result);
	}	
	
	// Maps Arabic presentation forms to the base Persian letters
	public String convertChars(String str){
		// Each character is compared with all 128 entries, so the cost is 128 comparisons per
		// character. If str is null, str.length() throws, the exception is caught, and null is
		// returned.
		String result = null;
	    try {
	    	int srcLen = str.length();
			char[] source = new char[srcLen];

			str.getChars(0, srcLen, source, 0);	

			// The scan keeps going after a hit, but no target value maps to something else. Each
			// toChars value either is absent from fromChars or, like index 123, maps to itself. So
			// one pass gives a stable result.
			for (int i = 0; i < source.length; i++) {
				for (int z = 0; z < fromChars.length; z++) {
					if (source[i] == fromChars[z]) {
						source[i] = toChars[z];
					}
				}
			}
			result = new String(source);		
	    } catch (Exception e) {
	    }
	    return(result);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {        
		// The inflated menu's items are told apart by title text in onOptionsItemSelected, not by
		// id.
		getMenuInflater().inflate(R.menu.actionbar, menu);     
		return super.onCreateOptionsMenu(menu);
    }
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Items are matched by their visible title against two fixed Persian strings. Every
	    // selection returns true, even one that matches neither.
	    String IType = item.getTitle().toString();
	    if (IType.equals("درباره ما")) { 
	    	showAboutUs();
	    }else if (IType.equals("تماس با ما")) {
	    	sendEmail();
	    }
	    return true;
	}
	public void showAboutUs(){        
		try {
	    	// Opens the Info activity. Any exception from startActivity is swallowed.
	    	Intent intent = new Intent(FastDic.this, Info.class);                      
	    	startActivity(intent);
		} catch (Exception e) {}
	}
	public void sendEmail(){
		Intent send = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type limits the chooser to apps that handle email. If none exists,
		// the catch shows a toast instead of crashing.
		send.setType("message/rfc822");
		send.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@lexicon.example"});
		send.putExtra(Intent.EXTRA_SUBJECT, "");
		send.putExtra(Intent.EXTRA_TEXT, "");
		try{
		    startActivity(Intent.createChooser(send, "Send mail..."));
		}catch (ActivityNotFoundException ex){
		    Toast.makeText(FastDic.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back is consumed here and opens the exit confirmation. Every other key goes to the
		// default handler.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			showExitDialog();
			result = true;
		}else {	
			result = super.onKeyDown(keyCode, event);
		}
		return (result);
	}	
	public void initCharMaps(){ 	
		// Pairs are by index: fromChars[z] is replaced by toChars[z]. Several source values appear
		// twice with the same target (indices 2 and 60, 3 and 61, 125 and 127), so the order of
		// the scan does not change the result. Every slot 0 to 127 is filled.
		fromChars[0] = (char) 64394;fromChars[1] = (char) 64395;
		fromChars[2] = (char) 65267;fromChars[3] = (char) 65268;
		fromChars[4] = (char) 65266;fromChars[5] = (char) 65265;
		fromChars[6] = (char) 65153;fromChars[7] = (char) 65261;
		fromChars[8] = (char) 65262;fromChars[9] = (char) 65161;
		fromChars[10] = (char) 65163;fromChars[11] = (char) 65162;
		fromChars[12] = (char) 65164;fromChars[13] = (char) 65193;
		fromChars[14] = (char) 65194;fromChars[15] = (char) 65195;
		fromChars[16] = (char) 65196;fromChars[17] = (char) 65197;
		fromChars[18] = (char) 65198;fromChars[19] = (char) 65199;
		fromChars[20] = (char) 65200;fromChars[21] = (char) 65217;
		fromChars[22] = (char) 65220;fromChars[23] = (char) 65218;
		fromChars[24] = (char) 65219;fromChars[25] = (char) 65221;
		fromChars[26] = (char) 65224;fromChars[27] = (char) 65222;
		fromChars[28] = (char) 65223;fromChars[29] = (char) 64402;
		fromChars[30] = (char) 64404;fromChars[31] = (char) 64405;
		fromChars[32] = (char) 64403;fromChars[33] = (char) 64398;
		fromChars[34] = (char) 64400;fromChars[35] = (char) 64401;
		fromChars[36] = (char) 64399;fromChars[37] = (char) 65249;
		fromChars[38] = (char) 65251;fromChars[39] = (char) 65252;
		fromChars[40] = (char) 65250;fromChars[41] = (char) 65253;
		fromChars[42] = (char) 65255;fromChars[43] = (char) 65256;
		fromChars[44] = (char) 65254;fromChars[45] = (char) 65173;
		fromChars[46] = (char) 65175;fromChars[47] = (char) 65176;
		fromChars[48] = (char) 65174;fromChars[49] = (char) 65165;
		fromChars[50] = (char) 65166;fromChars[51] = (char) 65245;
		fromChars[52] = (char) 65247;fromChars[53] = (char) 65248;
		fromChars[54] = (char) 65246;fromChars[55] = (char) 65167;
		fromChars[56] = (char) 65169;fromChars[57] = (char) 65170;
		fromChars[58] = (char) 65168;fromChars[59] = (char) 64508;
		fromChars[60] = (char) 65267;fromChars[61] = (char) 65268;
		fromChars[62] = (char) 64509;fromChars[63] = (char) 65201;
		fromChars[64] = (char) 65203;fromChars[65] = (char) 65204;
		fromChars[66] = (char) 65202;fromChars[67] = (char) 65205;
		fromChars[68] = (char) 65207;fromChars[69] = (char) 65208;
		fromChars[70] = (char) 65206;fromChars[71] = (char) 64342;
		fromChars[72] = (char) 64344;fromChars[73] = (char) 64345;
		fromChars[74] = (char) 64343;fromChars[75] = (char) 64378;
		fromChars[76] = (char) 64380;fromChars[77] = (char) 64381;
		fromChars[78] = (char) 64379;fromChars[79] = (char) 65181;
		fromChars[80] = (char) 65183;fromChars[81] = (char) 65184;
		fromChars[82] = (char) 65182;fromChars[83] = (char) 65185;
		fromChars[84] = (char) 65187;fromChars[85] = (char) 65188;
		fromChars[86] = (char) 65186;fromChars[87] = (char) 65189;
		fromChars[88] = (char) 65191;fromChars[89] = (char) 65192;
		fromChars[90] = (char) 65190;fromChars[91] = (char) 65257;
		fromChars[92] = (char) 65259;fromChars[93] = (char) 65260;
		fromChars[94] = (char) 65258;fromChars[95] = (char) 65225;
		fromChars[96] = (char) 65227;fromChars[97] = (char) 65228;
		fromChars[98] = (char) 65226;fromChars[99] = (char) 65229;
		fromChars[100] = (char) 65231;fromChars[101] = (char) 65232;
		fromChars[102] = (char) 65230;fromChars[103] = (char) 65233;
		fromChars[104] = (char) 65235;fromChars[105] = (char) 65236;
		fromChars[106] = (char) 65234;fromChars[107] = (char) 65237;
		fromChars[108] = (char) 65239;fromChars[109] = (char) 65240;
		fromChars[110] = (char) 65238;fromChars[111] = (char) 65177;
		fromChars[112] = (char) 65179;fromChars[113] = (char) 65180;
		fromChars[114] = (char) 65178;fromChars[115] = (char) 65209;
		fromChars[116] = (char) 65211;fromChars[117] = (char) 65212;
		fromChars[118] = (char) 65210;fromChars[119] = (char) 65213;
		fromChars[120] = (char) 65215;fromChars[121] = (char) 65216;
		fromChars[122] = (char) 65214;fromChars[123] = (char) 1705;
		fromChars[124] = (char) 1610;fromChars[125] = (char) 1603;
		fromChars[126] = (char) 65263;fromChars[127] = (char) 1603;
		
		toChars[0] = (char) 1688;toChars[1] = (char) 1688;
		toChars[2] = (char) 1740;toChars[3] = (char) 1740;
		toChars[4] = (char) 1740;toChars[5] = (char) 1740;
		toChars[6] = (char) 1570;toChars[7] = (char) 1608;
		toChars[8] = (char) 1608;toChars[9] = (char) 1574;
		toChars[10] = (char) 1574;toChars[11] = (char) 1574;
		toChars[12] = (char) 1574;toChars[13] = (char) 1583;
		toChars[14] = (char) 1583;toChars[15] = (char) 1584;
		toChars[16] = (char) 1584;toChars[17] = (char) 1585;
		toChars[18] = (char) 1585;toChars[19] = (char) 1586;
		toChars[20] = (char) 1586;toChars[21] = (char) 1591;
		toChars[22] = (char) 1591;toChars[23] = (char) 1591;
		toChars[24] = (char) 1591;toChars[25] = (char) 1592;
		toChars[26] = (char) 1592;toChars[27] = (char) 1592;
		toChars[28] = (char) 1592;toChars[29] = (char) 1711;
		toChars[30] = (char) 1711;toChars[31] = (char) 1711;
		toChars[32] = (char) 1711;toChars[33] = (char) 1705;
		toChars[34] = (char) 1705;toChars[35] = (char) 1705;
		toChars[36] = (char) 1705;toChars[37] = (char) 1605;
		toChars[38] = (char) 1605;toChars[39] = (char) 1605;
		toChars[40] = (char) 1605;toChars[41] = (char) 1606;
		toChars[42] = (char) 1606;toChars[43] = (char) 1606;
		toChars[44] = (char) 1606;toChars[45] = (char) 1578;
		toChars[46] = (char) 1578;toChars[47] = (char) 1578;
		toChars[48] = (char) 1578;toChars[49] = (char) 1575;
		toChars[50] = (char) 1575;toChars[51] = (char) 1604;
		toChars[52] = (char) 1604;toChars[53] = (char) 1604;
		toChars[54] = (char) 1604;toChars[55] = (char) 1576;
		toChars[56] = (char) 1576;toChars[57] = (char) 1576;
		toChars[58] = (char) 1576;toChars[59] = (char) 1740;
		toChars[60] = (char) 1740;toChars[61] = (char) 1740;
		toChars[62] = (char) 1740;toChars[63] = (char) 1587;
		toChars[64] = (char) 1587;toChars[65] = (char) 1587;
		toChars[66] = (char) 1587;toChars[67] = (char) 1588;
		toChars[68] = (char) 1588;toChars[69] = (char) 1588;
		toChars[70] = (char) 1588;toChars[71] = (char) 1662;
		toChars[72] = (char) 1662;toChars[73] = (char) 1662;
		toChars[74] = (char) 1662;toChars[75] = (char) 1670;
		toChars[76] = (char) 1670;toChars[77] = (char) 1670;
		toChars[78] = (char) 1670;toChars[79] = (char) 1580;
		toChars[80] = (char) 1580;toChars[81] = (char) 1580;
		toChars[82] = (char) 1580;toChars[83] = (char) 1581;
		toChars[84] = (char) 1581;toChars[85] = (char) 1581;
		toChars[86] = (char) 1581;toChars[87] = (char) 1582;
		toChars[88] = (char) 1582;toChars[89] = (char) 1582;
		toChars[90] = (char) 1582;toChars[91] = (char) 1607;
		toChars[92] = (char) 1607;toChars[93] = (char) 1607;
		toChars[94] = (char) 1607;toChars[95] = (char) 1593;
		toChars[96] = (char) 1593;toChars[97] = (char) 1593;
		toChars[98] = (char) 1593;toChars[99] = (char) 1594;
		toChars[100] = (char) 1594;toChars[101] = (char) 1594;
		toChars[102] = (char) 1594;toChars[103] = (char) 1601;
		toChars[104] = (char) 1601;toChars[105] = (char) 1601;
		toChars[106] = (char) 1601;toChars[107] = (char) 1602;
		toChars[108] = (char) 1602;toChars[109] = (char) 1602;
		toChars[110] = (char) 1602;toChars[111] = (char) 1579;
		toChars[112] = (char) 1579;toChars[113] = (char) 1579;
		toChars[114] = (char) 1579;toChars[115] = (char) 1589;
		toChars[116] = (char) 1589;toChars[117] = (char) 1589;
		toChars[118] = (char) 1589;toChars[119] = (char) 1590;
		toChars[120] = (char) 1590;toChars[121] = (char) 1590;
		toChars[122] = (char) 1590;toChars[123] = (char) 1705;
		toChars[124] = (char) 1740;toChars[125] = (char) 1705;
		toChars[126] = (char) 1740;toChars[127] = (char) 1705;
	}	
	public void playSound(Uri url){
		// Only one player exists at a time: the previous one is released before the new one is
		// created. If creation fails, nothing plays.
		if (player != null) player.release();
		player = MediaPlayer.create(FastDic.this, url);
		if (player == null) return;
		player.start(); 	
		// When playback ends, the page's sounddiactive() script function is called, so the page
		// can reset its audio link.
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		  public void onCompletion(MediaPlayer mPlayer) { 
			  contentView.loadUrl("javascript:sounddiactive();");
		  } 
		});
	}
	public boolean isOnline() {
	    // True only when an active network exists and reports itself connected.
	    ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnected()) {
	        return true;
	    }
	    return false;
	}
	public void showExitDialog(){
		exitDialog = new AlertDialog.Builder(this).create();
		exitDialog.setTitle("خروج");
		exitDialog.setMessage("جهت خروج از این برنامه مطمئن هستید؟");
		// "Yes" ends the whole process with System.exit(0), skipping the usual activity shutdown.
		// "No" just lets the dialog close.
		exitDialog.setButton("بله", new DialogInterface.OnClickListener(){
		public void onClick(android.content.DialogInterface dialog, int which) {	
			System.exit(0);
			}
		});
		exitDialog.setButton2("خیر", new DialogInterface.OnClickListener(){
		public void onClick(android.content.DialogInterface dialog, int which) {
			return;
			}
		});
		exitDialog.show();
	}
	public void showAlert(String Title, String Message, String Button, boolean Exit){
		// The dialog cannot be dismissed by back or by touching outside, so its single button is
		// the only way out. With Exit true, that button ends the process.
		errorDialog = new AlertDialog.Builder(this).create();
		errorDialog.setTitle(Title);
		errorDialog.setMessage(Message);
		errorDialog.setCancelable(false);
		errorDialog.setCanceledOnTouchOutside(false);		
		if (Exit == true){
			errorDialog.setButton2(Button, new DialogInterface.OnClickListener(){
			public void onClick(android.content.DialogInterface dialog, int which) {
				System.exit(0);
				}
			});
		}else if (Exit == false){
			errorDialog.setButton2(Button, new DialogInterface.OnClickListener(){
			public void onClick(android.content.DialogInterface dialog, int which) {
				return;
				}
			});
		}
		errorDialog.show();
	}
	public static long getFreeSpace(){
		StatFs stats = new StatFs(Environment.getDataDirectory().getPath());
		// The cast to long comes before the multiply, so large volumes cannot overflow int. For
		// example, 4096 × 1,000,000 = 4,096,000,000, which is above int's maximum of
		// 2,147,483,647.
		long freeSpace = (long) stats.getBlockSize() * stats.getAvailableBlocks();
		return(freeSpace);
	}
	public static String formatSize(long size){
		String suffix = null;
	    // Integer division rounds down, and the value is divided at most twice. For example,
	    // 3,500,000 bytes becomes 3417 KB and then 3 MB. Values under 1024 keep no unit suffix.
	    if (size >= 1024) {
	        suffix = " کیلوبایت ";
	        size /= 1024;
	        if (size >= 1024) {
	            suffix = " مگابایت ";
	            size /= 1024;
	        }
	    }

	    StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

	    //Make it Persian :D
	    String persianNumber = resultBuffer.toString();
	    // Each ASCII digit is swapped for its Persian counterpart one for one. The string length
	    // does not change, so the comma offsets below still line up.
	    if (persianNumber.contains("0")){
	    	persianNumber = persianNumber.replace("0", "۰");
	    }
	    if (persianNumber.contains("1")){
	    	persianNumber = persianNumber.replace("1", "۱");
	    }
	    if (persianNumber.contains("2")){
	    	persianNumber = persianNumber.replace("2", "۲");
	    }
	    if (persianNumber.contains("3")){
	    	persianNumber = persianNumber.replace("3", "۳");
	    }
	    if (persianNumber.contains("4")){
	    	persianNumber = persianNumber.replace("4", "۴");
	    }
	    if (persianNumber.contains("5")){
	    	persianNumber = persianNumber.replace("5", "۵");
	    }
	    if (persianNumber.contains("6")){
	    	persianNumber = persianNumber.replace("6", "۶");
	    }
	    if (persianNumber.contains("7")){
	    	persianNumber = persianNumber.replace("7", "۷");
	    }
	    if (persianNumber.contains("8")){
	    	persianNumber = persianNumber.replace("8", "۸");
	    }
	    if (persianNumber.contains("9")){
	    	persianNumber = persianNumber.replace("9", "۹");
	    }
	    
	    resultBuffer = new StringBuilder(persianNumber);
	    // Commas go in every three digits counting from the right. For example, 1000 bytes, which
	    // is below 1024, becomes "1,000" in Persian digits, and "123" gets no comma.
	    int commaOffset = resultBuffer.length() - 3;	    
	    while (commaOffset > 0) {
	        resultBuffer.insert(commaOffset, ',');
	        commaOffset -= 3;
	    }
	    if (suffix != null) resultBuffer.append(suffix);
	    return resultBuffer.toString();
	}
	public void addHistory(String wordId, String word, String category){        
		try{			
			// Deleting first means the following insert always adds a fresh row. So a word appears
			// once per category, as the newest entry.
			String deleteQuery = "DELETE FROM history WHERE word_id ="+wordId+" AND category ="+category;
			writableDatabase.execSQL(deleteQuery);
       } catch (Exception e) {
    	   Log.e("ERROR", e.toString());
       }
		try{        	
		    String updateQuery = "INSERT or replace INTO history (word_id, word, category) VALUES(?,?,?)";
		    writableDatabase.execSQL(updateQuery, new Object[]{wordId, word, category});        	
		} catch (Exception e) {
		   Log.e("ERROR", e.toString());
		} 
	}	
	public void loadFavourites(){
		favouriteMap = new HashMap<String,ArrayList<String>>();
		// Favourites are listed newest first, in descending favourite_id order. The map, the row
		// list and the adapter are all rebuilt from scratch on each call.
		String sql = "SELECT word_id, word, category FROM favourite ORDER BY favourite_id DESC";
		Cursor cursor = writableDatabase.rawQuery(sql,null);
		final int wordIdIndex = cursor.getColumnIndex("word_id");
		final int wordIndex = cursor.getColumnIndex("word");
		final int categoryIndex = cursor.getColumnIndex("category");
		favouriteRows = new ArrayList<Map>();
		List<String> wordList = new ArrayList<String>();
		if ((cursor != null) && (cursor.moveToFirst())) {  				
		   int i = 0;
		   do {
			  i++;
			  String wordId = cursor.getString(wordIdIndex);
			  String word = cursor.getString(wordIndex);
			  String category = cursor.getString(categoryIndex);
			  ArrayList<String> list = new ArrayList<String>();
			  list.add(wordId);
			  list.add(word);
			  list.add(category);
			  favouriteMap.put(wordId, list);
			  wordList.add(word);
			  favouriteRows.add(favouriteMap);
			}while (cursor.moveToNext());   			
		   }
		   cursor.close();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.fastdic_row, wordList);	    	    	
		favouritesList.setAdapter(adapter);
		// Registered on every reload. Long-pressing an entry opens the delete dialog through
		// onCreateContextMenu.
		registerForContextMenu(favouritesList);
	}
	public void removeFavourite(String wordId, String category){
        try{			
        	// Both values are spliced in unquoted, as in isFavourite. Failures are logged and the
        	// list is left as it was.
        	String deleteQuery = "DELETE FROM favourite WHERE word_id ="+wordId+" AND category ="+category;
			writableDatabase.execSQL(deleteQuery);
       } catch (Exception e) {
    	   Log.e("ERROR", e.toString());
       }				
	}	
	@Override
	public void onAcceleration(float arg0, float arg1, float arg2) {
	
	
	}
	@Override
	public void onShake(float force) {
		// Clearing the box goes through the TextWatcher, which hides the suggestion list. Then the
		// keyboard is shown for a new search.
		searchBox.setText("");
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(searchBox, 0); 
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	 AdapterView.AdapterContextMenuInfo adapterMenuInfo = (AdapterView.AdapterContextMenuInfo)menuInfo;
	 // Long-press shows the delete dialog for the pressed word instead of filling the context
	 // menu, which stays empty.
	 Object o = favouritesList.getItemAtPosition(adapterMenuInfo.position);
	 showDeleteDialog(o.toString());
		return;
	 }
	public void showDeleteDialog(final String word){
		deleteDialog = new AlertDialog.Builder(this).create();
		deleteDialog.setTitle("Delete from list");
		deleteDialog.setMessage("Delete "+word+"?");
		deleteDialog.setButton("Yes", new DialogInterface.OnClickListener(){
		public void onClick(android.content.DialogInterface dialog, int which) {
			// loadFavourites assigns a new map to the field rather than changing the old one, so
			// this iterator keeps walking the old map after a reload.
			Iterator<Map.Entry<String, ArrayList<String>>> it = favouriteMap.entrySet().iterator();
			while (it.hasNext()) {	
				ArrayList items = it.next().getValue();
				if (items.get(1) == word){
					removeFavourite(items.get(0).toString(), items.get(2).toString());
					loadFavourites();
				}
				}}});
		deleteDialog.setButton2("No", new DialogInterface.OnClickListener(){
		public void onClick(android.content.DialogInterface dialog, int which) {
			return;
			}
		});
		deleteDialog.show();
	}
	@Override
	protected void onPause() {
        super.onPause();
        try{
        	// Stops playback when the activity leaves the foreground. A null player throws inside
        	// the try block, and the exception is ignored.
        	if(player.isPlaying()){
            	player.stop();
            }
        }catch(Exception ex){}        
    }	
	@Override
	public void onDestroy() {
        super.onDestroy();   
        try{
        	// Releases the player before closing the database helper and stopping accelerometer
        	// listening. A null player is ignored.
        	player.release();
        }catch(Exception ex){} 
        dbHelper.close();
        if (AccelerometerManager.isListening()) {
		    AccelerometerManager.stopListening();
		}
	}
	@Override	
	public void onStart()
	{
		super.onStart();		    
		j.a().a(this);
	}
	@Override
	public void onStop()
	{
		super.onStop();
		j.a().b(this);
		// Listening also stops in onStop, so shakes are not handled while the activity is hidden.
		// onResume starts it again.
		if (AccelerometerManager.isListening()) {
		    AccelerometerManager.stopListening();
		}
	}
	@Override
	public void onResume() {
	  super.onResume();
	  // Forwards the resume to the ad object and restarts shake detection when the device supports
	  // it.
	  startAppAd.onResume();
	  if (AccelerometerManager.isSupported(this)) {
			AccelerometerManager.startListening(this);
		}	 
	}	
	private class FetchAdsTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
		      // Runs on a worker thread, so the network request stays off the main thread. Only
		      // the first URL is used.
		      return download(urls);
		}	 
		@Override
		protected void onPostExecute(String result) {   
		    // Runs on the main thread after doInBackground, so parseAds may touch the views.
		    parseAds(result);
		}	 
		protected String download(String... urls){
		    return FastDic.fetchUrl(urls[0]);
		}
		
		protected void parseAds(String src){
			StringBuilder sb = new StringBuilder();			
			try {
				boolean supported = isOnline();				
				// Connectivity is checked again at parse time. When offline, the ad container is
				// hidden, whatever was downloaded.
				if (supported == true){
					// A failed download returns "", which new JSONObject rejects. The
					// JSONException catch then hides the ad container.
					JSONObject json = new JSONObject(src);				
					adsEnabled = json.getString("showADS");		
					String serverTime = json.getString("time");	
					if (adsEnabled.equals("true")) {
						// When the fetched ads are enabled, the StartApp banner is hidden, and the
						// banners from the JSON fill adsView.
						Banner startAppBanner = (Banner)findViewById (R.id.startAppBanner); 
						startAppBanner.hideBanner();
						JSONArray array = json.getJSONArray("banners");						
						
						sb.append("<link type='text/css' rel='stylesheet' href='file:///android_asset/css/adstyle.css'/> <script type='text/javascript' src='file:///android_asset/css/jquery-1.9.1.min.js'></script><script type='text/javascript' src='file:///android_asset/css/fdads.js'></script>");
						// The server time is HTML-encoded into a data attribute. The page script
						// loaded from assets can read it from there.
						sb.append("<html><body><div id='time' data-time='"+TextUtils.htmlEncode(serverTime)+"'></div><ul>");
						for(int i=0;i<array.length();i++){			
							   // getString on an array element returns the text of a nested object
							   // too, so each banner may be an object or a JSON string. Each needs
							   // "image" and "url" keys.
							   JSONObject row = new JSONObject(array.getString(i));
							   String adsImage = row.getString("image");
							   sb.append("<li><a href='" + adLink(row.getString("url")) + "' target='_blank'><img src='" + TextUtils.htmlEncode(adsImage) + "'></a></li>");						   
						}	
						sb.append("</ul></body></html>");
						String outputTotal = sb.toString();					
						adsView.loadDataWithBaseURL(null, outputTotal, "text/html", "UTF-8", "about:blank");	
					}else{ adsContainer.setVisibility(View.GONE); }						
				} else if (supported == false) {
					adsContainer.setVisibility(View.GONE);
				}		 
			} catch (JSONException e) {
				adsContainer.setVisibility(View.GONE);
				if (!isOnline()){
					isOnline();
				}
			}
		}
	}
	public static String fetchUrl(String url) {
	  // Returns "" when the request throws, or "Did not work!" when the entity has no content
	  // stream.
	  String source = "";
	  InputStream content = null;
	  try {
	    HttpClient httpclient = new DefaultHttpClient();
	    content = httpclient.execute(new HttpGet(url)).getEntity().getContent();
	    if (content != null) {
	      source = readStream(content);
	    } else
	      source = "Did not work!";

	  } catch (Exception e) {
	    Log.d("InputStream", e.getLocalizedMessage());
	  }
	  return source;
	}
	private static String adLink(String url) {
		// A URL whose scheme, trimmed and compared case-insensitively, is "javascript" becomes
		// "#". Any other URL is HTML-encoded. For example, "JavaScript:alert(1)" gives "#", and
		// "a&b" gives "a&amp;b".
		String scheme = Uri.parse(url.trim()).getScheme();
		if (scheme != null && scheme.trim().equalsIgnoreCase("javascript")) {
			return "#";
		}
		return TextUtils.htmlEncode(url);
	}
	private static String readStream(InputStream is) throws IOException {
	       String str ="";	     
	       BufferedReader buffer = new BufferedReader(new InputStreamReader(is));
	       String result = "";
	       // Lines are joined without separators. JSON still parses because line breaks between
	       // tokens are only whitespace. The stream is closed after the last line.
	       while((str = buffer.readLine()) != null)
	        {
	            result += str;
	        }
	       is.close();
	     return result;
	}
}
