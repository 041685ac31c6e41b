/*
 * Builds Glide RequestOptions: a supplied builder is reused, otherwise a new one gets the
 * placeholder drawable, and either way the disk cache strategy and signature key are set on it.
 */
package app.chat.ui2

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

internal class SignatureOptions(private val requestBuilder :RequestOptions?, @DrawableRes private val placeholderRes :Int,
                                private val cacheStrategy :DiskCacheStrategy, private val signatureKey :Key) {
    @Composable
    fun render():RequestOptions =
        (requestBuilder ?: RequestOptions().placeholder(placeholderRes)).diskCacheStrategy(cacheStrategy)
            .signature(signatureKey)
}
