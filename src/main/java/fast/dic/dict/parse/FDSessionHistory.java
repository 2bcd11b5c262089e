/*
 * Static helpers over the session_history table in the database handed out by DatabaseListManager,
 * which records looked-up words ordered by sid. Each method opens the shared database, runs one
 * statement, swallows any exception and then closes it, so open and close calls stay paired even
 * when the SQL fails. The sid returned by GetOneBeforeLastWord is meant to be passed to
 * DeleteLastAndOneBeforeLastWord.
 */
package fast.dic.dict.parse;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fast.dic.dict.managers.DatabaseListManager;

import java.util.ArrayList;

public class FDSessionHistory {

    public static void AddWordToSessionHistory(String word) {
        SQLiteDatabase dbDatabase = DatabaseListManager.getInstance().openDatabase();

        try {
            // Every new row gets here set to '0', and sid is left for the table to assign.
            String sql="INSERT INTO session_history (word, here) VALUES (?,'0')";
            dbDatabase.execSQL(sql, new Object[]{word});
        } catch (Exception e) { }

        DatabaseListManager.getInstance().closeDatabase();
    }

    public static void DeleteAllFromSessionHistory() {
        SQLiteDatabase dbDatabase = DatabaseListManager.getInstance().openDatabase();

        try {
            String sql="DELETE FROM session_history";
            dbDatabase.execSQL(sql);
        } catch (Exception e) { }

        DatabaseListManager.getInstance().closeDatabase();
    }

    public static ArrayList GetOneBeforeLastWord() {
        SQLiteDatabase dbDatabase = DatabaseListManager.getInstance().openDatabase();

        ArrayList result = new ArrayList();
        try {
            // LIMIT 1,1 skips the newest row and takes the next one: with sids 5, 6 and 7 the
            // result is sid 6 and its word. With fewer than two rows the list stays empty.
            String sql = "SELECT sid, word FROM session_history ORDER by sid DESC LIMIT 1,1";
            Cursor cursor = dbDatabase.rawQuery(sql, null);

            int sid = cursor.getColumnIndex("sid");
            int word = cursor.getColumnIndex("word");

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String sid_value = cursor.getString(sid);
                    String word_value = cursor.getString(word);

                    // Values are stored as strings, with the sid at index 0 and the word at index
                    // 1.
                    result.add(sid_value);
                    result.add(word_value);

                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) { }

        DatabaseListManager.getInstance().closeDatabase();
        return result;
    }

    public static void DeleteLastAndOneBeforeLastWord(String haser_sid) {
        SQLiteDatabase dbDatabase = DatabaseListManager.getInstance().openDatabase();

        try {
            // Removes every row whose sid is at or above the given one: passing 6 when rows 5, 6
            // and 7 exist leaves only row 5.
            String sql="DELETE FROM session_history WHERE sid >= ?";
            dbDatabase.execSQL(sql, new Object[]{haser_sid});
        } catch (Exception e) { }

        DatabaseListManager.getInstance().closeDatabase();
    }

}
