/*
 * Compose building blocks for a task list. TaskRow wraps TaskList, which draws a TaskHeader and,
 * below it, an animated list of subtasks opened and closed by an ExpandableText toggle. Deletion
 * goes through TaskRow: it holds the task awaiting confirmation in state and shows
 * ConfirmDeleteDialog until the user confirms or dismisses. The remaining composables are small
 * labels for a contact, a due date, a tag, a count and plain text. Each label switches colour or
 * text style on flags such as isCompleted, and they reuse the shared sizes and modifiers declared
 * at the top.
 */
package app.swipe2

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.model2.Avatar
import components.HorizontalSpacer

import formatting.displayName

import images.ImageSource

import java.util.Locale

import app.collections.LooperNameMap

import model.ImageUrl
import model.Looper
import model.Task

import modifiers.clickableArea
import modifiers.optionalClickable

import org.joda.time.DateTime

import theme.AppTheme
import theme.Dimens
import app.theme.LoopTheme
import theme.StatusColors

/**
 * Avatar size that LooperNameLabel passes for the contact image.
 */
val IconSize: Dp = 20.dp
/**
 * Start inset of ExpandableText's row, applied outside its clickable area.
 */
val StartPadding: Dp = Dimens.paddingExtraLarge
/**
 * Icon modifier for DueDateLabel: the shared compact modifier followed by a fixed 18 dp size.
 */
val ContentPadding: Modifier = Dimens.compactModifier.size(18.dp)
/**
 * Start padding that separates CountBadge's number from its icon.
 */
val CardPadding: Modifier = Modifier.padding(start = Dimens.paddingMedium)
/**
 * Default modifier of TextWithIcon; a caller that passes its own modifier replaces this padding
 * entirely.
 */
val RowPadding: Modifier =
    Modifier.padding(top = Dimens.paddingSmall, end = Dimens.paddingMedium, bottom = Dimens.paddingMedium)
/**
 * Start padding DueDateLabel uses in compact mode instead of Dimens.paddingExtraSmall.
 */
val Spacing: Dp = 4.2.dp
/**
 * End padding between ExpandableText's arrow image and its label.
 */
val BottomPadding: Modifier = Modifier.padding(end = Dimens.paddingMedium)

/**
 * Clickable row with an arrow image and a label. The expanded flag only chooses which of two
 * drawables is shown; the caller owns the state and must flip it in onExpandClick.
 */
@Composable
fun ExpandableText(expanded: Boolean, text: String, onExpandClick: () -> Unit) {
    // Remembered without keys, so the row keeps the onExpandClick from the first composition;
    // callers must pass a stable callback, as TaskList's remembered toggle is. The outer padding
    // comes before clickableArea, so it stays outside the touch target, while the inner padding
    // lies inside it.
    val rowModifier = remember {
        Modifier
            .padding(start = StartPadding, end = Dimens.paddingLarge)
            .fillMaxWidth()
            .clickableArea(onExpandClick, true)
            .padding(Dimens.paddingMedium)
    }
    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tinted with the secondary text colour so the arrow matches the label beside it.
        Image(
            painter = painterResource(if (expanded) 2131231407 else 2131231408),
            contentDescription = null,
            modifier = BottomPadding,
            colorFilter = ColorFilter.tint(AppTheme.colors.text.secondary)
        )
        Text(
            text = text,
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.bodySmall
        )
    }
}

/**
 * Draws a small Avatar for a contact. A null contact yields a null image source, an empty-URL flag
 * of true and a null name.
 */
@Composable
fun LooperNameLabel(contact: Looper?, knownLoopersNameMap: LooperNameMap) {
    val context = LocalContext.current
    val profileImageUrl = contact?.profileImageUrl
    // Keyed on the URL, so a new ImageSource is built only when the URL changes, not on every
    // recomposition.
    val profileImageURI = remember(profileImageUrl) {
        contact?.profileImageUrl?.let { ImageSource(ImageUrl(it)) }
    }
    // True for a null contact, a null URL, or a URL that is empty or only whitespace.
    val isContactEmpty = contact?.profileImageUrl.isNullOrBlank()
    val name = contact?.let { displayName(it, context, knownLoopersNameMap, false) }
    Avatar(
        size = IconSize,
        profileImageURI = profileImageURI,
        isVerifiedContact = true,
        isContactUrlEmpty = isContactEmpty,
        contactName = name,
        imageVector = 2131231371
    )
}

