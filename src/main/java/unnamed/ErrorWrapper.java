/*
 * Holds a throwable and uses its text as its own; a null cause makes toString throw.
 */
package unnamed;

public final class ErrorWrapper {
   public final Throwable cause;

   public ErrorWrapper(Throwable cause) {
      this.cause = cause;
   }

   @Override
   public final String toString() {
      return this.cause.toString();
   }
}
