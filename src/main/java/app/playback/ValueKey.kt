/*
 * Key built from a value and a curve, where equality and hashCode both depend on the value and the
 * curve.
 */
package app.playback

class ValueKey(value: Float?, curve: CurveFunction) : ValueEntryBase(value, curve) {

    override fun equals(other: Any?): Boolean = other is ValueKey && (other as ValueEntryBase).value == value && other.curve == curve

    override fun hashCode(): Int = 31 * (value?.hashCode() ?: 0) + curve.hashCode()
}
