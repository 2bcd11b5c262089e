/*
 * Row for word lists. findWordById fills word, word_id and meaning and sets isHistory, while
 * getListOfWords also fills meanings but leaves isHistory false.
 */
package fast.dic.dict.models;

import java.util.List;

public class WordsListModel {

    public String word = null;
    public int word_id;
    public boolean isHistory;
    public String meaning = null;
    public List<String> meanings = null;
    public String documentId;
    public boolean isTranslator = false;
    public String isPurchasedPlan2;
    public int translatorCount;
    public boolean isLoggedin = false;
    public int levenshtein;
    private boolean mEmpty;

    public WordsListModel() {
        mEmpty = false;
    }

    /**
     * Only this constructor can make isEmpty() return true; the no-argument constructor always
     * sets it to false.
     */
    public WordsListModel(boolean isEmpty) {
        mEmpty = isEmpty;
    }

    public boolean isEmpty() {
        return mEmpty;
    }
}
