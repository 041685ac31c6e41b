/*
 * Renders one of five Compose blocks from a single object whose untyped fields are reused for
 * different roles in each block: a task status with an expandable note, a name field with
 * autofill, a contact share confirmation, a to-do section header, and a share scope bottom sheet.
 * The typed constructors set caseIndex to 0, 1 or 3, and the general constructor accepts any
 * index. invoke is the entry point and dispatches on caseIndex. Each block casts the fields and
 * the receiver to the types it needs at composition time, so a mismatched value throws
 * ClassCastException only when that block is composed.
 */
package app.chat.ui2

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.avatar.AvatarImage
import app.contacts.model.ContactShareInfo
import app.contacts.model.ContactShareState
import app.contacts.share.ShareContactsConfirmationContent
import app.model.Contact
import app.model.TaskStatus
import app.onboarding.OnboardingDefaults
import app.onboarding.components.TextFieldTrailingContent
import app.share.ShareScope
import app.share.components.ShareOptionRow
import app.todo.StateAction
import app.todo.TodoFilter
import app.todo.TodoFilterButton
import app.todo.TodoViewModelAction
import app.todo.todoFilterContent
import app.ui.actions.AutofillAction
import app.ui.autofill.AutofillController
import app.ui.buttons.PrimaryButton
import app.ui.components.AppTextField
import app.ui.components.CallbackAction
import app.ui.components.ItemSpacer
import app.ui.components.SectionSpacer
import app.ui.headers.SectionHeader
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.Dimens
import app.ui.util.autofillModifier
import app.ui.util.autofillNode
import app.ui.util.clickableArea
import ws.loops.app.viewModel.TodoViewModel
import ws.loops.app.viewModel.selsaDex.ShareContactsConfirmationViewModel

/**
 * Lambda host for compose blocks. The case index selects which block runs.
 */
@Suppress("UNCHECKED_CAST")
class ComposeBlockLambda {
    /**
     * Used by invoke: 0 renders the status block, 1 the field block, 2 the share block, 3 the
     * to-do header, and any other value the bottom sheet.
     */
    val caseIndex: Int
    /**
     * Each field changes role by case. For example, onClick is the note state in case 0, the
     * keyboard Next callback in case 1, the contact info state in case 2, the Context in case 3
     * and the first row's click callback in the bottom sheet.
     */
    val onAction: Any?
    val stateHolder: Any?
    val primary: Any?
    val onClick: Any?
    val options: Any?
    val onSelect: Any?

    constructor(
        primary: TaskStatus,
        stateHolder: MutableState<Boolean>,
        onClick: MutableState<AnnotatedString?>,
        onAction: (String) -> Unit,
        options: MutableState<Boolean>,
        onSelect: MutableState<Boolean>,
    ) {
        // In case 0, stateHolder is the expanded flag, onClick holds the note text, options is the
        // show more flag, and onSelect records whether the note overflows.
        caseIndex = 0
        this.primary = primary
        this.stateHolder = stateHolder
        this.onClick = onClick
        this.onAction = onAction
        this.options = options
        this.onSelect = onSelect
    }

    constructor(
        primary: AutofillController,
        onAction: (String) -> Unit,
        onClick: () -> Unit,
        options: String,
        onSelect: (String) -> Unit,
        stateHolder: MutableState<String>,
    ) {
        // In case 1, onAction receives autofilled names, onSelect receives typed edits, and
        // options is the placeholder suggestion.
        caseIndex = 1
        this.primary = primary
        this.onAction = onAction
        this.onClick = onClick
        this.options = options
        this.onSelect = onSelect
        this.stateHolder = stateHolder
    }

    constructor(
        primary: Any?,
        stateHolder: Any?,
        onClick: Any?,
        options: Any?,
        onSelect: Any?,
        onAction: Any?,
        caseIndex: Int,
    ) {
        // This is the only way to build case 2 or the bottom sheet. The caller must pass values
        // whose types match the casts in the chosen block, because nothing is checked here.
        this.caseIndex = caseIndex
        this.primary = primary
        this.stateHolder = stateHolder
        this.onClick = onClick
        this.options = options
        this.onSelect = onSelect
        this.onAction = onAction
    }

    constructor(
        primary: List<*>,
        onClick: Context,
        options: List<*>,
        stateHolder: MutableState<Boolean>,
        onSelect: TodoViewModel,
        onAction: State<TodoFilter>,
    ) {
        // In case 3, primary only decides whether the header shows, options is the list that is
        // counted, and onSelect is the view model behind the filter action.
        caseIndex = 3
        this.primary = primary
        this.onClick = onClick
        this.options = options
        this.stateHolder = stateHolder
        this.onSelect = onSelect
        this.onAction = onAction
    }

