/*
 * No-argument callback: while isSending is true it calls hideEmojiKeyboard(false), otherwise it
 * navigates back.
 */
package app.newloop.ui

import ws.loops.app.viewModel.newLoop.NewLoopViewModel

internal class NewLoopToggleReference(private val model: NewLoopViewModel) : () -> Unit {
    override operator fun invoke() {
        if (model.isSending.value) {
            model.hideEmojiKeyboard(false)
        } else {
            model.navigateBack()
        }
    }
}
