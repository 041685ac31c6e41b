package app.filestore

import okhttp3.ResponseBody
import ws.loops.common.network.ProgressCallback

/**
 * A single abstract method, so a lambda can implement it.
 */
fun interface FileDownloadService {
    @dg.f_2
    @dg.w_2
    fun download(@dg.y_2 url: String, @dg.x_2 callback: ProgressCallback?): ag.h_2<ResponseBody>
}
