/*
 * Lets one Continuation class stand for several ParseQuery task steps. The operation code fixed at
 * construction picks which static ParseQuery method receives the query, its state, the completion
 * source and the finished task. That method's return value becomes the continuation's result.
 */
package unnamed;

import com.parse.ParseQuery;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

/**
 * Continuation that forwards to one of the query's task callbacks, chosen by {@link #operation}.
 */
public final class ParseQueryContinuation implements Continuation {
    /**
     * 0 and 1 select their own handlers; every other value uses the default branch.
     */
    public final int operation;
    public final ParseQuery query;
    public final ParseQuery.State state;
    public final TaskCompletionSource completionSource;

    public ParseQueryContinuation(ParseQuery parseQuery, ParseQuery.State state, TaskCompletionSource taskCompletionSource, int operation) {
        this.operation = operation;
        this.query = parseQuery;
        this.state = state;
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final Object then(Task task) {
        switch (this.operation) {
            case 0:
                return ParseQuery.g(this.query, this.state, this.completionSource, task);
            case 1:
                return ParseQuery.m(this.query, this.state, this.completionSource, task);
            default:
                return ParseQuery.b(this.query, this.state, this.completionSource, task);
        }
    }
}
