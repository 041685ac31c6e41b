/*
 * Renders the account-setup onboarding screen: a title, an optional date, and then one of three
 * bodies chosen from the pending and completed task lists. Those bodies are an empty state, an
 * animated prompt, or a task list. Tapping a pending task's button records the button's root
 * position and the task, and a LaunchedEffect keyed on that position shows or dismisses a Balloon
 * anchored there. The balloon's two buttons clear the shared selectedTask and anchorOffset state
 * before forwarding the task to the open or not-relevant callbacks. TaskListItem measures its own
 * row and button positions so it can report where the balloon should appear.
 */
package accountsetup

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import animations.RawAnimation
import buttons.AppButton
import app.collections.ItemList
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import components.IconContainer
import kotlin.math.roundToInt
import app.model2.ViewEvent
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import spacing.SpacerEndPadding
import spacing.SpacerTopPadding
import spacing.SpacerVerticalPadding
import theme.AppTheme
import theme.Dimens

/**
 * Sizes used by the composables below. ImageSize is the fixed width of each empty-state button,
 * and CardPadding is the size of the prompt icon.
 */
private val LargeSpacing = 32.dp
private val MediumSpacing = 16.dp
private val SmallSpacing = 6.dp
private val CardPadding = 24.dp
/**
 * Negative, so the prompt animation is drawn 60dp above the centre of its Box, where it overlaps
 * the upper part of the prompt text.
 */
private val ImageOffsetY = (-60).dp
private val ImageSize = 64.dp

/**
 * Centred message shown when both task lists are empty, with a primary and a secondary button
 * whose clicks go straight to the caller's lambdas.
 */
@Composable
private fun ShowEmptyState(
    onSecondaryClick: () -> Unit,
    onPrimaryClick: () -> Unit
) {
    Box(
        modifier = remember { Modifier.fillMaxSize() },
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = remember { Modifier.padding(horizontal = Dimens.large) },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "🤔",
                fontSize = 24.sp
            )

            SpacerVerticalPadding()

            Text(
                text = stringResource(R.string.task_empty_title),
                color = AppTheme.colors.content.primary,
                style = AppTheme.typography.headline
            )

            SpacerEndPadding()

            Text(
                text = stringResource(R.string.task_empty_description),
                color = AppTheme.colors.content.secondary,
                textAlign = TextAlign.Center,
                style = AppTheme.textStyles.regular()
            )

            SpacerTopPadding()

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Remembered once and shared by both buttons, so each is exactly 64dp wide
                // whatever its label length.
                val buttonModifier = remember { Modifier.width(ImageSize) }

                AppButton(
                    modifier = buttonModifier,
                    text = stringResource(R.string.setup_view_tasks),
                    backgroundColor = AppTheme.colors.accent,
                    borderColor = AppTheme.colors.surface.secondary,
                    textColor = AppTheme.fixedColors.onAccent,
                    textStyle = AppTheme.typography.label,
                    contentPadding = PaddingValues(horizontal = Dimens.medium, vertical = Dimens.small),
                    onClick = onPrimaryClick
                )

                SpacerVerticalPadding()

                AppButton(
                    modifier = buttonModifier,
                    text = stringResource(R.string.setup_cancel),
                    textStyle = AppTheme.typography.label,
                    contentPadding = PaddingValues(horizontal = Dimens.medium, vertical = Dimens.small),
                    onClick = onSecondaryClick
                )
            }
        }
    }
}

/**
 * Prompt shown when no tasks are pending but some are completed. The Box stacks the icon-and-text
 * column under a raw animation, and the animation's clicks go to onClick.
 */
@Composable
private fun PermissionPromptContent(
    onClick: () -> Unit
) {
    Box(
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = remember { Modifier.padding(horizontal = Dimens.large) },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(R.drawable.undraw_finish_flag_re_fd3c_nonmonochrome),
                contentDescription = null,
                modifier = remember { Modifier.size(CardPadding) },
                tint = AppTheme.statusColors.success
            )

            SpacerVerticalPadding()

            Text(
                text = stringResource(R.string.onboarding_task_title),
                color = AppTheme.colors.content.primary,
                style = AppTheme.typography.headline
            )

            SpacerEndPadding()

            Text(
                text = stringResource(R.string.onboarding_task_description),
                color = AppTheme.colors.content.secondary,
                textAlign = TextAlign.Center,
                style = AppTheme.textStyles.regular()
            )
        }

        // Declared after the Column, so it is drawn on top of it; the Box centres both, and the
        // offset then lifts the animation.
        RawAnimation(
            Modifier.offset(y = ImageOffsetY),
            R.raw.account_setup_animation,
            onClick = onClick
        )
    }
}

/**
 * Entry composable. A null task list means the lists are not loaded yet, and only the title and
 * date are shown until both lists are non-null.
 */
