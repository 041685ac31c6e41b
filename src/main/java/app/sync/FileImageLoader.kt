/*
 * Loads a local file as a Drawable through Glide by wrapping its file URI and imageKey in a
 * UrlModel and waiting on the request's future.
 */
package app.sync

import android.graphics.drawable.Drawable
import android.net.Uri
import app.media2.UrlModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import java.io.File

class FileImageLoader(private val file: File, val imageKey: String, private val context: GlideContentProvider) {
    suspend fun load(): Drawable {
        val url = Uri.fromFile(file).toString()
        val model = UrlModel(url, imageKey)

        // override(256, 256) takes precedence over submit's SIZE_ORIGINAL.
        val glideRequest = Glide.with(context.context)
            .`as`(Drawable::class.java)
            .load(model)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .override(256, 256)
            .signature(model.toGlideUrl())
            .submit(SIZE_ORIGINAL, SIZE_ORIGINAL)

        // get blocks the calling thread despite the suspend signature and throws if the load
        // fails.
        return glideRequest.get()
    }
}
