package keys

/** A key that a name makes (com.bumptech.glide's namedKey). */
data class NamedKey(val name: String)
