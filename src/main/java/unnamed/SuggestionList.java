/*
 * Holds a word with its suggestion and history lists, with the type passed up to ItemBase.
 */
package unnamed;

import java.util.ArrayList;

public final class SuggestionList extends ItemBase {
  public String word;
  public ArrayList suggestions;
  public ArrayList history;

  public SuggestionList(final int type) {
    super(type);
  }
}
