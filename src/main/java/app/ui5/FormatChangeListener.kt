package app.ui5

import android.media.MediaFormat
import app.media.Format
import app.media.FrameMetadataListener

/** Frame metadata listener that forwards each event to an optional callback. */
class FormatChangeListener(val callback: (() -> Unit)?) : FrameMetadataListener {
    /**
     * This is called for every frame. Its arguments are ignored, and a null callback makes it a
     * no-op.
     */
    override fun onFrameAboutToBeRendered(presentationTime: Long, releaseTime: Long, format: Format, mediaFormat: MediaFormat?) {
        callback?.invoke()
    }
}
