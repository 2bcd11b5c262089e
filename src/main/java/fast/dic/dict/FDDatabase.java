/*
 * Answers dictionary lookups against the database opened through myDatabaseHelper: whether a word
 * exists in the English or Persian word table, and the American and British phonetics of an
 * English word id. Each public method opens its own helper and readable database and closes both
 * before returning, so calls share no open connection.
 */
package fast.dic.dict;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FDDatabase {
	FastDic mActivity= new FastDic();
	{
		// Runs after the field initializer, so the character maps are ready before CheckWordExists
		// calls convertChars.
		mActivity.initCharMaps();
	}
	// Database fields
	private SQLiteDatabase newDb;
	private Encryption mcrypt;
	private myDatabaseHelper DbHelper;
	
	public boolean CheckWordExists(String w, Context context) {
		boolean value=false;
		mcrypt = new Encryption();
		DbHelper = new myDatabaseHelper(context);
		newDb = DbHelper.getReadableDatabase();
		String incomingWord = w.trim();
		// A first character that is an ASCII letter, digit or space sends the word to the English
		// table, lowercased; anything else, including an empty string, is converted with
		// convertChars and searched in the Persian table.
		Pattern p = Pattern.compile("^[a-zA-Z0-9 ]");
	    Matcher m = p.matcher(incomingWord);
	    if (m.find()) {
		String s = "SELECT en_word_id FROM en_pe_words WHERE en_word = ?";
			Cursor c = newDb.rawQuery(s, new String[] { incomingWord.toLowerCase() });
				// One or more matching rows make the result true.
				if (c.getCount() > 0) {
					value=true;				
				}else if(c.getCount()==0){
					value=false;
				}
				c.close();
	      }else if (!m.find()) {
	    	String IncomingFarsiWord = mActivity.convertChars(incomingWord);
			// Ligature characters are split into the two-letter sequence before the lookup.
			if(IncomingFarsiWord.contains("\ufefb"))
			{
				IncomingFarsiWord = IncomingFarsiWord.replace("\ufefb","\u0644\u0627");
			}
			if(IncomingFarsiWord.contains("\ufefc"))
			{
				IncomingFarsiWord = IncomingFarsiWord.replace("\ufefc","\u0644\u0627");
			}
	    	  String s = "SELECT pe_word_id FROM pe_en_words WHERE pe_word = ?";
	  			Cursor c = newDb.rawQuery(s, new String[] { IncomingFarsiWord });
	  				if (c.getCount() > 0) {
	  					value=true;				
	  				}else if(c.getCount()==0){
	  					value=false;
	  				}
	  				c.close();
	      }
		DbHelper.close();
		newDb.close();
		return value;
	}
	
	public HashMap<String, String> GetPhonetics(String wordId, Context context) {
		DbHelper = new myDatabaseHelper(context);
		newDb = DbHelper.getReadableDatabase();
		String s = "SELECT american_phonetics, british_phonetics FROM en_pe_phonetics WHERE en_word_id = ?";
		Cursor c = newDb.rawQuery(s, new String[] { wordId });
		int amrphonetics=c.getColumnIndex("american_phonetics");
		int engphonetics=c.getColumnIndex("british_phonetics");
		int i=0;
		HashMap<String, String>map=new HashMap<String, String>();
		// With several rows for one id, each pass overwrites both keys, so the last row wins; with
		// no row the map comes back empty.
		if (c.getCount() > 0 && c.moveToFirst()) {
			do {
				i++;
				String _amrphonetics=c.getString(amrphonetics);				
				map.put("american_phonetics",_amrphonetics);
				String _engphonetics=c.getString(engphonetics);
				map.put("british_phonetics",_engphonetics);
				} while (c.moveToNext());
		}
		c.close();
		DbHelper.close();
		newDb.close();
		return map;
	}
}
