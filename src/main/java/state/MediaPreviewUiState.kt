package state

import app.channel.ItemToShare
import app.collections.LooperNameMap
import app.model2.PublicUserProfile

/** What the media preview shows: its items, the selected one, the known loopers' names and the loops' members (for mentions). */
data class MediaPreviewUiState(
    val items: List<ItemToShare>,
    val selectedIndex: Int,
    val currentUser: LooperNameMap,
    val members: List<PublicUserProfile>,
) {
    companion object {
        val Empty = MediaPreviewUiState(emptyList(), -1, emptyMap(), emptyList())
    }
}
