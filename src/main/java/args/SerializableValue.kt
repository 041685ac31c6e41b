package args

import java.io.Serializable

/** A route argument's serializable [value] and the kind of its encoding. */
data class SerializableValue(val value: Serializable, val kind: Int)
