/*
 * Groups a store and an executor with two mutable, nullable slots for a listener and a pending
 * task; the constructor null-checks only the executor and stores the store as given.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskHolder {
   @Nullable
   public CallbackB listener;
   @Nullable
   public CallbackA pendingTask;
   @NotNull
   public final StoreA store;
   @NotNull
   public final Executor executor;

   public TaskHolder(@NotNull StoreA store, @NotNull Executor executor) {
      super();
      Intrinsics.checkNotNullParameter(executor, "executor");
      this.store = store;
      this.executor = executor;
   }
}
