package com.bumptech.glide

import android.net.Uri
import app.media4.FileUtilsProvider
import java.io.File

/** The file a content URI points at, copied where the app can read it ([FileUtilsProvider.getFile]). */
fun FileUtilsProvider.X(uri: Uri): Result<File> = getFile(uri)

/** The same, with the provider passed first (as the share-contacts confirmation calls it). */
@JvmName("fileOf")
fun X(provider: FileUtilsProvider, uri: Uri): Result<File> = provider.X(uri)
