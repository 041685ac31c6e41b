package screens

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.chat.input.EmojiSearchBar
import app.chat.input.GiphyGrid
import app.navigation.AtomScreenRoute
import app.navigation.Factory
import app.theme.AppTheme
import app.ui.components.SegmentedSelector
import com.ramcosta.composedestinations.result.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import ws.loops.app.R
import ws.loops.app.viewModel.chat.ChatViewModel

/** The GIF picker's arguments: whether a pick is sent into the chat below, and whether stickers are offered too. */
class GifPickerArgs(val sendOnSelect: Boolean, val showStickers: Boolean)

/**
 * The GIF picker (`gif_picker_screen`, the route destinations.GifPickerDestination writes; the chat's attachment menu
 * and the emoji panel's GIF search open it), a bottom sheet: a search field over the GIF grid, the API's trending list
 * while the query is blank; with showStickers, a GIFs / Stickers choice above the grid. A GIF picked with sendOnSelect
 * is sent into the chat below as its view model sends a GIF (ChatViewModel.onGifSelected), else handed back as the
 * picker's result (its URL); either closes the sheet.
 */
object GiphyRoute : Factory, TypedDestinationSpec<GifPickerArgs> {
    override val baseRoute: String = "gif_picker_screen"

    override val routePattern: String = "$baseRoute?sendOnSelect={sendOnSelect}&showStickers={showStickers}"

    override val args: List<NamedNavArgument>
        get() = listOf(
            navArgument("sendOnSelect") { type = NavType.BoolType; defaultValue = false },
            navArgument("showStickers") { type = NavType.BoolType; defaultValue = false },
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = DestinationStyleBottomSheet

    override fun restoreState(arguments: Bundle?) =
        GifPickerArgs(arguments?.getBoolean("sendOnSelect") ?: false, arguments?.getBoolean("showStickers") ?: false)

    @Composable
    override fun DestinationScope<GifPickerArgs>.render() {
        val back = resultBackNavigator<GiphyRoute, String>()
        val chat = if (navArgs.sendOnSelect) hiltViewModel<ChatViewModel>(navController.getBackStackEntry(AtomScreenRoute.routePattern)) else null
        GifPicker(navArgs.showStickers, onBack = { back.navigateBack() }) { url ->
            if (chat != null) {
                chat.onGifSelected(url)
                back.navigateBack()
            } else {
                back.navigateBack(url)
            }
        }
    }
}

@Composable
private fun GifPicker(showStickers: Boolean, onBack: () -> Unit, onGifSelected: (String) -> Unit) {
    var query by rememberSaveable { mutableStateOf("") }
    var isSearchFieldFocused by remember { mutableStateOf(false) }
    var tab by rememberSaveable { mutableIntStateOf(0) }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val labels = listOf(R.string.gif_tab_gifs, R.string.gif_tab_stickers)
    Column(Modifier.fillMaxWidth().fillMaxHeight(0.9f).background(AppTheme.colors.surface.raised).testTag("GifPicker")) {
        EmojiSearchBar(
            searchFocusRequester = focusRequester,
            isSearchFieldFocused = isSearchFieldFocused,
            searchQuery = query,
            placeholderRes = R.string.gif_search_hint,
            onSearchFieldFocusChange = { isSearchFieldFocused = it },
            onCloseClick = null,
            onSearchQueryChange = { query = it },
            onBackClick = onBack,
        )
        if (showStickers) {
            SegmentedSelector(Modifier.fillMaxWidth().height(48.dp).wrapContentWidth().padding(vertical = 4.dp), 2, tab, onTabSelected = { tab = it }) {
                Text(stringResource(labels[it]), Modifier.padding(horizontal = 12.dp))
            }
        }
        GiphyGrid(query, false, onGifSelected, onScrolled = { focusManager.clearFocus() }, stickers = tab == 1)
    }
}
