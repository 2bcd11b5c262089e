/*
 * One Persian result entry holding a detail id, the word's details, a meaning string and example
 * sentences.
 */
package fast.dic.dict.models;

import java.util.List;

public class PersianSearchResultModel {
    public int detail_id;
    public PersianWordDetail wordDetail;
    public String meaning;
    public List<SentenceModel> sentences;
}
