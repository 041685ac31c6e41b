package app.media

import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface

/** A picture file's stored size and its EXIF rotation, read from [path] once, by the first [parseMetadataIfNeeded]. */
class ImageInfo(private val path: String) {
    var width = 0
        private set
    var height = 0
        private set
    var rotationAngle = 0
        private set
    private var parsed = false

    fun parseMetadataIfNeeded() {
        if (parsed) return
        parsed = true
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        width = bounds.outWidth
        height = bounds.outHeight
        rotationAngle = ExifInterface(path).rotationDegrees
    }
}
