/*
 * Callback that starts the flashcard settings reset coroutine in the sheet's lifecycle scope and
 * returns Unit.
 */
package fast.dic.dict.flashcards;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.Coroutines;
import unnamed.Lifecycles;

public final class ResetSettingsAction implements Function0 {
    public final Context context;
    public final FlashcardsSettingsSheet sheet;

    public ResetSettingsAction(Context context, FlashcardsSettingsSheet sheet) {
        this.context = context;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke() {
        // The coroutine gets the application context rather than the given one, so it does not
        // keep a shorter-lived context such as an activity alive.
        Context ctx = this.context.getApplicationContext();
        Coroutines.launch(Lifecycles.scopeOf(sheet), null, null, new FlashcardsSettingsSheet$confirmReset$1$1(sheet, ctx, null), 3);
        return Unit.INSTANCE;
    }
}
