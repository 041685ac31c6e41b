package app.swipe2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.model2.PublicUserProfile
import app.ui.dialog.ConfirmActionDialog
import org.joda.time.DateTime
import ws.loops.app.R

/** A task's done box: a click hands the change to [onClick]. */
@Composable
fun TaskCheckbox(modifier: Modifier, checked: Boolean, onClick: () -> Unit) {
    Box(modifier) { Checkbox(checked = checked, onCheckedChange = { onClick() }) }
}

/** The task's assignee by name ("You" for the signed-in user); a click opens the choice where the screen allows it. */
@Composable
fun AssigneeRow(
    modifier: Modifier,
    isSelected: Boolean,
    showRemove: Boolean,
    assignee: PublicUserProfile,
    userProfile: PublicUserProfile?,
    textStyle: TextStyle,
    textColor: Color,
    onClick: () -> Unit,
) {
    val name = if (assignee.id == userProfile?.id) stringResource(R.string.you) else assignee.name
    Text(name, modifier.clickable(onClick = onClick), style = textStyle.copy(color = textColor))
}

/** The task's due date, with its time when one was picked ([dueDateOptions]) and [showTime]. */
@Composable
fun DueDateRow(
    modifier: Modifier,
    dueDateOptions: Boolean,
    isSelected: Boolean,
    showIcon: Boolean,
    showTime: Boolean,
    dueDate: DateTime,
    textColor: Color,
    onClick: () -> Unit,
    textStyle: TextStyle,
) {
    val text = dueDate.toString(if (showTime && dueDateOptions) "dd MMM yyyy, HH:mm" else "dd MMM yyyy")
    Text(text, modifier.clickable(onClick = onClick), style = textStyle, color = textColor)
}

/** Asks before a task is deleted, naming it. */
@Composable
fun DeleteTaskDialog(title: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    ConfirmActionDialog(
        title = stringResource(R.string.delete_task),
        text = title,
        confirmText = stringResource(R.string.delete),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    )
}
