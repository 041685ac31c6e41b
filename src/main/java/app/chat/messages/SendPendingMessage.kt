/*
 * Under the view model's mutex, recomputes the draft text and pending count for a contact, then
 * publishes, saves and stores them.
 */
package app.chat.messages

import app.model2.PublicUserProfile
import com.bumptech.glide.c_2
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.sync.withLock
import ws.loops.app.viewModel.chat.ChatViewModel

suspend fun sendPendingMessage(
    model: ChatViewModel,
    contact: PublicUserProfile
) {
    // The lock keeps concurrent calls from reading the same draft and count and overwriting each
    // other's results.
    model.mutex.withLock {
        val (newSavedText, newCount) = c_2.L0(
            model.context,
            model.draft.flow.value,
            model.pendingCount.value,
            contact,
            model.looperHolder.flow.value
        )

        val spanned = model.buildSpannedText(newSavedText)
        model.spannedTextFlow.value = SpannedTextState(spanned, newCount)
        model.savedStateHandle.storeText(newSavedText, "CHAT_MESSAGE")
        model.pendingCount.getAndUpdate { newCount }
    }
}
