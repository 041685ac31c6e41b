/*
 * Collects the emoji found in a piece of text and adds them to the chat's recent emoji list. run
 * gives up with a warning unless EmojiCompat has finished loading, then has it turn every emoji
 * into a span and records each span's emoji text.
 */
package app.chat.messages

import androidx.emoji2.text.EmojiCompat
import app.emoji.EmojiSpanFinder
import logging2.AppLogger
import ws.loops.app.viewModel.chat.ChatViewModel

class EmojiSearchJob(
    private val text: String,
    private val viewModel: ChatViewModel
) {
    suspend fun run() {
        val emojiCompat = EmojiCompat.get()
        if (emojiCompat.loadState != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            AppLogger.shared.warn("EmojiCompat is not ready yet, load state - ${emojiCompat.loadState}")
            return
        }
        // Integer.MAX_VALUE removes the limit on how many emoji are replaced, and
        // REPLACE_STRATEGY_ALL replaces every emoji, so no emoji in the text is skipped.
        val newText = EmojiCompat.get().process(
            text,
            0,
            text.length,
            Integer.MAX_VALUE,
            EmojiCompat.REPLACE_STRATEGY_ALL
        )
        val emojis = EmojiSpanFinder.find(spannable = newText)
        viewModel.recentEmojiProvider.add(emojis.map { it.info.text }.toList())
    }
}
