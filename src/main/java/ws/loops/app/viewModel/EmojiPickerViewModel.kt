/*
 * Hands the recently used emojis from RecentEmojiStore, unchanged, to an emoji picker screen.
 */
package ws.loops.app.viewModel

import androidx.lifecycle.ViewModel
import app.sync.RecentEmojiStore
import javax.inject.Inject

internal class EmojiPickerViewModel @Inject constructor(
    recentEmojiProvider: RecentEmojiStore
) : ViewModel() {

    val recentEmojis = recentEmojiProvider.recentEmojis
}
