/*
 * Stores each search input in the view model's saved state under the SEARCH_QUERY key.
 */
package searchperson

import ws.loops.app.viewModel.todoSearchPerson.SearchPersonViewModel

class SearchQueryUpdateAction(
    private val viewModel: SearchPersonViewModel,
) : (String) -> Unit {
    override fun invoke(input: String) {
        viewModel.savedState.set("SEARCH_QUERY", input)
    }
}
