/*
 * NullPointerException subtype that only carries a message.
 */
package unnamed;

public final class NullValueException extends NullPointerException {
   public NullValueException(String message) {
      super(message);
   }
}
