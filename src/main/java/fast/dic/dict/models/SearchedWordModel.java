/*
 * Immutable message about a search. It carries either a word with a flag for whether it came from
 * a result search, or only a back-to-activity flag.
 */
package fast.dic.dict.models;

public class SearchedWordModel {
    private boolean isResultSearch;
    private String word;
    private boolean backToActivity;

    public SearchedWordModel(String word, boolean isResultSearch) {
        this.word = word;
        this.isResultSearch = isResultSearch;
    }

    /**
     * This constructor leaves the other fields at their defaults: word is null and isResultSearch
     * is false.
     */
    public SearchedWordModel(boolean backToActivity) {
        this.backToActivity = backToActivity;
    }

    public String getWord() {
        return word;
    }

    public boolean isResultSearch() {
        return isResultSearch;
    }

    public boolean isBackToActivity() {
        return this.backToActivity;
    }
}
