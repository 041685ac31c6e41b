/*
 * Holds a tag that plays several roles: a prefix for PlayCore log lines built by formatMessage, a
 * separator in appendTo, the suffix of a sync thread's name, and a pattern for toString. The kind
 * chosen at construction decides whether the two-argument constructor prefixes the tag with user
 * and process ids. It also decides how toString renders the tag.
 */
package camera.internal.quirks

import android.os.Process
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import com.google.gson.internal.ObjectConstructor
import com.google.gson.p_2
import io.realm.kotlin.internal.interop.SyncThreadObserver
import java.io.IOException
import java.util.IllegalFormatException
import java.util.Locale
import java.util.Objects
import wa.MessageFormatter

class TaggedLogger : ObjectConstructor<Any>, SyncThreadObserver {
    val kind: Int
    val tag: String

    constructor(tag: String, kind: Int) {
        this.kind = kind
        // Kinds 2 and 8 keep the tag as given. For example, kind 0 with tag "x" yields "UID: [u]
        // PID: [p] x".
        if (kind != 2 && kind != 8) {
            this.tag = "UID: [" + Process.myUid() + "]  PID: [" + Process.myPid() + "] " + tag
        } else {
            this.tag = tag
        }
    }

    /**
     * Takes the tag verbatim whatever the kind; the third argument is not read.
     */
    constructor(tag: String, kind: Int, ignored: Int) {
        this.kind = kind
        this.tag = tag
    }

    // Joins the remaining elements, using the tag as separator.
    fun appendTo(builder: StringBuilder, iterator: Iterator<*>) {
        try {
            if (iterator.hasNext()) {
                val first = iterator.next()
                // A null element throws NullPointerException, leaving what was already appended in
                // the builder.
                Objects.requireNonNull(first)
                builder.append(if (first is CharSequence) first else first.toString())
                while (iterator.hasNext()) {
                    builder.append(tag as CharSequence)
                    val next = iterator.next()
                    Objects.requireNonNull(next)
                    builder.append(if (next is CharSequence) next else next.toString())
                }
            }
        } catch (e: IOException) {
            throw AssertionError(e)
        }
    }

    /**
     * Level 3 is Log.DEBUG. When it is off for the PlayCore tag, nothing is written and 0 is
     * returned; otherwise Log.d's result is returned.
     */
    fun debug(message: String, vararg args: Any?): Int {
        if (Log.isLoggable("PlayCore", 3)) {
            return Log.d("PlayCore", formatMessage(tag, message, *args))
        }
        return 0
    }

    fun error(message: String, remoteException: RemoteException, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", 6)) {
            Log.e("PlayCore", formatMessage(tag, message, *args), remoteException)
        }
    }

    fun info(message: String, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", 4)) {
            Log.i("PlayCore", formatMessage(tag, message, *args))
        }
    }

    override fun construct(): Any {
        // Never returns an object; each call throws with the tag.
        throw p_2(tag)
    }

    override fun onCreated() {
        Thread.currentThread().setName(threadName())
    }

    override fun onDestroyed() {
    }

    override fun onError(error: String) {
        throw Error("[" + threadName() + "] Error on sync thread : " + error)
    }

    override fun threadName(): String {
        return "SyncThread-" + tag
    }

    override fun toString(): String {
        when (kind) {
            6 -> {
                // The first character holds the number of placeholders.
                val count = tag[0].code
                // For example, a first character with code 2 gives placeholders "{0}" and "{1}".
                val placeholders = arrayOfNulls<String>(count)
                for (i in 0 until count) {
                    placeholders[i] = "{" + i + "}"
                }
                val builder = StringBuilder()
                MessageFormatter.appendFormatted(tag, builder, placeholders)
                return builder.toString()
            }
            8 -> return tag
            else -> return super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun formatMessage(prefix: String, message: String, vararg args: Any?): String {
            var text = message
            // Without arguments the message is not passed to String.format, so a literal percent
            // sign survives.
            if (args.size > 0) {
                try {
                    text = String.format(Locale.US, text, *args)
                } catch (e: IllegalFormatException) {
                    Log.e("PlayCore", "Unable to format " + text, e)
                    // On a bad pattern the raw message is kept and the arguments are appended. For
                    // example, "a %d" with "z" becomes "a %d [z]".
                    text = text + " [" + TextUtils.join(", ", args) + "]"
                }
            }
            // For example, prefix "T", message "n=%d" and argument 5 give "T : n=5".
            return prefix + " : " + text
        }
    }
}
