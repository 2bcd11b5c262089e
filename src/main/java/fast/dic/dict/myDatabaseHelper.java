package fast.dic.dict;

import android.content.Context;

/** The name the lists and FDDatabase use for the old screen's dictionary database (see DatabaseHelper). */
public class myDatabaseHelper extends DatabaseHelper {

	public myDatabaseHelper(Context context) {
		super(context);
		try {
			createDatabase();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
