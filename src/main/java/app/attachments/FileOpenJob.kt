/*
 * Opens a local file in an external viewer by exposing it through the app's FileProvider URI, with
 * the MIME type from ComposeUtils. If the launch throws, the error is logged and the user sees a
 * toast.
 */
package app.attachments

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import app.ui6.ComposeUtils
import logging2.AppLogger
import ws.loops.app.R
import java.io.File

fun openFile(path: String, activity: Activity) {
    val file = File(path)
    val uri = FileProvider.getUriForFile(activity, "ws.loops.app.fileprovider", file)
    val intent = Intent(Intent.ACTION_VIEW)
    // The flag grants the receiving app read access to the content URI.
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    intent.setDataAndType(uri, ComposeUtils.getMimeType(file))
    try {
        activity.startActivity(intent)
    }
    catch (e: Exception) {
        // This catches, for example, the case where no installed app handles the MIME type.
        AppLogger.e(e)
        Toast.makeText(activity, activity.getString(R.string.app_could_not_open_file), Toast.LENGTH_LONG).show()
    }
}
