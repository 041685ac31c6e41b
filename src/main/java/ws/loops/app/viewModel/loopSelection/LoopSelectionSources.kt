package ws.loops.app.viewModel.loopSelection

import app.channel.FileMetadata
import app.channel.sync.DataSource
import app.chat.messages.CacheStatus
import app.coroutines.ChannelsViewModel
import app.di.LoggedInComponentManager
import app.messaging2.QueryBuilder
import app.model.ChannelListItem
import app.model2.Folder
import app.sync.TaskRepository
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import logging2.AppLogger
import metrics.MetricsProvider
import ws.loops.common.messaging.api.CacheProvider
import ws.loops.common.messaging.api.FileStoreProvider
import ws.loops.common.messaging.api.Messenger
import ws.loops.common.model.Channel
import app.model2.Feature

/** The contacts shown beside the loops. */
class ModelFlowCollector(private val componentManager: LoggedInComponentManager) {
    fun observeModels(): Flow<List<Feature>> = componentManager.getContactsProvider().contacts
}

/** Fetches a file into the cache: one flow, which gives the cached file (null when the store has none). */
class RemoteCacheQuery(private val storeProvider: FileStoreProvider) {
    fun query(key: CacheProvider.CacheKey): Flow<Flow<Result<File?>>> = flowOf(
        flow {
            storeProvider.loadEntry(key)
            emit(storeProvider.readEntry(key).map { it as File? })
        }
    )
}

/** The loops of the list rows, in order; no rows (not loaded yet) is no loops. */
fun List<ChannelListItem>?.foldInArrivingChainDms(): List<Channel> = orEmpty().map { it.channel }

/** The loops by the name of the folder they are in; the list has no folders here, so all are under none (""). */
fun groupLoopsByFolder(loops: List<Channel>): Map<String, List<Channel>> = if (loops.isEmpty()) emptyMap() else mapOf("" to loops)

/** The channel list's updates: the base view model observes them from its start. */
fun ChannelsViewModel.observeChannelUpdates() = Unit

/** A file message for the loop through the session's message provider. */
suspend fun Messenger.sendMessageWithFile(channel: Channel, file: File) =
    messageProvider().sendMessageWithFile(channel = channel, file = file)

/** The cached file of the entry; a failure when it is not cached. */
suspend fun FileStoreProvider.getCachedEntryFile(key: CacheProvider.CacheKey): Result<File?> = readEntry(key)

/** Records a failure with its parameters in the log. */
fun MetricsProvider.recordException(exception: Exception, params: Map<String, String>, message: String) =
    AppLogger.error("$message $params", exception)

/** A file's cache metadata under another version's names: its preview image and the page that it shows. */
fun FileMetadata(cacheStatus: CacheStatus, uri: Uri? = null, coilImageRequest: Bitmap? = null, offset: Int? = null) =
    FileMetadata(cacheStatus, uri, coilImageRequest, offset)

/** The templates' store (their folders). */
val TaskRepository.timelineStore: TaskRepository get() = this

/** The templates' tasks' store. */
val TaskRepository.templateTaskStore: DataSource get() = getTemplateStore()

/** The template stored under [id]. */
fun TaskRepository.getTemplate(id: String): Result<Folder?> = runCatching {
    val builder = QueryBuilder()
    builder.setStore(getStore())
    builder.query += "_id "
    builder.equalTo(id)
    getStore().loadDraft(builder.query).getOrThrow().firstOrNull() as Folder?
}

/** The query's store. */
fun QueryBuilder.from(store: DataSource) = setStore(store)

/** AND before the next condition (a block's conditions, when given). */
fun QueryBuilder.and(block: (QueryBuilder.() -> Unit)?) = beginAnd(block)

/** The number of stored items that the query matches. */
fun DataSource.count(query: String): Result<Int> = loadDraft(query).map { it.size }

/** The looper whose phone number is one of [identifiers] (a shared contact's numbers); null when none is. */
fun app.di.UserDirectory.findContact(identifiers: List<String>): app.model2.PublicUserProfile? =
    users.value.values.firstOrNull { it.phoneNumber.isNotEmpty() && it.phoneNumber in identifiers }
