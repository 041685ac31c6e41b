/*
 * Broadcasts every logging call to each tree in AppLogger.trees instead of writing anything
 * itself, so log is never expected to run and throws. New trees are registered through plant.
 */
package logging2

internal class Logger2: LogTree() {

    override fun warn(message: String?, vararg args: Any?) {
        AppLogger.trees.forEach { it.warn(message, *args) }
    }

    override fun warnWithThrowable(message: String?, t: Throwable?, vararg args: Any?) {
        AppLogger.trees.forEach { it.warnWithThrowable(message, t, *args) }
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        throw AssertionError()
    }

    override fun info(message: String?, vararg args: Any?) {
        AppLogger.trees.forEach { it.info(message, *args) }
    }

    override fun reportThrowable(throwable: Throwable?) {
        AppLogger.trees.forEach { it.reportThrowable(throwable) }
    }

    override fun error(message: String?, vararg args: Any?) {
        AppLogger.trees.forEach { it.error(message, *args) }
    }

    override fun errorWithThrowable(message: String?, t: Throwable?, vararg args: Any?) {
        AppLogger.trees.forEach { it.errorWithThrowable(message, t, *args) }
    }

    override fun debug(message: String?, vararg args: Any?) {
        AppLogger.trees.forEach { it.debug(message, *args) }
    }

    override fun debugError(message: String?, t: Throwable?, vararg args: Any?) {
        AppLogger.trees.forEach { it.debugError(message, t, *args) }
    }

    /**
     * The trees array is rebuilt under the forest lock, so the forEach calls above iterate a
     * snapshot, and a tree planted during a broadcast only receives later calls.
     */
    public fun plant(tree: LogTree) {
        // Planting this instance would make each broadcast call itself again without end.
        require(tree !== this) { "Cannot plant Timber into itself." }
        synchronized(AppLogger.forest) {
            AppLogger.forest.add(tree)
            AppLogger.trees = AppLogger.forest.toTypedArray()
        }
    }
}
