/*
 * Holds the items and a loading flag, with isEmpty derived from the item list.
 */
package unnamed

import fast.dic.dict.models.database.ListModel

data class DirectoryWordsUiState(
    val items: List<ListModel> = emptyList(),
    val isLoading: Boolean = false
) {

    val isEmpty: Boolean
        get() = items.isEmpty()
}
