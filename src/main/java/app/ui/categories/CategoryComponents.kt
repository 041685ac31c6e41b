/*
 * Builds the expanded category panel, where categories can be browsed or picked and, in edit mode,
 * hidden, renamed, deleted, added and reordered by drag. ExpandedCategories collects state from
 * ExpandedCategoriesViewModel, narrows the lists for selection mode and holds the category waiting
 * for delete confirmation. ReorderableCategoryList keeps UI-only state (add field, typed title,
 * preview closed) and sends edits back to the view model through callbacks. Each row is a
 * CategoryItem inside a ReorderableItem, under an ActionButtonRow header, with an AddCategoryItem
 * row and a CategoriesPreview shown while editing. Drag positions are shifted into indices within
 * the movable rows before they reach onMove.
 */
package app.ui.categories

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.p
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckBox
import androidx.compose.material.icons.filled.CheckBoxOutlineBlank
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.outlined.Undo
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import animation.FadeVisibility
import category.Category
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch
import sh.calvin.reorderable.ReorderableCollectionItemScope
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState
import theme.AppTheme
import theme.ThemeTokens
import ui.noRippleClickable
import ws.loops.app.R
import ws.loops.app.viewModel.categories.ExpandedCategoriesViewModel

val ExpandedHeight = 180.dp
/**
 * ItemsHeight is 180dp minus 45dp, so 135dp; it is used as the top padding that places the action
 * row below the preview area.
 */
val ItemsHeight = ExpandedHeight - 45.dp

val Spacing = 20.dp
val IconSize = 34.dp
val SmallSpacing = 4.dp
val NoSpacing = 0.dp
val ButtonWidth = 80.dp
val ItemHeight = 48.dp
/**
 * Sum of the expanded height, the icon size and two theme spacings.
 */
val TotalHeight = ExpandedHeight + IconSize + ThemeTokens.dp16 + ThemeTokens.dp4

/**
 * A special category item that is used only for new categories.
 *
 * @param title The title of the new category.
 * @param visible Whether the item is shown; it fades and slides in and out.
 * @param onValueChange The block to execute when the title changes.
 * @param enabled Whether the title can be edited.
 * @param onEditingChange The block to execute when editing starts or ends.
 * @param onAddCategory The block to execute when the new category is confirmed.
 * */
