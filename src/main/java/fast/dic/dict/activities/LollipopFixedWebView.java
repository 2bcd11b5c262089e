package fast.dic.dict.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Workaround for a WebView inflation issue on Android Lollipop.
 *
 * In Android Lollipop, webview inflation is asynchronous.  There is a
 * workaround in place where the calling Application's context is used instead
 * of the passed in Activity or Fragment's context.  Unfortunately, the
 * calling Application's theme is also used.  This workaround uses
 * createConfigurationContext() to create a Context with configuration
 * parameters of the spot where the Activity or Fragment is being inflated
 * for the purpose of XML attribute lookup.
 */
public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(final Context context) {
        // Every constructor sends its context through getFixedContext, so inflation on every API
        // level gets the adjusted context.
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(final Context context, final AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(getFixedContext(context), attrs, defStyle);
    }

    public LollipopFixedWebView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    /* Using android.os.Build.VERSION_CODES.LOLLIPOP here because prior to Api 21,
     * createConfigurationContext() won't exist and will trigger NoSuchMethodExceptions
     */
    private static Context getFixedContext(final Context context) {
        // The adjusted context applies only to API 21 and 22, meaning from LOLLIPOP up to but not
        // including M. Every other version uses the given context unchanged.
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // A Configuration created with the default constructor is passed here.
            return context.createConfigurationContext(new Configuration());

        } else {
            return context;
        }
    }
}
