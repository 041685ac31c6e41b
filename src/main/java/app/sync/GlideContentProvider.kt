/*
 * Serves message media from two stores. Images and contact pictures go through Glide's cache,
 * under a UrlModel, its toGlideUrl signature and a size from square. Files, video and audio go
 * through the FileStoreProvider under a CacheProvider.CacheKey. Glide's blocking submit().get()
 * calls run inside withContext(Dispatchers.IO), while loadDrawable waits on a request listener.
 * Calls that take a MessageType throw for any type besides Image, Contact, File, Video and Audio.
 * Those returning a Result turn that into a failure, while createMedia throws it.
 */
package app.sync

import android.content.Context
import android.graphics.drawable.Drawable
import app.media.ImageSize
import app.media.square
import app.media2.UrlModel
import app.model2.MessageType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import java.io.File
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging2.AppLogger
import ws.loops.common.messaging.api.CacheProvider
import ws.loops.common.messaging.api.ContentProvider
import ws.loops.common.messaging.api.FileStoreProvider

class GlideContentProvider(
    val context: Context,
    private val fileStoreProvider: FileStoreProvider,
) : ContentProvider {

  override suspend fun fetchContent(
      url: String,
      extension: String?,
      messageId: String,
      type: MessageType,
      width: Int?,
      height: Float?,
      includeFromCache: Boolean,
  ): Result<File> {
    // A throw below becomes Result.failure, including one from the Image branch's early return,
    // whose expression is evaluated inside this try.
    return runCatching {
      val cacheKey =
          when (type) {
            MessageType.Image,
            MessageType.Contact -> {
              val key3 = width.square(height)
              // messageId is passed again to fetchContentBlock only to name it in that method's
              // error message.
              val imageUrl = UrlModel(url, messageId)
              // This return leaves fetchContent at once, skipping the file-store lookup below.
              return Result.success(
                  withContext(Dispatchers.IO) {
                    fetchContentBlock(
                        imageUrl,
                        includeFromCache,
                        key3,
                        url,
                        messageId,
                    )
                  }
              )
            }
            MessageType.File,
            MessageType.Video,
            MessageType.Audio -> {
              // Keyed by messageId with the url alongside, whereas createMediaItem, createMedia
              // and uploadMediaFile key by channelId and store messageId as the url.
              CacheProvider.CacheKey(
                  key = messageId,
                  url = url,
                  // Without an explicit extension, the file's own extension is used.
                  extension = extension ?: File(url).extension,
              )
            }
            else -> throw RuntimeException("Unexpected message type $type")
          }
      // Either way the provider's Result is unwrapped, so its failure becomes this call's failure.
      if (includeFromCache) {
        fileStoreProvider.readEntry(cacheKey).getOrThrow()
      } else {
        fileStoreProvider.removeEntry(cacheKey).getOrThrow()
      }
    }
  }

  /**
   * The message id becomes the Glide url and the text the UrlModel's second argument, with no
   * size, so this only clears that cached Glide file and logs any failure.
   */
  override suspend fun saveTextContent(messageId: String, text: String) {
    fetchThumbnail(
        url = messageId,
        channelId = text,
        width = null,
        height = null,
    )
  }

  override suspend fun createMediaItem(
      messageType: MessageType,
      messageId: String,
      channelId: String,
      extension: String,
      width: Int?,
      size: Float?,
  ): Result<Boolean> =
      runCatching {
        when (messageType) {
          MessageType.Image,
          MessageType.Contact -> {
            // Cache-only, so the Boolean is whatever ContinuationRequestListener resumes
            // loadDrawable with.
            loadDrawable(
                url = messageId,
                channelId = channelId,
                width = width,
                height = size,
            )
          }
          MessageType.File,
          MessageType.Video,
          MessageType.Audio -> {
            val entryKey =
                CacheProvider.CacheKey(
                    key = channelId,
                    url = messageId,
                    extension = extension,
                )
            fileStoreProvider.containsEntry(entryKey)
          }
          else -> throw RuntimeException("Unexpected message type $messageType")
        }
      }

  override suspend fun getContentInfo(url: String): Result<File> =
      runCatching {
        // uploadFile saves under the file's own extension, so for an upload of photo.jpg the key
        // (url, url, jpg) matches, while photo.png is not found here.
        val cacheKey = CacheProvider.CacheKey(url, url, "jpg")
        fileStoreProvider.readEntry(cacheKey).getOrThrow()
      }

  override suspend fun deleteContent(url: String): Result<Unit> {
    return runCatching {
      // deleteContentBlock blocks on Glide's get(), hence the IO dispatcher.
      withContext(Dispatchers.IO) { deleteContentBlock(url) }
    }
  }

  override suspend fun uploadFile(file: File, url: String): Result<Unit> {
    return runCatching {
      // Runs before the save, so a loader failure skips saving and fails the call.
      withContext(Dispatchers.IO) { FileImageLoader(file, url, this@GlideContentProvider).load() }
      val key = CacheProvider.CacheKey(url, url, file.extension)
      fileStoreProvider.saveFileEntry(file, key).getOrThrow()
    }
  }

  override suspend fun createMedia(
      messageType: MessageType,
      messageId: String,
      channelId: String,
      extension: String,
      height: Int?,
      size: Float?,
  ) {
    // Not wrapped in runCatching, so an unexpected type or any thrown error reaches the caller.
    when (messageType) {
      MessageType.Image,
      MessageType.Contact -> {
        fetchThumbnail(
            url = messageId,
            channelId = channelId,
            width = height,
            height = size,
        )
      }
      MessageType.File,
      MessageType.Video,
      MessageType.Audio -> {
        // The pdf check is case-sensitive, so a file with extension PDF skips the Glide step.
        if (
            messageType == MessageType.Video ||
                (messageType == MessageType.File && extension == "pdf")
        ) {
          fetchThumbnail(
              url = messageId,
              channelId = channelId,
              width = height,
              height = size,
          )
        }
        val cacheKey =
            CacheProvider.CacheKey(
                key = channelId,
                url = messageId,
                extension = extension,
            )
        // The result of loadEntry is discarded.
        fileStoreProvider.loadEntry(cacheKey)
      }
      else -> throw RuntimeException("Unexpected message type $messageType")
    }
  }

  override suspend fun uploadMediaFile(
      file: File,
      messageId: String,
      channelId: String,
      extension: String,
      messageType: MessageType,
      height: Int?,
      size: Float?,
  ): Result<Unit> {
    return runCatching {
      // These video containers are not stored.
      if (extension == "avi" || extension == "wmv") {
        return Result.success(Unit)
      }
      when (messageType) {
        MessageType.Image,
        MessageType.Contact -> {
          withContext(Dispatchers.IO) {
            GlideFileCacher(height, size, file, channelId, this@GlideContentProvider).cache()
          }
        }
        MessageType.File,
        MessageType.Video,
        MessageType.Audio -> {
          // Videos are cached through Glide first, then saved like files and audio.
          if (messageType == MessageType.Video) {
            withContext(Dispatchers.IO) {
              GlideFileCacher(height, size, file, channelId, this@GlideContentProvider).cache()
            }
          }
          val cacheKey =
              CacheProvider.CacheKey(
                  key = channelId,
                  url = messageId,
                  extension = extension,
              )
          // The provider's Result is returned as it is; a throw from GlideFileCacher above is
          // still caught by runCatching.
          return fileStoreProvider.saveFileEntry(file, cacheKey)
        }
        else -> throw RuntimeException("Unexpected message type $messageType")
      }
    }
  }

  suspend fun fetchThumbnail(url: String, channelId: String, width: Int?, height: Float?) {
    // fetchThumbnailBlock logs its own failures, so Glide errors don't reach the caller.
    withContext(Dispatchers.IO) {
      fetchThumbnailBlock(width, height, url, channelId)
    }
  }

  /**
   * onlyRetrieveFromCache keeps this off the network, and suspendCoroutine does not react to
   * cancellation, so the caller waits until the listener resumes it.
   */
  suspend fun loadDrawable(
      url: String,
      channelId: String,
      width: Int?,
      height: Float?,
  ): Boolean = suspendCoroutine { continuation ->
    val key = width.square(height)
    val imageUrl = UrlModel(url, channelId)
    // The listener resumes the continuation once Glide finishes the request.
    Glide.with(context)
        .`as`(Drawable::class.java)
        .load(imageUrl)
        .override(key.width, key.height)
        .onlyRetrieveFromCache(true)
        .listener(ContinuationRequestListener(continuation))
        .signature(imageUrl.toGlideUrl())
        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
  }

  /** The image's file as Glide keeps it (with useCache, only what its cache holds); a missing file throws. */
  private fun fetchContentBlock(request: UrlModel, useCache: Boolean, size: ImageSize, url: String, cacheKey: String): File =
      Glide.with(context)
          .asFile()
          .load(request)
          .onlyRetrieveFromCache(useCache)
          .override(size.width, size.height)
          .signature(request.toGlideUrl())
          .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
          .get()
          ?: throw RuntimeException("couldn't get file for url $url and cache key $cacheKey")

  /** Deletes the image's file from Glide's cache; a failure is logged, never thrown. */
  private fun fetchThumbnailBlock(maxWidth: Int?, heightToWidthRatio: Float?, url: String, cacheKey: String) {
    // A failed load, such as a file not in the cache, makes get() throw, and that lands in the
    // warning below.
    runCatching {
          val size = maxWidth.square(heightToWidthRatio)
          val request = UrlModel(url, cacheKey)
          Glide.with(context)
              .asFile()
              .load(request)
              .onlyRetrieveFromCache(true)
              .override(size.width, size.height)
              .signature(request.toGlideUrl())
              .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
              .get()
              .delete()
          // The Boolean from delete() is ignored, so this is logged even when no file was removed.
          AppLogger.debug("Deleting glide cache for $cacheKey")
        }
        .onFailure { AppLogger.warn("Failed to clear glide cache for $cacheKey", it) }
  }

  /** Loads url's image at 256 by 256 into Glide's caches; a failure is thrown. */
  private fun deleteContentBlock(url: String) {
    // Built from the url alone, unlike the two-argument UrlModel used elsewhere in this class.
    val request = UrlModel(url)
    // DiskCacheStrategy.DATA keeps the fetched source bytes on disk rather than the decoded
    // drawable; get() blocks and rethrows a failure.
    Glide.with(context)
        .`as`(Drawable::class.java)
        .load(request)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .override(256, 256)
        .signature(request.toGlideUrl())
        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        .get()
  }

  // Its body is here, not a default in ContentProvider: a default suspend member returning a Result has no continuation
  // class under -Xjvm-default=all-compatibility (NoSuchMethodError), as with Messenger.getPreviousMessage.
  override suspend fun resolveContentUri(url: String?, fileName: String?): Result<android.net.Uri> = runCatching {
    // isNetworkUrl is false for null and non-http(s) strings; a null url then fails the !! and
    // returns Result.failure.
    if (!android.webkit.URLUtil.isNetworkUrl(url)) return@runCatching android.net.Uri.parse(url!!)
    // Fetched as a video so it goes through the file store keyed by the url; clip.mp4 gives mp4,
    // and a null fileName falls back to the url's extension.
    val file = fetchContent(url!!, fileName?.substringAfterLast('.', ""), url, MessageType.Video, height = null)
    android.net.Uri.fromFile(file.getOrThrow())
  }
}
