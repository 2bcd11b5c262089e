/*
 * One Persian synonym/antonym row: its id, the text and the word_id it belongs to.
 */
package fast.dic.dict.models;

public class PersianSynonymsAntonyms {
    public int persian_synonyms_antonyms_id;
    public String synonym_antonym;
    public int word_id;
}
