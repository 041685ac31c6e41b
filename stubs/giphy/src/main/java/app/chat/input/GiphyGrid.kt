// Stand-in for the emoji picker's GIF tab. Its grid (`com.bumptech.glide.e_2.k`, out of the build) shows GIFs from the
// Giphy SDK and its API, which are not served: here the tab says that no GIFs can be had, and none is picked.
package app.chat.input

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Suppress("UNUSED_PARAMETER")
@Composable
fun GiphyGrid(searchQuery: String, isExpanded: Boolean, onGifSelected: (String) -> Unit, onScrolled: () -> Unit) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text("GIFs are not available") }
}
