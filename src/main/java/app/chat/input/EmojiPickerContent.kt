/*
 * Shows an emoji picker with an emoji tab and a GIF tab. The emoji tab has a category tab row, a
 * search row and an 8-column grid; a GIF grid fills the other tab. EmojiPicker builds one flat
 * emoji list by joining every category, with recent emojis first. It records where each category
 * starts in that list. Those start positions link the tab row and the grid both ways: tapping a
 * tab scrolls the grid, and scrolling the grid selects the tab. EmojiGridItem draws one cell and
 * opens EmojiVariantsMenu on a long press; EmojiSearchBar replaces the button row while searching.
 */
package app.chat.input

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.emoji.catalog.EmojiCatalog
import app.emoji.model.EmojiCategory
import app.emoji.recent.RecentEmojiCategory
import app.emoji.search.EmojiSearcher
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.buttons.CloseButton
import app.ui.buttons.SearchButton
import app.ui.components.Divider
import app.ui.components.SegmentedSelector
import app.ui.modifier.clickableNoIndication
import app.ui.modifier.highlight
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.EmojiPickerViewModel

internal val SheetMinHeight: Dp = 256.dp

internal val TabRowHeight: Dp = 48.dp

/**
 * Peek height fits two 36dp rows, the tab row, 32dp of extra space and twice each of the two
 * padding values; the fixed dp part comes to 72 + 48 + 32 = 152dp.
 */
internal val SheetPeekHeight: Dp =
    Dimens.horizontalPadding * 2 + (Dimens.verticalPadding * 2 + (36.dp * 2 + (TabRowHeight + 32.dp)))

internal val EmojiFontSize: TextUnit = 22.sp

internal val EmojiModifier: Modifier = Modifier.padding(vertical = Dimens.itemSpacing).size(32.dp)

// Emojis that have variants get a small mark in the bottom end corner
internal val EmojiWithVariantsModifier: Modifier =
    Modifier
        .padding(vertical = Dimens.itemSpacing)
        .size(32.dp)
        .drawBehind {
            // For the 32dp cell this is about 5.3dp, so the mark scales with the cell's smaller
            // side.
            val mark = size.minDimension / 6
            // Right triangle with its right angle at the bottom-end corner, running mark long
            // along the right and bottom edges; drawBehind keeps it under the emoji glyph.
            val path =
                Path().apply {
                    moveTo(size.width, size.height - mark)
                    lineTo(size.width, size.height)
                    lineTo(size.width - mark, size.height)
                    close()
                }
            drawPath(path, Color.Gray)
        }

