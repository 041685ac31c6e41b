package app.fs

import java.io.File

/** Whether a path that the file cache's index holds still names a file. */
fun isCachedPathValid(path: String): Boolean = File(path).isFile
