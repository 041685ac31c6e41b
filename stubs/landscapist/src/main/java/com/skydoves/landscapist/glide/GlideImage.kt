/*
 * Stand-in for com.github.skydoves:landscapist-glide (not served here): GlideImage hands the model to Glide (served),
 * which loads it as a bitmap off the main thread at the options' request size, and draws it; nothing shows until it
 * loaded, or when it fails.
 */
package com.skydoves.landscapist.glide

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.skydoves.landscapist.ImageOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun GlideImage(
    imageModel: () -> Any?,
    modifier: Modifier = Modifier,
    requestOptions: () -> RequestOptions = { RequestOptions() },
    imageOptions: ImageOptions = ImageOptions(),
    previewPlaceholder: Int = 0,
) {
    val context = LocalContext.current
    val model = imageModel()
    val bitmap by produceState<Bitmap?>(null, model) {
        value = withContext(Dispatchers.IO) {
            val size = imageOptions.requestSize.takeIf { it.width > 0 && it.height > 0 }
            runCatching {
                Glide.with(context).asBitmap().load(model).apply(requestOptions())
                    .submit(size?.width ?: Target.SIZE_ORIGINAL, size?.height ?: Target.SIZE_ORIGINAL).get()
            }.getOrNull()
        }
    }
    bitmap?.let {
        Image(it.asImageBitmap(), contentDescription = null, modifier = modifier,
            alignment = imageOptions.alignment, contentScale = imageOptions.contentScale)
    }
}
