/*
 * Takes a list of search suggestions and passes it, with the fragment, to the
 * suggestion-processing coroutine on the main dispatcher, then returns Unit.
 */
package fast.dic.dict.fragments;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.Coroutines;
import unnamed.MainDispatcherHolder;
import unnamed.Scopes;

public final class SearchSuggestionsHandler implements Function1 {
    public final SearchFragment fragment;

    public SearchSuggestionsHandler(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List suggestions = (List) obj;
        // Each call builds a new scope on the main dispatcher, so the UI work runs on the main
        // thread whichever thread delivered the list.
        Coroutines.launch(Scopes.create(MainDispatcherHolder.dispatcher), null, null, new SearchFragment$uiProcessOnSearchSuggestion$1(suggestions, fragment, null), 3);
        return Unit.INSTANCE;
    }
}