@Composable
internal fun OnboardingScreen(
    organizationName: String,
    tasks: ItemList<ViewEvent>?,
    completedTasks: ItemList<ViewEvent>?,
    time: DateTime?,
    onTaskClicked: (ViewEvent) -> Unit,
    onNotRelevantClick: (ViewEvent) -> Unit,
    onAnimationCompleted: () -> Unit,
    onAccountSetupCompletion: (Context) -> Unit
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val accentColor = AppTheme.colors.accent
    val overlayColor = AppTheme.colors.overlay

    // Dimens.medium converted to whole pixels once, on first composition, with the density current
    // at that time. It is added to each anchor's y.
    val balloonOffsetPx = remember { with(density) { Dimens.medium.roundToPx() } }
    // Survives recomposition, so the prompt's onClick reports onAnimationCompleted at most once
    // while this composable stays in the tree.
    var animationPlayed by remember { mutableStateOf(false) }
    var selectedTask by remember { mutableStateOf<ViewEvent?>(null) }
    // Root-pixel position for the balloon. Null means no balloon should be shown, and the
    // LaunchedEffect below reacts to every change of this value.
    var anchorOffset by remember { mutableStateOf<IntOffset?>(null) }

    // Keyed on selectedTask, so the builder is recreated whenever a different task, or none, is
    // selected.
    val balloonBuilder = rememberBalloonBuilder(selectedTask) {
        setBackgroundColor(accentColor.toArgb())
        setOverlayColor(overlayColor.toArgb())
        setIsVisibleOverlay(true)
        // Dismissing by the overlay clears the selected task and the anchor. The balloon content
        // then renders nothing.
        setOnBalloonDismissListener {
            selectedTask = null
            anchorOffset = null
        }
    }

    // Remembers where the balloon for a task should be anchored and which task it belongs to.
    val onShowTaskActions = remember<(ViewEvent, Offset) -> Unit> {
        { task, position ->
            anchorOffset = IntOffset(position.x.roundToInt(), position.y.roundToInt() + balloonOffsetPx)
            selectedTask = task
        }
    }

    Box {
        Balloon(
            builder = balloonBuilder,
            balloonContent = {
                val task = selectedTask
                if (task != null) {
                    Column(
                        modifier = Modifier.padding(MediumSpacing)
                    ) {
                        Text(
                            text = organizationName,
                            color = AppTheme.fixedColors.onAccent,
                            style = AppTheme.typography.label
                        )

                        SpacerEndPadding()

                        // Clearing anchorOffset before the callback makes the LaunchedEffect rerun
                        // with null and dismiss the balloon. Clearing selectedTask makes this
                        // content empty.
                        AppButton(
                            modifier = Modifier,
                            text = stringResource(R.string.onboarding_task_open),
                            textStyle = AppTheme.typography.label,
                            contentPadding = PaddingValues(horizontal = MediumSpacing, vertical = SmallSpacing),
                            onClick = {
                                selectedTask = null
                                anchorOffset = null
                                onTaskClicked(task)
                            }
                        )

                        AppButton(
                            modifier = Modifier,
                            text = stringResource(R.string.onboarding_not_relevant),
                            textStyle = AppTheme.typography.label,
                            contentPadding = PaddingValues(horizontal = MediumSpacing, vertical = SmallSpacing),
                            onClick = {
                                selectedTask = null
                                anchorOffset = null
                                onNotRelevantClick(task)
                            }
                        )
                    }
                }
            },
            content = { balloonWindow ->
                LaunchedEffect(anchorOffset) {
                    // Restarted on every change of anchorOffset: a new position calls showAlignTop
                    // with its x and y, and null calls dismiss. The balloon window's visibility
                    // therefore follows anchorOffset alone.
                    val anchor = anchorOffset
                    if (anchor != null) {
                        balloonWindow.showAlignTop(anchor.x, anchor.y)
                    } else {
                        balloonWindow.dismiss()
                    }
                }

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = Dimens.large)
                ) {
                    Text(
                        text = stringResource(R.string.organization_setup_title, organizationName),
                        color = AppTheme.colors.content.primary,
                        style = AppTheme.typography.headline
                    )

                    // The date line is left out entirely when no time is given. Otherwise it uses
                    // Joda's locale-dependent medium date style.
                    if (time != null) {
                        Text(
                            text = time.toString(DateTimeFormat.mediumDate()),
                            color = accentColor,
                            style = AppTheme.textStyles.regular()
                        )
                    }

                    SpacerTopPadding()

                    // Branch order matters. The null check must come first so that the later
                    // branches can call isEmpty, and the both-empty case must precede the
                    // tasks-only-empty case, which would otherwise match it too.
                    when {
                        tasks == null || completedTasks == null -> Unit

                        // The empty state's secondary button completes setup with the current
                        // Context, and its primary button reuses onAnimationCompleted.
                        tasks.isEmpty() && completedTasks.isEmpty() -> {
                            ShowEmptyState(
                                onSecondaryClick = { onAccountSetupCompletion(context) },
                                onPrimaryClick = onAnimationCompleted
                            )
                        }

                        // Reached only when completedTasks is non-empty: every task is done, so
                        // the animated prompt replaces the list.
                        tasks.isEmpty() -> {
                            PermissionPromptContent(
                                onClick = {
                                    if (!animationPlayed) {
                                        animationPlayed = true
                                        onAnimationCompleted()
                                    }
                                }
                            )
                        }

                        else -> {
                            // Pending rows come first, then completed rows. Pending rows pass both
                            // onAction and onRetry, and TaskListItem prefers onAction, so their
                            // button opens the balloon.
                            tasks.forEach { task ->
                                TaskListItem(
                                    viewEvent = task,
                                    title = task.title,
                                    isError = false,
                                    isDone = false,
                                    subtitle = stringResource(R.string.onboarding_task_action),
                                    onAction = onShowTaskActions,
                                    onRetry = onTaskClicked
                                )
                            }

                            // No subtitle is passed here, so completed rows get no button and show
                            // only a check icon and a struck-through title.
                            completedTasks.forEach { task ->
                                TaskListItem(
                                    viewEvent = task,
                                    title = task.title,
                                    isError = false,
                                    isDone = true
                                )
                            }
                        }
                    }
                }
            }
        )
    }
}

