/*
 * Tags each outgoing OkHttp request with a new progress callback handler from the file transfer
 * manager, stored under the Any::class.java tag, then continues the chain with that request.
 */
package app.media3

import okhttp3.Interceptor
import okhttp3.Response
import ws.loops.common.network.FileTransferManager

class FileTransferProgressInterceptor(val fileTransferManager: FileTransferManager) :
        Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val request = originalRequest.newBuilder().tag(Any::class.java,
                fileTransferManager.createProgressCallbackHandler()
        ).build()
        return chain.proceed(request)
    }
}