/**
 * Uses the platform OK, Cancel and alert-title strings, with the task title as the body. onDismiss
 * serves both the Cancel button and any dismiss request, such as a tap outside the dialog or the
 * back button.
 */
@Composable
fun ConfirmDeleteDialog(taskTitle: String, onConfirmClick: () -> Unit, onDismiss: () -> Unit) {
    // One remembered modifier shared by both buttons.
    val buttonModifier = remember {
        Modifier.padding(horizontal = Dimens.paddingMedium, vertical = Dimens.paddingLarge)
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirmClick, modifier = buttonModifier) {
                Text(text = stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, modifier = buttonModifier) {
                Text(text = stringResource(android.R.string.cancel))
            }
        },
        title = {
            Text(text = stringResource(android.R.string.dialog_alert_title))
        },
        text = {
            Text(text = taskTitle)
        }
    )
}

@Composable
fun TaskRow(
    modifier: Modifier = Modifier,
    showDetails: Boolean = true,
    hideSubtasks: Boolean = false,
    isSelected: Boolean = false,
    isCompleted: Boolean = false,
    singleTagId: String? = null,
    task: Task,
    knownLoopersNameMap: LooperNameMap,
    onComplete: (Task) -> Unit,
    onClick: (Task) -> Unit,
    onEdit: ((Task) -> Unit)? = null,
    onDelete: ((Task) -> Unit)? = null,
    onFavourite: ((Task) -> Unit)? = null,
    subtasks: List<Task>? = null
) {
    // Task waiting for the user to confirm its deletion
    val taskToDelete = remember { mutableStateOf<Task?>(null) }
    // With no caller onDelete, null is passed down so TaskList gets no delete callback. Otherwise,
    // a request only records the task, and the real onDelete runs later from the dialog.
    val onDeleteRequest: ((Task) -> Unit)? = if (onDelete == null) {
        null
    } else {
        // Remembered so the same lambda is kept across recompositions; it only writes the state
        // and never deletes anything itself.
        remember { { requested: Task -> taskToDelete.value = requested } }
    }
    TaskList(
        modifier = modifier,
        task = task,
        showDetails = showDetails,
        hideSubtasks = hideSubtasks,
        isCompleted = isCompleted,
        isSelected = isSelected,
        singleTagId = singleTagId,
        subtasks = subtasks,
        knownLoopersNameMap = knownLoopersNameMap,
        onComplete = onComplete,
        onClick = onClick,
        onEdit = onEdit,
        onDelete = onDeleteRequest,
        onFavourite = onFavourite
    )
    // Reading the state here makes TaskRow recompose when a request sets it or the dialog clears
    // it. The dialog shows for as long as it is non-null.
    val pendingTask = taskToDelete.value
    if (pendingTask != null) {
        // Keyed on pendingTask, so confirming deletes exactly the task named in the dialog, even
        // when the request came from a nested subtask. The state is cleared after the call, which
        // closes the dialog.
        val onConfirm = remember(onDelete, pendingTask) {
            {
                onDelete?.invoke(pendingTask)
                taskToDelete.value = null
            }
        }
        // Dismissing only clears the pending task; onDelete is not called.
        val onDismiss = remember { { taskToDelete.value = null } }
        ConfirmDeleteDialog(pendingTask.title, onConfirm, onDismiss)
    }
}

/**
 * Shows a contact's avatar and name in one ellipsized line. Nothing is drawn when the contact is
 * null and fillWidth is false.
 */
