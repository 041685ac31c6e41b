package mappers

/** Joins strings as they are (joinToString's transform). */
object IdentityMapper : (String) -> CharSequence {
    override fun invoke(value: String): CharSequence = value
}
