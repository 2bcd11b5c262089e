/*
 * Walks a sparse entry array by position, starting at -1 so the first next reads position 0.
 * remove does not shift elements: it clears the entry's owner, puts the shared DELETED marker in
 * the slot and sets the array's garbage flag. Only one remove is allowed per next call, because
 * removable is set by next and cleared by remove.
 */
package unnamed;

import java.util.Iterator;

public final class TombstoneListIterator implements Iterator, MutableIteratorMarker {
   public final IndexedEntries list;
   public int index;
   public boolean removable;

   public TombstoneListIterator(IndexedEntries list) {
      this.list = list;
      this.index = -1;
   }

   @Override
   public final boolean hasNext() {
      return this.index + 1 < ((SparseEntryArray)this.list.entries).size();
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         this.removable = true;
         return (IndexedEntry)((SparseEntryArray)this.list.entries).valueAt(++this.index);
      }

      Checks.noSuchElement();
      return null;
   }

   @Override
   public final void remove() {
      if (this.removable) {
         SparseEntryArray entries = (SparseEntryArray)this.list.entries;
         ((IndexedEntry)entries.valueAt(this.index)).owner = null;
         int position = this.index;
         Object[] values = entries.values;
         Object current = values[position];
         Object deleted = SparseArrays.DELETED;
         // Mark the slot as deleted; compaction happens lazily.
         if (current != deleted) {
            values[position] = deleted;
            entries.garbage = true;
         }

         // Moving back one position makes the following next read this same position again instead
         // of skipping it.
         this.index = position - 1;
         this.removable = false;
      } else {
         CoroutineLog.illegalState("You must call next() before you can remove an element");
      }

   }
}
