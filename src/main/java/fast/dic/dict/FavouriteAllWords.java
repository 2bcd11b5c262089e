/*
 * Shows the user's favourite words with their meanings in a list and lets them be deleted one at a
 * time or all at once. Favourites come from the favourite table of lists.sqlite, newest first.
 * Their meanings are read per word from the dictionary database, then decrypted and formatted into
 * Item rows for MyArrayAdapter. The host activity must implement both listener interfaces, which
 * receive selections and deletions, and Favourite supplies the refresh hook that starts
 * delete-all. Parallel lists filled on each load map a list position to its word and id.
 */
package fast.dic.dict;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FavouriteAllWords extends ListFragment {
	SQLiteDatabase listDb; //This is not the dictionary database, but a separate database for the list of favourites
	myDatabaseHelper DbHelper;
	public SQLiteDatabase newDb;
	public ListView listViewFavs;
	Encryption mcrypt;
	public List<Map> _ListOfHashMapWords;
	/**
	 * Key is word_id|category; each value holds id, word and category at indexes 0, 1 and 2, the
	 * order AlertForSingleDelete reads them in.
	 */
	public HashMap<String, ArrayList<String>> mapOfFavWithId;
	/**
	 * Set by a long press and cleared by either button of the single-delete dialog; while set,
	 * taps on items are ignored.
	 */
	boolean _longClick;
	/**
	 * Index-aligned with stringOfFavIds and with the adapter rows, so position n in each refers to
	 * the same favourite.
	 */
	List<String> stringOfFavWords;
	List<String> stringOfFavIds;
	ArrayList<Item> strings;
	ArrayAdapter<String> adapter;
	MyArrayAdapter adapt;
	OnWordClickedListener mCallback;
	OnWordDeleteListener mCallbackDelete;
	public interface OnWordClickedListener {
        public void onArticleSelected(String word);
    }
	
	public interface OnWordDeleteListener {
		/**
		 * _Selected is true for delete-all, in which case wordId and category are empty strings.
		 */
		public void onArticleDeleted(String wordId, String category, boolean _Selected);
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mcrypt = new Encryption();
		DbHelper = new myDatabaseHelper(getActivity());
		newDb = DbHelper.getReadableDatabase();
		// CREATE_IF_NECESSARY creates the file when absent; the list is loaded here so strings
		// exists before onCreateView runs.
		listDb=getActivity().openOrCreateDatabase("lists.sqlite", SQLiteDatabase.CREATE_IF_NECESSARY, null);
		GetFavouriteFromDatabaseAndShowToListView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		newDb.close();
		listDb.close();
	}
	
	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try{
		// Both branches install the same adapter; an empty list also calls Favourite.ShowWebView.
		// Any exception here is swallowed and leaves no adapter set.
		if(strings.size()>0){
			adapt = new MyArrayAdapter(inflater.getContext(), strings, "css/IranianSerif-Regular.ttf");
			setListAdapter(adapt);
		}else{
			adapt = new MyArrayAdapter(inflater.getContext(), strings, "css/IranianSerif-Regular.ttf");
			setListAdapter(adapt);
			Favourite.ShowWebView();
		}
		}catch(Exception p){}
		try
		{
		((Favourite) getActivity()).setFragmentRefreshListener(new Favourite.FragmentRefreshListener() {
		    @Override
		    public void onRefresh() {
		    	DeleteAllFromFavouriteDatabase();
		    }

			
		});
		}catch(Exception p){}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    	getListView().setPadding(0, 0, 0,160);
	    	AdapterView.OnItemLongClickListener listener = new AdapterView.OnItemLongClickListener() {
	        @Override
	        public boolean onItemLongClick(AdapterView<?> av, View v, int pos, long id) {
	        	// Returning false leaves the long press unconsumed, so the list may still report a
	        	// click for the same touch; this flag keeps onListItemClick from opening the word
	        	// behind the dialog.
	        	_longClick=true;
	        	AlertForSingleDelete(stringOfFavWords.get(pos));//Delete a specific word from the favourites list
            return false;
        }
    };
	    getListView().setOnItemLongClickListener(listener);
	}
	
	  @Override
	    public void onAttach(Activity activity) {
	        super.onAttach(activity);
	        // This makes sure that the container activity has implemented
	        // the callback interface. If not, it throws an exception
	        try {
	            // Both casts share one try, so a host missing either interface fails attach with
	            // the same message.
	            mCallback = (OnWordClickedListener) activity;
	            mCallbackDelete = (OnWordDeleteListener) activity;
	        } catch (ClassCastException e) {
	        	 throw new ClassCastException(activity.toString()+ " must implement OnWordClickedListener");
	        }
	    }
	  @Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			// Taps while a single-delete dialog is pending are dropped; otherwise the word at this
			// position goes to the host.
			if(_longClick==false)
			{
		    mCallback.onArticleSelected(stringOfFavWords.get(position));
			}
		}
	  
	  public void NotifyMainActivityForDelete(String wordId, String category, boolean _DeleteAll)
		{  
		// Both branches make the same call, forwarding the flag unchanged.
		if(_DeleteAll==false){
			mCallbackDelete.onArticleDeleted(wordId, category, _DeleteAll);
		}else if(_DeleteAll==true){
			mCallbackDelete.onArticleDeleted(wordId, category, _DeleteAll);
		}
		}
	  
	  public void AlertForSingleDelete(String w){
		    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
			alertDialog.setTitle("Delete from list");
			alertDialog.setMessage("Delete " + w +"?");
			alertDialog.setCancelable(false);

			alertDialog.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							_longClick=false;
							for (Iterator<Map.Entry<String, ArrayList<String>>> it = mapOfFavWithId.entrySet().iterator(); it.hasNext();) 
							{
								Map.Entry<String, ArrayList<String>> pairs = it.next();
								ArrayList<String> value = pairs.getValue();
								// Compared by reference with ==, so it matches the entry built
								// from the same cursor row as the long-pressed item.
								if(value.get(1)==w){
								 DeleteFromFavouriteDatabase(value.get(0), value.get(2));
								 NotifyMainActivityForDelete(value.get(0), value.get(2), false);
								 // Reloading replaces mapOfFavWithId, but the loop keeps walking
								 // the old map's iterator, so the iteration is not disturbed; the
								 // rebuilt strings are then copied into the adapter.
								 GetFavouriteFromDatabaseAndShowToListView();
								 adapt.clear(); adapt.addAll(strings); 
								 adapt.notifyDataSetChanged();
								 if(strings.size()==0){
									 Favourite.ShowWebView();
								 }
							    }
							}
						}
					});

			alertDialog.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							_longClick=false;
						}
					});
			alertDialog.show();
	  }
	  
	  public void AlertForAllDelete(){
		    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
			alertDialog.setTitle("Delete all");
			alertDialog.setMessage("Delete all words?");
			alertDialog.setCancelable(false);

			alertDialog.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							  // Runs only on Yes. Every row is removed and the host gets empty id
							  // and category with the delete-all flag; strings and the map keep
							  // their old contents until the next load.
							  String sqlDelete = "DELETE FROM favourite";
							  listDb.execSQL(sqlDelete);
							  NotifyMainActivityForDelete("", "", true);
							  adapt.clear();
							  adapt.notifyDataSetChanged();
							  Favourite.ShowWebView();
						}
					});

			alertDialog.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			alertDialog.show();
	  }
	  
	  public void DeleteFromFavouriteDatabase(String wordId, String category)//Words and their categories deleted from the separate database. Words can be from different categories and they can have the same id
	  {
		// Failures are only logged, so callers go on to notify the host and reload whether or not
		// a row was removed.
		try
		{
		  String sqlDelete = "DELETE FROM favourite WHERE word_id ="+wordId+" AND category ="+category;
		  listDb.execSQL(sqlDelete);	 
		}catch (Exception e){
			Log.e("ERROR", e.toString());
		}
	  }
	  
	  public void DeleteAllFromFavouriteDatabase() 
	  {
		try
		{ 
			// Only opens the confirmation dialog; rows are deleted in its Yes handler.
			AlertForAllDelete();
		}catch (Exception e){
			Log.e("ERROR", e.toString());
		}
	  }
	  
	public void GetFavouriteFromDatabaseAndShowToListView()
	{
		// Keyed by word_id and category, so favourites sharing an id across categories keep an
		// entry each.
		mapOfFavWithId= new HashMap<String, ArrayList<String>>();
		// Newest favourites come first, and the lists built below share this order.
		Cursor c=listDb.rawQuery("SELECT word_id, word, category FROM favourite ORDER BY favourite_id DESC", null);
		int Word_Id=c.getColumnIndex("word_id");
		int Word=c.getColumnIndex("word");
		int Category=c.getColumnIndex("category");
		_ListOfHashMapWords=new ArrayList<Map>();
		stringOfFavWords = new ArrayList<String>();
		stringOfFavIds= new ArrayList<String>();
		int i=0;
		if (c != null ) 
		{
			if (c.moveToFirst()) 
				{
					do 
					{
						i++;
						String _wordid=c.getString(Word_Id);
						String _word = c.getString(Word);
						String _category=c.getString(Category);
							ArrayList<String> list = new ArrayList<String>();
							list.add(_wordid); list.add(_word); list.add(_category);
							// A later row with the same id and category replaces the earlier
							// entry, while the word and id lists still get one element per row.
							mapOfFavWithId.put(_wordid + "|" + _category, list);
					stringOfFavWords.add(_word);
					stringOfFavIds.add(_wordid);
					// The same map object is added once per row.
					_ListOfHashMapWords.add(mapOfFavWithId);
					} while (c.moveToNext());
				}
		}
		c.close();
		List<String> stringsOfMeanings = new ArrayList<String>();
		try
		{
			// Exactly one meaning string is added per favourite, the empty string when no detail
			// row exists, so stringsOfMeanings stays aligned with stringOfFavWords for PutToList.
			for(int s=0; s<stringOfFavIds.size(); s++)
			{
				Pattern p = Pattern.compile("^[a-zA-Z0-9 ]");
				Matcher m = p.matcher(stringOfFavWords.get(s));
				Cursor cursMeanings;
				if (m.find()) {
				// GROUP_CONCAT joins every meaning for the id with SQLite's default comma
				// separator and GROUP BY yields at most one row; meanings A and B come back as
				// A,B, which PutToList splits again.
				String q = "SELECT GROUP_CONCAT(pe_meaning) as meaning FROM en_pe_details WHERE en_word_id = "+stringOfFavIds.get(s)+" GROUP BY en_word_id";
				cursMeanings = newDb.rawQuery(q, null);
				int Word_Meaning=cursMeanings.getColumnIndex("meaning");
				if (cursMeanings != null ) 
				{
					if (cursMeanings.moveToFirst()) 
						{
							do 
							{
								i++;
								String _wordmeaning=cursMeanings.getString(Word_Meaning);
							stringsOfMeanings.add(_wordmeaning);
							} while (cursMeanings.moveToNext());
						}else{
							stringsOfMeanings.add("");
						}
				}
				cursMeanings.close();
				}else if(!m.find()) {
					String q = "SELECT GROUP_CONCAT(en_meaning) as meaning FROM pe_en_details WHERE pe_word_id = "+stringOfFavIds.get(s)+" GROUP BY pe_word_id";
					cursMeanings = newDb.rawQuery(q, null);
					int Word_Meaning=cursMeanings.getColumnIndex("meaning");
					if (cursMeanings != null ) 
					{
						if (cursMeanings.moveToFirst()) 
							{
								do 
								{
									i++;
									String _wordmeaning=cursMeanings.getString(Word_Meaning);
								stringsOfMeanings.add(_wordmeaning);
								} while (cursMeanings.moveToNext());
							}else{
								stringsOfMeanings.add("");
							}
					}
					cursMeanings.close();
				}
			}
			// An exception anywhere above skips this call, so strings keeps whatever the previous
			// load built.
			PutToList(stringOfFavWords, stringsOfMeanings);
		}catch(Exception e){
			Log.e("ERROR", e.toString());
		}
	}
	/**
	 * Builds one Item per word from the two aligned lists, passing both word and finished meaning
	 * through PersianReshape.reshape.
	 */
	public void PutToList(List<String> listOfWords, List<String> listOfMeanings)
	{
		String word;
		String finalMeaning;
		String meaning;
		strings = new ArrayList<Item>();
		for(int x=0; x<listOfWords.size(); x++){
			word=PersianReshape.reshape(listOfWords.get(x));
			meaning=listOfMeanings.get(x);
			// A concatenated meaning is split back into its values and each piece is decrypted on
			// its own.
			if(meaning.contains(",")){
			 finalMeaning ="";
			 String[] meaningsArr=meaning.split(",");
			for(int z=0; z<meaningsArr.length; z++){
			 try {
					String meaningdecrypted=new String(mcrypt.decrypt(meaningsArr[z]));
					if (meaningdecrypted.contains("("))
					{
						meaningdecrypted=meaningdecrypted.replace("(", " ( ");
					}
					if (meaningdecrypted.contains(")"))
					{
						meaningdecrypted=meaningdecrypted.replace(")", " ) ");
					}
					if (meaningdecrypted.contains("\u060c"))
					{
						meaningdecrypted=meaningdecrypted.replace("\u060c", " \u060c ");
					}
					 if(meaningdecrypted!=null)
			          {
				            meaningdecrypted = meaningdecrypted.replaceAll("[^\\p{Print}\\p{Space}]",""); 
				            //this replaces non-printable characters in an android string
				            meaningdecrypted=meaningdecrypted.trim(); //this trims the string 
			          }
					// A comma follows every piece but the last, so three pieces give p0,p1,p2. A
					// piece that fails to decrypt is skipped with its comma and the exception only
					// printed; if the last one fails, a trailing comma remains.
					if(z!=meaningsArr.length-1){
				    finalMeaning+=meaningdecrypted+",";
					}else{
					finalMeaning+=meaningdecrypted;
			          }
			 }catch(Exception r){
				 System.out.print(r.toString());
			 }
			}
			}else{
				finalMeaning ="";
				 // A single value that fails to decrypt leaves finalMeaning empty, with nothing
				 // logged.
				 try {
						String meaningdecrypted=new String(mcrypt.decrypt(meaning));
						if (meaningdecrypted.contains("("))
						{
							meaningdecrypted=meaningdecrypted.replace("(", " ( ");
						}
						if (meaningdecrypted.contains(")"))
						{
							meaningdecrypted=meaningdecrypted.replace(")", " ) ");
						}
						if (meaningdecrypted.contains("\u060c"))
						{
							meaningdecrypted=meaningdecrypted.replace("\u060c", " \u060c ");
						}
						 if(meaningdecrypted!=null)
				          {
					            meaningdecrypted = meaningdecrypted.replaceAll("[^\\p{Print}\\p{Space}]",""); 
					            //this replaces non-printable characters in an android string
					            meaningdecrypted=meaningdecrypted.trim(); //this trims the string 
				          }
								finalMeaning+=meaningdecrypted;
				          
				 }catch(Exception i){
				 }
			}
			String finalMeaning0=PersianReshape.reshape(finalMeaning);
			strings.add(new Item(word, finalMeaning0));
		}
	}

	public int NumberOfRowsInFavourite(){
		int numberOfRows=0;
		try{
			// COUNT(*) always yields one row; any failure, such as a missing table, leaves the
			// result at 0.
			Cursor cursor = listDb.rawQuery("SELECT COUNT(*) FROM favourite", null);
			cursor.moveToFirst();
			numberOfRows=cursor.getInt(0);
			cursor.close();
			}catch (Exception e){
				System.out.print(e.toString());
			}
		return numberOfRows;
	}
}