/**
 * One row of the task list: a status icon, the title and an optional action button. The positions
 * it records are root coordinates, used to place the balloon.
 */
@Composable
private fun TaskListItem(
    viewEvent: ViewEvent,
    title: String,
    isError: Boolean,
    isDone: Boolean,
    subtitle: String? = null,
    onAction: ((ViewEvent, Offset) -> Unit)? = null,
    onRetry: ((ViewEvent) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null
) {
    // Updated on every layout pass through onGloballyPositioned. They stay at Offset.Zero and 0
    // until the first layout.
    var rowPosition by remember { mutableStateOf(Offset.Zero) }
    var buttonPosition by remember { mutableStateOf(Offset.Zero) }
    var buttonWidth by remember { mutableStateOf(0) }
    // Remembered once; the lambda writes into the state above, so the same modifier instance keeps
    // rowPosition current.
    val rowModifier = remember {
        Modifier
            .fillMaxWidth()
            .onGloballyPositioned { rowPosition = it.positionInRoot() }
    }

    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Done rows get a translucent success-coloured circle behind the check, and other rows get
        // the quaternary surface colour.
        val iconBackground = if (isDone) {
            AppTheme.statusColors.success.copy(alpha = 0.2f)
        } else {
            AppTheme.colors.surface.quaternary
        }

        IconContainer(
            size = LargeSpacing,
            backgroundColor = iconBackground
        ) {
            // isDone is checked before isError, so a row marked both shows the check icon.
            when {
                isDone -> Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = null,
                    tint = AppTheme.statusColors.success
                )

                // Clickable only when onDismiss is supplied. OnboardingScreen never supplies one,
                // so its icons are not clickable.
                isError -> Icon(
                    painter = painterResource(R.drawable.ic_error),
                    contentDescription = null,
                    modifier = Modifier.clickable(enabled = onDismiss != null) { onDismiss?.invoke() }
                )

                else -> Icon(
                    painter = painterResource(R.drawable.circle),
                    contentDescription = null,
                    modifier = Modifier.clickable(enabled = onDismiss != null) { onDismiss?.invoke() }
                )
            }
        }

        SpacerVerticalPadding()

        // Weight 1 lets the title take all width left after the icon and button, which pushes the
        // button to the row's end.
        Text(
            text = title,
            modifier = remember { Modifier.weight(1f) },
            color = if (isDone) AppTheme.colors.content.secondary else AppTheme.colors.content.primary,
            textDecoration = if (isDone) TextDecoration.LineThrough else null,
            style = AppTheme.textStyles.medium()
        )

        // A button appears only for rows that have a subtitle and are not done. Without one,
        // onAction and onRetry are never reached.
        if (subtitle != null) {
            if (!isDone) {
                SpacerEndPadding()

                AppButton(
                    modifier = Modifier
                        .width(80.dp)
                        .onGloballyPositioned { buttonPosition = it.positionInRoot() }
                        .onSizeChanged { buttonWidth = it.width },
                    text = subtitle,
                    backgroundColor = AppTheme.colors.accent,
                    borderColor = AppTheme.colors.surface.secondary,
                    textColor = AppTheme.fixedColors.onAccent,
                    textStyle = AppTheme.typography.label,
                    contentPadding = PaddingValues(horizontal = Dimens.medium, vertical = Dimens.small),
                    onClick = {
                        if (onAction != null) {
                            // The anchor takes x from the button and y from the row top. For
                            // example, a button at x 120.4 inside a row at y 300.6 gives
                            // OnboardingScreen an anchor of (120, 301 + balloonOffsetPx).
                            onAction(viewEvent, Offset(buttonPosition.x, rowPosition.y))
                        } else {
                            onRetry?.invoke(viewEvent)
                        }
                    }
                )
            }
        }
    }
}
