/*
 * Caches each Typeface by asset path in a static map, so a font file is read from assets only once
 * per process. Synchronizing the method stops two concurrent first calls from both creating it.
 */
package fast.dic.dict.managers;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each font from assets once.
 */
public class FontManager {

    private static final Map<String, Typeface> fonts = new HashMap<>();

    public static synchronized Typeface getTypeface(Context context, String path) {
        if (!fonts.containsKey(path))
            fonts.put(path, Typeface.createFromAsset(context.getAssets(), path));
        return fonts.get(path);
    }
}