@Composable
private fun AddCategoryItem(
    title: String,
    visible: Boolean,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    onEditingChange: (Boolean) -> Unit,
    onAddCategory: (String) -> Unit,
) {
    val context = LocalContext.current
    val accentColor = AppTheme.colors.accent
    val contentStyle = AppTheme.fonts.body.copy(
        color = AppTheme.colors.text.primary,
        textDirection = TextDirection.Content
    )
    val hintStyle = AppTheme.fonts.body.copy(
        color = AppTheme.colors.text.primary,
        fontWeight = FontWeight.Light,
        textDirection = TextDirection.Content
    )
    val configuration = LocalConfiguration.current
    // The screen width in dp, taken as a float, is the horizontal shift used while the row is
    // hidden.
    val screenWidth = remember { derivedStateOf { configuration.screenWidthDp.toFloat() } }

    // Hidden, the row fades to 0 and shifts by the screen width value; shown, both values animate
    // over 350 ms to full opacity and no shift.
    val alpha by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(350),
        label = "alpha"
    )
    val offsetX by animateFloatAsState(
        targetValue = if (visible) 0f else screenWidth.value,
        animationSpec = tween(350),
        label = "offsetX"
    )

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = remember {
            // Both animated values are read inside graphicsLayer, so each animation frame updates
            // the layer at draw time without recomposing the row, and the unkeyed remember still
            // sees current values.
            Modifier.graphicsLayer {
                this.alpha = alpha
                translationX = offsetX
            }
        }
    ) {
        Icon(
            imageVector = Icons.Filled.AddCircle,
            contentDescription = null,
            modifier = remember {
                // Tapping the add icon opens the field through onEditingChange(true); the icon box
                // is Spacing high and Spacing plus dp16 wide, with horizontal padding inside it.
                Modifier
                    .height(Spacing)
                    .width(Spacing + ThemeTokens.dp16)
                    .noRippleClickable(onClick = { onEditingChange(true) }, enabled = true)
                    .padding(horizontal = ThemeTokens.dp8)
            },
            tint = AppTheme.extendedColors.iconTint
        )

        // No cursor colour is passed while the field is closed; open, the accent colour is used.
        val cursorColor = remember(enabled) {
            when (enabled) {
                true -> accentColor
                false -> null
            }
        }
        val shape = ThemeTokens.textFieldShape
        // Open, the field uses the normal body style; closed, the light-weight hint style.
        val textStyle = remember(enabled) {
            when (enabled) {
                true -> contentStyle
                false -> hintStyle
            }
        }
        val topPadding = remember(enabled) {
            when (enabled) {
                true -> ThemeTokens.dp16
                false -> ThemeTokens.dp0
            }
        }
        // The placeholder is the new-category hint while open and the collapse option title while
        // closed; each string is read once per enabled value.
        val hintText = remember(enabled) {
            when (enabled) {
                true -> context.getString(R.string.new_category_details_hint)
                false -> context.getString(R.string.collapse_option_title)
            }
        }
        val keyboardOptions = remember {
            KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Send
            )
        }

        // The keyboardActions lambda submits the current title through onAddCategory, which in
        // ReorderableCategoryList also clears the typed text, and then closes the field with
        // onEditingChange(false); the check icon is passed only while the field is open.
        com.bumptech.glide.v(
            textStyle = textStyle,
            value = title,
            height = IconSize,
            onValueChange = onValueChange,
            enabled = enabled,
            readOnly = false,
            singleLine = true,
            cursorColor = cursorColor,
            shape = shape,
            topPadding = topPadding,
            placeholder = hintText,
            maxLength = 40,
            iconColor = AppTheme.extendedColors.iconTint,
            keyboardOptions = keyboardOptions,
            keyboardActions = {
                onAddCategory(title)
                onEditingChange(false)
            },
            trailingContent = {
                if (enabled) Icon(imageVector = Icons.Filled.Check, contentDescription = null)
            },
            onClick = { onEditingChange(true) },
        )
    }
}

/**
 * Connects ExpandedCategoriesViewModel to the list: collects its flows with lifecycle awareness,
 * filters the lists in selection mode and wires every list callback to a model method. Deletion
 * takes two steps: onDeleteClick only stores the category, and model.deleteCategory runs only when
 * the dialog's OK is pressed. Dismissing also turns off edit mode in the view model before the
 * caller's onDismiss runs.
 */
