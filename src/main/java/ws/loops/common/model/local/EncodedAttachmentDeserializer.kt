package ws.loops.common.model.local

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** Sometimes encoded attachment can be just a single string. In that case the string is the id
 * of the attachment. This deserializer handles that case. */
class EncodedAttachmentDeserializer : JsonDeserializer<EncodedAttachment?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): EncodedAttachment? {
        // A null element yields null; any JSON primitive, numbers included, becomes the id as
        // text.
        if (json != null && json.isJsonObject) return Gson().fromJson(json, EncodedAttachment::class.java)
        val str = json?.asString ?: return null

        // The bare string carries only the id, so all metadata stays null.
        return EncodedAttachment(str, null, null, null, null, null, null)
    }
}
