package ws.loops.app.viewModel.mediaPreview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.channel.ItemToShare
import app.channel.MediaType2
import app.collections.LooperNameMap
import app.di.LoggedInComponentManager
import app.di.UserDirectory
import app.media4.FileUtilsProvider
import uimodel.ContentType
import app.model2.FileAttachment
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import options.SendOptions
import org.joda.time.DateTime
import ws.loops.common.messaging.api.ChannelProvider
import ws.loops.common.messaging.api.MessageProvider
import ws.loops.common.model.Channel

/*
 * The members MediaPreviewViewModel calls under names the built classes hold otherwise, written from its calls.
 */

typealias CompressedFileData = app.mediapreview.CompressedFileData

/** The preemptive messages made for the HD file, by channel id. */
var CompressedFileData.hd: Map<String, String?>
    get() = preemptiveHDMessagesMap
    set(value) { preemptiveHDMessagesMap = value }

/** The preemptive messages made for the compressed file, by channel id. */
var CompressedFileData.sd: Map<String, String?>
    get() = preemptiveMessagesMap
    set(value) { preemptiveMessagesMap = value }

val CompressedFileData.hdFile: MutableStateFlow<File?> get() = compressedHDFile
val CompressedFileData.sdFile: MutableStateFlow<File?> get() = compressedFile

/** The session's names the media preview reads: the known loopers' names (by id) as they change. */
class MediaPreviewSession(loggedInComponentManager: LoggedInComponentManager) {
    val settingsFlow: StateFlow<LooperNameMap> = loggedInComponentManager.userDirectory.users
        .map { users -> users.mapValues { it.value.name } }
        .stateIn(CoroutineScope(SupervisorJob() + Dispatchers.Default), SharingStarted.Eagerly, emptyMap())
}

private val mediaPreviewSessions = ConcurrentHashMap<UserDirectory, MediaPreviewSession>()

val LoggedInComponentManager.sessionProvider: MediaPreviewSession
    get() = mediaPreviewSessions.computeIfAbsent(userDirectory) { MediaPreviewSession(this) }

val LoggedInComponentManager.attachmentProvider get() = attachmentProvider()

/** The send preferences of the media preview: the quality last chosen in its sheet. */
object MediaPreviewPreferences {
    class Preferences(val sendOptions: SendOptions)

    private val preferences = MutableStateFlow(Preferences(SendOptions.DEFAULT))

    fun observePreferences(): Flow<Preferences> = preferences

    fun setHd(hd: Boolean) {
        preferences.value = Preferences(SendOptions(hd))
    }
}

val LoggedInComponentManager.preferencesProvider: MediaPreviewPreferences get() = MediaPreviewPreferences

/** The attachment's content hash (the id under which its file is cached). */
val FileAttachment.fileHashId: String get() = hash

/** The loop the attachment was sent in. */
val FileAttachment.loopId: String get() = channelId

/** The activity of the attachment: none in a loop's media. */
val FileAttachment.activityId: String? get() = null

/** The loop's title as shown: its name. */
fun Channel.getTitle(context: Context): String = name

/** The loops of [ids] as they change. */
fun ChannelProvider.observeChannelsOf(ids: ArrayList<String>): Flow<List<Channel>> = observeChannels(ids)

/** The stored loops of [ids]; fails on the first that can't be had. */
suspend fun ChannelProvider.getChannels(ids: List<String>): Result<List<Channel>> = runCatching {
    ids.map { fetchChannel(it).getOrThrow() }
}

/**
 * Preemptive messages: a file prepared for a loop before the user sends it, held by id until it is sent (then posted
 * with the caption) or deleted (then dropped).
 */
private val preemptiveMessages = ConcurrentHashMap<String, Pair<String, File>>()

suspend fun MessageProvider.createPreemptiveMessage(channel: Channel, file: File, forceSend: Boolean): Result<String> = runCatching {
    val id = UUID.randomUUID().toString()
    preemptiveMessages[id] = channel.id to file
    id
}

suspend fun MessageProvider.sendPreemptiveMessage(
    messageId: String,
    channel: Channel,
    file: File,
    text: String,
    sendAt: DateTime?,
    mentions: List<String>,
): Result<Unit> = runCatching {
    checkNotNull(preemptiveMessages.remove(messageId)) { "no preemptive message $messageId" }
    postMessage(channel, text, file, mentions, sendAt).getOrThrow()
}

suspend fun MessageProvider.deleteMessage(messageId: String): Result<Unit> = runCatching {
    preemptiveMessages.remove(messageId)
}

/**
 * A file posted as a new message in [channel] with its caption, at [sendAt] when scheduled. The mentions are in the
 * caption's text (sendMessageWithFile takes no mentions: its scheduledDateTimes would become the recipients).
 */
suspend fun MessageProvider.postMessage(channel: Channel, text: String, file: File, mentions: List<String>, sendAt: DateTime?) =
    sendMessageWithFile(channel = channel, text = text, file = file, notificationMessage = sendAt)

/**
 * The file to send for [item]: its own file in HD ([force]), else for an image a JPEG copy at most 1600 pixels on its
 * longer side (the compressed quality); other files as they are.
 */
fun FileUtilsProvider.prepareMediaFile(context: Context, item: ItemToShare, force: Boolean): File {
    val file = getFile(Uri.parse(requireNotNull(item.data) { "no file for ${item.id}" })).getOrThrow()
    if (force || item.type != MediaType2.Image) return file
    val bitmap = BitmapFactory.decodeFile(file.path) ?: return file
    val scale = minOf(1f, 1600f / maxOf(bitmap.width, bitmap.height))
    val scaled = Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
    val out = File(context.cacheDir, "sd_" + item.id + ".jpg")
    out.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, 80, it) }
    return out
}

/** A picked file as an item to share, typed by its content; null when its content can't be read. */
fun FileUtilsProvider.toItemToShare(context: Context, uri: Uri): ItemToShare? {
    val file = getFile(uri).getOrNull() ?: return null
    return ItemToShare(data = Uri.fromFile(file).toString(), type = ContentType.fromUri(context, uri), fileName = file.name)
}

/** The preview's playback as its jobs read it (preloadMediaCoroutine): the item playing. */
class MediaPreviewPlayer(val currentlyPlayingIndex: StateFlow<Int?>)

val MediaPreviewViewModel.player: MediaPreviewPlayer
    get() = MediaPreviewPlayer(currentlyPlayingIndex)

/** A tap on the video at [index] (the preview's jobs call it so): [MediaPreviewViewModel.onVideoClick2]. */
fun MediaPreviewViewModel.onVideoClick(index: Int) = onVideoClick2(index)
