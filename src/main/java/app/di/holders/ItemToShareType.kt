/*
 * Adapts ItemToShare values for BundleArgReader: values are stored in and read from a Bundle as
 * Serializable, and string input is decoded by the injected converter.
 */
package app.di.holders

import android.os.Bundle
import app.channel.ItemToShare
import app.codec.BundleArgReader
import app.codec.ValueConverter
import serializers.SerializableConverter

class ItemToShareType(stringSerializer: SerializableConverter) : BundleArgReader(true) {
    val serializer: ValueConverter = stringSerializer

    override fun fromBundle(
            key: String,
            bundle: Bundle
    ): Any? {
        return bundle.getSerializable(key) as ItemToShare?
    }

    override fun fromString(value: String): Any? {
        // Empty text maps to null; any other text must decode to an ItemToShare, otherwise the
        // cast throws.
        return if (value == "") null else serializer.decode(value) as ItemToShare
    }

    override fun putToBundle(
            bundle: android.os.Bundle,
            key: String,
            value: Any?
    ) {
        bundle.putSerializable(key, value as ItemToShare?)
    }
}
