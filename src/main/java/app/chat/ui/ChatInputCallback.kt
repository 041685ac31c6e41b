/*
 * Handles chat input events in one Function1 whose branch is chosen by kind: touch-down reset,
 * recording toggle, menu selection or emoji insertion. All branches share the view model and the
 * state holder. The touch branch returns false and the others return Unit. Each argument is cast
 * to the type its branch expects, so pairing a kind with the wrong argument throws
 * ClassCastException.
 */
package app.chat.ui

import android.view.MotionEvent
import H0.l0_2
import analytics2.AnalyticsTracker
import app.analytics.events.AnalyticsEvent
import app.chat.menu.MenuItem
import app.chat.messages.SpannedTextState
import ws.loops.app.viewModel.chat.ChatViewModel

class ChatInputCallback(val viewModel: ChatViewModel, val state: l0_2, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (this.kind) {
            0 -> {
                val motionEvent = arg as MotionEvent
                // Action 0 is MotionEvent.ACTION_DOWN. Moves, ups and cancels leave everything
                // untouched but still return false.
                if (motionEvent.getAction() == 0) {
                    this.state.setValue(false)
                    this.viewModel.setBundlerEnabled(false)
                    this.viewModel.resetInput()
                }
                return false
            }
            1 -> {
                val active = arg as Boolean
                // Both analytics events are tracked only when the value is true, while the state
                // takes the value either way.
                if (active) {
                    val tracker = this.viewModel.analytics as AnalyticsTracker
                    tracker.track(AnalyticsEvent.AudioRecordButtonClick, null)
                    tracker.track(AnalyticsEvent.AudioRecordingTooShortTooltipShown, null)
                }
                this.state.setValue(active)
                return Unit
            }
            2 -> {
                val menuItem = arg as MenuItem
                setBooleanState(this.state, false)
                this.viewModel.resetInput()
                this.viewModel.onMenuItemSelected(menuItem)
                return Unit
            }
            else -> {
                val emoji = arg as String
                // The emoji is spliced into the text here only when isEmojiPanelShown is false.
                // Otherwise it goes to onEmojiSelected and the picker is hidden.
                if (!isEmojiPanelShown(this.state)) {
                    val cursorPosition = this.viewModel.cursorPosition
                    val cursor = (cursorPosition.value as Number).toInt()
                    val messageText = this.viewModel.messageText
                    // Insert the emoji at the cursor, clamped to the current text length
                    val insertAt = Math.min(cursor, (messageText.textFlow.value as String).length)
                    // Example: cursor 7 on the five-character text hello gives insertAt 5. A
                    // two-char emoji then makes newCursor 7, right after the emoji.
                    val newCursor = emoji.length + insertAt
                    val text = (messageText.textFlow.value as String).replaceRange(insertAt, insertAt, emoji).toString()
                    // The cursor is set before the spanned state is emitted, and that state
                    // carries the same newCursor.
                    cursorPosition.value = newCursor
                    val spanned = this.viewModel.toSpannedMessage(text)
                    this.viewModel.savedStateHandle.f(text, "CHAT_MESSAGE")
                    this.viewModel.textUpdates.m(SpannedTextState(spanned, newCursor))
                }
                else {
                    this.viewModel.onEmojiSelected(emoji)
                    this.state.setValue(false)
                    this.viewModel.setEmojiPickerVisible(false)
                }
                return Unit
            }
        }
    }

}
