/*
 * Adapts Task values for BundleArgReader: bundle reads and writes go through Serializable, and
 * string input is decoded by the injected converter.
 */
package app.di.holders

import android.os.Bundle
import app.codec.BundleArgReader
import app.codec.ValueConverter
import app.collections.Task
import serializers.SerializableConverter

class TaskType(stringSerializer: SerializableConverter) : BundleArgReader(true) {
    val serializer: ValueConverter = stringSerializer

    override fun fromBundle(
            key: String,
            bundle: Bundle
    ): Any? {
        return bundle.getSerializable(key) as Task?
    }

    override fun fromString(value: String): Any? {
        // Empty text maps to null; any other text must decode to a Task, otherwise the cast
        // throws.
        return if (value == "") null else serializer.decode(value) as Task
    }

    override fun putToBundle(
            bundle: android.os.Bundle,
            key: String,
            value: Any?
    ) {
        bundle.putSerializable(key, value as Task?)
    }
}
