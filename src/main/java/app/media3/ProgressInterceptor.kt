package app.media3

import okhttp3.Interceptor
import okhttp3.Response
import ws.loops.common.network.FileTransferManager

class ProgressInterceptor(val fileTransferManager: FileTransferManager) :
        Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Each call gets a new progress handler; OkHttp keys tags by class, so this replaces any
        // tag already stored under Any.
        val request = originalRequest.newBuilder()
                .tag(
                        Any::class.java,
                        fileTransferManager.createProgressCallbackHandler()
                )
                .build()
        return chain.proceed(request)
    }
}