@Composable
fun TaskDetailsRow(
    modifier: Modifier = Modifier,
    smallText: Boolean = false,
    fillWidth: Boolean = false,
    isCompleted: Boolean,
    contact: Looper?,
    knownLoopersNameMap: LooperNameMap,
    completedStyle: TextStyle = LoopTheme.fonts.caption().copy(textDecoration = TextDecoration.LineThrough),
    textStyle: TextStyle? = null,
    textColor: Color = LoopTheme.colors.text.secondary,
    onClick: (() -> Unit)? = null
) {
    val context = LocalContext.current
    // The display name is computed once per contact. A null contact gives an empty string, which
    // selects the fallback text below.
    val loopersNames = remember(contact) {
        contact?.let { displayName(it, context, knownLoopersNameMap, false) } ?: ""
    }
    // With fillWidth true and no contact, the row is still drawn: the avatar receives null and the
    // text uses the fallback string.
    if (fillWidth || contact != null) {
        // fillWidth spans the full width, otherwise the shared compact modifier applies; onClick
        // is handed to optionalClickable even when null.
        val rowModifier = remember(modifier, fillWidth, onClick) {
            modifier
                .then(if (fillWidth) Modifier.fillMaxWidth() else Dimens.compactModifier)
                .optionalClickable(onClick)
        }
        Row(
            modifier = rowModifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LooperNameLabel(contact, knownLoopersNameMap)
            HorizontalSpacer()
            val text = if (loopersNames.length == 0) stringResource(2131886144) else loopersNames
            // An explicit textStyle gets TextUnit.Unspecified, so that style's own size applies.
            // Otherwise 11 sp for smallText or 14 sp, which overrides the size in the chosen
            // style.
            val fontSize: TextUnit = if (textStyle != null) {
                TextUnit.Unspecified
            } else if (smallText) {
                11.sp
            } else {
                14.sp
            }
            // Priority order: the caller's textStyle, then completedStyle for completed tasks,
            // then the plain caption.
            val style = textStyle ?: if (isCompleted) completedStyle else LoopTheme.fonts.caption()
            Text(
                text = text,
                color = textColor,
                fontSize = fontSize,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style
            )
        }
    }
}

@Composable
fun TagLabel(modifier: Modifier = Modifier, name: String) {
    val label = remember(name) { "@" + name.uppercase(Locale.ROOT) }
    Text(
        text = label,
        modifier = modifier,
        color = LoopTheme.colors.text.secondary,
        fontSize = 11.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LoopTheme.typography.label
    )
}

/**
 * Draws a task header, then an optional animated subtask list and its toggle. It is called both
 * from TaskRow and recursively for each subtask.
 */
@Composable
fun TaskList(
    modifier: Modifier = Modifier,
    task: Task,
    showDetails: Boolean,
    hideSubtasks: Boolean,
    isCompleted: Boolean,
    isSelected: Boolean,
    singleTagId: String?,
    subtasks: List<Task>?,
    knownLoopersNameMap: LooperNameMap,
    onComplete: (Task) -> Unit,
    onClick: (Task) -> Unit,
    onEdit: ((Task) -> Unit)?,
    onDelete: ((Task) -> Unit)?,
    onFavourite: ((Task) -> Unit)?
) {
    // rememberSaveable keeps the flag across configuration changes. Each TaskList instance, nested
    // ones included, has its own flag and starts collapsed.
    val subtasksExpanded = rememberSaveable { mutableStateOf(false) }
    val context: Context = LocalContext.current
    Column(modifier = modifier) {
        // subtaskCount is null when no list is given and the list size otherwise, so an empty list
        // passes 0.
        TaskHeader(
            task = task,
            showDetails = showDetails,
            isSelected = isSelected,
            isCompleted = isCompleted,
            subtaskCount = subtasks?.size?.toLong(),
            knownLoopersNameMap = knownLoopersNameMap,
            onFavourite = onFavourite,
            onDelete = onDelete,
            onClick = onClick,
            onEdit = onEdit,
            onComplete = onComplete
        )
        // hideSubtasks drops both the animated list and the toggle.
        if (!hideSubtasks) {
            Column {
                // The list sits above the toggle and is removed once the collapse animation ends.
                AnimatedVisibility(visible = subtasksExpanded.value) {
                    Column {
                        // Each subtask is drawn by TaskList itself, so its delete request goes to
                        // the enclosing TaskRow's one confirmation dialog, which names the
                        // subtask. No subtasks are passed down, so nesting stops at one level.
                        subtasks?.forEach { subtask ->
                            TaskList(
                                showDetails = true,
                                hideSubtasks = false,
                                isCompleted = false,
                                isSelected = false,
                                singleTagId = singleTagId,
                                subtasks = null,
                                task = subtask,
                                knownLoopersNameMap = knownLoopersNameMap,
                                onComplete = onComplete,
                                onClick = onClick,
                                onEdit = onEdit,
                                onDelete = onDelete,
                                onFavourite = onFavourite
                            )
                        }
                    }
                }
                // The toggle appears only for a non-empty list; a null or empty list shows nothing
                // below the header.
                subtasks?.let { items ->
                    if (items.isNotEmpty()) {
                        val expanded = subtasksExpanded.value
                        // Expanded shows a fixed string. Collapsed with three subtasks calls
                        // getQuantityString(id, 3, 3), which picks the plural form for 3 and
                        // formats 3 into it.
                        val label = if (subtasksExpanded.value) {
                            stringResource(2131886684)
                        } else {
                            context.resources.getQuantityString(2131755036, items.size, items.size)
                        }
                        // Keyed on the state object, which rememberSaveable keeps the same, so the
                        // lambda stays stable for ExpandableText's keyless remember.
                        val onToggle = remember(subtasksExpanded) {
                            { subtasksExpanded.value = !subtasksExpanded.value }
                        }
                        ExpandableText(expanded, label, onToggle)
                    }
                }
            }
        }
    }
}

