/*
 * Builds image-loading options with the standard cache strategy, signed with the URL model's key
 * or with the default key when there is no model. As a two-argument function, it ignores its
 * arguments and returns those options.
 */
package app.ui5

import imagecache.ContentScale
import imagekeys.ImageObtainer
import imageoptions.ContentStyle
import app.media2.UrlModel

class SignatureOptionsFactory(
    @JvmField val urlModel: UrlModel?,
    @JvmField val mode: Int
) : Function2<Any?, Any?, Any?> {

    // Both modes build the same options, signed with the model's key or the default key.
    fun contentStyle(): ContentStyle {
        val defaultKey = ImageObtainer.defaultKey
        val strategy = ContentScale.standard
        val model = urlModel
        // Any mode other than 0 takes the second branch, which ends the same way.
        when (mode) {
            0 -> {
                val options = ContentStyle().withCache(strategy) as ContentStyle
                val key = if (model != null) model.signatureKey() else defaultKey
                return options.withSignature(key) as ContentStyle
            }
            else -> {
                val options = ContentStyle().withCache(strategy) as ContentStyle
                val checked = model as? UrlModel
                val key = if (checked != null) checked.signatureKey() else defaultKey
                return options.withSignature(key) as ContentStyle
            }
        }
    }

    /**
     * Both arguments are ignored, and each call builds new options.
     */
    override fun invoke(composer: Any?, changed: Any?): ContentStyle {
        return contentStyle()
    }
}
