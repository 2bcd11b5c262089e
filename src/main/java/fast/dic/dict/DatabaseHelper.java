package fast.dic.dict;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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
		if (context.getDatabasePath(DB_NAME).exists())
			return;
		context.getDatabasePath(DB_NAME).getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(DB_NAME);
			 OutputStream out = new FileOutputStream(context.getDatabasePath(DB_NAME))) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; )
				out.write(buffer, 0, n);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
