/*
 * Rebuilds the editable category list from each debounced folder-state emission.
 */
package app.categories

import app.ui.util2.debounceFlow
import ws.loops.app.viewModel.categories.ExpandedCategoriesViewModel

internal suspend fun ExpandedCategoriesViewModel.debouncedSync() {
    loggedInAccount.folderState
        .debounceFlow(300L)
        .collect {
            val sortList =
                when (savedStateHandle.get<Boolean>("edit_mode")) {
                    true -> editableCategoriesState.value
                    else -> sortOrder.value
                }

            _editableCategoriesState.value = sortList.withState(it)
        }
}
