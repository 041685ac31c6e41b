/*
 * Builds a Compose top app bar that shows a title or, when search is enabled, a search field that
 * can open and close. ToolBar keeps two pieces of state: whether search is available and whether
 * the field is open. A click on the title, the search icon, the back gesture and an external close
 * flow all change the open state, and the layout reads it to choose between the title and the text
 * field. ToolBarActionButton and ToolBarIcon draw the navigation and end actions with a shared
 * tint and a medium content alpha.
 */
package app.ui5

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.ToolBarDimens
import app.channel.ToolBarTitle
import app.widgets.ToolBarAction
import kotlinx.coroutines.flow.Flow

val DefaultElevation: Dp = 0.dp

/**
 * Keeps icon buttons vertically centred within the bar's height instead of stretching them.
 */
val IconButtonModifier: Modifier = Modifier.wrapContentHeight(Alignment.CenterVertically)

/**
 * Fills the bar's height, then centres the title or search field vertically inside that height.
 */
val TitleModifier: Modifier = Modifier
    .fillMaxHeight()
    .wrapContentHeight(Alignment.CenterVertically)

@Composable
fun ToolBarActionButton(action: ToolBarAction, tint: Color) {
    IconButton(onClick = action.onClick, modifier = IconButtonModifier) {
        ToolBarIcon(action, tint)
    }
}

@Composable
fun ToolBar(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    toolBarTitle: ToolBarTitle,
    contentColor: Color = AppTheme.colors.content.primary,
    iconTint: Color = AppTheme.colors.content.primary,
    titleColor: Color? = null,
    statusBarPadding: Dp = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
    elevation: Dp = DefaultElevation,
    navigationAction: ToolBarAction? = null,
    endAction: ToolBarAction? = null,
    navigationContent: (@Composable () -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null,
    closeSearchEvents: Flow<Unit>? = null,
    searchHint: String? = null,
    titleSpacing: Dp = ToolBarDimens.TitleSpacing,
    searchAlwaysOpen: Boolean = false,
    onQueryChange: ((String) -> Unit)? = null,
    onSearchExpandedChange: ((Boolean) -> Unit)? = null,
    titleStyle: TextStyle = AppTheme.typography.title.copy(fontWeight = FontWeight.Bold),
    showEndAction: Boolean? = null,
    searchFieldShape: Shape? = null,
    singleLineTitle: Boolean = false,
    onSearchClick: (() -> Unit)? = null,
) {
    // Worked out only on the first composition because remember has no keys, so a later change to
    // onQueryChange or searchAlwaysOpen does not change it.
    val searchable = remember { mutableStateOf(onQueryChange != null || searchAlwaysOpen) }
    // Saved across configuration changes, so an open search field stays open after rotation.
    var searchExpanded by rememberSaveable { mutableStateOf(searchAlwaysOpen) }

    // The title only reacts to clicks when it can open the search or has its own click handler.
    val titleModifier = remember(searchable.value, toolBarTitle.onClick) {
        if (!searchable.value && toolBarTitle.onClick == null) {
            Modifier
        } else {
            Modifier.semantics(mergeDescendants = true) {
                // Returning true reports the click as handled; when search is available, it opens
                // the field instead of calling the title's own handler.
                onClick(label = searchHint) {
                    if (searchable.value) {
                        searchExpanded = true
                    } else {
                        toolBarTitle.onClick?.invoke()
                    }
                    true
                }
            }
        }
    }

    // Back only closes the search when it can be closed, and it is enabled only while the field is
    // open, so otherwise back passes on to other handlers.
    if (searchable.value && !searchAlwaysOpen) {
        BackHandler(enabled = searchExpanded) {
            searchExpanded = false
            // Sends an empty query so the caller drops its filter when the field closes.
            onQueryChange?.invoke("")
        }
    }

    TopAppBar(
        modifier = modifier.fillMaxWidth(),
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
        contentPadding = PaddingValues(top = statusBarPadding),
    ) {
        if (navigationAction != null) {
            ToolBarActionButton(navigationAction, iconTint)
        }
        navigationContent?.invoke()
        Box(
            modifier = TitleModifier
                .weight(1f)
                .padding(start = titleSpacing)
                .then(titleModifier),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Without onQueryChange the title is still shown, even if searchExpanded is true.
            if (searchExpanded && onQueryChange != null) {
                // Saved state inside this branch is discarded when the branch leaves composition,
                // so a reopened field starts empty.
                var query by rememberSaveable { mutableStateOf("") }
                BasicTextField(
                    value = query,
                    onValueChange = {
                        query = it
                        onQueryChange(it)
                    },
                    modifier = if (searchFieldShape != null) Modifier.clip(searchFieldShape) else Modifier,
                    textStyle = titleStyle.copy(color = contentColor),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        if (query.isEmpty() && searchHint != null) {
                            Text(text = searchHint, style = titleStyle, color = contentColor)
                        }
                        innerTextField()
                    },
                )
            } else {
                Text(
                    text = toolBarTitle.title,
                    style = titleStyle,
                    color = titleColor ?: contentColor,
                    maxLines = if (singleLineTitle) 1 else Int.MAX_VALUE,
                )
            }
        }
        // The search icon is hidden while the field is open, so the bar shows only one way into
        // search at a time.
        if (searchable.value && !searchExpanded) {
            IconButton(
                onClick = {
                    searchExpanded = true
                    onSearchClick?.invoke()
                },
                modifier = IconButtonModifier,
            ) {
                Icon(Icons.Filled.Search, contentDescription = searchHint, tint = iconTint)
            }
        }
        // A null showEndAction counts as shown; only an explicit false hides the end action.
        if (endAction != null && showEndAction != false) {
            ToolBarActionButton(endAction, iconTint)
        }
        actions?.invoke()
    }

    // The divider sits below the bar and is shown only while search is open.
    if (searchExpanded) {
        Divider(color = AppTheme.colors.divider)
    }

    if (!searchAlwaysOpen) {
        // This also runs on the first composition, so the caller receives the starting value as
        // well as each later change.
        LaunchedEffect(searchExpanded) {
            onSearchExpandedChange?.invoke(searchExpanded)
        }
        // Keyed on Unit, so it collects the first flow for the life of the bar; a new
        // closeSearchEvents instance is not picked up.
        LaunchedEffect(Unit) {
            closeSearchEvents?.collect { searchExpanded = false }
        }
    }
}

/**
 * When tint is null, the icon uses the current content colour at medium alpha. It has no content
 * description, so the surrounding button gives no spoken label.
 */
@Composable
fun ToolBarIcon(action: ToolBarAction, tint: Color? = null) {
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
        Icon(
            imageVector = action.icon,
            contentDescription = null,
            tint = tint ?: LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
        )
    }
}
