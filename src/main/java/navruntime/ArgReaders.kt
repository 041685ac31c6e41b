package navruntime

import android.os.Bundle

/** The readers of a destination's arguments from its entry's bundle, by type. */
object ArgReaders {
    val stringType = StringReader

    /** A string argument: the value under the key, null when the bundle lacks it. */
    object StringReader {
        fun get(key: String, bundle: Bundle): String? = bundle.getString(key)
    }
}
