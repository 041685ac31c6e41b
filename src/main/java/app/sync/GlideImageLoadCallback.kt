/*
 * Hands a callback's outcome to a suspended coroutine. When e is called, the coroutine resumes
 * with false. When j is called, it resumes with true and j returns false. A continuation can be
 * resumed only once, so only one call should reach each instance.
 */
package app.sync

import android.graphics.drawable.Drawable
import b5.a_2
import d5.z_2
import r5.g_2
import s5.c_2
import kotlin.coroutines.Continuation

class GlideImageLoadCallback(
    private val continuation: Continuation<Boolean>,
) : g_2<Drawable> {
    override fun e(
        exception: z_2?,
        target: c_2,
    ) {
        continuation.resumeWith(Result.success(false))
    }

    override fun j(
        resource: Drawable,
        model: Any,
        dataSource: a_2,
    ): Boolean {
        continuation.resumeWith(
            Result.success(true),
        )
        return false
    }
}
