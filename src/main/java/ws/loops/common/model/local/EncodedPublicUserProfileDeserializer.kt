package ws.loops.common.model.local

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** A user profile is known by its id: the bare id string, or an object with its "id". */
class EncodedPublicUserProfileDeserializer : JsonDeserializer<EncodedPublicUserProfile?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): EncodedPublicUserProfile? {
        val id = if (json?.isJsonObject == true) json.asJsonObject.get("id") else json
        return id?.takeUnless { it.isJsonNull }?.let { EncodedPublicUserProfile(it.asString) }
    }
}
