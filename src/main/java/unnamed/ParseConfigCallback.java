/*
 * Parse config fetch callback that ignores the fetched config and passes only the exception, null
 * on success, to LoginHelper.resetConfigFetchTime.
 */
package unnamed;

import com.parse.ConfigCallback;
import com.parse.ParseConfig;
import com.parse.ParseException;

import fast.dic.dict.services.parse.LoginHelper;

public final class ParseConfigCallback implements ConfigCallback {

    @Override
    public void done(ParseConfig parseConfig, ParseException e) {
        LoginHelper.resetConfigFetchTime(e);
    }

}
