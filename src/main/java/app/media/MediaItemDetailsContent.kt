package app.media

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ws.loops.app.R
import ws.loops.app.viewModel.MediaItemDetailsViewModel
import ws.loops.common.model.Channel

/**
 * The media item details (written from its destination, MediaDetailsRoute, in its plainest form over
 * MediaItemDetailsViewModel; the given MediaItemDetailsScreen reads another form of it and stays out): back, the
 * item's loop and file name, and the item: an image the device holds (a local or content url) drawn from its file,
 * else its name only (a remote item's file is not fetched).
 */
@Composable
fun MediaItemDetailsContent(model: MediaItemDetailsViewModel = hiltViewModel()) {
    val channel by model.playbackState.collectAsState()
    val context = LocalContext.current
    val image = remember(model.mediaUrl) {
        model.mediaUrl?.takeIf { model.mimeType?.startsWith("image/") == true }?.let(Uri::parse)
            ?.takeIf { it.scheme == "file" || it.scheme == "content" }
            ?.let { uri -> runCatching { context.contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream) }.getOrNull() }
            ?.asImageBitmap()
    }
    Column(Modifier.fillMaxSize()) {
        Text(stringResource(R.string.back), Modifier.clickable { model.navigator.navigateUp() }.padding(16.dp))
        (channel as? Channel)?.let { Text(it.name, Modifier.padding(horizontal = 16.dp)) }
        Text(model.fileName.orEmpty(), Modifier.padding(16.dp))
        image?.let { Image(it, contentDescription = model.fileName, modifier = Modifier.fillMaxWidth()) }
    }
}
