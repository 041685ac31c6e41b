/*
 * Handles string callbacks for the share-contacts screen. Kind 0 stores the value as the search
 * query; any other kind toggles the value as a contact id in the selected set. Both results are
 * written to the saved state handle.
 */
package app.selsaDex

import ws.loops.app.viewModel.selsaDex.ShareContactsViewModel

class ShareContactsQueryHandler(
    private val model: ShareContactsViewModel,
    private val kind: Int
) : Function1<String, Unit> {
    fun dispatch(value: String) {
        when (this.kind) {
            0 -> {
                this.model.savedStateHandle["searchQuery"] = value
            }

            else -> {
                var selectedIds = this.model.selectedContactIds.value.toMutableSet()
                val contactId = value
                if (selectedIds.contains(contactId)) {
                    selectedIds.remove(contactId)
                } else {
                    selectedIds.add(contactId)
                }
                this.model.savedStateHandle["selectedContactIds"] = selectedIds
            }
        }
    }

    override fun invoke(value: String) {
        dispatch(value)
    }
}