@Composable
internal fun ExpandedCategories(
    model: ExpandedCategoriesViewModel = hiltViewModel<ExpandedCategoriesViewModel>(),
    visible: Boolean,
    enabled: Boolean,
    selectable: Boolean,
    unreadCategories: ImmutableList<Pair<Category, Int>>,
    threshold: Int,
    selectedCategory: String,
    onItemClick: (Category) -> Unit,
    onDismiss: () -> Unit,
    onEditedItemChange: (String?) -> Unit,
) {
    val categories by model.categories.collectAsStateWithLifecycle()
    val canUndo by model.canUndo.collectAsStateWithLifecycle()
    val isEditing by model.isEditing.collectAsStateWithLifecycle()
    val organizationName by model.organizationName.collectAsStateWithLifecycle()
    val editedItemId by model.editedItemId.collectAsStateWithLifecycle()
    // A non-null value shows the confirmation dialog, and every dialog path sets it back to null;
    // it is kept with remember, not rememberSaveable, so it does not survive activity recreation.
    val deletedCategory = remember { mutableStateOf<Category?>(null) }

    // Both lists are recomputed only when the categories value changes.
    val initialItems = remember(categories) { categories.visible }
    val initialHiddenItems = remember(categories) { categories.hidden }

    // Only custom and default categories can be picked while selecting
    val visibleItems = remember(selectable, initialItems) {
        when (selectable) {
            true -> initialItems
                .filter {
                    it is Category.Custom || it is Category.Default
                }
                .toPersistentList()

            false -> initialItems
        }
    }

    // In selection mode no hidden categories are passed down, so hiddenIds is empty and no row is
    // drawn as hidden.
    val hiddenItems = remember(selectable, initialHiddenItems) {
        when (selectable) {
            true -> persistentListOf()
            false -> initialHiddenItems
        }
    }

    // onRenameClick is called on every change to a title field, since CategoryItem forwards each
    // typed value, not only once on confirmation.
    ReorderableCategoryList(
        organizationName = organizationName,
        visibleItems = visibleItems,
        hiddenItems = hiddenItems,
        unreadCategories = unreadCategories,
        threshold = threshold,
        editedItemId = editedItemId,
        selectable = selectable,
        visible = visible,
        isEditing = isEditing,
        enabled = enabled,
        canUndo = canUndo,
        selectedCategory = selectedCategory,
        onItemClick = onItemClick,
        onToggleVisibility = model::toggleVisibility,
        onAddCategory = model::addCategory,
        onRenameClick = model::renameCategory,
        onDeleteClick = { category -> deletedCategory.value = category },
        onMove = model::moveCategory,
        onEditingChange = model::setEditing,
        onUndo = model::undo,
        onSave = model::saveChanges,
        onDismiss = {
            model.setEditing(false)
            onDismiss()
        },
        onEditedItemChange = model::setEditedItem,
    )

    // Dismissing the dialog from outside does the same as Cancel: it only clears the pending
    // category.
    FadeVisibility(visible = deletedCategory.value != null) {
        // Read into a local value so the confirm lambda can check it for null once and pass it to
        // deleteCategory.
        val category = deletedCategory.value
        AlertDialog(
            onDismissRequest = { deletedCategory.value = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        if (category != null) model.deleteCategory(category)
                        deletedCategory.value = null
                    },
                ) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { deletedCategory.value = null }) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            },
        )
    }
}

/**
 * Holds UI-only state: scroll position, whether the add field is open, the typed new title, and
 * whether the user closed the preview. Returns before drawing anything when not selecting and
 * there are no visible categories. Drag indices, Back presses and backdrop taps are translated
 * here into view model calls or local state changes.
 */
