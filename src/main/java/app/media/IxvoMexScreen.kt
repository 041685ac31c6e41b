package app.media

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.components.SelectionIcon
import app.ui5.LoadingIndicator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.spec.DestinationSpec
import filters.ActiveFiltersRow
import kotlinx.collections.immutable.persistentSetOf
import sheets.FilterSheet
import summary.FilesSummaryHeader
import ws.loops.app.R
import ws.loops.app.viewModel.ixvoMex.IxvoMexViewModel

/**
 * The media summary (the library's media entry, IxvoMexRoute), written in its plainest form over IxvoMexViewModel where
 * the given ixvomex/IxvoMexContent (which also draws ZalbeZo's screen, and names a UI kit that no file declares) stays
 * out: the top bar (back, the title or the selection's count), the active loop and sender search, and the session's
 * images and videos of that search, newest first, by name (their pictures are not fetched). A tap opens an item's
 * details, or toggles it while a selection is active; a long press toggles it. A person picked in the person search
 * and a loop picked in the loop selection come back as their ids and narrow the search (SearchIdCallback's user and
 * channel kinds).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun IxvoMexScreen(
    initiallySelectedContacts: ResultRecipient<DestinationSpec, String>,
    initiallySelectedGroups: ResultRecipient<DestinationSpec, String>,
    viewModel: IxvoMexViewModel = hiltViewModel(),
) {
    initiallySelectedContacts.onNavResult { result ->
        if (result is NavResult.Value) {
            viewModel.savedStateHandle["SEARCHED_USER_ID"] = result.value
            viewModel.setBottomSheetMode(FilterSheet.Nothing)
        }
    }
    initiallySelectedGroups.onNavResult { result ->
        if (result is NavResult.Value) {
            viewModel.savedStateHandle["SEARCHED_CHANNEL_ID"] = result.value
            viewModel.setBottomSheetMode(FilterSheet.Nothing)
        }
    }
    BackHandler(onBack = viewModel::onBackPress)
    val selected by viewModel.selectedItems.collectAsStateWithLifecycle()
    val channel by viewModel.channelSearchQuery.collectAsStateWithLifecycle()
    val user by viewModel.userSearchQuery.collectAsStateWithLifecycle()
    val items by viewModel.userSearchResults.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxSize()) {
        FilesSummaryHeader(selected, 2131886888, viewModel::onBackPress)
        ActiveFiltersRow(channel, user, persistentSetOf(), emptyMap(), viewModel::onFilterDismiss)
        Box(Modifier.fillMaxSize()) {
            val media = items
            if (media == null) {
                LoadingIndicator(Modifier.align(Alignment.Center))
            } else if (media.isEmpty()) {
                Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(stringResource(R.string.library_empty_hint_media), color = AppTheme.colors.text.secondary, style = AppTheme.typography.body)
                    if (user != null || channel != null || selected.isNotEmpty()) {
                        TextButton(onClick = viewModel::onClearAllFiltersClick) { Text(stringResource(R.string.clear_filters)) }
                    }
                }
            } else {
                LazyColumn(Modifier.fillMaxSize()) {
                    items(media, key = { it.id }) { item ->
                        Row(
                            Modifier.fillMaxWidth()
                                .combinedClickable(
                                    onLongClick = { viewModel.onMediaItemLongClick(item.id) },
                                    onClick = { viewModel.onMediaItemClick(item.id) },
                                )
                                .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.paddingSmall),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            if (selected.isNotEmpty()) SelectionIcon(selected = item.id in selected)
                            Text(item.name, color = AppTheme.colors.text.primary, style = AppTheme.typography.body)
                        }
                    }
                }
            }
        }
    }
}
