package logging2

/**
 * The app's logger: messages go to every planted [LogTree] through the forwarding [Logger2].
 */
object AppLogger {

    /** The planted trees; [Logger2.plant] adds to it under its lock. */
    @JvmField
    val forest = ArrayList<LogTree>()

    /** A snapshot of [forest] that the forwarding methods iterate. */
    @Volatile
    @JvmField
    var trees: Array<LogTree> = emptyArray()

    private val forwarder = Logger2()

    /** The forwarding tree, for callers that log through an instance. */
    @JvmField
    val logger: LogTree = forwarder

    @JvmField
    val instance: LogTree = forwarder

    /** The same forwarding tree, under the name that the session's classes log through. */
    @JvmField
    val log: LogTree = forwarder

    @JvmStatic
    fun plant(tree: LogTree) = forwarder.plant(tree)

    @JvmStatic
    fun info(message: String?, vararg args: Any?) = forwarder.info(message, *args)

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) = forwarder.debug(message, *args)

    /** The short name some view models log debug messages under. */
    fun d(message: String?, vararg args: Any?) = debug(message, *args)

    @JvmStatic
    fun debugError(message: String?, t: Throwable?, vararg args: Any?) = forwarder.debugError(message, t, *args)

    @JvmStatic
    fun warn(message: String?, vararg args: Any?) = forwarder.warn(message, *args)

    /** A throwable passed after the message is logged with its stack trace, not as a format argument. */
    @JvmStatic
    fun warn(message: String?, t: Throwable?) = forwarder.warnWithThrowable(message, t)

    /** The name the e-mail sign-in steps log a warning under. */
    @JvmStatic
    fun warning(message: String?, t: Throwable? = null) = warn(message, t)

    @JvmStatic
    fun warnWithThrowable(message: String?, t: Throwable?, vararg args: Any?) =
        forwarder.warnWithThrowable(message, t, *args)

    @JvmStatic
    fun error(message: String?, vararg args: Any?) = forwarder.error(message, *args)

    /** A throwable passed after the message is logged with its stack trace, not as a format argument. */
    @JvmStatic
    fun error(message: String?, t: Throwable?) = forwarder.errorWithThrowable(message, t)

    @JvmStatic
    fun errorWithThrowable(message: String?, t: Throwable?, vararg args: Any?) =
        forwarder.errorWithThrowable(message, t, *args)

    /** Logs a failure as an error with its throwable, under the short name some view models use. */
    @JvmStatic
    fun e(t: Throwable?) = forwarder.errorWithThrowable(t?.message, t)

    /** An error with its message (and throwable, if any), under the short name the chat view model logs with. */
    @JvmStatic
    fun e(message: String?, t: Throwable? = null) = forwarder.errorWithThrowable(message, t)

    /** A warning, under the short name the chat view model logs with. */
    @JvmStatic
    fun w(message: String?) = warn(message)

    @JvmStatic
    fun reportThrowable(t: Throwable?) = forwarder.reportThrowable(t)

    /** Reports a problem that has no throwable of its own, as one raised here. */
    @JvmStatic
    fun report(message: String) = forwarder.reportThrowable(IllegalStateException(message))

    /** error, warn and e under the names the admin actions log by. */
    fun logError(message: String?, t: Throwable?) = error(message, t)

    fun logWarning(message: String?) = warn(message)

    fun logException(t: Throwable?) = e(t)
}
