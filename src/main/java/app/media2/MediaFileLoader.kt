package app.media2

import android.content.Context
import app.filestore.DownloadManager2
import app.media4.FileUtilsProvider

/**
 * The app's file operations (ProviderSwitch id 65, the binding read as FileUtilsProvider), with the
 * downloader of the files it fetches.
 */
class MediaFileLoader(context: Context, private val fileDownloader: DownloadManager2) : FileUtilsProvider(context)
