package ws.loops.common.model.local

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** A quoted message is known by its id: the bare id string, or an object with its "id". */
class EncodedQuotedMessageDeserializer : JsonDeserializer<EncodedQuotedMessage?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): EncodedQuotedMessage? {
        val id = if (json?.isJsonObject == true) json.asJsonObject.get("id") else json
        return id?.takeUnless { it.isJsonNull }?.let { EncodedQuotedMessage(it.asString) }
    }
}
