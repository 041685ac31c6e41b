/*
 * Exposes the search view model's reset as a no-argument function value.
 */
package searchperson

import ws.loops.app.viewModel.todoSearchPerson.SearchPersonViewModel

class SearchPersonResetAction(
    private val viewModel: SearchPersonViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.reset()
    }
}
