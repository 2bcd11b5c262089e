/*
 * Full English lookup result for one word: its id, three verb forms, phonetics, meanings, audio
 * lists and synonym/antonym entries, all as public fields.
 */
package fast.dic.dict.models;

import java.util.List;

public class EnglishSearchResultModel {
    public String word;
    public int word_id;
    public String infinitive;
    public String simple_past;
    public String past_participle;
    public PhoneticModel phonetics;
    public List<EnglishMeaningModel> meanings;
    public EnglishAudiosModel audios;
    public List<EnglishSynonymsAntonymsModel> english_synonyms_antonyms;
}
