/*
 * Holds a set of integer flags and a map from class to the FragmentException types allowed for it;
 * DEFAULT has no flags and no entries.
 */
package app.strictmode

class ViolationPolicy(private val flags: Set<Int>, allowedViolations: Map<Class<*>, MutableSet<Class<out FragmentException?>>?>) {
    /**
     * The map is copied into a new LinkedHashMap, so later changes to the caller's map don't show
     * here, entries keep insertion order, and getViolations hands out this mutable copy itself.
     */
    private val violations: MutableMap<Class<*>?, MutableSet<Class<out FragmentException?>>?> = LinkedHashMap<Class<*>?, MutableSet<Class<out FragmentException?>>?>(allowedViolations)

    fun getFlags(): Set<Int> = flags

    fun getViolations(): MutableMap<Class<*>?, MutableSet<Class<out FragmentException?>>?> = violations

    companion object {
        @JvmField
        val DEFAULT: ViolationPolicy = ViolationPolicy(emptySet(), emptyMap())
    }
}
