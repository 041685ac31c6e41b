/*
 * Adapts either a lazily opened ktor byte channel or another OkHttp body into an OkHttp
 * RequestBody, with the private mode value selecting which one.
 */
package app.network.body

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

// Mode 0 streams the channel returned by a block; mode 1 wraps another body with its own content type.
internal class StreamRequestBody private constructor(
    private val mode: Int,
    private val source: Any?,
    private val payload: Any?,
) : RequestBody() {
    constructor(contentLength: Long?, block: () -> ByteReadChannel) :
        this(0, contentLength, block)

    constructor(delegate: RequestBody, contentType: MediaType?) :
        this(1, delegate, contentType)

    override fun contentLength(): Long = when (mode) {
        // A null length becomes -1, which OkHttp treats as unknown.
        0 -> source as Long? ?: -1L
        else -> (source as RequestBody).contentLength()
    }

    override fun contentType(): MediaType? = when (mode) {
        0 -> null
        else -> payload as MediaType?
    }

    /**
     * Marks streamed bodies one-shot so OkHttp does not write them twice; wrapped bodies are not
     * marked.
     */
    override fun isOneShot(): Boolean = mode == 0

    override fun writeTo(sink: BufferedSink) {
        if (mode == 0) {
            @Suppress("UNCHECKED_CAST")
            val block = payload as () -> ByteReadChannel
            try {
                // The block runs on each write, and use closes the source even when copying fails.
                block().toInputStream().source().use {
                    sink.writeAll(it)
                }
            } catch (cause: IOException) {
                throw cause
            } catch (cause: Throwable) {
                // IOExceptions pass through unchanged; any other failure is wrapped in
                // StreamWriteException.
                throw StreamWriteException(cause)
            }
        } else {
            (source as RequestBody).writeTo(sink)
        }
    }
}