    /**
     * Index 1 gives the field block. Every other index, including 0, 2 and 3 if this is called
     * directly, gives the bottom sheet, which is the only block that uses the scope.
     */
    @Composable
    fun renderContent(scope: ColumnScope) {
        when (caseIndex) {
            1 -> renderFieldBlock()
            else -> renderBottomSheetBlock(scope)
        }
    }

    @Composable
    private fun renderStatusBlock(status: TaskStatus) {
        val expandedState = stateHolder as MutableState<Boolean>
        // The note is shown only when the block is expanded and the status is Done. When expanded
        // is true and the status is Done but the note is null or blank, this branch renders
        // nothing at all, not even the status content.
        if (expandedState.value && status == TaskStatus.Done) {
            val noteState = onClick as State<AnnotatedString?>
            val note = noteState.value
            if (note != null && !note.isBlank()) {
                val onLinkClick = onAction as (String) -> Unit
                val showMoreState = options as MutableState<Boolean>
                val overflowState = onSelect as MutableState<Boolean>
                // NoteText reports through onOverflowChange whether the text is cut off. That
                // flag, together with showMoreState, decides whether the toggle row below appears.
                Column(modifier = noteColumnModifier) {
                    NoteText(
                        text = noteState.value!!,
                        expanded = showMoreState.value,
                        onOverflowChange = remember { { overflowing: Boolean -> overflowState.value = overflowing } },
                        onLinkClick = onLinkClick,
                    )
                    // The show more / show less toggle only appears when the note is expanded or cut off
                    if (showMoreState.value || overflowState.value) {
                        Row(
                            modifier = toggleRowModifier
                                .align(Alignment.CenterHorizontally)
                                .clickableArea(remember { { showMoreState.value = !showMoreState.value } }, true),
                            horizontalArrangement = Arrangement.spacedBy(Dimens.smallSpacing),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = stringResource(if (showMoreState.value) 2131887282 else 2131887283),
                                color = AppColors.accent,
                                style = AppTheme.textStyles.caption,
                            )
                            Icon(
                                painter = painterResource(if (showMoreState.value) 2131231259 else 2131231255),
                                contentDescription = null,
                                modifier = toggleIconModifier,
                                tint = AppColors.accent,
                            )
                        }
                    }
                }
            }
        } else {
            // This branch runs when the block is collapsed or the status is not Done. It passes
            // primary rather than the status argument, and toggling expandedState is what can lead
            // to the note branch on the next composition.
            TaskStatusContent(
                primary as TaskStatus,
                expandedState.value,
                remember { { expandedState.value = !expandedState.value } },
            )
        }
    }

    @Composable
    private fun renderFieldBlock() {
        val nameState = stateHolder as MutableState<String>
        val value = nameState.value
        val fieldModifier = OnboardingDefaults.fieldModifier.border(1.dp, AppTheme.colors.border.muted, Dimens.fieldShape)
        val autofill = primary as AutofillController
        val onNameChange = onAction as (String) -> Unit
        // The autofill action is rebuilt only when autofill or onNameChange changes. nameState is
        // not a key, so the first nameState stays captured.
        val onFill = remember(autofill, onNameChange) { AutofillAction(25, autofill, onNameChange, nameState) }
        // The field asks the autofill service only for a person's full name.
        val textFieldModifier = autofillModifier(autofillNode(listOf(AutofillType.PersonFullName), onFill))
        val onNext = onClick as () -> Unit
        // Pressing Next on the keyboard runs onNext. The wrapper is keyed on onNext so a new
        // callback replaces the old one.
        val keyboardActions = KeyboardActions(onNext = remember(onNext) { CallbackAction(19, onNext) })
        // The same suggestion is used as the placeholder and is passed to the trailing content
        // along with the change callback and nameState.
        val suggestion = options as String
        val onValueChange = onSelect as (String) -> Unit
        AppTextField(
            modifier = fieldModifier,
            value = value,
            textFieldModifier = textFieldModifier,
            placeholder = suggestion,
            onValueChange = onValueChange,
            minHeight = OnboardingDefaults.fieldHeight,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            keyboardActions = keyboardActions,
            horizontalPadding = Dimens.horizontalPadding,
            label = stringResource(2131887005),
            trailingContent = { TextFieldTrailingContent(suggestion, onValueChange, nameState) },
        )
    }

    @Composable
    private fun renderShareBlock() {
        // All five fields are State reads made during composition, so a change to any of them
        // recomposes this block.
        val fields = (stateHolder as State<List<*>>).value
        val contactInfo = (onClick as State<ContactShareInfo?>).value
        val selectedFields = (options as State<List<*>>).value
        val fieldValues = (onSelect as State<Map<*, *>>).value
        val shareState = (onAction as State<ContactShareState?>).value
        val model = primary as ShareContactsConfirmationViewModel
        // The bound method reference is remembered per model so the callback passed down keeps the
        // same identity across recompositions.
        val onFieldSelectionChange = remember(model) { model::onSharableFieldSelectionChange }
        ShareContactsConfirmationContent(fields, selectedFields, contactInfo, fieldValues, shareState, onFieldSelectionChange)
    }

    @Composable
    private fun renderTodoHeader(scope: LazyItemScope) {
        // The whole header is skipped when primary is empty. The count shown comes from options
        // instead, so a non-empty primary with an empty options list shows a zero count and no
        // filter button.
        if (!(primary as List<*>).isEmpty()) {
            // This remember has no keys, so the modifier keeps the scope from the first
            // composition. animateItem needs the LazyItemScope receiver, which is why with(scope)
            // is used.
            val rowModifier = remember {
                with(scope) {
                    Modifier
                        .padding(start = Dimens.itemPadding, top = Dimens.itemPadding, end = Dimens.itemPadding)
                        .fillMaxWidth()
                        .animateItem()
                }
            }
            val context = onClick as Context
            val pendingItems = options as List<*>
            val expandedState = stateHolder as MutableState<Boolean>
            val model = onSelect as TodoViewModel
            val filterState = onAction as State<TodoFilter>
            Row(
                modifier = rowModifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val count = pendingItems.size
                // count is passed twice: the first picks the plural form and the second fills the
                // format argument, so for example 3 selects the plural text and inserts "3".
                SectionHeader(context.resources.getQuantityString(2131755011, count, count))
                if (!pendingItems.isEmpty()) {
                    // The filter button appears only when there are pending items. Its two actions
                    // are remembered per expandedState and per model.
                    TodoFilterButton(
                        filterState.value,
                        remember(expandedState) { StateAction(expandedState, 0) },
                        remember(model) { TodoViewModelAction(model, 2) },
                        todoFilterContent,
                    )
                }
            }
        }
    }

    @Composable
    private fun renderBottomSheetBlock(scope: ColumnScope) {
        // The block lays out a centered title, two share option rows and a confirm button, with
        // spacers between them.
        SectionSpacer()
        Text(
            text = stringResource(2131886707),
            modifier = with(scope) { Modifier.align(Alignment.CenterHorizontally) },
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title,
        )
        ItemSpacer()
        val contact = primary as Contact
        // The avatar is rebuilt only when avatarUrl changes, so a change to avatarStyle alone
        // keeps the cached image. A null URL gives no avatar.
        val avatar = remember(contact.avatarUrl) {
            val avatarUrl = contact.avatarUrl
            if (avatarUrl != null) AvatarImage(avatarUrl, contact.avatarStyle, 4) else null
        }
        // Here stateHolder holds a Modifier, and both rows start from that same base modifier
        // before adding their own click handler and padding.
        val baseModifier = stateHolder as Modifier
        val option = options as ShareScope
        // The contact's name is formatted into both the title and the subtitle strings of the
        // first row.
        ShareOptionRow(
            modifier = baseModifier.clickable(onClick = onClick as () -> Unit).padding(horizontal = Dimens.horizontalPadding),
            avatar = avatar,
            title = stringResource(2131887502).format(contact.name),
            subtitle = stringResource(2131887012).format(contact.name),
            selected = option == ShareScope.Organization,
        )
        ItemSpacer()
        ShareOptionRow(
            modifier = baseModifier.clickable(onClick = onSelect as () -> Unit).padding(horizontal = Dimens.horizontalPadding),
            icon = painterResource(2131231264),
            title = stringResource(2131886582),
            subtitle = stringResource(2131887011).format(contact.name),
            selected = option == ShareScope.Loop,
        )
        ItemSpacer()
        // The button is enabled for any scope except None, is never shown loading, and runs the
        // onAction callback.
        PrimaryButton(
            modifier = remember { Modifier.height(Dimens.buttonHeight).fillMaxWidth() },
            text = stringResource(2131887033),
            enabled = option != ShareScope.None,
            loading = false,
            onClick = onAction as () -> Unit,
        )
        SectionSpacer()
    }

    /**
     * What the receiver must be depends on the case: a TaskStatus for 0, a ColumnScope for 1 and
     * for other indexes (even though the field block ignores it), a LazyItemScope for 3, and
     * nothing for 2. Any other receiver fails the cast.
     */
    @Composable
    operator fun invoke(receiver: Any?) {
        when (caseIndex) {
            0 -> renderStatusBlock(receiver as TaskStatus)
            1 -> renderContent(receiver as ColumnScope)
            2 -> renderShareBlock()
            3 -> renderTodoHeader(receiver as LazyItemScope)
            else -> renderContent(receiver as ColumnScope)
        }
    }
}
