/*
 * Plain holder for a word list entry with a levenshtein int, meaning text or array, and history
 * and translator flags.
 */
package fast.dic.dict.models;

public class LevenshteinListModel {
    public String word;
    public int word_id;
    public int levenshtein;
    public String meaning;
    public String[] meanings;
    public boolean isHistory;
    public boolean isTranslator;
    public String documentId;
}
