/*
 * Handles a choice from the flashcard folder popup menu. The menu item id is used as an index into
 * items. The chosen folder's id and name, together with existingCards, go to the dialog's save
 * coroutine in the view lifecycle scope.
 */
package fast.dic.dict.flashcards;

import android.view.MenuItem;
import android.widget.PopupMenu;

import java.util.ArrayList;

import unnamed.Coroutines;
import unnamed.FlashcardFolder;
import unnamed.Lifecycles;
import unnamed.Lists;

public final class FlashcardMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ArrayList items;
    public final FlashcardDialog dialog;
    public final ArrayList existingCards;
    public final String fallbackName;

    public FlashcardMenuClickListener(ArrayList items, FlashcardDialog dialog, ArrayList existingCards, String fallbackName) {
        this.items = items;
        this.dialog = dialog;
        this.existingCards = existingCards;
        this.fallbackName = fallbackName;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Item ids double as list positions. An id outside the list, such as 5 with three folders,
        // gives null, which means no folder id and the fallbackName.
        FlashcardFolder card = (FlashcardFolder) Lists.getOrNull(item.getItemId(), items);
        String id = card != null ? card.getId() : null;
        String folder;
        if (card == null || (folder = card.getName()) == null) {
            folder = fallbackName;
        }
        Coroutines.launch(Lifecycles.scopeOf(dialog.getViewLifecycleOwner()), null, null, new FlashcardDialog$save$1(dialog, folder, id, existingCards, null), 3);
        // Returning true marks the click as handled.
        return true;
    }
}
