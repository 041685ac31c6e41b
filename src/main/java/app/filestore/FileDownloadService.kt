/*
 * Retrofit GET on an absolute URL whose body is streamed rather than buffered, carrying the
 * progress callback as the request tag.
 */
package app.filestore

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Tag
import retrofit2.http.Url
import ws.loops.common.network.ProgressCallback

fun interface FileDownloadService {
    @GET
    @Streaming
    fun download(@Url url: String, @Tag callback: ProgressCallback?): Call<ResponseBody>
}