/**
 * Draws one grid cell that reports a tap through onEmojiSelected. When the emoji has a non-empty
 * variants list, the cell gets the corner mark and a long press opens a variants dropdown. The
 * cell's modifier is rebuilt only when the emoji, selection state, theme colour or callback
 * changes.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EmojiGridItem(
    emoji: EmojiItem,
    selected: Boolean,
    menuModifier: Modifier,
    popupModifier: Modifier,
    onEmojiSelected: (EmojiItem) -> Unit,
) {
    val selectedColor = AppTheme.colors.selectedBackground
    // Kept per cell, so only the long-pressed cell's menu opens; the menu's onDismiss sets it back
    // to false.
    var showVariants by remember { mutableStateOf(false) }
    val itemModifier =
        remember(emoji, selected, selectedColor, onEmojiSelected) {
            val background =
                when (selected) {
                    true -> Modifier.background(selectedColor, Dimens.selectedItemShape)
                    false -> Modifier
                }
            val variants = emoji.variants
            val clickModifier =
                if (!variants.isNullOrEmpty()) {
                    EmojiWithVariantsModifier.combinedClickable(
                        onLongClick = { showVariants = true },
                        onClick = { onEmojiSelected(emoji) },
                    )
                } else {
                    EmojiModifier.clickable { onEmojiSelected(emoji) }
                }
            background.then(clickModifier)
        }
    Box(itemModifier, contentAlignment = Alignment.Center) {
        Text(emoji.value, fontSize = EmojiFontSize)
        // Placed inside the cell's Box so the dropdown anchors to this cell; it stays composed but
        // shows nothing until showVariants is true.
        EmojiVariantsMenu(
            modifier = popupModifier,
            menuModifier = menuModifier,
            expanded = showVariants,
            emoji = emoji,
            onEmojiSelected = onEmojiSelected,
            onDismiss = { showVariants = false },
        )
    }
}

@Composable
internal fun EmojiPicker(
    model: EmojiPickerViewModel = hiltViewModel(),
    searchFocusRequester: FocusRequester,
    pickerHeightPx: Int,
    isSearchFieldFocused: Boolean,
    isExpanded: Boolean,
    selectedEmojis: List<EmojiItem> = emptyList(),
    onEmojiSelected: (EmojiItem) -> Unit,
    onSearchFieldFocusChange: (Boolean) -> Unit,
    onEmojiOrGifsGridScrolled: () -> Unit,
    onCloseClick: (() -> Unit)? = null,
    onGifSelected: (String) -> Unit,
    onOpenGifBottomSheetClick: () -> Unit,
) {
    val recentEmojis by model.recentEmojis.collectAsState()
    val catalog = remember { EmojiCatalog() }
    val searcher = remember { EmojiSearcher() }
    // Recent emojis are shown as the first category
    val categories =
        remember {
            // Prepending makes index 0 the recent category, so it is also the initial
            // selectedCategory below.
            catalog.categories().toMutableList().apply { add(0, RecentEmojiCategory()) }
        }
    // Start offset of each category in filteredEmojis, in categories order; the scroll-to-tab
    // effect reads it.
    var sectionIndices: List<Int> by remember { mutableStateOf(emptyList()) }
    // Same start offsets keyed by category; tab clicks use them as scroll targets.
    var categoryPositions by remember { mutableStateOf(emptyMap<EmojiCategory, Int>()) }
    var selectedCategory by remember { mutableStateOf(categories[0]) }
    val gridState = rememberLazyGridState()
    val density = LocalDensity.current
    val backgroundColor = AppTheme.colors.surface.raised
    val containerModifier =
        remember(pickerHeightPx) {
            // A height of 0 means no fixed height, so the column wraps its content; any other
            // value is converted from pixels to dp.
            if (pickerHeightPx == 0) {
                Modifier.fillMaxWidth().background(backgroundColor, RectangleShape)
            } else {
                Modifier
                    .fillMaxWidth()
                    .background(backgroundColor, RectangleShape)
                    .height(with(density) { pickerHeightPx.toDp() })
            }
        }
    val coroutineScope = rememberCoroutineScope()
    var searchQuery by remember { mutableStateOf("") }
    val tabRowModifier = remember { Modifier.fillMaxWidth().height(TabRowHeight) }
    val itemPaddingModifier = remember { Modifier.padding(horizontal = Dimens.horizontalPadding) }
    var filteredEmojis by remember { mutableStateOf(emptyList<EmojiItem>()) }
    val gridSpacing = remember { Arrangement.spacedBy(Dimens.itemSpacing) }

    LaunchedEffect(Unit) {
        // snapshotFlow emits only when the value changes, so filtering for true calls the callback
        // once each time a scroll starts, not on every frame.
        snapshotFlow { gridState.isScrollInProgress }
            .filter { it }
            .collect { onEmojiOrGifsGridScrolled() }
    }
    // Restarts whenever the offsets are rebuilt, so the lookup below never uses stale offsets.
    LaunchedEffect(sectionIndices) {
        snapshotFlow { gridState.firstVisibleItemIndex }.collect { index ->
            val section = sectionIndices.indexOfLast { it <= index }
            if (section >= 0) {
                selectedCategory = categories[section]
            }
        }
    }
    // Rebuilds the flat list whenever the query or the recent emojis change. Each category's
    // offset is taken before its matches are appended, so a category with no matches still gets an
    // offset equal to the next category's start.
    LaunchedEffect(searchQuery, recentEmojis) {
        val positions = HashMap<EmojiCategory, Int>()
        val indices = ArrayList<Int>()
        val items = ArrayList<EmojiItem>()
        for (category in categories) {
            // Recent emojis come from the view model as raw values and are wrapped here; other
            // categories supply their own emoji list.
            val emojis = if (category is RecentEmojiCategory) recentEmojis.map { EmojiItem(it) } else category.emojis
            positions[category] = items.size
            indices.add(items.size)
            items.addAll(searcher.search(emojis, searchQuery))
        }
        // All three states are assigned only after the loop finishes, so the grid, tab row and
        // section lookup are never handed a half-built list.
        sectionIndices = indices
        categoryPositions = positions
        filteredEmojis = items
    }

    Column(containerModifier) {
        val selectedCategoryIndex =
            remember(categories, selectedCategory) { categories.indexOf(selectedCategory) }
        val animatedModifier = remember { Modifier.animateContentSize() }
        val menuBackgroundColor = AppTheme.colors.surface.raised
        val menuModifier = Dimens.menuModifier
        val menuBackgroundModifier = remember { Modifier.background(menuBackgroundColor, RectangleShape) }
        var selectedTab by rememberSaveable { mutableStateOf(EmojiPickerTab.Emoji) }
        var isSearchMode by rememberSaveable { mutableStateOf(false) }

        // Active only in search mode, where the system back action leaves search and clears the
        // query. That restores the full list and the tab row.
        BackHandler(enabled = isSearchMode) {
            isSearchMode = false
            searchQuery = ""
        }

        Column(animatedModifier) {
            if (selectedTab == EmojiPickerTab.Emoji) {
                // The category tab row appears only with a blank query; while searching, a divider
                // takes its place.
                if (searchQuery.isBlank()) {
                    TabRow(
                        selectedTabIndex = selectedCategoryIndex,
                        modifier = tabRowModifier,
                        containerColor = AppTheme.colors.inputBackground,
                        indicator = { tabPositions ->
                            TabRowDefaults.SecondaryIndicator(
                                Modifier.tabIndicatorOffset(tabPositions[selectedCategoryIndex]),
                            )
                        },
                        tabs = {
                            categories.forEach { category ->
                                Tab(
                                    selected = category == selectedCategory,
                                    onClick = {
                                        selectedCategory = category
                                        coroutineScope.launch {
                                            // The tab is marked selected right away, before the
                                            // animated scroll. A category without a recorded
                                            // offset scrolls to the top.
                                            gridState.animateScrollToItem(categoryPositions[category] ?: 0)
                                        }
                                    },
                                    icon = {
                                        Icon(painterResource(category.iconRes), contentDescription = null)
                                    },
                                )
                            }
                        },
                    )
                } else {
                    val dividerModifier =
                        remember {
                            Modifier
                                .fillMaxWidth()
                                .padding(top = Dimens.verticalPadding)
                                .height(Dimens.dividerThickness)
                        }
                    Divider(dividerModifier)
                }
            }
        }

        val searchRowModifier = remember { Modifier.heightIn(min = Dimens.searchBarHeight) }
        Box(searchRowModifier) {
            // The button row shows only when search mode is off and the field has no focus;
            // otherwise the search bar takes the row.
            if (!isSearchMode && !isSearchFieldFocused) {
                val rowModifier = remember { Modifier.padding(vertical = Dimens.verticalPadding) }
                Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
                    SearchButton(
                        onClick = {
                            if (selectedTab == EmojiPickerTab.Emoji) {
                                // On the emoji tab, search happens inline here; on the GIF tab,
                                // search opens a separate sheet through the callback.
                                isSearchMode = true
                            } else {
                                onOpenGifBottomSheetClick()
                            }
                        },
                    )
                    val tabsModifier = remember { Modifier.weight(1f).height(48.dp).wrapContentWidth() }
                    // Two segments map one-to-one to EmojiPickerTab entries by index; each entry's
                    // name is its label.
                    SegmentedSelector(
                        tabsModifier,
                        2,
                        selectedTab.index,
                        onTabSelected = { index: Int -> selectedTab = EmojiPickerTab.entries[index] },
                    ) { index: Int ->
                        Text(EmojiPickerTab.entries[index].name)
                    }
                    if (onCloseClick != null) {
                        // On the GIF tab the close button stays in the layout but is transparent,
                        // and its click does nothing.
                        val tint =
                            if (selectedTab == EmojiPickerTab.Emoji) {
                                AppTheme.colors.content.secondary
                            } else {
                                Color.Transparent
                            }
                        val onClick =
                            if (selectedTab == EmojiPickerTab.Emoji) {
                                onCloseClick
                            } else {
                                remember { {} }
                            }
                        CloseButton(tint = tint, onClick = onClick)
                    }
                }
            } else {
                val view = LocalView.current
                EmojiSearchBar(
                    searchFocusRequester = searchFocusRequester,
                    isSearchFieldFocused = isSearchFieldFocused,
                    searchQuery = searchQuery,
                    placeholderRes = 2131887218,
                    onSearchFieldFocusChange = onSearchFieldFocusChange,
                    onCloseClick = onCloseClick,
                    onSearchQueryChange = { searchQuery = it },
                    onBackClick = {
                        view.clearFocus()
                        coroutineScope.launch {
                            isSearchMode = false
                            searchQuery = ""
                        }
                    },
                )
            }
        }

        when (selectedTab) {
            EmojiPickerTab.Emoji -> {
                val contentPadding = remember { PaddingValues(horizontal = Dimens.itemSpacing) }
                // Emojis are laid out in 8 fixed columns over one flat list, so category offsets
                // are plain item indices.
                val columns = remember { GridCells.Fixed(8) }
                LazyVerticalGrid(
                    columns = columns,
                    state = gridState,
                    contentPadding = contentPadding,
                    verticalArrangement = gridSpacing,
                    horizontalArrangement = gridSpacing,
                ) {
                    items(filteredEmojis) { emoji ->
                        EmojiGridItem(
                            emoji = emoji,
                            selected = emoji in selectedEmojis,
                            menuModifier = menuBackgroundModifier.then(menuModifier),
                            popupModifier = itemPaddingModifier,
                            onEmojiSelected = onEmojiSelected,
                        )
                    }
                }
            }
            else -> {
                // The GIF grid gets the same query string and reports its scrolling through the
                // same callback as the emoji grid.
                GiphyGrid(
                    searchQuery,
                    isExpanded,
                    onGifSelected = onGifSelected,
                    onScrolled = { onEmojiOrGifsGridScrolled() },
                )
            }
        }
    }
}

/**
 * Lists the emoji's variants in a dropdown anchored to its enclosing Box. Choosing one reports it
 * and then closes the menu through onDismiss. A null variants list leaves the menu empty.
 */
