package files

import android.content.Context
import encryption.EncryptedFolderType
import java.io.File
import storage.getFileSizeMb

/** The file [name] in the app's [folder] (made when missing). The app keeps these files as they are: none is encrypted. */
fun EncryptedFileForCurrentUser(context: Context, folder: EncryptedFolderType, name: String): File =
    File(File(context.filesDir, folder.directoryName).apply { mkdirs() }, name)

/** The file's size in MB. */
fun getFileSize(file: File): Double = file.getFileSizeMb()
