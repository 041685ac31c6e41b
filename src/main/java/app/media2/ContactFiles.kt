package app.media2

import android.content.Context
import android.net.Uri
import ezvcard.Ezvcard
import ezvcard.VCard
import logging2.AppLogger

/**
 * The contacts of the vCard file at [uri], read through the content resolver (ParseFileAction's work, as its callers
 * call it); null when it can't be read or parsed.
 */
fun parseFileAction(context: Context, uri: Uri): List<VCard>? = try {
    context.contentResolver.openInputStream(uri)!!.use { Ezvcard.parse(it).all() }
} catch (e: Exception) {
    AppLogger.error("file parsing exception", e)
    null
}