/**
 * Icon plus one line of due-date text. Text colour, icon tint and wording are each remembered and
 * chosen by a when whose first matching check wins.
 */
@Composable
fun DueDateLabel(
    modifier: Modifier = Modifier,
    showTime: Boolean,
    compact: Boolean = false,
    showWhenEmpty: Boolean = false,
    isCompleted: Boolean,
    useSecondaryTint: Boolean = false,
    isInline: Boolean = false,
    dueDate: DateTime?,
    tint: Color? = null,
    onClick: (() -> Unit)? = null,
    completedStyle: TextStyle = LoopTheme.fonts.caption().copy(textDecoration = TextDecoration.LineThrough),
    textStyle: TextStyle? = null
) {
    val primaryColor = LoopTheme.colors.text.primary
    val secondaryColor = LoopTheme.colors.text.secondary
    val context = LocalContext.current
    // The caller's tint is consulted only when none of the three date checks match; the secondary
    // text colour is the final fallback.
    val textColor = remember(dueDate, showTime, tint) {
        when {
            com.bumptech.glide.e_2.w0(dueDate) -> StatusColors.accent
            com.bumptech.glide.e_2.v0(dueDate) ->
                if (showTime) {
                    if (com.bumptech.glide.e_2.u0(dueDate)) StatusColors.alert else StatusColors.accent
                } else {
                    StatusColors.accent
                }
            com.bumptech.glide.e_2.l0(dueDate) -> StatusColors.alert
            tint != null -> tint
            else -> secondaryColor
        }
    }
    // The first two branches match textColor. After the third check, useSecondaryTint picks the
    // secondary colour, and otherwise the primary colour is used.
    val iconTint = remember(dueDate, showTime, useSecondaryTint) {
        when {
            com.bumptech.glide.e_2.w0(dueDate) -> StatusColors.accent
            com.bumptech.glide.e_2.v0(dueDate) ->
                if (showTime) {
                    if (com.bumptech.glide.e_2.u0(dueDate)) StatusColors.alert else StatusColors.accent
                } else {
                    StatusColors.accent
                }
            com.bumptech.glide.e_2.u0(dueDate) -> StatusColors.alert
            useSecondaryTint -> secondaryColor
            else -> primaryColor
        }
    }
    // A null date gives a fixed string. Otherwise, the first matching check gives a resource
    // string, followed by a space and h0 of the date when showTime is set. Any other date is
    // formatted with Joda as day, abbreviated month and four-digit year, adding 24-hour time when
    // showTime is set.
    val text = remember(dueDate, showTime, context) {
        when {
            dueDate == null -> context.getString(2131886147)
            com.bumptech.glide.e_2.w0(dueDate) ->
                if (showTime) {
                    context.getString(2131887379) + " " + com.bumptech.glide.e_2.h0(dueDate)
                } else {
                    context.getString(2131887379)
                }
            com.bumptech.glide.e_2.v0(dueDate) ->
                if (showTime) {
                    context.getString(2131887373) + " " + com.bumptech.glide.e_2.h0(dueDate)
                } else {
                    context.getString(2131887373)
                }
            com.bumptech.glide.e_2.y0(dueDate) ->
                if (showTime) {
                    context.getString(2131887515) + " " + com.bumptech.glide.e_2.h0(dueDate)
                } else {
                    context.getString(2131887515)
                }
            else -> dueDate.toString(if (showTime) "dd MMM yyyy HH:mm" else "dd MMM yyyy") ?: ""
        }
    }
    // Hidden when there is no due date unless showWhenEmpty is set. In that case the null-date
    // text and the other icon are shown.
    if (dueDate != null || showWhenEmpty) {
        // Start padding is Spacing when compact, otherwise extra-small. Bottom padding applies
        // only when compact, useSecondaryTint and isInline are all false.
        val rowModifier = remember(modifier, compact, showWhenEmpty, useSecondaryTint, isInline, onClick) {
            modifier
                .padding(
                    start = if (compact) Spacing else Dimens.paddingExtraSmall,
                    bottom = if (!compact && !useSecondaryTint && !isInline) Dimens.paddingMedium else 0.dp
                )
                .optionalClickable(onClick)
        }
        Row(
            modifier = rowModifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One of two drawables, chosen by whether the date is null, tinted with iconTint.
            Icon(
                painter = painterResource(if (dueDate == null) 2131231214 else 2131231235),
                contentDescription = stringResource(2131886248),
                modifier = ContentPadding,
                tint = iconTint
            )
            HorizontalSpacer()
            // Same size rule as TaskDetailsRow, with compact in place of smallText.
            val fontSize: TextUnit = if (textStyle != null) {
                TextUnit.Unspecified
            } else if (compact) {
                11.sp
            } else {
                14.sp
            }
            val style = textStyle ?: if (isCompleted) completedStyle else LoopTheme.fonts.caption()
            Text(
                text = text,
                color = textColor,
                fontSize = fontSize,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style
            )
        }
    }
}

