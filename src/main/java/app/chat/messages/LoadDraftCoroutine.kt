/*
 * Loads the chat's stored draft through pinMessage. When the draft text is not blank, it restores
 * the text, the quoted message and the quoted task into the view model.
 */
package app.chat.messages

import logging2.AppLogger
import ws.loops.app.viewModel.chat.ChatViewModel

class LoadDraftCoroutine(
    private val viewModel: ChatViewModel,
) {
    suspend operator fun invoke() {
        val result = viewModel.channelProvider.pinMessage(viewModel.getChatId())
        val draft = result.getOrNull()
        result.onFailure { e -> AppLogger.logger.warn("load message draft failed", e) }
        // A failed result or blank text leaves the current draft state unchanged.
        if (draft != null && !draft.text.isBlank()) {
            viewModel.savedStateHandle["CHAT_MESSAGE"] = draft.text
            viewModel.clearRealmSet(draft.text)
            viewModel.getDraftTextState().value =
                SpannedTextState(viewModel.buildSpannedText(draft.text), draft.text.length)
            viewModel.savedStateHandle["CHAT_QUOTED_MESSAGE"] = draft.quotedMessage
            viewModel.onQuotedTaskChanged(draft.quotedTask)
            draft.quotedMessage?.let { message ->
                viewModel.downloadAttachment(message)
            }
        }
        // onDraftLoaded runs in every case, including after a failure.
        viewModel.onDraftLoaded()
    }
}
