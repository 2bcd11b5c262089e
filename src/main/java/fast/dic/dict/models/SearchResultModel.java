/*
 * Pairs one English result with a list of Persian results for a search.
 */
package fast.dic.dict.models;

import java.util.List;

public class SearchResultModel {
    public EnglishSearchResultModel englishSearchResultModel;
    public List<PersianSearchResultModel> persianSearchResultModel;
}
