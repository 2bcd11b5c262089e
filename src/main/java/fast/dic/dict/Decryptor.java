package fast.dic.dict;

import android.util.Base64;

/**
 * Reads the content columns of the old screen's dictionary database, which tools/make_db.py
 * stores as Base64 of their UTF-8 text.
 */
public class Decryptor {

	public byte[] decrypt(String data) {
		return Base64.decode(data, Base64.DEFAULT);
	}
}