@Composable
private fun ReorderableCategoryList(
    organizationName: String?,
    visibleItems: ImmutableList<Category>,
    hiddenItems: ImmutableList<Category>,
    unreadCategories: ImmutableList<Pair<Category, Int>>,
    threshold: Int,
    editedItemId: String?,
    selectable: Boolean,
    visible: Boolean,
    isEditing: Boolean,
    enabled: Boolean,
    canUndo: Boolean,
    selectedCategory: String,
    onItemClick: (Category) -> Unit,
    onToggleVisibility: (Category) -> Unit,
    onAddCategory: (String) -> Unit,
    onRenameClick: (Category, String) -> Unit,
    onDeleteClick: (Category) -> Unit,
    onMove: (Int, Int) -> Unit,
    onEditingChange: (Boolean) -> Unit,
    onUndo: () -> Unit,
    onSave: () -> Unit,
    onDismiss: () -> Unit,
    onEditedItemChange: (String?) -> Unit,
) {
    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    var showAddField by remember { mutableStateOf(false) }
    var newCategoryTitle by remember { mutableStateOf("") }
    // True means the user closed the preview during this editing session.
    var letPreview by remember { mutableStateOf(false) }
    val itemPadding = remember { Modifier.padding(ThemeTokens.dp8) }

    // Returning here also skips the BackHandler, so Back is not intercepted while the list is
    // empty outside selection mode.
    if (!selectable && visibleItems.isEmpty()) return

    // Each time edit mode turns on, the preview is shown again, even if it was closed in an
    // earlier session.
    LaunchedEffect(isEditing) { if (isEditing) { letPreview = false } }

    // Back first closes the renamed item, then the add field, then leaves edit mode
    BackHandler(enabled = isEditing || showAddField || editedItemId != null) {
        // Only the first matching case runs per press: with a row being renamed in edit mode, the
        // first Back clears the renamed row, and a second one calls onUndo and leaves edit mode.
        when {
            editedItemId != null -> onEditedItemChange(null)
            showAddField -> {
                showAddField = false
                newCategoryTitle = ""
            }

            isEditing -> {
                onUndo()
                onEditingChange(false)
            }
        }
    }

    // isEditing and onDismiss are plain values captured by the click lambda, so they are remember
    // keys; without them the remembered modifier would act on stale values.
    val boxModifier = remember(showAddField, onDismiss, isEditing) {
        Modifier
            .fillMaxSize()
            .noRippleClickable(
                onClick = {
                    if (showAddField) {
                        showAddField = false
                        newCategoryTitle = ""
                    } else if (!isEditing) {
                        onDismiss()
                    }
                },
                enabled = true
            )
            .p()
            .padding(start = ThemeTokens.dp8, top = ThemeTokens.dp16, end = ThemeTokens.dp8)
    }

    Box(modifier = boxModifier) {
        // The preview shows only while editing and until its close icon is pressed.
        AnimatedVisibility(
            visible = isEditing && !letPreview,
            label = "backAndPreview"
        ) {
            // Tapping the preview body dismisses the whole panel, while its close icon only hides
            // the preview for this session.
            CategoriesPreview(
                modifier = Modifier.noRippleClickable(onClick = onDismiss, enabled = true),
                organizationName = organizationName,
                categories = visibleItems,
                unreadCategories = unreadCategories,
                threshold = threshold,
                onClose = { letPreview = true },
            )
        }

        // Puts the header ItemsHeight (135dp) below the top of the box, under the preview area.
        val actionRowModifier = remember { Modifier.padding(top = ItemsHeight) }
        ActionButtonRow(
            modifier = actionRowModifier,
            enabled = enabled,
            canUndo = canUndo,
            editing = isEditing,
            onAction = {
                if (isEditing) {
                    onEditedItemChange(null)
                    onSave()
                } else {
                    onEditingChange(true)
                    coroutineScope.launch { lazyListState.animateScrollToItem(0) }
                }
            },
            onUndo = onUndo
        )

        // Collapsed, only the categories marked as visible are pinned at the top
        val pinnedItems = remember(selectable, visibleItems) {
            when (selectable) {
                true -> emptyList()
                false -> visibleItems.filter { item -> item.isVisible }
            }
        }
        // Skips as many leading entries as were pinned: 6 visible items with 2 pinned leave the
        // last 4, and the list drawn is the pinned items followed by these.
        val remainingItems = remember(visibleItems, pinnedItems) { visibleItems.drop(pinnedItems.size) }

        // List indices are shifted by the pinned count, plus the add row while editing, so onMove
        // gets positions within the reorderable part. With 3 pinned rows and no add row, dragging
        // index 5 onto 4 calls onMove(2, 1).
        val reorderState = rememberReorderableLazyListState(lazyListState) { from, to ->
            val offset = pinnedItems.size + if (isEditing) 1 else 0
            onMove(from.index - offset, to.index - offset)
        }

        com.facebook.imagepipeline.nativecode.k(300L) {
            LazyColumn(state = lazyListState, modifier = Modifier.fillMaxWidth()) {
                if (isEditing) {
                    // The add row is not wrapped in ReorderableItem, so it cannot be dragged and
                    // stays first; that is why the reorder offset counts one extra row while
                    // editing.
                    item(key = "addCategory") {
                        AddCategoryItem(
                            title = newCategoryTitle,
                            visible = visible,
                            onValueChange = { newCategoryTitle = it },
                            enabled = showAddField,
                            onEditingChange = { showAddField = it },
                            onAddCategory = { title ->
                                onAddCategory(title)
                                newCategoryTitle = ""
                            },
                        )
                    }
                }
                // Category ids key both the lazy items and ReorderableItem, so they must be
                // unique, since Compose rejects duplicate keys. The unread count is matched by id
                // and dropped below the threshold: with threshold 5, a count of 3 or no entry
                // gives null (no badge), while 7 stays 7. A long press and the edit button both
                // start renaming this row.
                items(pinnedItems + remainingItems, key = { it.id }) { category ->
                    ReorderableItem(reorderState, key = category.id) { isDragging ->
                        CategoryItem(
                            modifier = itemPadding,
                            item = category,
                            title = resolveCategoryName(category, organizationName),
                            reorderable = category !in pinnedItems,
                            isVisible = category.isVisible,
                            editing = isEditing,
                            selected = isDragging,
                            editedItemId = editedItemId,
                            unreadCount = unreadCategories
                                .firstOrNull { it.first.id == category.id }
                                ?.second
                                ?.takeIf { it >= threshold },
                            hiddenIds = hiddenItems.map { it.id },
                            selectedCategory = selectedCategory,
                            onDeleteClick = { onDeleteClick(category) },
                            onLongClick = { onEditedItemChange(category.id) },
                            onRename = { title -> onRenameClick(category, title) },
                            onEditClick = { onEditedItemChange(category.id) },
                            onItemClick = onItemClick,
                            onVisibilityChange = onToggleVisibility,
                            reorderScope = this,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Header row with the panel title and, when enabled, an optional undo chip and an Edit or Save
 * chip. It slides and fades in once: shown starts false, the LaunchedEffect sets it true, and both
 * values animate over 350 ms to no shift and full opacity.
 */
@Composable
private fun ActionButtonRow(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    canUndo: Boolean,
    editing: Boolean,
    onAction: () -> Unit,
    onUndo: () -> Unit,
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val screenWidth = remember { derivedStateOf { configuration.screenWidthDp.toFloat() } }
    var shown by remember { mutableStateOf(false) }

    val alpha by animateFloatAsState(
        targetValue = if (shown) 1f else 0f,
        animationSpec = tween(durationMillis = 350),
        label = "alpha"
    )
    val offsetX by animateFloatAsState(
        targetValue = if (shown) 0f else screenWidth.value,
        animationSpec = tween(durationMillis = 350),
        label = "offsetX"
    )

    // Slide in once, on first composition
    LaunchedEffect(Unit) {
        shown = true
    }

    // alpha and offsetX are read inside graphicsLayer at draw time, so a remember keyed only on
    // modifier still follows the animation.
    val rowModifier = remember(modifier) {
        modifier
            .padding(horizontal = ThemeTokens.dp8)
            .graphicsLayer {
                this.alpha = alpha
                translationX = offsetX
            }
    }

    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val textModifier = remember { Modifier.weight(1f) }
        // Disabled always shows the view title, whatever the edit state; enabled shows the edit
        // title while editing and the categories title otherwise.
        val title = remember(enabled, editing) {
            if (!enabled) {
                context.getString(R.string.view_category)
            } else if (editing) {
                context.getString(R.string.edit)
            } else {
                context.getString(R.string.categories)
            }
        }
        Text(
            text = title,
            modifier = textModifier,
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title,
        )

        if (enabled) {
            // Undo shows only when enabled, editing, and the view model reports something to undo.
            if (canUndo && editing) {
                val undoModifier = remember { Modifier.padding(end = ThemeTokens.dp8) }
                ChipButton(
                    modifier = undoModifier,
                    icon = Icons.Outlined.Undo,
                    iconTint = AppTheme.extendedColors.iconTint,
                    onClick = onUndo,
                )
            }

            // The same chip reads Save while editing and Edit otherwise; its click is handled by
            // onAction.
            val actionText = remember(editing) {
                when (editing) {
                    true -> context.getString(R.string.save)
                    false -> context.getString(R.string.edit)
                }
            }
            ChipButton(
                text = actionText,
                textColor = AppTheme.extendedColors.iconTint,
                textStyle = AppTheme.typography.button,
                onClick = onAction,
            )
        }
    }
}

/**
 * Draws one category row: a visibility checkbox while editing, the icon and title chip, delete and
 * rename buttons for custom categories while editing, and a drag handle for reorderable visible
 * rows. The title can be typed into only while editedItemId equals this item's id, and each typed
 * value updates the local text and goes to onRename at once. A tap toggles visibility while
 * editing and selects the category otherwise.
 */
@Composable
private fun CategoryItem(
    modifier: Modifier,
    item: Category,
    title: String,
    reorderable: Boolean,
    isVisible: Boolean,
    editing: Boolean,
    selected: Boolean,
    editedItemId: String? = null,
    unreadCount: Int? = null,
    hiddenIds: List<String>,
    selectedCategory: String,
    onDeleteClick: () -> Unit,
    onLongClick: () -> Unit,
    onRename: (String) -> Unit,
    onEditClick: () -> Unit,
    onItemClick: (Category) -> Unit,
    onVisibilityChange: (Category) -> Unit,
    reorderScope: ReorderableCollectionItemScope,
) {
    val secondaryColor = AppTheme.colors.text.secondary
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    val iconTint = AppTheme.extendedColors.iconTint

    // The row counts as hidden when its id is in hiddenIds, which is empty in selection mode.
    val isHidden = remember(item, hiddenIds) { hiddenIds.contains(item.id) }
    // Recreated whenever editedItemId or item changes, so entering or leaving rename mode starts
    // from a fresh read-only value.
    val readOnly = remember(editedItemId, item) { mutableStateOf(editedItemId != item.id) }
    // While renaming, the raw item.title is edited instead of the resolved display title, so an
    // organization name shown in its place is not sent as the new name; rememberSaveable keeps
    // typed text across recreation and starts over when editedItemId or item.title changes.
    val titleState = rememberSaveable(editedItemId, item.title) {
        mutableStateOf(if (editedItemId == item.id) item.title else title)
    }

    val visibilityModifier = remember {
        Modifier
            .padding(top = ThemeTokens.dp4, end = ThemeTokens.dp8)
            .size(Spacing)
            .noRippleClickable(onClick = { onVisibilityChange(item) }, enabled = true)
    }

    // A row being dragged gets a 4dp shadow and a highlight; otherwise it gets none.
    val elevation = when (selected) {
        true -> SmallSpacing
        false -> NoSpacing
    }
    val highlightColor = AppTheme.colors.border.selected
    // selected is read in drawBehind but is not a key; elevation changes together with selected,
    // so the modifier is still rebuilt when a drag starts or ends.
    val rowModifier = remember(modifier, elevation, highlightColor) {
        modifier
            .shadow(elevation)
            .drawBehind { if (selected) drawRect(color = highlightColor) }
            .padding(start = ThemeTokens.dp8, end = ThemeTokens.dp8, bottom = ThemeTokens.dp4)
    }

    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AnimatedVisibility(visible = editing) {
                // Pinned rows get their checkbox in the secondary text colour, and reorderable
                // rows get the normal icon tint.
                Icon(
                    imageVector = if (isVisible) Icons.Filled.CheckBox else Icons.Filled.CheckBoxOutlineBlank,
                    contentDescription = null,
                    modifier = visibilityModifier,
                    tint = if (reorderable) iconTint else secondaryColor
                )
            }

            // Predefined categories look up their icon in SystemCategory by id and get none when
            // no entry matches; any other subtype also gets none.
            val icon: ImageVector? = when (item) {
                is Category.Default -> ImageVector.vectorResource(id = R.drawable.ic_category_default)
                is Category.Custom -> ImageVector.vectorResource(id = R.drawable.ic_category_custom)
                is Category.Predefined -> SystemCategory.fromId(item.id)?.icon
                else -> null
            }

            // While editing, leave room for the buttons at the end of the row
            val width = remember(editing) {
                // While editing, the title chip is narrowed to leave room for four icon slots plus
                // a margin: on a 400dp screen, with dp16 taken as 16dp, 400 - 36 * 4 - 16 gives
                // 240dp.
                when (editing) {
                    true -> screenWidth.dp - (Spacing + ThemeTokens.dp16) * 4 - ThemeTokens.dp16
                    false -> Dp.Unspecified
                }
            }

            // The chip is marked selected when selectedCategory equals this item's id, and it gets
            // a badge only when unreadCount is non-null.
            ChipButton(
                width = width,
                text = titleState.value,
                icon = icon,
                selected = selectedCategory == item.id,
                badgeCount = unreadCount,
                hidden = isHidden,
                readOnly = readOnly.value,
                onValueChange = { value ->
                    titleState.value = value
                    onRename(value)
                },
                onLongClick = onLongClick,
                onClick = {
                    if (editing) onVisibilityChange(item) else onItemClick(item)
                },
            )

            // The delete button sits inside the weighted inner row, right after the title, and
            // shows only for custom categories while editing.
            val isCustom = item is Category.Custom
            FadeVisibility(visible = isCustom && editing) {
                IconButton(onClick = onDeleteClick) {
                    Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
                }
            }
        }

        // The rename button sits outside the weighted row, at the end, under the same
        // custom-and-editing condition.
        val isCustom = item is Category.Custom
        FadeVisibility(visible = isCustom && editing) {
            IconButton(onClick = onEditClick) {
                Icon(imageVector = Icons.Filled.Edit, contentDescription = null)
            }
        }
        // The gap appears only when both the rename button and the drag handle are shown.
        FadeVisibility(visible = isCustom && editing && reorderable && isVisible) {
            Spacer(modifier = Modifier.width(ThemeTokens.dp8))
        }
        // draggableHandle comes from the ReorderableItem scope passed in, so dragging starts only
        // from this icon; pinned rows and rows not marked visible get no handle.
        FadeVisibility(visible = reorderable && isVisible && editing) {
            with(reorderScope) {
                Icon(
                    imageVector = Icons.Filled.DragHandle,
                    contentDescription = null,
                    modifier = Modifier.draggableHandle()
                )
            }
        }
    }
}

/**
 * Shows the current categories and unread badges in a CategoriesBar scaled to 0.6, inside an
 * accent-bordered box ButtonWidth (80dp) high, with a PREVIEW label at the left and a close icon
 * at the top right. The bar is given enabled = false and no-op handlers, and onClose is the only
 * callback wired to input here; taps on the rest of the box go to the caller's modifier.
 */
@Composable
private fun CategoriesPreview(
    modifier: Modifier = Modifier,
    organizationName: String?,
    categories: ImmutableList<Category>,
    unreadCategories: ImmutableList<Pair<Category, Int>>,
    threshold: Int,
    onClose: () -> Unit,
) {
    val borderColor = AppTheme.colors.accent
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(ButtonWidth)
            .border(1.dp, borderColor, ThemeTokens.cardShape),
        contentAlignment = Alignment.Center,
    ) {
        val phoneModifier = remember {
            Modifier
                .align(Alignment.TopCenter)
                .phoneBackground()
                .padding(bottom = ThemeTokens.dp8)
                .scale(0.6f, 0.6f)
        }
        val labelModifier = remember {
            Modifier
                .padding(start = ThemeTokens.dp16)
                .width(ItemHeight)
                .align(Alignment.CenterStart)
        }

        // Uppercasing with Locale.ROOT keeps the label's case the same whatever the device locale.
        Text(
            text = stringResource(R.string.preview).uppercase(Locale.ROOT),
            modifier = labelModifier,
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.caption.copy(fontSize = 10.sp),
        )

        CategoriesBar(
            modifier = phoneModifier,
            enabled = false,
            organizationName = organizationName,
            categories = categories,
            unreadCategories = unreadCategories,
            threshold = threshold,
            onAddClick = {},
            onItemClick = {},
        )

        // Only this icon calls onClose, which in ReorderableCategoryList hides the preview until
        // edit mode is entered again.
        val closeModifier = remember {
            Modifier
                .align(Alignment.TopEnd)
                .padding(ThemeTokens.dp8)
                .noRippleClickable(onClick = onClose, enabled = true)
        }
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            modifier = closeModifier,
            tint = AppTheme.colors.text.secondary
        )
    }
}

// The organization category shows the organization's name when one is known
@Composable
private fun resolveCategoryName(
    item: Category,
    categoryName: String?,
): String {
    // Remembered per item and name: the organization id with a null name returns item.title, a
    // non-null name replaces it, and any other id keeps item.title.
    return remember(item, categoryName) {
        val isOrganization = item.id == SystemCategory.Organization.id
        if (!isOrganization || categoryName == null) item.title else categoryName
    }
}
