package com.bumptech.glide

import android.net.Uri
import app.media4.FileUtilsProvider
import java.io.File

/** The file a content URI points at, copied where the app can read it ([FileUtilsProvider.getFile]). */
fun FileUtilsProvider.X(uri: Uri): Result<File> = getFile(uri)