/**
 * The icon is always drawn, and the number only when count is non-zero. For example, 0 shows the
 * icon alone and 12 shows the icon followed by "12".
 */
@Composable
fun CountBadge(
    modifier: Modifier = Modifier,
    isCompleted: Boolean = false,
    count: Long = 0L,
    tint: Color? = null
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A caller's tint overrides both colours; otherwise the disabled colour is used when
        // completed and the secondary colour when not.
        val iconTint = tint ?: if (isCompleted) AppTheme.colors.text.disabled else AppTheme.colors.text.secondary
        Icon(
            painter = painterResource(2131231393),
            contentDescription = null,
            tint = iconTint
        )
        if (count != 0L) {
            val countText = remember(count) { count.toString() }
            val textColor = tint ?: if (isCompleted) AppTheme.colors.text.disabled else AppTheme.colors.text.secondary
            Text(
                text = countText,
                modifier = CardPadding,
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Single-line ellipsized text. When completed, it uses the disabled colour and a struck-through
 * bodySmall; otherwise the primary colour and plain bodySmall.
 */
@Composable
fun TextWithIcon(
    modifier: Modifier = RowPadding,
    isCompleted: Boolean,
    text: String
) {
    val color = if (isCompleted) AppTheme.colors.text.disabled else AppTheme.colors.text.primary
    val style = if (isCompleted) {
        AppTheme.typography.bodySmall.copy(textDecoration = TextDecoration.LineThrough)
    } else {
        AppTheme.typography.bodySmall
    }
    Text(
        text = text,
        modifier = modifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = style
    )
}
