package logging2

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

abstract class LogTree {

    /** Log a message with the specified `priority`. `t` may be null.  */
    abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)

    /**
     * The tag is per thread and cleared once read, so it applies only to that thread's next
     * message.
     */
    val localTag: ThreadLocal<String> = ThreadLocal()

    /** Log an info message with optional format args.  */
    public open fun info(message: String?, vararg args: Any?) {
        prepareAndLog(Log.INFO, null, message, *args)
    }

    public open fun debug(message: String?, vararg args: Any?) {
        prepareAndLog(Log.DEBUG, null, message, *args)
    }

    /** Log a debug message and a throwable with optional format args.  */
    public open fun debugError(
        message: String?,
        t: Throwable?, vararg args: Any?
    ) {
        prepareAndLog(Log.DEBUG, t, message, *args)
    }

    /** Log a warning message with optional format args.  */
    public open fun warn(message: String?, vararg args: Any?) {
        prepareAndLog(Log.WARN, null, message, *args)
    }

    /** A throwable passed after the message is logged with its stack trace, not as a format argument. */
    fun warn(message: String?, t: Throwable?) = warnWithThrowable(message, t)

    public open fun warnWithThrowable(
        message: String?,
        t: Throwable?, vararg args: Any?
    ) {
        prepareAndLog(Log.WARN, t, message, *args)
    }

    public open fun error(message: String?, vararg args: Any?) {
        prepareAndLog(Log.ERROR, null, message, *args)
    }

    /** A throwable passed after the message is logged with its stack trace, not as a format argument. */
    fun error(message: String?, t: Throwable?) = errorWithThrowable(message, t)

    public open fun errorWithThrowable(
        message: String?,
        t: Throwable?, vararg args: Any?
    ) {
        prepareAndLog(Log.ERROR, t, message, *args)
    }

    public open fun reportThrowable(t: Throwable?) {
        // With a null message, the rendered stack trace becomes the whole message.
        prepareAndLog(Log.ERROR, t, null)
    }

    /** Return the manually set tag to be used for the next log message.  */
    open fun consumeTag(): String? {
        val tag = localTag.get()
        if (tag != null) localTag.remove()
        return tag
    }

    fun prepareAndLog(
        priority: Int,
        t: Throwable?,
        message: String?,
        vararg args: Any?
    ) {
        val tag: String? = consumeTag()

        var message = message
        if (!message.isNullOrEmpty()) {
            // Formatting happens only when args are given, so a message containing '%' with no
            // args is logged as written.
            if (args?.isNotEmpty() == true) {
                message = String.format(message, *args)
            }
            if (t != null) {
                // The stack trace follows the message on a new line.
                message = """$message
${t.getStackTraceString()}"""
            }
        } else {
            if (t == null) return   // Swallow message if it's null and there's no throwable.
            // With no message, the throwable's stack trace is logged instead.
            message = t.getStackTraceString()
        }
        log(priority, tag, message, t)
    }

    /** Renders the full stack trace of this throwable as text. */
    private fun Throwable.getStackTraceString(): String {
        // 256 is only the starting capacity; the writer grows to fit longer traces.
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

}
