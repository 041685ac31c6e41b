/*
 * Renders the body of a bottom sheet for one item inside a column. It shows an optional
 * icon-and-title header, a checkbox beside the title input, an optional multiline notes field,
 * category and due-date chip rows, and an action bar. The caller owns all state and passes it in
 * as values, lambdas, a FocusRequester and a MutableState; this code only reads them and sends
 * user events back through the callbacks. The toolbar FocusRequester is attached to the notes
 * field and is requested both when that field first appears and from one of the action callbacks.
 * Chip clicks and remove buttons respond only in Add mode or when showReminders is true.
 */
package ui

import actions.BottomSheetActions
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import components.CategoryChip
import components.DueDateChip
import components.TodoCheckbox
import input.BasicInputField
import app.model2.Notification2
import modifiers.addModeField
import palette.CategoryPalette
import app.sync.ControlState
import theme.AppTheme
import theme.Dimens
import theme.Palette
import widgets.DefaultSpacer

@Composable
fun ColumnScope.BottomSheetContent(
    useIcon: Boolean,
    showReminders: Boolean,
    isNew: EditMode,
    notificationChange: Boolean,
    contentDescription: () -> Unit,
    isModalActive: Boolean,
    modifier: Modifier,
    isEditable: Boolean,
    textStyle: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    isError: Boolean,
    todo: Notification2?,
    toolbar: FocusRequester,
    textStyle2: TextFieldValue,
    onValueChange2: (TextFieldValue) -> Unit,
    onClick: Boolean,
    refreshVersion: ControlState,
    controlState: () -> Unit,
    remotePropertyCount: () -> Unit,
    onClear: () -> Unit,
    onCancel: () -> Unit,
    onNext: () -> Unit,
    onDone: () -> Unit,
    nextFocusDirection: MutableState<Boolean>,
    enabled: () -> Unit,
    contentDescription2: () -> Unit,
    textStyle3: Modifier,
    dp: CategoryPalette,
    onClick2: () -> Unit,
    onClick3: () -> Unit,
) {
    // The header row and the spacer after it are composed only when useIcon is true.
    if (useIcon) {
        Row(
            modifier = Modifier.padding(horizontal = Dimens.spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(2131231393),
                contentDescription = "",
                modifier = Modifier.size(Dimens.iconSize),
                tint = Palette.colors.content.secondary
            )
            DefaultSpacer()
            // With showReminders the title depends on the mode, one string for Add and another for
            // Edit; otherwise a third string is used regardless of mode.
            val title = if (showReminders) {
                when (isNew) {
                    EditMode.Add -> stringResource(2131886172)
                    EditMode.Edit -> stringResource(2131886489)
                }
            } else {
                stringResource(2131887442)
            }
            Text(
                text = title,
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.body
            )
        }
        DefaultSpacer()
    }
    Row(
        modifier = Modifier.padding(horizontal = Dimens.spacing),
        verticalAlignment = Alignment.Top
    ) {
        // The checkbox mirrors notificationChange, and its callback takes no argument, so the
        // caller must flip the value itself for the checkbox to change.
        TodoCheckbox(
            modifier = Modifier.padding(end = Dimens.checkboxSpacing),
            variant = 2,
            checked = notificationChange,
            onCheckedChange = contentDescription
        )
        var fieldModifier = modifier
        // The extra field modifier is added only for a new item while the modal is active; in
        // every other case the caller's modifier is used unchanged.
        if (isNew == EditMode.Add && isModalActive) {
            fieldModifier = fieldModifier.addModeField()
        }
        // A checked item gets a struck-through title; the colour is the same either way.
        val titleStyle = if (notificationChange) {
            AppTheme.typography.title.copy(
                color = AppTheme.colors.text.primary,
                textDecoration = TextDecoration.LineThrough
            )
        } else {
            AppTheme.typography.title.copy(color = AppTheme.colors.text.primary)
        }
        // The field is disabled only when isEditable and showReminders are both true. The
        // placeholder uses one string when not editable, and when editable picks between two by
        // useIcon.
        BasicInputField(
            modifier = fieldModifier,
            value = textStyle,
            enabled = !isEditable || !showReminders,
            placeholder = if (!isEditable) 2131886173 else if (useIcon) 2131887021 else 2131886160,
            color = Palette.colors.content.secondary,
            textStyle = titleStyle,
            maxLength = 1024,
            onValueChange = onValueChange
        )
    }
    Column {
        // The notes field is shown on request, or when an edited item already has notes.
        if (isModalActive && (isError || (isNew == EditMode.Edit && !todo?.notes.isNullOrBlank()))) {
            // LaunchedEffect(Unit) runs once each time the notes field enters composition, after
            // the focusRequester modifier below is attached, so focus moves to the notes field
            // when it first appears but not on later recompositions.
            LaunchedEffect(Unit) {
                toolbar.requestFocus()
            }
            DefaultSpacer()
            val notesStyle = if (notificationChange) {
                AppTheme.typography.body.copy(
                    color = AppTheme.colors.text.primary,
                    textDecoration = TextDecoration.LineThrough
                )
            } else {
                AppTheme.typography.body.copy(color = AppTheme.colors.text.primary)
            }
            // The notes height is capped at NotesMaxHeight. Its placeholder choice depends only on
            // isEditable, with the opposite branch order from the title field.
            BasicInputField(
                modifier = modifier
                    .padding(start = Dimens.notesStartPadding, end = Dimens.spacing)
                    .heightIn(max = NotesMaxHeight)
                    .focusRequester(toolbar),
                value = textStyle2,
                enabled = !isEditable || !showReminders,
                multiline = true,
                placeholder = if (isEditable) 2131886146 else 2131886510,
                color = Palette.colors.content.secondary,
                textStyle = notesStyle,
                onValueChange = onValueChange2
            )
        }
        // Copying into a local lets the null check smart-cast category for the chip.
        val category = todo?.category
        if (category != null) {
            Row(
                modifier = textStyle3,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A click runs onClear only in Add mode or with showReminders; otherwise it is
                // ignored. The same condition decides whether the remove button appears.
                CategoryChip(
                    modifier = Modifier.weight(1f),
                    selected = false,
                    showBorder = false,
                    category = category,
                    palette = dp,
                    onClick = {
                        if (isNew == EditMode.Add || showReminders) {
                            onClear()
                        }
                    }
                )
                if (isNew == EditMode.Add || showReminders) {
                    RemoveButton(onClick2)
                }
            }
        }
        // Unlike the category row, the due-date row is preceded by a spacer.
        val dueDate = todo?.dueDate
        if (dueDate != null) {
            DefaultSpacer()
            Row(
                modifier = textStyle3,
                verticalAlignment = Alignment.CenterVertically
            ) {
                DueDateChip(
                    modifier = Modifier.weight(1f),
                    isOverdue = todo!!.isOverdue,
                    selected = false,
                    showBorder = false,
                    dateTime = dueDate,
                    onClick = {
                        if (isNew == EditMode.Add || showReminders) {
                            onCancel()
                        }
                    }
                )
                if (isNew == EditMode.Add || showReminders) {
                    RemoveButton(onClick3)
                }
            }
        }
        BottomSheetActions(
            Modifier.fillMaxWidth().padding(vertical = Dimens.spacing),
            showReminders,
            onClick,
            !todo?.details.isNullOrBlank(),
            refreshVersion,
            Dimens.actionSpacing,
            {
                if (isError) {
                    remotePropertyCount()
                } else {
                    controlState()
                }
            },
            {
                if (isError) {
                    toolbar.requestFocus()
                } else {
                    controlState()
                }
            },
            onClear,
            onCancel,
            onNext,
            onDone,
            { nextFocusDirection.value = true },
            enabled,
            contentDescription2
        )
    }
}
