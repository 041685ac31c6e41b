/*
 * Adapts LocalDateTime values for BundleArgReader: bundle reads and writes go through
 * Serializable, and string input is decoded by the injected converter into a LocalDateTime.
 */
package app.di.holders

import android.os.Bundle
import app.codec.BundleArgReader
import app.codec.ValueConverter
import java.time.LocalDateTime
import serializers.SerializableConverter

class LocalDateTimeType(stringSerializer: SerializableConverter) : BundleArgReader(true) {
    val serializer: ValueConverter = stringSerializer

    override fun fromBundle(
            key: String,
            bundle: Bundle
    ): Any? {
        return bundle.getSerializable(key) as LocalDateTime?
    }

    override fun fromString(value: String): Any? {
        // Empty text maps to null; any other text must decode to a LocalDateTime, otherwise the
        // cast throws.
        return if (value == "") null else serializer.decode(value) as LocalDateTime
    }

    override fun putToBundle(
            bundle: android.os.Bundle,
            key: String,
            value: Any?
    ) {
        bundle.putSerializable(key, value as LocalDateTime?)
    }
}
