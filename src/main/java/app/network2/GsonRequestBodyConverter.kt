/*
 * Turns a value into a JSON request body by writing it with the TypeAdapter through a Gson
 * JsonWriter that wraps a UTF-8 OutputStreamWriter on obj.z0(), then labels the body with
 * MEDIA_TYPE.
 */
package app.network2

import Hf.i_2
import ag.p_2
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class GsonRequestBodyConverter(
    @JvmField val gson: Gson,
    @JvmField val adapter: TypeAdapter<Any?>
) : p_2 {
    override fun c(value: Any?): RequestBody? {
        val obj = i_2()
        val writer = gson.newJsonWriter(OutputStreamWriter(obj.z0(), UTF_8))
        adapter.write(writer, value)
        // Closing flushes the writer's buffered characters into obj before obj.p(obj.b) is called.
        writer.close()
        return obj.p(obj.b).toRequestBody(MEDIA_TYPE)
    }

    companion object {
        @JvmField
        val MEDIA_TYPE: MediaType = MediaType.Companion.a("application/json; charset=UTF-8")

        @JvmField
        val UTF_8: Charset = Charset.forName("UTF-8")
    }
}
