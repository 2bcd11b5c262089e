/*
 * Stand-in for SQLCipher's SQLiteDatabase (net.zetetic), whose native library does not load on the
 * JVM. It holds only the members the app calls and hands them on to android.database.sqlite; an
 * empty password opens a plain database, as SQLCipher does.
 */
package net.sqlcipher.database;

import android.database.Cursor;

public class SQLiteDatabase {

    public static final int OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY;

    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase database;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags) {
        if (password != null && !password.isEmpty())
            throw new UnsupportedOperationException("encrypted databases need the native SQLCipher library");
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, null, flags));
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    public void close() {
        database.close();
    }
}
