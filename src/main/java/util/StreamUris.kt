package util

import android.content.Intent
import android.net.Uri
import androidx.core.content.IntentCompat

/**
 * The EXTRA_STREAM URIs of a share intent: the list of ACTION_SEND_MULTIPLE, or the single URI of
 * any other action. Null when the intent carries none.
 */
fun getStreamUris(intent: Intent): List<Uri>? =
    if (intent.action == Intent.ACTION_SEND_MULTIPLE) {
        IntentCompat.getParcelableArrayListExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
    } else {
        IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)?.let { listOf(it) }
    }
