/*
 * Glide factory that builds a NetworkUriLoader from the stored context and the private and public
 * OkHttp clients; every build call returns a new loader, and teardown releases nothing.
 */
package app.media2

import android.content.Context
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream
import okhttp3.OkHttpClient

class NetworkUriLoaderFactory(
    private val context: Context,
    private val privateClient: OkHttpClient,
    private val publicClient: OkHttpClient
) : ModelLoaderFactory<UrlModel, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory) = NetworkUriLoader(
        context,
        privateClient,
        publicClient
    )

    override fun teardown() {
        // Nothing to release
    }
}
