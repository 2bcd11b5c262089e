/*
 * Handles RecyclerView item moves and swipes for a list adapter. Each callback copies the
 * adapter's current list, edits the copy, and submits it back, so the list the adapter holds is
 * never changed in place. A move carries one item to the target position, and a swipe removes the
 * swiped item.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ReorderCallback extends TouchCallback {
   @NotNull
   private final ListAdapterHolder adapter;

   public ReorderCallback(@NotNull ListAdapterHolder adapter) {
      super();
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      this.adapter = adapter;
   }

   @Override
   public int getMovementFlags(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      // The first argument is the drag flags and the second the swipe flags; moves arrive in
      // onMove and swipes in onSwiped.
      return TouchCallback.makeMovementFlags(3, 48);
   }

   @Override
   public boolean onMove(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder sourceVh, @NotNull RecyclerView.ViewHolder targetVh) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      Intrinsics.checkNotNullParameter(sourceVh, "sourceVh");
      int sourceVhPosition = sourceVh.getAbsoluteAdapterPosition();
      int targetVhPosition = targetVh.getAbsoluteAdapterPosition();
   // Throws ClassCastException unless the held adapter is an AdapterWithList.
   AdapterWithList adapterWithList = (AdapterWithList) ReorderCallback .this . adapter ;
      List currentList = adapterWithList.getCurrentList();
      Intrinsics.checkNotNull(currentList);
      ArrayList list = new ArrayList(currentList);

      // Moves the item one step at a time from the source to the target position.
      int index;
      int position;
      // Example: source 1 and target 4 swap (1,2), (2,3), (3,4), so the item lands at 4 and items
      // 2 to 4 shift up by one; source 4 and target 1 swap (4,3), (3,2), (2,1). Equal positions
      // match neither branch and resubmit an unchanged copy.
      if (sourceVhPosition < targetVhPosition) {
         position = sourceVhPosition;

         while(true) {
            index = position++;
            Collections.swap(list, index, index + 1);
            if (index == targetVhPosition - 1) {
               break;
            }
         }
      } else if (targetVhPosition + 1 <= sourceVhPosition) {
         position = sourceVhPosition;

         while(true) {
            index = position--;
            Collections.swap(list, index, index - 1);
            if (index == targetVhPosition + 1) {
               break;
            }
         }
      }

      adapterWithList.submitList(list);
      // Returns true to report that the move was applied.
      return true;
   }

   @Override
   public void onSwiped(@NotNull RecyclerView.ViewHolder viewHolder) {
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      int index = viewHolder.getAbsoluteAdapterPosition();
      AdapterWithList adapterWithList = (AdapterWithList) ReorderCallback . this . adapter;
      List currentList = adapterWithList.getCurrentList();
      Intrinsics.checkNotNull(currentList);
      ArrayList list = new ArrayList(currentList);
      // index is an int, so this removes by position, not by object.
      list.remove(index);
      adapterWithList.submitList(list);
   }
}
