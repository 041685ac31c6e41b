package ui

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import buttons.IconButton
import components.ClickedTask
import app.ui.components.LoadingOverlay
import components.LoadingScreen
import app.ui.components.VerticalSpacer
import dialogs.ConfirmDialog
import navigation.ObserveOnceScreenResult
import sh.calvin.reorderable.rememberReorderableLazyListState
import theme.AppTheme
import theme.DialogTheme
import theme.Dimens
import todo.StarMode
import ws.loops.app.R
import ws.loops.app.viewModel.TodoViewModel

val DefaultSpacing = 12.dp

/**
 * Floating icon button that draws at full opacity when active and at half opacity when inactive.
 * In StarMode.Disabled it has no menu, and a tap calls onSetInactive or onSetActive depending on
 * isActive. In every other mode a tap only opens a menu offering Delegate and Hand back.
 */
@Composable
fun TaskStatusButton(
    modifier: Modifier = Modifier,
    isActive: Boolean,
    mode: StarMode,
    onSetActive: () -> Unit,
    onSetInactive: () -> Unit,
    onDelegate: () -> Unit,
    onHandBack: () -> Unit,
) {
    // This one flag decides both whether the dropdown exists and what a tap does.
    val isDisabled = mode == StarMode.Disabled
    // rememberSaveable keeps the menu's open state through configuration changes and saved-state
    // restoration.
    var dropdownOpen by rememberSaveable { mutableStateOf(false) }
    // Keyed on modifier and isActive, so the padding, alpha and inset chain is rebuilt only when
    // one of them changes.
    val buttonModifier = remember(modifier, isActive) {
        modifier
            .padding(Dimens.spacing)
            .graphicsLayer { alpha = if (isActive) 1f else 0.5f }
            .navigationBarsPadding()
    }

    // With no task selected a tap flips between active and inactive; with one selected it opens the
    // menu, the only way to delegate or hand back.
    IconButton(
        modifier = buttonModifier,
        shape = Dimens.buttonShape,
        icon = painterResource(2131231209),
        contentDescription = stringResource(2131886140),
        // Without a mode there is nothing to choose from the menu
        dropdown = if (isDisabled) null else {
            {
                // The menu's visibility follows dropdownOpen, and dismissing it from outside sets
                // that flag back to false.
                DropdownMenu(
                    expanded = dropdownOpen,
                    onDismissRequest = { dropdownOpen = false },
                ) {
                    // Each item clears dropdownOpen before it runs its callback, so the menu
                    // closes whichever action is chosen.
                    DropdownMenuItem(
                        text = { Text("Delegate") },
                        onClick = {
                            dropdownOpen = false
                            onDelegate()
                        },
                    )
                    DropdownMenuItem(
                        text = { Text("Hand back") },
                        onClick = {
                            dropdownOpen = false
                            onHandBack()
                        },
                    )
                }
            }
        },
        onClick = { if (!isDisabled) dropdownOpen = true else if (isActive) onSetInactive() else onSetActive() },
    )
}

/**
 * Empty-state message shown when both day lists are loaded and empty: a headline, a spacer and
 * body text, all in the primary text color and centered at the top.
 */
@Composable
fun TodoHeaderSection() {
    val textColor = AppTheme.colors.text.primary
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(R.string.no_tasks),
            color = textColor,
            style = AppTheme.typography.headline,
        )
        VerticalSpacer()
        Text(
            stringResource(R.string.empty_todo_screen_text),
            color = textColor,
            style = AppTheme.textStyles.body,
        )
    }
}

/**
 * clickedTask is a one-shot request from the caller to open a task. The three
 * ObserveOnceScreenResult values carry results back from the assignee, due-date and reply screens.
 */
