/*
 * One row from the history or favourite table, built by
 * FDFavouriteDatabaseManager.getListOfAllWords from word_id, word and category.
 */
package fast.dic.dict.models;

public class HistoryAndFavoriteWordModel {
    public int category;
    public String word;
    public int word_id;

    public HistoryAndFavoriteWordModel(String word, int word_id, int category) {
        this.word = word;
        this.word_id = word_id;
        this.category = category;
    }
}
