package fast.dic.dict;

import android.text.Html;

/** Text of the old screen's database as shown in its lists, and its pages made well-formed. */
public class HtmlUtils {

	/** Stored words may hold HTML entities; the list shows them as text. */
	public static String toDisplay(String stored) {
		return Html.fromHtml(stored).toString();
	}

	/** The pages start with their style sheets and scripts before <html>: these go into its head. */
	public static String preparePage(String page) {
		int html = page.indexOf("<html>");
		if (html <= 0)
			return page;
		return "<html><head>" + page.substring(0, html) + "</head>" + page.substring(html + "<html>".length());
	}
}
