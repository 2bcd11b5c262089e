/*
 * Shows the English-word history (rows of the history table in lists.sqlite with category '2',
 * newest first) as a list of word and meaning items, and lets the user open or delete entries.
 * onCreate opens the dictionary database and the list database and loads the rows. For each word
 * id it fetches the grouped meanings from en_pe_details, and PutToList decrypts each piece with
 * Encryption and reshapes it with PersianReshape into Item objects held in strings. onCreateView
 * wraps strings in a MyArrayAdapter and registers a refresh listener on the hosting History
 * activity. A tap hands the word to the activity, and a long press opens a single-delete dialog;
 * both databases are closed in onDestroy.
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

public class HistoryEnglishWords extends ListFragment 
{
	Encryption mcrypt;
	OnEnglishWordClickedListener mCallback;
	/**
	 * Helper for the dictionary database read through newDb, which holds the en_pe_details
	 * meanings table.
	 */
	myDatabaseHelper DbHelper;
	public SQLiteDatabase newDb;
	/**
	 * Items shown by the adapter, rebuilt on each load; index i matches index i of
	 * stringOfHistWords and stringOfHistIds.
	 */
	ArrayList<Item> strings;
	List<String> stringOfHistWords;
	List<String> stringOfHistIds;
	public List<Map> _ListOfHashMapWords;
	public ListView listViewHists;
	/**
	 * Keyed by word_id, each value is [word_id, word, category]; a repeated word_id keeps only the
	 * last row read.
	 */
	public HashMap<String, ArrayList<String>> mapOfHistWithId;
	/**
	 * Set by a long press so the click that can follow it does not also open the word; both
	 * delete-dialog buttons clear it.
	 */
	boolean _longClick;
	MyArrayAdapter adapt;
	ArrayAdapter<String> adapter;
	/**
	 * The history database, separate from the dictionary database, and created on first use
	 * because of CREATE_IF_NECESSARY.
	 */
	SQLiteDatabase listDb;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Initialize decryption settings
		mcrypt = new Encryption();
		
		DbHelper = new myDatabaseHelper(getActivity());
		newDb = DbHelper.getReadableDatabase();
		listDb = getActivity().openOrCreateDatabase("lists.sqlite", SQLiteDatabase.CREATE_IF_NECESSARY, null);
		// Loading here, before onCreateView runs, is what makes strings non-null when the adapter
		// is built.
		GetHistoryFromDatabaseAndShowToListView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		newDb.close();
		listDb.close();
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		try
		{
			// Both branches build the same adapter; only the empty case also checks the whole
			// history table, of every category, before calling History.ShowWebView.
			if(strings.size() > 0)
			{
				adapt = new MyArrayAdapter(inflater.getContext(), strings, "css/IranianSerif-Regular.ttf");
				setListAdapter(adapt);
			}
			else
			{
				adapt = new MyArrayAdapter(inflater.getContext(), strings, "css/IranianSerif-Regular.ttf");
				setListAdapter(adapt);
				
				if(NumberOfRowsInHistory() == 0)
				{
					History.ShowWebView();
				}
			}
		}
		catch(Exception e){}
		
		// The cast sits in a try, so a host that is not History simply gets no refresh listener;
		// on History, a refresh asks to delete the whole history.
		try
		{
		((History)getActivity()).setFragmentRefreshListener(new History.FragmentRefreshListener(){
		    
			@Override
			public void onRefresh() 
			{
				DeleteAllFromHistoryDatabase();
			}
		});
		}
		catch(Exception e){}
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		getListView().setPadding(0, 0, 0, 160);
		AdapterView.OnItemLongClickListener listener = new AdapterView.OnItemLongClickListener()
		{
		@Override
		    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) 
		    {
				// The long-click handler returns false, so it does not consume the event and
				// onListItemClick may also run; setting the flag first makes that click do
				// nothing.
				_longClick = true;
				// position indexes stringOfHistWords, which was filled in the same cursor order as
				// the adapter items.
				AlertForSingleDelete(stringOfHistWords.get(position));
		        return false;
		    }
		};
		getListView().setOnItemLongClickListener(listener);
	}

	
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		try
		{
			// The host activity must implement the listener; otherwise attaching fails with a
			// ClassCastException carrying a readable message.
			mCallback = (OnEnglishWordClickedListener)activity;
		}
		catch(ClassCastException e)
		{
			throw new ClassCastException(activity.toString() + " must implement OnWordClickedListener");
		}
	}
	
	public void onListItemClick (ListView l, View v, int position, long id) 
	{
		if(_longClick == false)
		{
			mCallback.onArticleSelected(stringOfHistWords.get(position));
		}
	}
	
	public interface OnEnglishWordClickedListener
	{
		public void onArticleSelected(String word);
	}
	
	
	public void AlertForSingleDelete(final String w)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		alertDialog.setTitle("Delete from list");
		alertDialog.setMessage("Delete " + w + "?");
		alertDialog.setCancelable(false);

		alertDialog.setPositiveButton("Yes",new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				_longClick = false;	
				// Looks through every history entry for the word shown in the dialog. On a match
				// it deletes the row by id and category, reloads all lists from the database, and
				// swaps the adapter contents for the new strings.
				Iterator<Map.Entry<String, ArrayList<String>>> it = mapOfHistWithId.entrySet().iterator();
				while (it.hasNext())
				{
					Map.Entry<String, ArrayList<String>> pairs = it.next();
					ArrayList<String> arrFromAll = pairs.getValue();
					if(arrFromAll.get(1) == w)
					{
						DeleteFromHistoryDatabase(arrFromAll.get(0), arrFromAll.get(2));
						GetHistoryFromDatabaseAndShowToListView();
						adapt.clear();
						adapt.addAll(strings);
						adapt.notifyDataSetChanged();
						
						// The count covers every category, so the web view appears only once both
						// word lists are empty.
						if(NumberOfRowsInHistory() == 0)
						{
							History.ShowWebView();
						}
					}
				}
			}
		});
		
		alertDialog.setNegativeButton("No",new DialogInterface.OnClickListener() 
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

		alertDialog.setPositiveButton("Yes",new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{			
				// Removes every history row of both categories, not just this fragment's, then
				// empties the adapter and shows the web view without recounting.
				String sqlDelete="DELETE FROM history";
				listDb.execSQL(sqlDelete);
				adapt.clear();
				adapt.notifyDataSetChanged();
				History.ShowWebView();
			}
		});
		
		alertDialog.setNegativeButton("No",new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{					
			}
		});
		alertDialog.show();		
	}
	
	
	public void DeleteFromHistoryDatabase(String wordId, String category)
	{
		try
		{
			// Both values go into the statement unquoted; any SQL error is only logged and leaves
			// the list unchanged.
			String sqlDelete="DELETE FROM history WHERE word_id =" + wordId + " AND category =" + category;
			listDb.execSQL(sqlDelete);
		}
		catch(Exception e)
		{
			Log.e("ERROR", e.toString());
		}
	}
	
	public void DeleteAllFromHistoryDatabase()
	{
		try
		{
			// Only shows the confirmation dialog; the delete itself runs in the dialog's Yes
			// handler.
			AlertForAllDelete();
		}
		catch(Exception e)
		{
			Log.e("ERROR", e.toString());
		}
	}
	
	
	public void GetHistoryFromDatabaseAndShowToListView()
	{
		mapOfHistWithId = new HashMap<String, ArrayList<String>>();	
		
		Cursor c = listDb.rawQuery("SELECT word_id, word, category FROM history WHERE category = '2' ORDER BY history_id DESC", null);				
		// Column positions are looked up once and reused for every row.
		final int Word_Id = c.getColumnIndex("word_id");
		final int Word = c.getColumnIndex("word");
		final int Category = c.getColumnIndex("category");
		_ListOfHashMapWords = new ArrayList<Map>();
		stringOfHistWords = new ArrayList<String>();
		stringOfHistIds = new ArrayList<String>();
		
		if(c!=null)
		{
			if(c.moveToFirst())
			{
				int i = 0;
				
					do
					{
						i++;
						
						String _wordid = c.getString(Word_Id);
						String _word = c.getString(Word);
						String _category = c.getString(Category);
						ArrayList<String> list = new ArrayList<String>();
						list.add(_wordid);
						list.add(_word);
						list.add(_category);						
						// Because rows arrive newest first, a repeated word_id ends with the
						// oldest row in the map, while both rows stay in the word and id lists.
						mapOfHistWithId.put(_wordid, list);
						stringOfHistWords.add(_word);
						stringOfHistIds.add(_wordid);
						
						// The same map object is added once per row, so this list holds n
						// references to one map.
						_ListOfHashMapWords.add(mapOfHistWithId);
					}
					while(c.moveToNext());
					
			}
		}
		c.close();
		List<String> stringsOfMeanings = new ArrayList<String>();
		
		for(int j = 0; j < stringOfHistIds.size(); j++)
		{
			// GROUP_CONCAT joins all pe_meaning rows of one word with commas, and GROUP BY gives
			// one row per id; for example two meaning rows a and b give "a,b".
			String q = "SELECT GROUP_CONCAT(pe_meaning) as meaning FROM en_pe_details WHERE en_word_id = " + stringOfHistIds.get(j) + " GROUP BY en_word_id";		
			Cursor cursMeanings = newDb.rawQuery(q, null);		
			
			final int Word_Meaning = cursMeanings.getColumnIndex("meaning");
			if(cursMeanings!=null)
			{
				if(cursMeanings.moveToFirst())
				{
					int i = 0;
					
					do
					{
						i++;
						String _wordmeaning = cursMeanings.getString(Word_Meaning);
						stringsOfMeanings.add(_wordmeaning);
		
					}while(cursMeanings.moveToNext());
						
				}else{
					// A word with no meaning rows still gets an empty string, keeping
					// stringsOfMeanings index-aligned with stringOfHistWords for PutToList.
					stringsOfMeanings.add("");
				}
			}
			cursMeanings.close();
		}
		PutToList(stringOfHistWords, stringsOfMeanings);
	}
	
	
	public void PutToList(List<String> listOfWords, List<String> listOfMeanings)
	{
		StringBuilder finalMeaning;
		strings = new ArrayList<Item>();
		for(int i = 0; i < listOfWords.size(); i++)
		{
			String word = PersianReshape.reshape(listOfWords.get(i));
			String meaning = listOfMeanings.get(i);
				
			// A value with commas holds several encrypted pieces, which are decrypted one at a
			// time and rejoined with commas, so "a,b" becomes decrypt(a)+","+decrypt(b). A piece
			// whose decryption throws is logged and skipped, together with its comma.
			if (meaning.contains(","))
			{
				finalMeaning = new StringBuilder();
				String meaningsArr[] = meaning.split(",");
				for (int z = 0; z < meaningsArr.length; z++)
				{
					try
					{
						String meaningdecrypted = new String(mcrypt.decrypt(meaningsArr[z]));
						
						// Brackets and the Arabic comma get spaces on both sides; for example
						// "x(y)" becomes "x ( y ) " before trimming.
						if (meaningdecrypted.contains("("))
							meaningdecrypted = meaningdecrypted.replace("(", " ( ");
						if (meaningdecrypted.contains(")"))
							meaningdecrypted = meaningdecrypted.replace(")", " ) ");
						if (meaningdecrypted.contains("،"))
							meaningdecrypted = meaningdecrypted.replace("،", " ، "); 
						if (meaningdecrypted == null) 
						{
							meaningdecrypted = null;
						} 
						else
						{
							meaningdecrypted = meaningdecrypted.replaceAll("[^\\p{Print}\\p{Space}]", "").trim();
						}
						
						if(z != meaningsArr.length - 1)
						{
							finalMeaning.append(meaningdecrypted+",");
						}
						else
						{
							finalMeaning.append(meaningdecrypted);
						}		
					}
					catch (Exception e)
					{
						System.out.print(e.toString());
					}
				}
			}
			else
			{
				finalMeaning = new StringBuilder();
				
				try 
				{ 
					// An empty meaning still goes to decrypt; if it throws, the Item ends up with
					// an empty meaning.
					String meaningdecrypted = new String(mcrypt.decrypt(meaning));
					if (meaningdecrypted.contains("("))
						meaningdecrypted = meaningdecrypted.replace("(", " ( ");
					if (meaningdecrypted.contains(")"))
						meaningdecrypted = meaningdecrypted.replace(")", " ) ");
					if (meaningdecrypted.contains("،"))
						meaningdecrypted = meaningdecrypted.replace("،", " ، "); 
					if (meaningdecrypted == null) 
					{
						meaningdecrypted = null;
					} 
					else
					{
						meaningdecrypted = meaningdecrypted.replaceAll("[^\\p{Print}\\p{Space}]", "").trim();
					}
					finalMeaning.append(meaningdecrypted); 
					
				} 
				catch (Exception e) 
				{
					System.out.print(e.toString());
				}
			}
			
			// The word and the joined meaning are both reshaped before being stored, and each
			// index adds exactly one Item, so strings stays aligned with stringOfHistWords.
			strings.add(new Item(word, PersianReshape.reshape(finalMeaning.toString())));
		}
		
	}
	
	/**
	 * Counts rows of every category; on any error the exception is printed and 0 is returned.
	 */
	public int NumberOfRowsInHistory()
	{
		int rows = 0;
		try
		{
			Cursor cursor = listDb.rawQuery("SELECT COUNT(*) FROM history", null);
			cursor.moveToFirst();
			rows = cursor.getInt(0);
			cursor.close();
		}
		catch(Exception e)
		{
			System.out.print(e.toString());
		}
		return rows;
	}
}