@Composable
fun TodoScreenContent(
    clickedTask: ClickedTask?,
    viewModel: TodoViewModel = viewModel(),
    chooseAssigneeResult: ObserveOnceScreenResult,
    chooseDueDateResult: ObserveOnceScreenResult,
    replyToTaskResult: ObserveOnceScreenResult,
    onTodoReply: (Any?) -> Unit,
    clearClickedTask: () -> Unit,
) {
    val context = LocalContext.current
    val view = LocalView.current
    // collectAsState() with no initial value works only on StateFlow, so each of these reads the
    // flow's current value and recomposes when it changes.
    val lists by viewModel.lists.collectAsState()
    val scrollTarget by viewModel.scrollTarget.collectAsState()
    val isStarActive by viewModel.isStarActive.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val selection by viewModel.selection.collectAsState()
    val actionBarState by viewModel.actionBarState.collectAsState()
    val showActions by viewModel.showActions.collectAsState()
    val highlighted by viewModel.highlighted.collectAsState()
    val starMode by viewModel.starMode.collectAsState()
    val backgroundColor = AppTheme.colors.background

    // rememberSaveable keeps a pending delete confirmation visible after a configuration change.
    var showDeleteDialog by rememberSaveable { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // Built once on first composition and then reused unchanged on every recomposition.
    val listModifier = remember { Modifier.fillMaxSize().background(backgroundColor) }
    val itemModifier = remember { Modifier.fillMaxWidth().wrapContentHeight() }
    val onItemChecked = remember { viewModel::onItemChecked }
    val onItemClick = remember { viewModel::onItemClick }
    // Keyed on onTodoReply, so a new reply callback from the caller replaces the remembered one.
    val onReply = remember(onTodoReply) { onTodoReply }

    // Keep the last items above the navigation bar
    val contentPadding = PaddingValues(
        bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
    )

    // Each reply result goes to the view model together with onTodoReply, so the view model
    // decides what is forwarded.
    replyToTaskResult.Observe { result -> viewModel.onReplyResult(result, onTodoReply) }

    // Keyed on Unit, so onScreenShown runs once when the screen enters composition and
    // onScreenHidden runs once when it leaves, always as a pair.
    DisposableEffect(Unit) {
        viewModel.onScreenShown()
        onDispose { viewModel.onScreenHidden() }
    }

    // Reruns whenever clickedTask changes. A non-null task is opened and then cleared through the
    // callback, and a null task does nothing.
    LaunchedEffect(clickedTask) {
        if (clickedTask != null) {
            viewModel.openTask(clickedTask)
            clearClickedTask()
        }
    }

    // Both values are null while lists is null, and each day can also be null on its own.
    val today = lists?.today
    val tomorrow = lists?.tomorrow

    // Each drag step moves the task in the view model and then plays one clock-tick haptic, so a
    // long drag ticks once for every position it passes.
    val reorderableState = rememberReorderableLazyListState(
        listState,
        PaddingValues(Dimens.spacing),
    ) { from, to ->
        viewModel.moveTask(from, to)
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
    }

    Box {
        // Branch order matters. For example, with today = [] and tomorrow = null, the first test
        // fails because today is not null and the second fails because tomorrow is null, so the
        // list branch runs with a null tomorrow.
        when {
            today == null && tomorrow == null -> LoadingScreen()

            today != null && today.isEmpty() && tomorrow != null && tomorrow.isEmpty() -> TodoHeaderSection()

            else -> {
                // This effect lives only inside the list branch, so scroll requests are acted on
                // only while the list is shown, and each new scrollTarget restarts the scroll.
                LaunchedEffect(scrollTarget) {
                    viewModel.scrollTo(listState, scrollTarget, today, tomorrow)
                }
                LazyColumn(
                    modifier = listModifier,
                    state = listState,
                    contentPadding = contentPadding,
                ) {
                    // A delete request from an item only raises the dialog flag; the actual delete
                    // waits for the confirmation below.
                    todoSections(
                        today = today,
                        tomorrow = tomorrow,
                        context = context,
                        viewModel = viewModel,
                        starMode = starMode,
                        reorderableState = reorderableState,
                        itemModifier = itemModifier,
                        view = view,
                        selection = selection,
                        highlighted = highlighted,
                        onItemClick = onItemClick,
                        onItemChecked = onItemChecked,
                        onReply = onReply,
                        onDeleteRequest = { showDeleteDialog = true },
                    )
                }
            }
        }

        // Placed in the bottom-end corner, with its mode and active state taken from the view
        // model.
        TaskStatusButton(
            modifier = Modifier.align(Alignment.BottomEnd),
            isActive = isStarActive,
            mode = starMode,
            onSetActive = viewModel::setActive,
            onSetInactive = viewModel::setInactive,
            onDelegate = viewModel::delegate,
            onHandBack = { viewModel.handBack() },
        )

        // Always shown as neither editing nor read-only, visible whenever showActions is true, and
        // dismissing it clears the selection.
        TodoActionBar(
            state = actionBarState,
            isVisible = showActions,
            isEditing = false,
            isReadOnly = false,
            onMarkDone = viewModel::markDone,
            onMoveToToday = viewModel::moveToToday,
            onMoveToTomorrow = viewModel::moveToTomorrow,
            onReply = onTodoReply,
            onDueDateChosen = viewModel::setDueDate,
            onRemove = viewModel::remove,
            onAssigneeChosen = viewModel::assign,
            onDismiss = { viewModel.clearSelection() },
            chooseAssigneeResult = chooseAssigneeResult,
            chooseDueDateResult = chooseDueDateResult,
        )

        // Drawn last inside the Box, so it sits above the list, the status button and the action
        // bar.
        if (isLoading) {
            LoadingOverlay()
        }
    }

    // Both exits reset the flag. Only onResult reaches onDeleteConfirmed, passing true or false,
    // while a dismissal through onDismissRequest closes the dialog without telling the view model.
    if (showDeleteDialog) {
        ConfirmDialog(
            title = stringResource(2131887209),
            message = stringResource(2131887210),
            dismissOnClickOutside = true,
            confirmLabel = stringResource(2131886513),
            dismissLabel = stringResource(2131887207),
            confirmColor = DialogTheme.colors.accent.primary,
            dismissColor = DialogTheme.colors.accent.primary,
            onResult = { confirmed ->
                showDeleteDialog = false
                viewModel.onDeleteConfirmed(confirmed)
            },
            onDismissRequest = { showDeleteDialog = false },
        )
    }
}
