/*
 * One English meaning with its part-of-speech list, detail id and example sentences.
 */
package fast.dic.dict.models;

import java.util.List;

public class EnglishMeaningModel {
    public List<String> pos;
    public int detail_id;

    public String meaning;
    public List<SentenceModel> sentences;
}
