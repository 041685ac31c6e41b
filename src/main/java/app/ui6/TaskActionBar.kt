package app.ui6

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.sync.ControlState
import ws.loops.app.R

/**
 * The task detail's bottom bar. While editing: description, assignee and due date (each where given; the last two while
 * the advanced todos are not disabled) and save, enabled only when [canSave]. Otherwise: edit, delete, reply and more
 * (where given). The task's options hold no entries, so [onOptionsClick] has no button.
 */
@Composable
fun TaskActionBar(
    modifier: Modifier,
    isEditing: Boolean,
    isCompleted: Boolean,
    canSave: Boolean,
    controlState: ControlState,
    height: Dp,
    onSave: () -> Unit,
    onAddDescription: () -> Unit,
    onAssigneeClick: (() -> Unit)?,
    onDueDateClick: (() -> Unit)?,
    onMoreClick: (() -> Unit)?,
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onReplyClick: (() -> Unit)?,
    onOptionsClick: () -> Unit,
) {
    Row(modifier.height(height), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        if (isEditing) {
            TextButton(onClick = onAddDescription) { Text(stringResource(R.string.add_description)) }
            val advanced = controlState != ControlState.Disabled
            if (onAssigneeClick != null) TextButton(onClick = onAssigneeClick, enabled = advanced) { Text(stringResource(R.string.assignee)) }
            if (onDueDateClick != null) TextButton(onClick = onDueDateClick, enabled = advanced) { Text(stringResource(R.string.due_date)) }
            TextButton(onClick = onSave, enabled = canSave) { Text(stringResource(R.string.save)) }
        } else {
            TextButton(onClick = onEditClick) { Text(stringResource(R.string.edit)) }
            TextButton(onClick = onDeleteClick) { Text(stringResource(R.string.delete)) }
            if (onReplyClick != null) TextButton(onClick = onReplyClick) { Text(stringResource(R.string.reply)) }
            if (onMoreClick != null) TextButton(onClick = onMoreClick) { Text(stringResource(R.string.more)) }
        }
    }
}
