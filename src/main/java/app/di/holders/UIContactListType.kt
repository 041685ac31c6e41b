/*
 * Moves ArrayList<UIContact> arguments between a Bundle and a bracketed string. formatContacts
 * encodes each contact, wraps the joined text in brackets and passes it to encodeForRoute.
 * fromString strips the brackets and decodes each piece with the same converter.
 */
package app.di.holders

import android.os.Bundle
import app.channel.UIContact
import app.codec.BundleArgReader
import app.codec.ValueConverter
import app.util4.encodeForRoute
import serializers.SerializableConverter

class UIContactListType(serializer: SerializableConverter) : BundleArgReader(true) {
    val serializer: ValueConverter = serializer

    override fun fromBundle(
            key: String,
            bundle: Bundle
    ): Any? {
        return (bundle.getSerializable(key) as ArrayList<UIContact>?)
    }

    override fun fromString(value: String): Any? {
        // Drops the surrounding brackets and decodes each element
        val x = if (value == "") null else
            if (value == "") ArrayList<UIContact>()
            else value.substring(1, value.length - 1)
                    .split("")
                    .map { serializer.decode(it) as UIContact }
                    .toCollection(arrayListOf<UIContact>())
        return x
    }

    override fun putToBundle(bundle: Bundle, key: String, value: Any?) {
        bundle.putSerializable(key, value as ArrayList<UIContact>?)
    }

    fun formatContacts(value: ArrayList<UIContact>?): String {
        // Null maps to an empty string, and fromString reads an empty string back as null.
        return if (value == null) ""
        else encodeForRoute("[" + value.joinToString("") { serializer.encode(it) } + "]")
    }

}
