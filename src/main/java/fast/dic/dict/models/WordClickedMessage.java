/*
 * Immutable message carrying one word, set in the constructor and read by getWord.
 */
package fast.dic.dict.models;

public class WordClickedMessage {
    private String word;

    public String getWord() {
        return word;
    }

    public WordClickedMessage(String word) {
        this.word = word;
    }
}
