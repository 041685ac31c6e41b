/*
 * Click action that runs onDismiss, then copies the text to the clipboard along with the localized
 * copied-to-clipboard string, the feedback object and the clipboard.
 */
package app.ui.screens3

import android.content.Context
import app.ui.compose.ClipboardHelpers
import ws.loops.app.R

class ShowMessageAction(
    private val onDismiss: () -> Unit,
    private val text: String,
    private val context: Context,
    private val feedback: f1.a_2,
    private val clipboard: p1.p0_2,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Dismissal comes first, so it has already happened if the copy throws.
                onDismiss()
                val str = context.getString(R.string.copied_to_clipboard)
                ClipboardHelpers.copyTextToClipboard(text, context, str, feedback, clipboard)
            }
            else -> {
                onDismiss()
                val str = context.getString(R.string.copied_to_clipboard)
                ClipboardHelpers.copyTextToClipboard(text, context, str, feedback, clipboard)
            }
        }
    }
}
