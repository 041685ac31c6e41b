package app.media

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.ItemToShare
import com.ramcosta.composedestinations.result.ResultBackNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel

/**
 * The media preview (written from its destination's call): the loops' title, the selected item with its sender, day and
 * caption, and the item itself (a local image drawn from its file; other items by their name).
 */
@Composable
fun MediaPreviewScreen(
    resultProvider: ResultBackNavigator<Boolean>,
    model: MediaPreviewViewModel = hiltViewModel(),
) {
    val state by model.uiState.collectAsState()
    val title by model.channelTitle.collectAsState()
    val item = state.items.getOrNull(state.selectedIndex) ?: state.items.firstOrNull()
    Column(Modifier.fillMaxSize().background(Color.Black).systemBarsPadding().padding(16.dp)) {
        Text(title, color = Color.White)
        if (item != null) {
            item.senderFullName?.let { Text(it, color = Color.White) }
            item.mediaTextLabel?.let { Text(it, color = Color.LightGray) }
            Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                MediaPreviewItem(item, state.items.indexOf(item), state.items.size)
            }
            item.text?.let { Text(it, color = Color.White) }
        }
    }
}

@Composable
private fun MediaPreviewItem(item: ItemToShare, index: Int, count: Int) {
    val context = LocalContext.current
    val image by produceState<ImageBitmap?>(null, item.data) {
        value = withContext(Dispatchers.IO) {
            runCatching {
                val uri = Uri.parse(item.data)
                if (uri.scheme == "file" || uri.scheme == "content") {
                    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }?.asImageBitmap()
                } else {
                    null
                }
            }.getOrNull()
        }
    }
    val description = "${item.type} ${index + 1} of $count"
    val shown = image
    if (shown != null) {
        Image(shown, contentDescription = description, modifier = Modifier.fillMaxWidth())
    } else {
        Text(item.fileName ?: item.type.name, color = Color.White, modifier = Modifier.semantics { contentDescription = description })
    }
}
