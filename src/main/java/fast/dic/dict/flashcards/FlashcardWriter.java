/*
 * Singleton that runs flashcard write blocks one at a time on a background dispatcher limited to
 * parallelism 1. write launches each block in a shared supervisor scope and returns at once.
 * getDispatcher exposes the same dispatcher so other code can share that serialization.
 */
package fast.dic.dict.flashcards;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

import unnamed.BackgroundDispatchers;
import unnamed.Contexts;
import unnamed.Coroutines;
import unnamed.ScopeJobs;
import unnamed.Scopes;

public final class FlashcardWriter {

    @NotNull
    public static final FlashcardWriter INSTANCE = new FlashcardWriter();

    @NotNull
    private static final CoroutineDispatcher dispatcher;

    @NotNull
    private static final CoroutineScope scope;

    static {
        // Single-threaded dispatcher so writes run one at a time.
        dispatcher = BackgroundDispatchers.pool.limitedParallelism(1);
        scope = Scopes.create(Contexts.plus(ScopeJobs.newSupervisor(), dispatcher));
    }

    private FlashcardWriter() {
    }

    public static CoroutineDispatcher getDispatcher() {
        return dispatcher;
    }

    public static void write(Function1 block) {
        // Fire-and-forget: the caller gets nothing to await, and under the supervisor a failing
        // block does not stop later writes.
        Coroutines.launch(scope, null, null, new FDFlashcardWriter$write$1(block, null), 3);
    }
}
