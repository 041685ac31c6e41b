package fileutil

import java.io.File

/** The file's length in mebibytes (0 for a file that does not exist). */
fun File.getFileSizeMb(): Double = length() / (1024.0 * 1024.0)
