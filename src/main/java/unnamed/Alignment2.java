/*
 * Three alignments, each holding the lowercase label for its text form.
 */
package unnamed;

public enum Alignment2 {
   START("start"),
   CENTER("center"),
   END("end");

   public final String label;

   private Alignment2(String label) {
      this.label = label;
   }
}
