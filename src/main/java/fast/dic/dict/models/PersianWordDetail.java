/*
 * Details of a Persian word: its id, text, part-of-speech list, phonetics, pe_meanings string and
 * synonym/antonym rows.
 */
package fast.dic.dict.models;

import java.util.List;

public class PersianWordDetail {
    public int word_id;
    public String word;
    public List<String> pos;
    public String phonetics;
    public String pe_meanings;
    public List<PersianSynonymsAntonyms> persian_synonyms_antonyms;
}
