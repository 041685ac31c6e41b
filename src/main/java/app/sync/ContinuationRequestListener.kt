/*
 * Lets a suspending caller wait for a Glide load: the caller suspends with a continuation, hands
 * this listener to the request, and resumes with true or false once Glide reports the result.
 */
package app.sync

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes continuation with whether Glide's request got its image. */
class ContinuationRequestListener(private val continuation: Continuation<Boolean>) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        continuation.resume(false)
        // Returning false lets Glide still notify the target as usual, so the target's own failure
        // handling runs.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        continuation.resume(true)
        return false
    }
}
