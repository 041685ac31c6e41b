package codec

import android.util.Base64
import java.io.ObjectInputStream
import serialization.NavArgs
import serializers.SerializableConverter

/** A serializable value's route form as serialization.NavArgs writes it: URL-safe Base64 of its Java serialization. */
class ValueCodec : SerializableConverter {
    override fun decode(v: String): Any? =
        ObjectInputStream(Base64.decode(v, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING).inputStream()).use { it.readObject() }

    override fun encode(v: Any?): String = NavArgs.encode(v)
}
