/*
 * Turns one JSON object into an EncodedMessageReaction; any element that is not an object yields
 * null instead of a reaction.
 */
package ws.loops.common.model.local

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.joda.time.DateTime

/** A reaction of an encoded message: its sender and dates go through the context's own adapters. */
class EncodedMessageReactionDeserializer : JsonDeserializer<EncodedMessageReaction?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): EncodedMessageReaction? {
        // A Kotlin null, a JSON null, an array or a primitive all return null here.
        val reaction = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        // id and reaction must be present as string fields, because asString on a missing one (get
        // gives null) throws.
        return EncodedMessageReaction(
            reaction.get("id").asString,
            reaction.get("reaction").asString,
            context.deserialize(reaction.get("sender"), EncodedPublicUserProfile::class.java),
            context.deserialize(reaction.get("createdAt"), DateTime::class.java),
            context.deserialize(reaction.get("updatedAt"), DateTime::class.java),
        )
    }
}
