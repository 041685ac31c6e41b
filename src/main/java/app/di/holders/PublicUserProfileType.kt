/*
 * Adapts PublicUserProfile values for BundleArgReader: bundle reads and writes go through
 * Serializable, and string input is decoded by the injected converter.
 */
package app.di.holders

import android.os.Bundle
import app.codec.BundleArgReader
import app.codec.ValueConverter
import app.model2.PublicUserProfile
import serializers.SerializableConverter

class PublicUserProfileType(stringSerializer: SerializableConverter) : BundleArgReader(true) {
    val serializer: ValueConverter = stringSerializer

    override fun fromBundle(
            key: String,
            bundle: Bundle
    ): Any? {
        // A missing key gives null, which the nullable cast passes through.
        return bundle.getSerializable(key) as PublicUserProfile?
    }

    override fun fromString(value: String): Any? {
        // Empty text maps to null; other text must decode to a PublicUserProfile or the cast
        // throws.
        return if (value == "") null else serializer.decode(value) as PublicUserProfile
    }

    override fun putToBundle(
            bundle: android.os.Bundle,
            key: String,
            value: Any?
    ) {
        bundle.putSerializable(key, value as PublicUserProfile?)
    }
}
