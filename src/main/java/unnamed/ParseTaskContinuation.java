/*
 * A task continuation that passes its stored name, parameter map and the finished task to one of
 * three Parse static helpers. The type field chooses which helper is called.
 */
package unnamed;

import com.parse.ParseAnalytics;
import com.parse.ParseCloud;
import com.parse.ParseUser;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.Map;

public final class ParseTaskContinuation implements Continuation {
    public final int type;
    public final String name;
    public final Map params;

    public ParseTaskContinuation(String name, Map params, int type) {
        this.type = type;
        this.name = name;
        this.params = params;
    }

    @Override
    public final Object then(Task task) {
        // Type 0 goes to ParseAnalytics and 1 to ParseCloud; every other value, negatives
        // included, goes to ParseUser.
        switch (type) {
            case 0:
                return ParseAnalytics.b(name, params, task);
            case 1:
                return ParseCloud.a(name, params, task);
            default:
                return ParseUser.y0(name, params, task);
        }
    }
}
