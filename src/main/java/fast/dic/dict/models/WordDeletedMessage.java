/*
 * Immutable message holding a word and a deletedAll flag, both set only in the constructor and
 * read through getters.
 */
package fast.dic.dict.models;

public class WordDeletedMessage {
    private String word;
    private boolean deletedAll;

    public String getWord() {
        return word;
    }

    public boolean isDeletedAll() {
        return deletedAll;
    }

    public WordDeletedMessage(String word, boolean deletedAll) {
        this.word = word;
        this.deletedAll = deletedAll;
    }
}
