/*
 * Moves ArrayList<ItemToShare> arguments between a Bundle, a bracketed string form and a
 * SavedStateHandle. formatItems encodes each item with the converter, wraps the joined text in
 * brackets and passes it through ArgEncoding.encode. fromString strips the brackets and decodes
 * each piece with that same converter.
 */
package app.di.holders

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import app.channel.ItemToShare
import app.codec.BundleArgReader
import app.codec.ValueConverter
import encoding.ArgEncoding
import serializers.SerializableConverter
import app.realm.interop.MiscUtils

class ItemToShareListType(serializer: SerializableConverter) : BundleArgReader(true) {
    val serializer: ValueConverter = serializer

    override fun fromBundle(
            key: String,
            bundle: Bundle
    ): Any? {
        return (bundle.getSerializable(key) as ArrayList<ItemToShare>?)
    }

    override fun fromString(value: String): Any? {
        // Drops the surrounding brackets and decodes each element
        val x = if (value == "") null else
            if (value == "") ArrayList<ItemToShare>()
            else value.substring(1, value.length - 1)
                    .split("")
                    .map { serializer.decode(it) as ItemToShare }
                    .toCollection(ArrayList())
        return x
    }

    override fun putToBundle(bundle: Bundle, key: String, value: Any?) {
        bundle.putSerializable(key, value as ArrayList<ItemToShare>?)
    }

    fun itemsFromSavedState(
            handle: SavedStateHandle
    ): ArrayList<ItemToShare>? {
        // The handle and fixed string keys are handed to MiscUtils.lookupValue. The cast below
        // throws if the result is not an ArrayList, but it does not check the element type.
        val x= MiscUtils.lookupValue(
                handle,
                "savedStateHandle",
                "itemsToShare",
                "key",
                "itemsToShare"
        )
        return x as ArrayList<ItemToShare>?
    }

    fun formatItems(list: ArrayList<ItemToShare>?): String {
        // A null list becomes an empty string, and fromString reads an empty string back as null.
        return if (list == null) ""
        else ArgEncoding.encode("[" + list.joinToString("") { serializer.encode(it) } + "]")
    }
}
