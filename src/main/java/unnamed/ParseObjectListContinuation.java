/*
 * Task continuation that passes its stored list and the finished task to one of three static
 * ParseObject methods and returns that method's result.
 */
package unnamed;

import com.parse.ParseObject;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.List;

public final class ParseObjectListContinuation implements Continuation {
    public final int variant;
    public final List objects;

    public ParseObjectListContinuation(List list, int variant) {
        this.variant = variant;
        this.objects = list;
    }

    @Override // com.parse.boltsinternal.Continuation
    public final Object then(Task task) {
        // Variants 0 and 1 select their own methods; every other value falls to the default
        // branch.
        switch (variant) {
            case 0:
                return ParseObject.B(objects, task);
            case 1:
                return ParseObject.c0(objects, task);
            default:
                return ParseObject.b(objects, task);
        }
    }
}
