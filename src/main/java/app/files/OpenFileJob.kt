/*
 * Fetches an attachment's file and copies it into the shared folder. It then passes the copy's
 * path, or the original path if no copy was returned, to d_2.z0 together with the current
 * activity.
 */
package app.files

import app.channel.MediaAttachment
import app.sync.MessageRelay
import app.ui6.ComposeUtils
import com.bumptech.glide.d_2
import java.io.File
import ws.loops.app.viewModel.files.FilesSummaryViewModel

class OpenFileJob(
    private val item: MediaAttachment,
    private val viewModel: FilesSummaryViewModel,
) {
    suspend operator fun invoke() {
        val file = viewModel.fetchFile(item)
        val scopedFile = file?.let {
            ComposeUtils.copyToSharedFolder(
                viewModel.context,
                it,
                item.subtitle?.let { subtitle -> baseName(subtitle) } ?: it.name,
            )
        }
        when {
            // A null fetch only shows an error message, and a null activity opens nothing.
            file == null -> viewModel.showMessageResource(R.string.unable_to_open_file)
            else -> (viewModel.activityProvider as MessageRelay).activity?.let { activity ->
                d_2.z0(activity, scopedFile?.path ?: file.path)
            }
        }
    }

    /**
     * Keeps only the last path segment, so "docs/a.pdf" gives "a.pdf"; blank, "." or ".." give
     * null, and the caller then falls back to the file's own name.
     */
    private fun baseName(name: String): String? =
        File(name).name.takeUnless { it.isBlank() || it == "." || it == ".." }
}
