package fast.dic.dict;

import android.os.Build;

public class GetVersNumber 
{
	public int versNum;
	public int VersNumber(int verNumPart)
	{
		// The delimiter is a regex, so the dot is escaped; an unescaped dot would match every
		// character.
		String delim = "\\.";
		String vers = Build.VERSION.RELEASE;
		String[] arr = vers.split(delim);
		// A part that the release string lacks, or that is not a number, counts as 0.
		try {
			versNum = Integer.valueOf(arr[verNumPart]);
		} catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
			versNum = 0;
		}
		return versNum;
	}
}
