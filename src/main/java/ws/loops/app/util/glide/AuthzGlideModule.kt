/*
 * Configures Glide for the app. The disk cache comes from HttpRequestFactory, and network loading
 * goes through two OkHttp clients derived from the ones Hilt provides. Each derived client adds an
 * application interceptor built with the FileTransferManager, a network ProgressInterceptor, and
 * 20-second connect, read and write timeouts. Plain GlideUrl loads use the derived general client,
 * while UrlModel loads go through NetworkUriLoaderFactory, which receives both clients.
 */
package ws.loops.app.util.glide

import android.content.Context
import cache.HttpRequestFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import dagger.hilt.android.EntryPointAccessors
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import app.media3.ProgressInterceptor as ProgressInterceptorA
import app.media3.ProgressInterceptor as ProgressInterceptorB
import java.io.InputStream
import java.util.concurrent.TimeUnit
import app.media2.NetworkUriLoaderFactory
import app.media2.UrlModel
import okhttp3.OkHttpClient
import ws.loops.common.network.FileTransferManager
import ws.loops.common.network.ProgressInterceptor

@GlideModule
class AuthzGlideModule : AppGlideModule() {

  override fun applyOptions(
    context: Context,
    builder: GlideBuilder,
  ) {
    // Replaces Glide's default disk cache factory with one built from this context.
    builder.setDiskCache(HttpRequestFactory(context))
  }

  override fun registerComponents(
    context: Context,
    glide: Glide,
    registry: Registry,
  ) {
    // This method receives only context, glide and registry, so its dependencies are pulled from
    // the application's Hilt component through the EntryPoint interface below.
    val entryPoint = EntryPointAccessors.fromApplication(context, EntryPoint::class.java)
    val fileTransferManager = entryPoint.provideFileManager()
    val privateApiOkHttpClient = entryPoint.providePrivateApiOkHttpClient()
    val privateApiModifiedOkHttpClient =
      privateApiOkHttpClient.newBuilder().apply {
        addInterceptor(ProgressInterceptorA(fileTransferManager))
        // Application interceptors run once per call and network interceptors once per network
        // request, so the two progress interceptors work at different layers.
        addNetworkInterceptor(ProgressInterceptor())
        connectTimeout(20, TimeUnit.SECONDS)
        readTimeout(20, TimeUnit.SECONDS)
        writeTimeout(20, TimeUnit.SECONDS)
      }.build()
    val okHttpClient = entryPoint.provideOkHttpClient()
    val okHttpClientWithProgressInterceptor =
      okHttpClient.newBuilder().apply {
        addInterceptor(ProgressInterceptorB(fileTransferManager))
        addNetworkInterceptor(ProgressInterceptor())
        connectTimeout(20, TimeUnit.SECONDS)
        readTimeout(20, TimeUnit.SECONDS)
        writeTimeout(20, TimeUnit.SECONDS)
      }.build()
    // replace, rather than append, removes Glide's default loaders for this model and data pair,
    // so every GlideUrl-to-InputStream load uses this client.
    registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClientWithProgressInterceptor))
    registry.replace(UrlModel::class.java, InputStream::class.java, NetworkUriLoaderFactory(context, privateApiModifiedOkHttpClient, okHttpClientWithProgressInterceptor))
  }

  /**
   * Gives registerComponents what it needs: the private-API client, the general client and the
   * FileTransferManager shared by both derived clients.
   */
  interface EntryPoint {
    fun providePrivateApiOkHttpClient(): OkHttpClient

    fun provideFileManager(): FileTransferManager

    fun provideOkHttpClient(): OkHttpClient
  }
}
