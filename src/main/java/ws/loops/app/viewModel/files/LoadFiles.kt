package ws.loops.app.viewModel.files

import android.content.Context
import app.auth.DispatcherProvider
import app.model2.Attachment
import app.model2.FileAttachment
import app.model2.PublicUserProfile
import java.util.Locale
import kotlinx.coroutines.withContext

/**
 * The files that the summary lists: those whose extension (upper case) is one of [extensions], or all of them when no
 * extension is chosen, in their order.
 */
suspend fun List<Attachment>.loadFiles(
    context: Context,
    extensions: List<String>,
    user: PublicUserProfile?,
    dispatcherProvider: DispatcherProvider,
): List<FileAttachment> = withContext(dispatcherProvider.default) {
    val files = filterIsInstance<FileAttachment>()
    if (extensions.isEmpty()) files else files.filter { it.extension?.uppercase(Locale.ROOT) in extensions }
}
