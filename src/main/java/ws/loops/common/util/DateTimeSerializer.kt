/*
 * Writes a Joda DateTime as a JSON number of its epoch milliseconds, which DateTimeDeserializer
 * reads back; the time zone is not written.
 */
package ws.loops.common.util

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.joda.time.DateTime

class DateTimeSerializer : JsonSerializer<DateTime> {
    override fun serialize(
        src: DateTime?,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement {
        return JsonPrimitive(src?.millis)
    }
}
