/*
 * Turns a JSON number into a Joda DateTime by reading it as epoch milliseconds, the form
 * DateTimeSerializer writes.
 */
package ws.loops.common.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.joda.time.DateTime

class DateTimeDeserializer : JsonDeserializer<DateTime> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): DateTime {
        return DateTime(json?.asLong)
    }
}
