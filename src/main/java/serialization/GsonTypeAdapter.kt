package serialization

import com.google.gson.ToNumberPolicy
import com.google.gson.ToNumberStrategy
import com.google.gson.stream.JsonReader

/**
 * Reads JSON numbers as Long when they are whole and Double otherwise, so stored claims keep their
 * integer values.
 */
class GsonTypeAdapter : ToNumberStrategy {
    override fun readNumber(reader: JsonReader): Number = ToNumberPolicy.LONG_OR_DOUBLE.readNumber(reader)
}
