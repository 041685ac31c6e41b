/*
 * Renders the account setup checklist as a rounded, padded column with one of three bodies: an
 * empty state once every task is completed, one TaskListItem per task while the deadline check
 * passes, or an expired state otherwise. Progress comes from countCompletedTasks over tasks, and
 * completedTasks supplies each type's earlier completion flag. dismissedState is shared with the
 * expired state, whose second callback sets it and brings the list back on the next composition.
 */
package accountsetup

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import app.theme.ThemeTokens3
import app.ui.helpers.countCompletedTasks
import org.joda.time.DateTime
import setup.AccountTask
import ws.loops.app.R
import ws.loops.common.model.AccountSetupTask

@Composable
fun AccountSetupTaskList(
    balloon: Cb.j_2,
    selectedItem: MutableState<Cb.j_2>,
    progressState: MutableState<AccountTask?>,
    borderColor: Color,
    tasks: ef.f_2<AccountSetupTask>?,
    onDismiss: (Boolean) -> Unit,
    deadline: DateTime?,
    dismissedState: MutableState<Boolean>,
    userName: String?,
    completedTasks: ef.f_2<AccountSetupTask>?,
    onActionClick: (AccountSetupTask, Any?) -> Unit,
    onTaskAction: (AccountSetupTask) -> Unit,
    onFinish: () -> Unit,
    context: Context,
) {
    // Written on every composition, so selectedItem always holds the balloon from the latest call.
    selectedItem.value = balloon
    val currentState = progressState.value
    // Rebuilt only when progressState's value changes; a new borderColor alone keeps the old
    // background until then.
    val modifier = remember(currentState) {
        d_2.c(d_2.e(Modifier, 1.0f), 0.75f)
            .background(borderColor, ThemeTokens3.cornerShape)
            .clip(ThemeTokens3.cornerShape)
            .padding(ThemeTokens3.dp16)
    }

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(ThemeTokens3.dp16)) {
        val progress = tasks?.let { countCompletedTasks(it) }
        val total = tasks?.size

        // Null tasks makes both sides null, so the empty state shows then too. With 3 tasks, 3
        // completed gives 3 == 3 and the empty state, while 2 completed shows the list.
        val showCompleted = progress == total
        if (showCompleted) {
            // The empty state dismisses with true; the expired state below passes false.
            ShowEmptyState(remember(onDismiss) { { onDismiss(true) } })
        } else {
            val keysBefore = dismissedState.value
            // The setup expires one unit after the deadline unless the notice was dismissed
            val timeNotReached = keysBefore || deadline == null ||
                !deadline.v(deadline.chronology.H().a(1, deadline.millis)).isBeforeNow

            // Any one of the three conditions keeps the list, so only a non-null, past-due
            // deadline with dismissedState false leads to the expired state.
            if (timeNotReached) {
                tasks?.forEach { task ->
                    val key = task.type
                    // This local shadows the onDismiss parameter and holds the task's title.
                    // Ordinals 2 and 6 format invitesDue, defaulting to 0, and userName,
                    // defaulting to empty, and any ordinal past 6 gets an empty title.
                    val onDismiss = remember(balloon, userName, tasks) {
                        when (key.ordinal) {
                            0 -> context.getString(R.string.setup_task_name, userName)
                            1 -> context.getString(R.string.setup_task_avatar)
                            2 -> context.getString(R.string.setup_task_invite, (task.invitesDue ?: 0).toString(), userName ?: "")
                            3 -> context.getString(R.string.setup_task_privacy)
                            4 -> context.getString(R.string.setup_task_theme)
                            5 -> context.getString(R.string.setup_task_create_channel)
                            6 -> context.getString(R.string.setup_task_add_contact, (task.invitesDue ?: 0).toString(), userName ?: "")
                            else -> ""
                        }
                    }
                    val isCompleted = task.isCompleted
                    // True only if completedTasks holds a completed entry of the same type; a null
                    // list or no match gives false.
                    val onLogin = completedTasks?.let { old ->
                        old.firstOrNull { it.type == key }?.isCompleted ?: false
                    } ?: false
                    // Keyed on balloon and the task type, so the text follows the task shown.
                    // Ordinal 0 has no description.
                    val onBuildName = remember(balloon, key) {
                        when (key.ordinal) {
                            1 -> context.getString(R.string.setup_task_avatar_desc)
                            2 -> context.getString(R.string.setup_task_invite_desc)
                            3 -> context.getString(R.string.setup_task_privacy_desc)
                            4 -> context.getString(R.string.setup_task_theme_desc)
                            5 -> context.getString(R.string.setup_task_create_channel_desc)
                            6 -> context.getString(R.string.setup_task_invite_desc)
                            else -> null
                        }
                    }
                    // Only ordinals 2, 3 and 6 receive onActionClick, and every other type gets
                    // null.
                    val taskClick = when (key.ordinal) {
                        2, 3, 6 -> onActionClick
                        else -> null
                    }
                    // Remembered on onTaskAction so the lambda passed down keeps its identity
                    // until that callback changes.
                    val onTaskClick = remember(onTaskAction) {
                        { setupTask: AccountSetupTask -> onTaskAction(setupTask) }
                    }
                    TaskListItem(
                        key,
                        onDismiss,
                        onLogin,
                        isCompleted,
                        onBuildName,
                        taskClick,
                        onTaskClick,
                        onFinish
                    )
                }
            } else {
                // The second callback sets dismissedState, which makes the check above true and
                // shows the list again.
                ExpiredSetupState(
                    remember(onDismiss) { { onDismiss(false) } },
                    remember { { dismissedState.value = true } }
                )
            }
        }
    }
}
