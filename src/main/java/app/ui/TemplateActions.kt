/*
 * Draws the template detail's top-bar actions in a row: a send button and an overflow menu. The
 * menu's open state belongs to the caller. This code only requests changes through
 * onMenuExpandedChange, so the menu opens or closes only when the caller passes the new value back
 * as menuExpanded.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.collections.Task
import ws.loops.app.R

/**
 * The template detail's top-bar actions: send the template to a loop (while it has tasks) and a menu with its delete
 * entry, open while [menuExpanded].
 */
@Composable
fun TemplateActions(
    items: List<Task>?,
    onSendButtonClick: () -> Unit,
    menuExpanded: Boolean,
    onMenuExpandedChange: (Boolean) -> Unit,
    onDeleteClick: () -> Unit,
) {
    Row {
        // isNullOrEmpty treats a null list like an empty one, so either keeps send disabled.
        IconButton(onClick = onSendButtonClick, enabled = !items.isNullOrEmpty()) {
            Icon(Icons.Filled.Send, stringResource(R.string.send))
        }
        // The Box gives the DropdownMenu the overflow button's position as its anchor.
        Box {
            IconButton(onClick = { onMenuExpandedChange(true) }) {
                Icon(Icons.Filled.MoreVert, stringResource(R.string.more_options))
            }
            DropdownMenu(expanded = menuExpanded, onDismissRequest = { onMenuExpandedChange(false) }) {
                // The menu is asked to close before onDeleteClick runs, so a delete never leaves
                // it requested open.
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.delete)) },
                    onClick = {
                        onMenuExpandedChange(false)
                        onDeleteClick()
                    },
                )
            }
        }
    }
}
