package app.chat.input

import android.net.Uri
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.media.network.GiphyApiClient
import app.theme.AppTheme
import app.ui5.LoadingIndicator
import app.util.collections.AnalyticsId
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.network.response.ListMediaResponse
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.withContext
import ws.loops.app.R
import ws.loops.common.network.BACKEND_URL_SETTING

/** The GIF API's address; the backend setting (`loops.backend.url`) points it at that host instead. */
private const val GIF_API_URL = "https://api.giphy.com/"

/**
 * The GIF grid of the emoji picker's GIF tab and of the GIF picker (the given lowered `com.bumptech.glide.e_2.k` in
 * plain form): three columns of what the GIF API answers through [GiphyApiClient], its trending list while
 * [searchQuery] is blank, else its search for the query; [stickers] asks for stickers instead of GIFs. A tapped one
 * hands its URL to [onGifSelected], a scroll calls [onScrolled], and while [isLoading] or the list loads, a dimmed
 * overlay shows a loading indicator.
 */
@Composable
fun GiphyGrid(
    searchQuery: String,
    isLoading: Boolean,
    onGifSelected: (String) -> Unit,
    onScrolled: () -> Unit,
    stickers: Boolean = false,
) {
    val apiKey = stringResource(R.string.gif_api_key)
    val client = remember(apiKey) { GiphyApiClient(apiKey, AnalyticsId()) }
    var results by remember { mutableStateOf<List<Media>?>(null) }
    val gridState = rememberLazyGridState()
    LaunchedEffect(searchQuery, stickers) {
        results = null
        results = runCatching { fetchMedia(client, searchQuery.trim(), stickers) }
            .onFailure { if (it is CancellationException) throw it; Log.e("GiphyGrid", "GIFs could not be loaded", it) }
            .getOrDefault(emptyList())
    }
    LaunchedEffect(gridState) {
        snapshotFlow { gridState.isScrollInProgress }.filter { it }.collect { onScrolled() }
    }
    Box(Modifier.fillMaxSize()) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            state = gridState,
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            items(results.orEmpty(), key = { it.id }) { media ->
                Box(
                    Modifier
                        .aspectRatio(1f)
                        .background(AppTheme.colors.inputBackground)
                        .semantics { contentDescription = media.title }
                        .clickable { onGifSelected(media.url) },
                ) {
                    GlideImage(imageModel = { media.url }, modifier = Modifier.fillMaxSize())
                }
            }
        }
        if (isLoading || results == null) {
            Box(Modifier.matchParentSize().background(Color.Black.copy(alpha = 0.5f)), contentAlignment = Alignment.Center) {
                LoadingIndicator()
            }
        }
    }
}

/** The trending list (a blank [query]) or the search for [query], of GIFs or [stickers], on the session's executor. */
private suspend fun fetchMedia(client: GiphyApiClient, query: String, stickers: Boolean): List<Media> {
    val kind = if (stickers) "stickers" else "gifs"
    val params = hashMapOf("api_key" to client.apiKey)
    if (query.isNotEmpty()) params["q"] = query
    val serverUrl = Uri.parse(System.getProperty(BACKEND_URL_SETTING) ?: GIF_API_URL)
    val request = client.buildRequest(serverUrl, if (query.isEmpty()) "v1/$kind/trending" else "v1/$kind/search", params)
    return withContext(request.executor.asCoroutineDispatcher()) { (request.callable.call() as ListMediaResponse).data }
}
