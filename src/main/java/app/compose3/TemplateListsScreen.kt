/*
 * Shows the template lists screen, with a toolbar, a search query, and a list of template lists
 * that can be tapped or extended with a new one. TemplateListsScreen reads the view model's state
 * flows and passes plain values and callbacks down to TemplateListsContent. TemplateListsContent
 * holds no state of its own. It picks one of three states from the nullable list: null while
 * loading, empty for the empty state, and otherwise the rows. Every user action goes back to the
 * view model through the lambdas, so the view model must emit new values for the screen to change.
 */
package app.compose3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.buttons.LoopButton
import app.tasks.ui.ListItem as Item
import kotlinx.collections.immutable.ImmutableList
import app.channel.ToolBarTitle
import app.ui5.ToolBar
import app.ui5.LoadingIndicator
import app.ui5.SpacerSizes.SpacerStartPadding
import app.ui5.SpacerSizes.SpacerBottomPadding
import app.ui5.TemplateListItem
import app.theme.ResourceIconBase as AppIcons
import app.theme.LoopTheme
import app.theme.Dimens
import app.theme.ClickableAction as ToolBarAction
import ws.loops.app.R
import ws.loops.app.viewModel.templates.TemplateListsViewModel

/**
 * Used by EmptyListsState so the empty message fills the space under the toolbar and keeps clear
 * of the side edges by the screen padding.
 */
val emptyStateModifier: Modifier = Modifier.fillMaxSize().padding(horizontal = Dimens.screenPadding)

val fullWidthPaddingModifier: Modifier = Modifier.fillMaxWidth(1f).padding(Dimens.paddingNormal)

/**
 * Stateless, so previews or tests can drive it with fixed values. For example, a list of three
 * items shows three rows and the add button, while null shows only the toolbar and a loading
 * indicator.
 */
@Composable
fun TemplateListsContent(
    list: ImmutableList<Item>?,
    searchEnabled: Boolean,
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    onSearchEnabled: (Boolean) -> Unit,
    onItemClick: (Item) -> Unit,
    onAddListClick: () -> Unit,
    goBack: () -> Unit,
) {
    // The Box lets the floating button sit over the column at the bottom end, and
    // systemBarsPadding keeps everything out of the status and navigation bars.
    Box(
        Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        Column {
            ToolBar(
                title = ToolBarTitle(stringResource(R.string.templates)),
                navigationAction = remember { ToolBarAction(AppIcons.back, goBack) },
                searchQuery = searchQuery,
                onSearchQuery = onSearchQueryChange,
            )
            // A null list means no data yet, and an empty one means the data is loaded but has no
            // entries, which is why the two cases are checked in this order.
            if (list == null) {
                LoadingIndicator()
            } else if (list.isEmpty()) {
                EmptyListsState(onAddListClick)
            } else {
                LazyColumn(
                    modifier = Modifier.padding(horizontal = Dimens.paddingNormal)
                ) {
                    // Each item becomes one row, and the search flag is passed on so rows can
                    // change how they look while searching.
                    items(list) { item ->
                        TemplateListItem(
                            item = item,
                            searchEnabled = searchEnabled,
                            onClick = onItemClick
                        )
                    }
                }
            }
        }
        // The button appears only when search is off and at least one list exists. The empty state
        // already has its own button that calls the same onAddListClick.
        if (!searchEnabled) {
            if (list != null && list.isNotEmpty()) {
                FloatingActionButton(
                    onClick = onAddListClick,
                    modifier = Modifier
                        .padding(Dimens.paddingLarge)
                        .align(Alignment.BottomEnd),
                    containerColor = LoopTheme.colors.button.background
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_add),
                        contentDescription = null
                    )
                }
            }
        }
    }
}

@Composable
fun EmptyListsState(onAddListClick: () -> Unit) {
    val textColor = LoopTheme.colors.text.secondary
    Column(
        emptyStateModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_lists_empty),
            contentDescription = null,
            modifier = remember { Modifier.size(20.dp) }
        )
        SpacerStartPadding()
        Text(
            text = stringResource(R.string.no_lists),
            color = textColor,
            style = LoopTheme.typography.title
        )
        SpacerStartPadding()
        Text(
            text = stringResource(R.string.no_lists_description),
            color = textColor,
            textAlign = TextAlign.Center,
            style = LoopTheme.typography.body
        )
        // The larger bottom spacer separates the button from the description text.
        SpacerBottomPadding()
        val colors = LoopTheme.colors
        LoopButton(
            text = stringResource(R.string.new_list),
            icon = painterResource(R.drawable.ic_add),
            containerColor = colors.button.background,
            contentColor = colors.button.content,
            border = SolidColor(colors.button.content),
            contentPadding = PaddingValues(
                Dimens.paddingLarge,
                Dimens.paddingNormal,
                Dimens.paddingLarge,
                Dimens.paddingNormal
            ),
            onClick = onAddListClick
        )
    }
}

/**
 * hiltViewModel supplies the view model by default. Each collectAsState subscribes to one flow,
 * and every new value recomposes the screen. The search flag given to the content is true whenever
 * workspaceId is set, while the isSearchExpanded value is read only by the final check.
 */
@Composable
fun TemplateListsScreen(model: TemplateListsViewModel = hiltViewModel()) {
    val list = model.filteredLists.collectAsState().value
    val searchQuery = model.searchQuery.collectAsState().value
    val searchEnabled = model.isSearchExpanded.collectAsState().value
    TemplateListsContent(
        list = list,
        searchEnabled = model.workspaceId != null,
        searchQuery = searchQuery,
        onSearchQueryChange = { query -> model.onSearchQueryChange(query) },
        onSearchEnabled = { enabled -> model.onSearchEnabled(enabled) },
        onItemClick = { item -> model.onItemClick(item) },
        onAddListClick = { model.onAddListClick() },
        goBack = { model.goBack() }
    )
    // This indicator is emitted after the content, in whatever layout calls this screen, when the
    // expanded-search flag is set and no list has arrived.
    if (searchEnabled && list == null) LoadingIndicator()
}
