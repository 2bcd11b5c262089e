/*
 * Saves a list of result-ordering values on the current Parse user, choosing the English or
 * Persian property by the flag.
 */
package unnamed

import com.parse.ParseUser
import dagger.hilt.android.lifecycle.HiltViewModel
import fast.dic.dict.services.parse.FDParseUser
import javax.inject.Inject

@HiltViewModel
class ResultsOrderViewModel @Inject constructor() : BaseViewModel() {

    companion object {
        @JvmStatic
        fun saveResultsOrder(results: List<Any>, isEnglish: Boolean) {
            // Returns without change when there is no current user or it is not an FDParseUser.
            val currentUser = ParseUser.getCurrentUser() as? FDParseUser ?: return
            if (isEnglish) {
                currentUser.englishResultsOrderBy = results
            } else {
                currentUser.persianResultsOrderBy = results
            }
        }
    }
}
