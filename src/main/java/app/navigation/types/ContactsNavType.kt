package app.navigation.types

import app.channel.UIContact
import serialization.NavArgs

/** The invite steps' contacts argument, written into a route by NavArgs. */
object ContactsNavType : SerializableListNavType<UIContact>() {
    override fun serializeAsValue(value: ArrayList<UIContact>?): String = NavArgs.encode(value)
}
