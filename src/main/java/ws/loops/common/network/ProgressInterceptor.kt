/*
 * Wraps the request and response bodies of tagged requests so each chunk of bytes passing through
 * is counted and reported as a fraction of the body's length. intercept picks the callback and
 * swaps in ProgressRequestBody for the upload and ProgressResponseBody for the download. Untagged
 * requests pass through unchanged.
 */
package ws.loops.common.network

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.ForwardingSink
import okio.ForwardingSource
import okio.buffer

/**
 * Reports to the request's ProgressCallback tag (or a callback stored as its plain tag) the share
 * of the request body written and of the response body read, with the request's URL.
 */
class ProgressInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The typed ProgressCallback tag is tried first, then the plain Object tag; with neither,
        // the request proceeds untouched.
        val callback = request.tag(ProgressCallback::class.java)
            ?: request.tag() as? ProgressCallback
            ?: return chain.proceed(request)
        val url = request.url.toString()
        val body = request.body
        // A request without a body is sent as is, so only its response is tracked.
        val sent = if (body == null) request else request.newBuilder()
            .method(request.method, ProgressRequestBody(body, callback, url)).build()
        val response = chain.proceed(sent)
        val responseBody = response.body ?: return response
        return response.newBuilder().body(ProgressResponseBody(responseBody, callback, url)).build()
    }

    private class ProgressRequestBody(
        private val body: RequestBody,
        private val callback: ProgressCallback,
        private val url: String,
    ) : RequestBody() {
        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            var written = 0L
            val counting = object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    written += byteCount
                    // An unknown (-1) or zero length reports nothing; for example, 512 of 2048
                    // bytes reports 0.25.
                    if (total > 0) callback.onProgress(written.toFloat() / total, url)
                }
            }.buffer()
            body.writeTo(counting)
            // Pushes the bytes still held in the buffer through the counting sink, so they reach
            // the network and are counted.
            counting.flush()
        }
    }

    private class ProgressResponseBody(
        private val body: ResponseBody,
        private val callback: ProgressCallback,
        private val url: String,
    ) : ResponseBody() {
        /**
         * Lazy, so the source is wrapped once and counting starts only when the body is first
         * read.
         */
        private val source: BufferedSource by lazy {
            val total = body.contentLength()
            var read = 0L
            object : ForwardingSource(body.source()) {
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val count = super.read(sink, byteCount)
                    // At end of stream read returns -1, which is not added, and the last fraction
                    // is reported again.
                    if (count > 0) read += count
                    if (total > 0) callback.onProgress(read.toFloat() / total, url)
                    return count
                }
            }.buffer()
        }

        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun source(): BufferedSource = source
    }
}
