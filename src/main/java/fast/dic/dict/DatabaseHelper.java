package fast.dic.dict;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

import fast.dic.dict.helpers.StorageHelper;

/**
 * The old screen's dictionary database: copied from assets on first use (createDatabase), then
 * opened from the app's database folder. Favourites and history are kept in it too.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	static final String DB_NAME = "fastdic_old.db";

	private final Context context;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	public void createDatabase() throws IOException {
		if (!context.getDatabasePath(DB_NAME).exists())
			StorageHelper.copyAsset(context, DB_NAME, context.getDatabasePath(DB_NAME));
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
