package app.gesture

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Field names do not match their types; the values go to ImageSourceLoader positionally, in
 * declaration order.
 */
internal class MediaPreviewLoadLambda(
    val label: Set<*>,
    val mediaIds: String?,
    val mediaType: Context,
    val context: List<*>,
    val items: H0.l0_2,
    val onLoaded: H0.l0_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the loader finishes in the app.jobs.X_2.a context.
        withContext(app.jobs.X_2.a, ImageSourceLoader(label, mediaIds, mediaType, context, items, onLoaded))
    }
}
