package app.ui5

import android.media.MediaFormat
import androidx.media3.common.Format
import androidx.media3.exoplayer.video.VideoFrameMetadataListener

/** Frame metadata listener that forwards each event to an optional callback. */
class FormatChangeListener(val callback: (() -> Unit)?) : VideoFrameMetadataListener {
    /**
     * This is called for every frame. Its arguments are ignored, and a null callback makes it a
     * no-op.
     */
    override fun onVideoFrameAboutToBeRendered(presentationTime: Long, releaseTime: Long, format: Format, mediaFormat: MediaFormat?) {
        callback?.invoke()
    }
}
