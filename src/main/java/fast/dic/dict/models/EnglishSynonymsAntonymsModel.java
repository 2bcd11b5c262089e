/*
 * One synonym/antonym row for a word and part of speech, with synonyms, definitions and antonyms
 * each held as one string.
 */
package fast.dic.dict.models;

public class EnglishSynonymsAntonymsModel {
    public int english_synonyms_antonyms_id;
    public int word_id;
    public String pos;
    public String synonyms;
    public String definitions;
    public String antonyms;
}
