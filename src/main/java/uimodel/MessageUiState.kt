package uimodel

import android.graphics.Bitmap
import android.net.Uri
import conversation.DownloadState
import domain.MessageStatus2
import kotlinx.coroutines.flow.MutableStateFlow
import ws.loops.app.model.LinkData

/** A message's attachment file on this device: whether it is there, its local uri, and a PDF's first page and page count. */
data class AttachmentState(
    val downloadState: DownloadState,
    val uri: Uri?,
    val thumbnail: Bitmap?,
    val pageCount: Int?,
) {
    fun withDownloadState(state: DownloadState): AttachmentState = copy(downloadState = state)
}

/** What a message row shows beyond the message: its status (own messages only), link previews by URL, its attachment's file. */
data class MessageUiState(
    val status: MessageStatus2?,
    val linkPreviews: Map<String, MutableStateFlow<LinkData?>>? = null,
    val attachment: AttachmentState? = null,
)
