package app.ui5

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import app.channel.ToolBarTitle
import app.chat.input.EmojiEntry
import app.chat.input.EmojiPickerDefaults
import app.common.floatingButtonIcon
import kotlinx.coroutines.flow.receiveAsFlow
import app.emoji.Emoji
import app.emoji.data.EmojiData
import app.emoji.data.value
import androidx.lifecycle.flowWithLifecycle
import app.loops.selection.loopSelectionItems
import app.picker.PickerDialogLabels
import app.picker.PickerState
import app.releases.ReleaseHistory
import app.releases.ui.ReleaseNotesLabels
import app.text.HtmlText
import app.theme.AppColors
import app.theme.AppIcons
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.NavigationAction
import app.todo.model.TodoSummaryEntry
import app.todo.state.TodoSelection
import app.todo.summary.TodoSummaryItem
import app.ui.categories.ActionButtonSize
import app.ui.categories.ActionRowCard
import androidx.navigation.NavController
import app.widgets.ClickableIcon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePicker
import kotlin.jvm.internal.Ref
import ws.loops.app.viewModel.BottomBarViewModel
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel
import ws.loops.app.viewModel.renreTia.TodoSummaryViewModel

/**
 * Composable content shared by several screens; [variant] selects which content is drawn
 * and [first], [second] and [third] hold the values it works on.
 */
