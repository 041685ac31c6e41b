/*
 * Checks that DateTimeSerializer and DateTimeDeserializer, both registered for DateTime on one
 * Gson, write a DateTime as a bare epoch-milliseconds number and read that number back to the same
 * instant.
 */
package ws.loops.common.util

import com.google.gson.GsonBuilder
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DateTimeJsonTest {
    /**
     * The serializer and the deserializer are registered separately for the same type, and one
     * Gson is used for both directions.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(DateTime::class.java, DateTimeSerializer())
        .registerTypeAdapter(DateTime::class.java, DateTimeDeserializer())
        .create()

    @Test fun dateTimeTravelsAsEpochMillis() {
        val time = DateTime(1_700_000_000_123L)
        assertEquals("1700000000123", gson.toJson(time))
        // Only millis are compared, so a different zone on the parsed DateTime would not fail the
        // test.
        assertEquals(time.millis, gson.fromJson("1700000000123", DateTime::class.java).millis)
    }
}
