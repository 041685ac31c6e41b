package app.controls

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.dialogs.ConfirmDialog

/** A message to acknowledge or dismiss. */
@Composable
fun AlertPrompt(text: String, title: String, onConfirm: () -> Unit, onDismiss: () -> Unit) =
    ConfirmDialog(title = title, text = text, onConfirm = onConfirm, onDismiss = onDismiss)

/** A loop's emoji in its box; it reacts to a click and a long click only while [enabled]. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EmojiBox(modifier: Modifier, emoji: String, enabled: Boolean, onClick: () -> Unit, onLongClick: () -> Unit) {
    Box(modifier.combinedClickable(enabled = enabled, onLongClick = onLongClick, onClick = onClick), contentAlignment = Alignment.Center) {
        Text(emoji)
    }
}
