/*
 * Fetches a bitmap synchronously through Glide, scaled to fit within the requested size.
 */
package app.colorpicker

import android.content.Context
import android.graphics.Bitmap
import app.media2.UrlModel
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.EmptySignature

/**
 * get() blocks until the load ends; a null model falls back to an empty cache signature.
 */
internal suspend fun BitmapLoader(context: Context, imageUri: UrlModel?, width: Int, height: Int): Bitmap = Glide.with(context).asBitmap()
    .load(imageUri)
    .fitCenter()
    .signature(imageUri?.toGlideUrl() ?: EmptySignature.obtain())
    .submit(width, height)
    .get()
