/*
 * Extends the generic content picker so its intent also carries EXTRA_MIME_TYPES from MediaUtils,
 * limiting the choice to images and videos.
 */
package app.media2

import activityresult.ContentPickerContract
import android.content.Intent
import androidx.activity.p_2

/**
 * Contract for picking media files
 */
class MediaPickContract : ContentPickerContract() {
    override fun createIntent(context: p_2, input: String): Intent {
        val intent = super.createIntent(context, input)
        intent.putExtra(
            Intent.EXTRA_MIME_TYPES,
            MediaUtils.mimeTypes
        )
        return intent
    }
}
