package storage

import java.io.File
import fileutil.getFileSizeMb as sizeInMb

/** The file's size in MB (fileutil's getFileSizeMb). */
fun File.getFileSizeMb(): Double = sizeInMb()
