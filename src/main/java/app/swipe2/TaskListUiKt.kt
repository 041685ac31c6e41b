/*
 * Holds the Compose pieces for task rows: an empty-state icon, a swipeable task row, and a pair of
 * swipe-to-reveal panes sized from a measured height. TaskItem works out display flags from the
 * task and the layout direction. It then passes them, with one shared offset state, to a row
 * content lambda and a divider lambda, so both read the same swipe offset.
 */
package app.swipe2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.collections.LooperNameMap
import components.SwipeToRevealAction
import model.Task
import app.model2.TaskStatus
import app.theme.LoopTheme
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3

/**
 * This is the default modifier for EmptyState; it insets the icon from the start and top and fixes
 * its size.
 */
val paddedModifier = Modifier
    .padding(start = ThemeTokens3.spacingSmall, top = ThemeTokens3.spacingMedium)
    .size(ThemeTokens3.iconSize)

/**
 * TaskItem uses this as elevation while actions are shown; otherwise the elevation is 0.dp.
 */
val spacing = 4.dp

val fillWidth = Modifier.fillMaxWidth()

@Composable
fun EmptyState(
    modifier: Modifier = paddedModifier,
) {
    val iconResId = R.drawable.icon_no_tasknotes
    val painter = painterResource(iconResId)
    val description = stringResource(R.string.ui5)
    val tint = LoopTheme.getLoopColors().icons.secondary
    Icon(painter, description, modifier, tint = tint)
}

@Composable
fun TaskItem(
    modifier: Modifier = Modifier,
    task: Task,
    selected: Boolean,
    showActions: Boolean,
    isLast: Boolean,
    timestamp: Long?,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    knownLoopersNameMap: LooperNameMap,
    onStart: ((Int) -> Unit)?,
    onEnd: ((Int) -> Unit)?,
    onItemClick: (Int) -> Unit,
    onLongPress: ((Int) -> Unit)?,
    onPress: ((Int) -> Unit)?,
    ) {
    val layoutDirection = LocalLayoutDirection.current
    val hd = ThemeTokens2.getColorScheme().selection
    val d2 = hd.container
    val taskId = task.id

    // This is the swipe offset. It starts at 0 and resets whenever a different task id is shown,
    // and the same state object goes to both TaskItemContent and ConditionalLambda.
    val border = remember(taskId) {
        mutableFloatStateOf(0f)
    }
    val done = remember(task.status) { task.status == TaskStatus.Done }

    // Start and end swipe actions swap sides in right-to-left layouts.
    val start = when (layoutDirection) {
        LayoutDirection.Ltr -> onStart
        LayoutDirection.Rtl -> onEnd
    }
    val end = when (layoutDirection) {
        LayoutDirection.Ltr -> onEnd
        LayoutDirection.Rtl -> onStart
    }
    val offset = border.floatValue
    // This is true only once the row has moved off 0 and at least one swipe callback exists; it
    // checks onStart and onEnd as given, before the direction swap.
    val actionable = offset != 0f && (onStart != null || onEnd != null)
    val containerColor = if (showActions) {
        ThemeTokens2.getColorScheme().selection.container
    } else {
        ThemeTokens2.getColorScheme().background
    }
    val elevation = if (showActions) spacing else 0.dp
    // This is true when the text is empty and there are neither remarks nor an attachment.
    val hasNoRemarks = task.text.length == 0 && task.remarks == null && task.attachment == null
    // The value is recomputed only when the task value changes, not on every recomposition.
    val hasReplyTo = remember(task) {
        task.hasReplyTo()
    }
    com.bumptech.glide.d(
        modifier = modifier,
        content = TaskItemContent(
            onStart,
            onEnd,
            start,
            end,
            border,
            containerColor,
            elevation,
            isLast,
            task,
            contentPadding,
            d2,
            selected,
            done,
            hasReplyTo,
            onPress,
            onLongPress,
            onItemClick,
            timestamp,
            knownLoopersNameMap,
        ),
        divider = ConditionalLambda(
            actionable,
            hasNoRemarks,
            border,
        ),
    )
}


@Composable
fun SplitLayout(
    isSelected: Boolean,
    size: Size,
    onTap: () -> Unit,
) {
    val density = LocalDensity.current
    // size.height is in pixels: for example, 96px at density 2 gives 48.dp. The result is
    // recomputed only when the height changes.
    val dp1 = remember(size.height) {
        density.run { size.height.toDp() }
    }
    // A selected pane grows by spacingSmall. For example, if spacingSmall were 8.dp, a 48.dp
    // height would reveal 56.dp; an unselected pane stays at the measured height.
    val selectedDp = remember(isSelected, dp1) {
        (if (isSelected) ThemeTokens3.spacingSmall else 0.dp) + dp1
    }

    // The two panes share one width, revealed width and tap handler; they differ only in reversed
    // and in the SwipeActionLambda variant, 0 or 1.
    Box(modifier = fillWidth) {
        SwipeToRevealAction(
            reversed = true,
            width = dp1,
            revealedWidth = selectedDp,
            onTap = onTap,
            content = SwipeActionLambda(0, selectedDp, isSelected),
        )
        SwipeToRevealAction(
            reversed = false,
            width = dp1,
            revealedWidth = selectedDp,
            onTap = onTap,
            content = SwipeActionLambda(1, selectedDp, isSelected),
        )
    }
}
