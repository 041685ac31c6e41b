package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.collections.Task
import app.modifier.autoFocus
import app.sheet.TaskSheetState
import app.sync.ControlState
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.TitleTextField
import kotlinx.coroutines.launch
import ws.loops.app.R
import ws.loops.app.viewModel.todo.TodoBottomSheetViewModel

/**
 * The task sheet at the bottom of the screen while [isVisible]: the task's title, and for a new task (no task in [state])
 * the save that adds it (a new task from [provideNewTask], under [parentTask] when there is one, with the typed title);
 * a task already stored is saved through [onTaskUpdated] when the caller edits tasks (else its title is read-only),
 * deleted, or given a sub item (top-level tasks only). Close hides the sheet. While the workspace lacks the advanced
 * todos (the sheet's view model's state: Upgradable), its upgrade goes to [onAdvancedFeatureUpgradeClick]. The caller's
 * [isEditing] and [onTaskMoved] are for a fuller sheet (moving a task) that no file holds; this one offers neither.
 */
@Composable
fun TaskBottomSheet(
    state: TaskSheetState?,
    isVisible: Boolean,
    isSubTask: Boolean,
    isEditing: Boolean,
    onSetVisibility: (Boolean) -> Unit,
    onTaskAdded: (Task) -> Unit,
    onTaskDeleteConfirmed: (Task) -> Unit,
    onTaskUpdated: ((Task) -> Unit)?,
    onAddSubItemClick: (Task) -> Unit,
    onTaskMoved: ((Task) -> Unit)?,
    provideNewTask: suspend () -> Task,
    onAdvancedFeatureUpgradeClick: () -> Unit,
    parentTask: Task?,
    onDismiss: (() -> Unit)?,
    sheetViewModel: TodoBottomSheetViewModel = hiltViewModel(),
) {
    if (!isVisible) return
    val advancedTodos by sheetViewModel.colorState.collectAsState()
    val task = state?.task
    var title by remember(task?.id) { mutableStateOf(task?.getTitle() ?: "") }
    val scope = rememberCoroutineScope()
    fun close() {
        onSetVisibility(false)
        onDismiss?.invoke()
    }
    Box(Modifier.fillMaxSize()) {
        Column(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(AppTheme.colors.surface.raised)
                .navigationBarsPadding().padding(Dimens.contentPadding),
        ) {
            TitleTextField(
                modifier = Modifier.fillMaxWidth().autoFocus(),
                value = title,
                onValueChange = { title = it },
                maxLength = 256,
                minHeight = Dimens.buttonHeight,
                maxHeight = Dimens.buttonHeight * 3,
                singleLine = false,
                readOnly = task != null && onTaskUpdated == null,
                shape = Dimens.textFieldShape,
                containerColor = AppTheme.colors.surface.field,
                borderColor = null,
                verticalPadding = Dimens.rowVerticalPadding,
            )
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                if (task != null) {
                    TextButton(onClick = { onTaskDeleteConfirmed(task) }) { Text(stringResource(R.string.delete)) }
                    if (!isSubTask) {
                        TextButton(onClick = { onAddSubItemClick(task) }) { Text(stringResource(R.string.add_sub_item)) }
                    }
                }
                if (advancedTodos == ControlState.Upgradable) {
                    TextButton(onClick = onAdvancedFeatureUpgradeClick) { Text(stringResource(R.string.upgrade)) }
                }
                TextButton(onClick = ::close) { Text(stringResource(R.string.close)) }
                if (task == null || onTaskUpdated != null) {
                    TextButton(
                        enabled = title.isNotBlank(),
                        onClick = {
                            if (task == null) {
                                scope.launch {
                                    val new = provideNewTask()
                                    onTaskAdded(new.copy(title = title.trim(), replyToId = parentTask?.id ?: new.replyToId))
                                    close()
                                }
                            } else {
                                onTaskUpdated?.invoke(task.copy(title = title.trim()))
                                close()
                            }
                        },
                    ) { Text(stringResource(R.string.save)) }
                }
            }
        }
    }
}