@Composable
fun EmojiVariantsMenu(
    modifier: Modifier,
    menuModifier: Modifier,
    expanded: Boolean,
    emoji: EmojiItem,
    onEmojiSelected: (EmojiItem) -> Unit,
    onDismiss: () -> Unit,
) {
    Box(modifier) {
        // Material3 dropdown menus take their shape from the extraSmall slot, so overriding it
        // here changes only this menu's corners.
        MaterialTheme(shapes = MaterialTheme.shapes.copy(extraSmall = Dimens.menuCornerShape)) {
            DropdownMenu(expanded = expanded, onDismissRequest = onDismiss, modifier = menuModifier) {
                emoji.variants?.forEach { variant ->
                    DropdownMenuItem(
                        text = { Text(variant.value, fontSize = EmojiFontSize) },
                        onClick = {
                            onEmojiSelected(variant)
                            onDismiss()
                        },
                    )
                }
            }
        }
    }
}

/**
 * Draws the search row: an optional back icon, a single-line text field with a placeholder, and an
 * optional close button. The field reports focus changes to the caller, which passes focus back in
 * as isSearchFieldFocused. That flag decides whether the back icon shows and how far the field is
 * shifted left.
 */
@Composable
fun EmojiSearchBar(
    searchFocusRequester: FocusRequester,
    isSearchFieldFocused: Boolean,
    highlighted: Boolean = false,
    searchQuery: String,
    placeholderRes: Int,
    onSearchFieldFocusChange: (Boolean) -> Unit,
    onCloseClick: (() -> Unit)?,
    backgroundColor: Color = AppTheme.colors.inputBackground,
    onSearchQueryChange: (String) -> Unit,
    onBackClick: () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        val fieldModifier =
            remember(isSearchFieldFocused, highlighted) {
                Modifier
                    .focusRequester(searchFocusRequester)
                    .onFocusChanged { onSearchFieldFocusChange(it.isFocused) }
                    .fillMaxWidth()
                    .offset(
                        x = -(if (isSearchFieldFocused) Dimens.searchFieldFocusedOffset else Dimens.searchFieldOffset),
                    )
                    .then(if (highlighted) Modifier.highlight() else Modifier)
            }
        val textColor = AppTheme.colors.content.primary
        val containerModifier =
            remember {
                Modifier
                    .weight(1f)
                    .height(Dimens.searchBarHeight)
                    .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.horizontalPadding)
                    .fillMaxWidth()
                    .background(backgroundColor, Dimens.searchFieldShape)
            }
        Row(containerModifier, verticalAlignment = Alignment.CenterVertically) {
            // The back icon is shown only while the field lacks focus; tapping it runs onBackClick
            // without a ripple.
            if (!isSearchFieldFocused) {
                val backModifier =
                    remember {
                        Modifier
                            .width(48.dp)
                            .height(34.dp)
                            .clickableNoIndication(onBackClick, true)
                            .padding(Dimens.iconPadding)
                    }
                Image(
                    painter = painterResource(2131231224),
                    contentDescription = null,
                    modifier = backModifier,
                    colorFilter = ColorFilter.tint(AppTheme.colors.content.secondary),
                )
            }
            val textStyle = remember { TextStyle(color = textColor) }
            BasicTextField(
                value = searchQuery,
                onValueChange = onSearchQueryChange,
                modifier = fieldModifier,
                textStyle = textStyle,
                maxLines = 1,
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterStart) {
                        // The placeholder is drawn under the inner text field only while the query
                        // is empty.
                        if (searchQuery.isEmpty()) {
                            Text(stringResource(placeholderRes))
                        }
                        innerTextField()
                    }
                },
            )
        }
        // A null onCloseClick leaves out the close button entirely.
        if (onCloseClick != null) {
            CloseButton(onClick = onCloseClick)
        }
    }
}
