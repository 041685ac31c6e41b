/*
 * Bridges the text field's change callback to ChatViewModel as a bound three-argument function
 * reference, reading the view model back from receiver. Unchanged text only reaches
 * processMessageText. Changed text either goes straight to processMessageText while typing outside
 * a link preview, or takes a path that may trim a link preview range, move the cursor and emit
 * SpannedTextState updates.
 */
package app.chat.ui

import androidx.compose.ui.text.TextRange
import app.chat.messages.SpannedTextState
import kotlin.jvm.internal.FunctionReferenceImpl
import ws.loops.app.viewModel.chat.ChatViewModel

class MessageTextChangeHandler(model: ChatViewModel) : FunctionReferenceImpl(
    3,
    model,
    ChatViewModel::class.java,
    "onMessageTextChange",
    "onMessageTextChange-Sb-Bc2M(Ljava/lang/String;JZ)V",
    0,
), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(input: Any?, selection: Any?, isTyping: Any?): Any? {
        var str = input as String
        val range = selection as TextRange
        val typing = isTyping as Boolean
        val viewModel = this.receiver as ChatViewModel
        if (str.length == 0) {
            viewModel.setBundlerEnabled(false)
        }
        val text = viewModel.messageText
        if (str != text.textFlow.value) {
            val cursorPosition = viewModel.cursorPosition
            val cursor = (cursorPosition.value as Number).toInt()
            // Link preview range that contains the cursor, if any
            val linkRange = viewModel.selectedLinkPreviews.keys.firstOrNull { cursor > it.start && cursor <= it.end }
            val savedStateHandle = viewModel.savedStateHandle
            if (typing && linkRange == null) {
                savedStateHandle.f(str, "CHAT_MESSAGE")
                viewModel.processMessageText(str)
            }
            else {
                val length = str.length
                val previousLength = (text.textFlow.value as String).length
                val textUpdates = viewModel.textUpdates
                // Example: text shrinks from 20 to 19 chars with the cursor in range 4..10. B_2.L
                // gets 4 and min(19, 9) = 9, the cursor drops from 10 to 9, and the emitted state
                // puts it at 4.
                if (length < previousLength && linkRange != null) {
                    val start = linkRange.start
                    try {
                        str = kotlin.text.B_2.L(start, Math.min(str.length, linkRange.end - 1), str).toString()
                    }
                    catch (e: Exception) {
                        // keep the text unchanged if the link range no longer fits
                    }
                    // Retries until the decrement lands on the value actually held, so a
                    // concurrent change between read and write is not lost.
                    while (true) {
                        val value = cursorPosition.value
                        if (cursorPosition.compareAndSet(value, (value as Number).toInt() - 1)) {
                            break
                        }
                    }
                    val spanned = viewModel.toSpannedMessage(str)
                    textUpdates.m(SpannedTextState(spanned, start))
                }
                savedStateHandle.f(str, "CHAT_MESSAGE")
                val linkPreviews = viewModel.selectedLinkPreviews.keys
                // This check short-circuits. When a link preview starts one character before the
                // selection, processMessageText is not called and the text is re-emitted at
                // range.start.
                if (linkPreviews.any { it.start == range.start - 1 } || viewModel.processMessageText(str)) {
                    val spanned = viewModel.toSpannedMessage(str)
                    textUpdates.m(SpannedTextState(spanned, range.start))
                }
            }
        }
        else {
            viewModel.processMessageText(str)
        }
        return Unit
    }

}
