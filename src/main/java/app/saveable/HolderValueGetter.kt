package app.saveable

/**
 * Saves the current value of the [holder] with its saver; the value has to be set first.
 */
class HolderValueGetter(
    val holder: ListSaverScope
) : () -> Any? {
    /**
     * requireNotNull throws IllegalArgumentException if the value was never set.
     */
    override fun invoke(): Any? =
        holder.saver.save(holder, requireNotNull(holder.value) { "Value should be initialized" })
}
