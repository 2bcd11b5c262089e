/*
 * Shows the saved Persian words (category '1') from a local lists database in a list, each with
 * its English meanings read from the dictionary database and decrypted. onCreate opens both
 * databases and loads the rows. GetFavouriteFromDatabaseAndShowToListView collects ids, words and
 * grouped meanings, and PutToList turns them into reshaped Item rows that onCreateView hands to
 * MyArrayAdapter. A tap passes the word to the host activity, while a long press opens a dialog
 * that deletes that row, notifies the activity and reloads the list. The host must implement both
 * callback interfaces, and its refresh listener opens the delete-all dialog.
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

public class FavouriteFarsiWords extends ListFragment
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The decryptor must exist before the load at the end of onCreate, because PutToList uses
		// it for every meaning.
		mcrypt = new Encryption();
		DbHelper = new myDatabaseHelper(getActivity());
		newDb = DbHelper.getReadableDatabase(); //for dictionary
		// The favourite table lives in this separate database, while newDb above only serves
		// dictionary meanings.
		listDb = getActivity().openOrCreateDatabase("lists.sqlite", SQLiteDatabase.CREATE_IF_NECESSARY, null); //opens or creates the lists database
		// Loading here, before onCreateView runs, means strings is already filled when the adapter
		// is built.
		GetFavouriteFromDatabaseAndShowToListView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both databases were opened in onCreate, so they are closed together when the fragment
		// goes away.
		newDb.close();
		listDb.close();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle saved)
	{
		try
		{
			// Both branches build the same adapter; only the empty case also counts the whole
			// favourite table (every category, not just '1') and shows the guide web view when
			// that count is zero.
			if(strings.size()>0)
			{
				adapt = new MyArrayAdapter(inflater.getContext(), strings, "css/IranianSerif-Regular.ttf");
				setListAdapter(adapt);
			}
			else
			{
				adapt = new MyArrayAdapter(inflater.getContext(), strings, "css/IranianSerif-Regular.ttf");
				setListAdapter(adapt);
				if(NumberOfRowsInFavourite() == 0) Favourite.ShowWebView(); //if there is nothing here, show the webview with guide message
			}
		}
		catch (Exception e2) { }
		
		//listens to the delete all from favourite button click
		try
		{
			((Favourite)getActivity()).setFragmentRefreshListener(new Favourite.FragmentRefreshListener()
			{
				@Override
				public void onRefresh() 
				{
					// The activity's delete-all button lands here, which only opens the
					// confirmation dialog; nothing is deleted until Yes is pressed.
					DeleteAllFromFavouriteDatabase();					
				}
			});
		}
		catch (Exception e) { }
	
		// The default ListFragment view supplies the ListView that setListAdapter binds to.
		return super.onCreateView(inflater, group, saved);
	}

	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		getListView().setPadding(0, 0, 0, 160);
	    AdapterView.OnItemLongClickListener listener = new AdapterView.OnItemLongClickListener()
	    {
	    	public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id)
	        {
	    		// Set so that onListItemClick ignores the tap that can follow a long press; either
	    		// dialog button clears it again.
	    		_longClick = true;
	        	AlertForSingleDelete(stringOfFavWords.get(position));
	            // Returning false leaves the event unconsumed, which is why the _longClick flag is
	            // needed to block the normal click.
	            return false;
	        }
	    };
	    getListView().setOnItemLongClickListener(listener);
	}

	//interface to handle when takes text from here
	OnFarsiWordClickedListener mCallback;
	boolean _longClick;
	public interface OnFarsiWordClickedListener
	{
		public void onArticleSelected(String word);
	}
	
	//interface to handle when delete
	OnWordDeleteListener mCallbackDelete;
	public interface OnWordDeleteListener
	{
		public void onArticleDeleted(String wordId, String category, boolean all);
	}
	
	public void onAttach(Activity activity) //override of the fragment
	{
		super.onAttach(activity);
		try
		{
			// Both casts must succeed; if the activity lacks either interface the exception is
			// rethrown with a message naming the activity.
			mCallback = (OnFarsiWordClickedListener) activity;
			mCallbackDelete = (OnWordDeleteListener) activity; 
		}
		catch (ClassCastException e) { throw new ClassCastException(activity.toString() + " must implement OnWordClickedListener"); }
	}
	
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		// The position indexes stringOfFavWords, which stays in the same order as the adapter's
		// items because both are built from the same cursor loop.
		if(!_longClick) mCallback.onArticleSelected(stringOfFavWords.get(position));
	}
	
	public void NotifyMainActivityForDelete(String wordid, String category, boolean all)
	{
		mCallbackDelete.onArticleDeleted(wordid, category, all);
	}
	
	/**
	 * The argument is the displayed word from stringOfFavWords; on Yes it is matched against the
	 * word slot of each mapOfFavWithId entry to find the id and category needed for the delete.
	 */
	public void AlertForSingleDelete(String w)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("Delete from list");
        alertDialog.setMessage("Delete "+w+"?");
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface arg0, int arg1)
            {
            	_longClick = false;
            	// Each map value is a three-item list [word_id, word, category], as built in
            	// GetFavouriteFromDatabaseAndShowToListView.
            	for (Iterator<Map.Entry<String, ArrayList<String>>> it = mapOfFavWithId.entrySet().iterator(); it.hasNext();)
            	{
            		Map.Entry<String, ArrayList<String>> pairs = it.next();
            		ArrayList<String> templist = pairs.getValue(); //getting the arraylist of each pair
            		if(templist.get(1)==w) //getting the index of 1 : word and compare it
            		{
            			DeleteFromFavouriteDatabase(templist.get(0), templist.get(2)); //0 is word id and 2 is category
            			NotifyMainActivityForDelete(templist.get(0), templist.get(2), false);
            			// Reloading rebuilds the map and both lists; the adapter is then cleared
            			// and refilled from the new strings so list positions keep matching
            			// stringOfFavWords.
            			GetFavouriteFromDatabaseAndShowToListView();
                        adapt.clear();
                        adapt.addAll(strings);
                        adapt.notifyDataSetChanged();
                        if(NumberOfRowsInFavourite() == 0) Favourite.ShowWebView();
            		}	
            	}
            }
        });
		alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener()
        {
			public void onClick(DialogInterface dialog, int which)
			{
				_longClick = false;
			}
        });
		alertDialog.show();
	}
	
	public void AlertForAllDelete()
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("Delete all");
        alertDialog.setMessage("Delete all words?");
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface arg0, int arg1)
            {
            	// Removes every row of the table, whatever its category; the empty id and category
            	// with all=true tell the activity a full clear happened.
            	String sqlDelete = "DELETE FROM favourite";
        		listDb.execSQL(sqlDelete);
        		NotifyMainActivityForDelete("","",true);
        		adapt.clear();
                adapt.notifyDataSetChanged();
                Favourite.ShowWebView();
            }
        });
		alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener()
        {
			public void onClick(DialogInterface dialog, int which)
			{    
			}
        });
		alertDialog.show();
	}

	//db
	myDatabaseHelper DbHelper;
	SQLiteDatabase listDb;
	List<String> stringOfFavWords, stringOfFavIds;
	public List<Map> _ListOfHashMapWords;
	/**
	 * Keyed by word_id, so two rows with the same id keep only the later one in the map, while
	 * stringOfFavWords still gets both words.
	 */
	public HashMap<String, ArrayList<String>> mapOfFavWithId;
	public SQLiteDatabase newDb;
	public ListView listViewFavs;
	
	public void DeleteFromFavouriteDatabase(String wordid, String category)
	{
		try
    	{
    		// The id and category are bound as parameters, so one call removes only rows matching
    		// both.
    		String sqlDelete = "DELETE FROM favourite WHERE word_id = ? AND category = ?";
    		listDb.execSQL(sqlDelete, new Object[] { wordid, category });
    	}
    	catch (Exception e){ Log.e("ERROR", e.toString()); }
	}
	/**
	 * Only opens the confirmation dialog; the actual delete runs in that dialog's Yes handler.
	 */
	public void DeleteAllFromFavouriteDatabase()
	{
		try
    	{ 
    		AlertForAllDelete();
    	}
    	catch (Exception e){ Log.e("ERROR", e.toString()); }
	}
	
	ArrayList<Item> strings;
	MyArrayAdapter adapt;
	ArrayAdapter <String> adapter;
	Encryption mcrypt;
		
	public void GetFavouriteFromDatabaseAndShowToListView()
	{
		mapOfFavWithId = new HashMap<String, ArrayList<String>>();
		// Newest favourites come first because rows are sorted by favourite_id descending.
		Cursor c = listDb.rawQuery("SELECT word_id, word, category FROM favourite WHERE category = '1' " +
                "ORDER BY favourite_id DESC", null); //getting these columns from favourite
		int Word_Id =  c.getColumnIndex("word_id");
		int Word =  c.getColumnIndex("word");
		int Category =  c.getColumnIndex("category");
		int i =0;
		_ListOfHashMapWords = new ArrayList<Map>();
		stringOfFavWords = new ArrayList<String>();
		stringOfFavIds = new ArrayList<String>();
		if (c != null)
		{
			if (c.moveToFirst())
			{
				do
				{
					String _wordid = c.getString(Word_Id);
					String _word = c.getString(Word);
					String _category = c.getString(Category);
					ArrayList<String> list = new ArrayList<String>();
					list.add(_wordid);
					list.add(_word);
					list.add(_category);
					mapOfFavWithId.put(_wordid, list);
					stringOfFavWords.add(_word);
					stringOfFavIds.add(_wordid); //getting it to find the meaning of these words later on
					_ListOfHashMapWords.add(mapOfFavWithId);
					i++;
				}while (c.moveToNext());
			}
		}
		c.close();
		// Meanings are gathered in the same order as stringOfFavIds so that index i in PutToList
		// pairs each word with its meaning; an id with no dictionary rows gets "" to keep both
		// lists the same length.
		List<String> stringsOfMeanings = new ArrayList<String>();
		for(int j=0; j<stringOfFavIds.size(); j++)
		{
			// GROUP BY gives at most one row per id, and GROUP_CONCAT joins its encrypted meanings
			// with commas; for example, two stored meanings a and b arrive as "a,b".
			String q = "SELECT GROUP_CONCAT(en_meaning) as meaning FROM pe_en_details WHERE pe_word_id = " + stringOfFavIds.get(j) + " GROUP BY pe_word_id";
			Cursor cursMeanings = newDb.rawQuery(q, null); 
			int Word_Meaning =  cursMeanings.getColumnIndex("meaning");
			int k=0;
			if (cursMeanings != null)
			{
				if (cursMeanings.moveToFirst())
				{
					do
					{
						String _wordmeaning = cursMeanings.getString(Word_Meaning);
						stringsOfMeanings.add(_wordmeaning);
						k++;
					}while (cursMeanings.moveToNext());
				}
				else
				{
					stringsOfMeanings.add("");
				}
			}
			cursMeanings.close();
		}
		PutToList(stringOfFavWords, stringsOfMeanings);
	}
	/**
	 * Expects listOfMeanings to be at least as long as listOfWords, pairing them by index and
	 * replacing strings with one Item per word.
	 */
	public void PutToList(List<String> listOfWords, List<String> listOfMeanings)
	{
		strings = new ArrayList<Item>();
		for(int i=0; i<listOfWords.size(); i++)
		{			
			String word = PersianReshape.reshape(listOfWords.get(i));
			StringBuilder finalMeaning;
			String meaning = listOfMeanings.get(i);
			if(meaning.contains(","))
			{
			   finalMeaning = new StringBuilder();
			   // Each comma-separated piece is decrypted on its own, since the commas come from
			   // GROUP_CONCAT and not from the encrypted text.
			   String[] meaningsArr = meaning.split(",");
			   for(int z=0;z<meaningsArr.length;z++)
			   {
				   try
				   {
					   String meaningdecrypted = new String(mcrypt.decrypt(meaningsArr[z]));
					   // Spaces are put around brackets and the Persian comma, so "x(y)" becomes
					   // "x ( y )" before non-printable characters are stripped and the ends
					   // trimmed.
					   if(meaningdecrypted.contains("(")) meaningdecrypted = meaningdecrypted.replace("(", " ( ");
					   if(meaningdecrypted.contains(")")) meaningdecrypted = meaningdecrypted.replace(")", " ) ");
					   if(meaningdecrypted.contains("،")) meaningdecrypted = meaningdecrypted.replace("،", " ، ");
					   //remove non-printable characters and trim
					   meaningdecrypted=meaningdecrypted==null ? null : meaningdecrypted.replaceAll("[^\\p{Print}\\p{Space}]", "").trim();
					   // Only pieces before the last get a trailing comma, so three pieces a, b
					   // and c join as "a,b,c".
					   if(z != meaningsArr.length - 1)
					   {
						   finalMeaning.append(meaningdecrypted + ","); //just for not having "," at the end of the whole meanings
					   }
					   else
					   {
						   finalMeaning.append(meaningdecrypted);
						   
					   }
				   }
				   catch (Exception e) { System.out.print(e.toString()); } 
			   }
			}
			else
			{
				finalMeaning = new StringBuilder();
				try
                {
					String meaningdecrypted = new String(mcrypt.decrypt(meaning));
					if(meaningdecrypted.contains("(")) meaningdecrypted = meaningdecrypted.replace("(", " ( ");
					if(meaningdecrypted.contains(")")) meaningdecrypted = meaningdecrypted.replace(")", " ) ");
					if(meaningdecrypted.contains("،")) meaningdecrypted = meaningdecrypted.replace("،", " ، ");
					//remove non-printable characters and trim
					meaningdecrypted=meaningdecrypted==null ? null : meaningdecrypted.replaceAll("[^\\p{Print}\\p{Space}]", "").trim();
					finalMeaning.append(meaningdecrypted);  
                }
				catch (Exception e) { System.out.print(e.toString()); } 
			}	
			// Both the word and the joined meaning are reshaped so the Persian letters display in
			// their connected forms.
			strings.add(new Item(word, PersianReshape.reshape(finalMeaning.toString())));
		}
	}
	
	/**
	 * Counts rows in every category, not only the ones shown in this list, and returns 0 if the
	 * query throws.
	 */
	public int NumberOfRowsInFavourite()
	{
		int rows = 0;
		try
        {
			Cursor cursor = listDb.rawQuery("SELECT COUNT(*) FROM favourite", null); //for getting number of rows in the favourite table
			cursor.moveToFirst();
			rows = cursor.getInt(0);
			cursor.close();
        }
		catch (Exception e) { System.out.print(e.toString()); }
		
		return rows;
	}
}