class ScreenContent(
    val variant: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : @Composable () -> Unit {

    @OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        when (variant) {
            0 -> {
                val content = first as @Composable (Size) -> Unit
                // The two float references are plain holders rather than Compose state, so their
                // elements are read only when invoke runs; references holding 320f and 48f give
                // Size(320f, 48f).
                content(Size((second as Ref.FloatRef).element, (third as Ref.FloatRef).element))
            }
            1 -> {
                val model = first as BottomBarViewModel
                val lifecycleOwner = second as LifecycleOwner
                // Remembering the flow per channel and owner keeps recomposition from rebuilding
                // it; receiveAsFlow delivers each event to a single collector, and
                // flowWithLifecycle pauses collection while the lifecycle is below STARTED.
                val events = remember(model.navigationEvents, lifecycleOwner) {
                    model.navigationEvents.receiveAsFlow().flowWithLifecycle(lifecycleOwner.lifecycle)
                }
                val navController = third as NavController
                // The effect restarts only when the flow or the controller changes, and routes are
                // navigated to in the order they arrive.
                LaunchedEffect(events, navController) {
                    events.collect { route -> navController.navigate(route) }
                }
            }
            2 -> {
                val pickerState = first as PickerState
                val showDialog = second as MutableState<Boolean>
                val onResult = third as (PickerState) -> Unit
                Column(
                    modifier = Modifier
                        .background(AppTheme.current.surface, Dimens.dialogShape)
                        .padding(start = Dimens.spacingLarge, top = Dimens.spacingMedium, end = Dimens.spacingLarge),
                ) {
                    // The picker reads and writes the caller's state object, so the chosen time
                    // lives in pickerState itself.
                    TimePicker(state = pickerState)
                    // Confirm passes the same state object to onResult before clearing showDialog,
                    // so the callback sees the chosen time while the dialog flag is still true.
                    TextButton(
                        onClick = {
                            onResult(pickerState)
                            showDialog.value = false
                        },
                        modifier = Modifier.align(Alignment.End),
                        content = PickerDialogLabels.confirm,
                    )
                }
            }
            3 -> {
                val emoji = first as EmojiEntry
                val onSelect = second as (Emoji) -> Unit
                val onDismiss = third as () -> Unit
                Row(horizontalArrangement = Dimens.emojiSpacing) {
                    // A null alias list throws here during composition, and an empty list draws an
                    // empty row.
                    val aliases = emoji.aliases!!
                    for (index in aliases.indices) {
                        val alias = aliases[index]
                        Text(
                            text = (alias as EmojiData).value,
                            modifier = Modifier.clickable {
                                // Selection is reported before dismissal, so the caller has the
                                // chosen emoji before the picker closes.
                                onSelect(alias)
                                onDismiss()
                            },
                            fontSize = EmojiPickerDefaults.emojiFontSize,
                        )
                    }
                }
            }
            4 -> {
                // Reading value in this branch subscribes it to the state, so toggling the flag
                // recomposes the card with the new visibility.
                val visible = (third as MutableState<Boolean>).value
                ActionRowCard(
                    modifier = first as Modifier,
                    iconPadding = ActionButtonSize / 4,
                    elevation = 0.dp,
                    pressedElevation = 0.dp,
                    shape = CircleShape,
                    icon = floatingButtonIcon,
                    containerColor = AppTheme.palette.accent,
                    showBorder = false,
                    visible = visible,
                    onClick = second as () -> Unit,
                )
            }
            5 -> {
                val scrollState = first as ScrollState
                val history = second as ReleaseHistory
                val showDialog = third as MutableState<Boolean>
                Column(modifier = Modifier.background(AppTheme.current.surface)) {
                    // weight(1f) gives the scrolling notes whatever height the close button
                    // leaves, so the button stays on screen however long the notes are.
                    FlowRow(
                        modifier = Modifier
                            .verticalScroll(scrollState)
                            .padding(Dimens.spacingSmall)
                            .weight(1f),
                    ) {
                        // Only the first release is shown; with no releases or null notes the text
                        // is empty.
                        val release = history.releases.firstOrNull()
                        // Release notes are rendered as HTML, so line breaks become <br /> tags.
                        HtmlText(
                            text = release?.notes?.replace("\n", "<br />") ?: "",
                            style = AppTheme.current.typography.body,
                        )
                    }
                    // Close only clears the caller's flag and leaves the scroll position and
                    // history untouched.
                    TextButton(
                        onClick = { showDialog.value = false },
                        modifier = Modifier.align(Alignment.End),
                        colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.palette.accent),
                        content = ReleaseNotesLabels.close,
                    )
                }
            }
            6 -> {
                val loops = first as State<List<*>?>
                val items = loops.value
                // A null or empty list draws nothing, not even the row.
                if (!items.isNullOrEmpty()) {
                    val chipColor = AppTheme.current.chips.background
                    // The keyless remember keeps the chip color read at first composition for as
                    // long as this branch stays composed.
                    val chipModifier = remember {
                        Modifier
                            .height(Dimens.chipHeight + Dimens.chipPadding)
                            .background(chipColor, Dimens.chipShape)
                    }
                    val rowModifier = remember {
                        Modifier
                            .height(Dimens.chipHeight + Dimens.chipPadding)
                            .fillMaxWidth(1f)
                            .padding(vertical = Dimens.spacingSmall)
                    }
                    val itemModifier = remember { Modifier.height(Dimens.chipHeight) }
                    val model = second as LoopSelectionViewModel
                    val selected = third as State<*>
                    LazyRow(
                        modifier = rowModifier,
                        contentPadding = PaddingValues(horizontal = Dimens.spacingSmall),
                        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The state objects are passed rather than their values, so the item
                        // builder reads the list and selection itself.
                        loopSelectionItems(loops, model, itemModifier, chipModifier, selected)
                    }
                }
            }
            7 -> {
                val modifier = Modifier.navigationBarsPadding()
                    .size(Dimens.iconSize)
                    .padding(Dimens.spacingTiny)
                val expanded = second as MutableState<Boolean>
                // Highlighted while expanded or while any entry of the map is switched on.
                val background = if (expanded.value || (first as Map<*, Boolean>).any { it.value }) {
                    AppColors.highlight
                } else {
                    Color.Black.copy(alpha = 0.2f)
                }
                val coordinates = third as MutableState<LayoutCoordinates?>
                ClickableIcon(
                    modifier = modifier
                        .background(background, Dimens.iconShape)
                        .onGloballyPositioned { coordinates.value = it },
                    iconRes = 2131231233,
                    onClick = {},
                )
            }
            else -> {
                val model = first as TodoSummaryViewModel
                val entries = second as State<List<TodoSummaryEntry>?>
                val selection = third as State<TodoSelection>
                Column {
                    ToolBar(
                        title = ToolBarTitle(stringResource(2131887368)),
                        navigationIcon = remember { NavigationAction(AppIcons.back, model::navigateBack) },
                    )
                    Column(
                        modifier = Modifier.navigationBarsPadding()
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = Dimens.spacingMedium),
                        verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
                    ) {
                        // The zero-height spacer makes spacedBy insert one gap before the first
                        // item, so the list starts a spacing below the toolbar.
                        Spacer(Modifier.height(0.dp))
                        // A null list shows only the empty view, and an empty list shows only the
                        // footer.
                        entries.value?.let { list ->
                            for (index in list.indices) {
                                // Every item receives the same selection value, read once per loop
                                // pass, so a change in selection recomposes the whole list.
                                TodoSummaryItem(
                                    list[index],
                                    model::toggleTodo,
                                    model::openTodo,
                                    model::deleteTodo,
                                    selection.value,
                                )
                            }
                            TodoSummaryFooter()
                        } ?: TodoSummaryEmpty()
                    }
                }
            }
        }
    }
}
