/*
 * Supplies a log tag when none was set manually, formed from the file name and line number of the
 * first stack frame outside the logging classes.
 */
package logging2

import java.util.regex.Pattern

internal abstract class CallerAwareTree: LogTree() {

    companion object {
        private val ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$")
    }

    val ignoredClassNames = listOf(
        AppLogger::class.java.name,
        Logger2::class.java.name,
        LogTree::class.java.name,
        CallerAwareTree::class.java.name
    )

    public override fun consumeTag() : String? {
        // first throws if every frame belongs to an ignored class.
        return (super.consumeTag() ?: Throwable()
            .stackTrace
            .first {
                it.className !in ignoredClassNames
            }
            .let { "${it.fileName}:${it.lineNumber}" }
            )

    }

}
