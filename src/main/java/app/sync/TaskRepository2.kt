/*
 * Keeps tasks, stored as Notification2 items, in a lazily opened DataSource. It creates, saves,
 * updates, deletes, reopens and completes them there, and can post a message to the task's channel
 * for each change. New tasks get a progress (ordering index) from calculateIndex, which reads the
 * smallest or largest index among matching tasks through findExtremeIndex. The query builders and
 * observe methods share the same store and chain conditions with beginAnd, so each added condition
 * narrows the result. Every write method returns a Result and turns any thrown error into a
 * failure instead of throwing it.
 */
package app.sync

import android.content.Context
import analytics.AnalyticsEvent
import app.auth.DateUtils
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.channel.sync.Connection
import app.channel.sync.DataSource
import app.di.LoggedInComponentManager
import app.messaging2.QueryBuilder
import app.model2.Notification2
import app.model2.PublicUserProfile
import app.model2.ReplyState
import app.model2.TaskStatus
import app.theme.LocalDataStore
import io.realm.kotlin.query.Sort
import app.persistence.fetchWithDefaults
import com.bumptech.glide.d_2
import java.util.UUID
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging2.AppLogger
import metrics.MetricsProvider
import org.joda.time.DateTime
import ws.loops.common.messaging.api.MessageProvider
import ws.loops.common.model.Channel

class TaskRepository2(
    private val context: Context,
    preferences: LocalDataStore,
    private val loggedInComponentManager: LoggedInComponentManager,
    private val inAppReviewsProvider: InAppReviewsRepository,
    dispatcherProvider: DispatcherProvider,
    usageProvider: OnboardingListener,
    metricsProvider: MetricsProvider,
    private val storeFactory: Connection,
) {
    /**
     * Opened on first access and then reused by every read, write and query builder in this class.
     */
    val store: DataSource by lazy {
        storeFactory.openChannel(Notification2::class, null)
    }

    /** The profile store: the nested assignee conditions resolve their names through it. */
    private val lazyStore: DataSource by lazy {
        storeFactory.openChannel(PublicUserProfile::class, null)
    }
    /**
     * Fetched from the logged-in component manager on first use and reused for every channel
     * message posted below.
     */
    val messageProvider: MessageProvider by lazy {
        loggedInComponentManager.messageProvider()
    }

    /**
     * Shortcut for a task with no owner, no scheduled time and nearDueDate off. derivedFromId
     * becomes the new task's parentId through addTask's quoteId.
     */
    suspend fun createTask(
        channelId: String,
        derivedFromId: String? = null,
        title: String,
        emoji: String? = null,
        text: String = "",
        sessionState: SessionState,
        overrideProgress: Double? = null,
    ): Notification2 {
        return addTask(
            channelId = channelId,
            quoteId = derivedFromId,
            title = title,
            emoji = emoji,
            ownerId = null,
            scheduledAt = null,
            nearDueDate = false,
            text = text,
            sessionState = sessionState,
            overrideProgress = overrideProgress,
        )
    }

    /**
     * Only builds the Notification2 object and stores nothing; saveTask or insertTask must be
     * called to persist it. quoteId becomes parentId and emoji becomes replyToId.
     */
    suspend fun addTask(
        channelId: String?,
        quoteId: String?,
        title: String,
        emoji: String?,
        ownerId: PublicUserProfile?,
        scheduledAt: DateTime?,
        nearDueDate: Boolean,
        text: String,
        sessionState: SessionState,
        overrideProgress: Double?,
    ): Notification2 {
        // Progress comes from calculateIndex only when overrideProgress is null. Its
        // fourth-from-last argument fills the ownerId filter there, so the owner's id takes part
        // in the index lookup.
        val resolvedProgress = overrideProgress ?: calculateIndex(sessionState, channelId, ownerId?.id, quoteId)
        // A null or blank channelId skips the remote lookup entirely.
        val channel: Channel? = if (channelId.isNullOrBlank()) {
            null
        } else {
            // A failed lookup is logged and treated like a missing channel, so task creation still
            // succeeds.
            loggedInComponentManager.channelProvider().loadMessagesSince(channelId).getOrElse {
                AppLogger.error("Failed to get remote channel for channel id $channelId")
                null
            }
        }
        // A null channelId is stored as an empty string. Without a loaded channel,
        // subs always holds exactly one entry.
        return Notification2(
            id = UUID.randomUUID().toString(),
            channelId = channelId ?: "",
            parentId = quoteId,
            replyToId = emoji,
            progress = resolvedProgress,
            title = title,
            text = text,
            status = TaskStatus.Open,
            author = ownerId,
            createdAt = DateUtils.now(),
            updatedAt = DateUtils.now(),
            readAt = scheduledAt,
            pinned = nearDueDate,
            subs = channel?.members?.map { it.id } ?: listOf(d_2.c ?: ""),
        )
    }

    /**
     * When isBlocked reports true for the task's id, the call goes through updateTask's
     * field-by-field diff; otherwise the whole object goes to insertTask.
     */
    suspend fun saveTask(task: Notification2, sync: Boolean): Result<Notification2> {
        return if (store.isBlocked(task.id)) {
            updateTask(task, sync)
        } else {
            insertTask(task, sync)
        }
    }

    /**
     * With sync set, the item is stored first and then announced in the task's channel. Any
     * failure returns a failure Result, including a failure to post after resolveFirstItem has
     * already succeeded.
     */
    suspend fun insertTask(task: Notification2, sync: Boolean): Result<Notification2> {
        AppLogger.debug("Creating task with id ${task.id}")
        return try {
            val saved = store.resolveFirstItem(task, null).getOrThrow() as Notification2
            if (sync) {
                val channel = loggedInComponentManager.channelProvider().getDraft(task.channelId).getOrThrow()
                // The numeric argument is an Android string resource id that supplies the message
                // title.
                val title = context.getString(2131886168)
                messageProvider.postMessage(channel, title, saved, replyState = ReplyState.Added).getOrThrow()
            }
            // Both onboarding values are read before the launch, so the coroutine works with
            // values taken at insert time.
            val usageTracker = loggedInComponentManager.getUsageTracker()
            val onboardingPreferences = usageTracker.preferences
            val onboardingVersion = onboardingPreferences.sharedPreferences.getInt("onboarding_version", 0)
            val isCompanyCreator = onboardingPreferences.sharedPreferences.getBoolean("is_company_creator", false)
            // The launch is not awaited. Success is returned before it runs, and its errors do not
            // reach this Result.
            usageTracker.scope.launch {
                usageTracker.setLastCreatedTodoDay(onboardingVersion, isCompanyCreator)
            }
            Result.success(saved)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * Writes only the fields that differ from the stored copy, under the store's own key names.
     * For example, progress goes under "index", readAt under "dueDate", pinned under
     * "isDueDateTimeSelected" and parentId under "templateId".
     */
    suspend fun updateTask(task: Notification2, sync: Boolean): Result<Notification2> {
        AppLogger.debug("Updating task with id ${task.id}")
        return try {
            // The stored copy is the comparison baseline. A missing or failed read ends in a
            // failure Result before anything is written.
            val existing = store.markRead(task.id).getOrThrow() as Notification2
            val changes = mutableMapOf<String, Any?>()
            if (task.getTitle() != existing.getTitle()) changes["title"] = task.getTitle()
            if (task.getText() != existing.getText()) changes["text"] = task.getText()
            if (task.progress != existing.progress) changes["index"] = task.progress
            if (task.status != existing.status) changes["status"] = task.status.name
            if (task.pinned != existing.pinned) changes["isDueDateTimeSelected"] = task.pinned
            if (task.getParentId() != existing.getParentId()) changes["templateId"] = task.getParentId()
            // Date-times are compared by their millis, so equal instants in different time zones
            // count as unchanged. A null on either side compares as a null millis.
            if (task.readAt?.millis != existing.readAt?.millis) changes["dueDate"] = task.readAt?.millis
            if (task.scheduledAt?.millis != existing.scheduledAt?.millis) changes["closedAt"] = task.scheduledAt?.millis
            if (task.author != existing.author) changes["assignee"] = task.author
            // The parent (replyToId) and channelId are never compared. A change to only those fields returns here
            // without any write or message. The caller's object comes back, not a stored copy.
            if (changes.isEmpty()) return Result.success(task)
            // Only the changed keys are sent. The returned item, not the caller's object, is what
            // gets posted and returned.
            val updated = store.fetchWithDefaults(task.id, changes).getOrThrow() as Notification2
            if (sync) {
                val channel = loggedInComponentManager.channelProvider().getDraft(task.channelId).getOrThrow()
                // The subtask count is taken before posting, so the update message carries how
                // many items have this task as parent.
                val count = countSubtasks(task.id).getOrThrow()
                val title = context.getString(2131886443)
                messageProvider.postMessage(channel, title, updated, count, ReplyState.Updated).getOrThrow()
            }
            Result.success(updated)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * The task is read before the second store call, so its channelId and fields are still
     * available to build the message. The second call's value is discarded and only its failure
     * matters.
     */
    suspend fun deleteTask(taskId: String, sync: Boolean): Result<Unit> {
        AppLogger.debug("Deleting task with id $taskId")
        return try {
            val task = store.markRead(taskId).getOrThrow() as Notification2
            store.countUnread(taskId).getOrThrow()
            if (sync) {
                val channel = loggedInComponentManager.channelProvider().getDraft(task.channelId).getOrThrow()
                val count = countSubtasks(task.id).getOrThrow()
                val title = context.getString(2131886438)
                messageProvider.postMessage(channel, title, task, count, ReplyState.Deleted).getOrThrow()
            }
            Result.success(Unit)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    suspend fun markTaskOpen(taskId: String): Result<Notification2> {
        return try {
            // Reopening sets closedAt to 0 instead of null. It does not touch subtasks, and it
            // always posts, because there is no sync flag here.
            val updated = store.fetchWithDefaults(taskId, mapOf("status" to TaskStatus.Open, "closedAt" to 0L)).getOrThrow() as Notification2
            val channel = loggedInComponentManager.channelProvider().getDraft(updated.channelId).getOrThrow()
            val count = countSubtasks(updated.id).getOrThrow()
            val title = context.getString(2131886862)
            messageProvider.postMessage(channel, title, updated, count, ReplyState.MarkedAsOpened).getOrThrow()
            Result.success(updated)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * Always posts to the channel. The stored task's replyToId decides whether its subtasks are
     * closed too.
     */
    suspend fun markTaskDone(taskId: String): Result<Notification2> {
        return try {
            val task = store.markRead(taskId).getOrThrow() as Notification2
            val channel = loggedInComponentManager.channelProvider().getDraft(task.channelId).getOrThrow()
            val title = context.getString(2131886861)
            // Only a task without a parent closes its subtasks. Only that branch posts a subtask
            // count.
            val updated = if (task.replyToId == null) {
                // closedAt for the task and each subtask comes from a separate DateUtils.now()
                // call. The stamps can differ slightly.
                val closed = store.fetchWithDefaults(task.id, mapOf("status" to TaskStatus.Done, "closedAt" to DateUtils.now().millis)).getOrThrow() as Notification2
                val count = countSubtasks(closed.id).getOrThrow()
                messageProvider.postMessage(channel, title, closed, count, ReplyState.MarkedAsDone).getOrThrow()
                // A top-level task also closes all of its subtasks.
                for (sub in listSubtasks(taskId).getOrThrow()) {
                    val closedSub = store.fetchWithDefaults(sub.id, mapOf("status" to TaskStatus.Done, "closedAt" to DateUtils.now().millis)).getOrThrow() as Notification2
                    messageProvider.postMessage(
                        channel,
                        title,
                        closedSub,
                        replyState = ReplyState.MarkedAsDone,
                    ).getOrThrow()
                }
                closed
            } else {
                val closed = store.fetchWithDefaults(task.id, mapOf("status" to TaskStatus.Done, "closedAt" to DateUtils.now().millis)).getOrThrow() as Notification2
                messageProvider.postMessage(
                    channel,
                    title,
                    closed,
                    replyState = ReplyState.MarkedAsDone,
                ).getOrThrow()
                closed
            }
            // Runs only after every write and post has succeeded, so a failed completion records
            // no review metric.
            inAppReviewsProvider.recordMetric(true, AnalyticsEvent.InAppReviewTriggeredFromTaskCompletion)
            Result.success(updated)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * Falls back to Done tasks only when no Open task matches the same channel, owner and template
     * filters. For example, with no open match and a largest done index of 3_000_000, AddOnBottom
     * gives 6_000_000.
     */
    suspend fun calculateIndex(
        sessionState: SessionState,
        channelId: String?,
        ownerId: String?,
        quoteId: String?,
    ): Double {
        // AddOnTop puts the new task before the smallest open index by halving it, and AddOnBottom
        // puts it after the largest by doubling it. For example, a smallest open index of
        // 1_000_000 gives 500_000. An extreme of 0 stays 0 and ties with the existing task.
        val candidate = findExtremeIndex(sessionState, TaskStatus.Open, channelId, ownerId, quoteId)
        if (candidate != null) {
            return when (sessionState) {
                SessionState.AddOnTop -> candidate / 2.0
                SessionState.AddOnBottom -> candidate * 2.0
            }
        }
        val done = findExtremeIndex(sessionState, TaskStatus.Done, channelId, ownerId, quoteId)
        // Without any matching task the index starts at a fixed value.
        return if (done == null) {
            1_000_000.0
        } else {
            when (sessionState) {
                SessionState.AddOnTop -> done / 2.0
                SessionState.AddOnBottom -> done * 2.0
            }
        }
    }

    /**
     * Returns null when no task matches, and this is what drives calculateIndex's fallbacks.
     */
    suspend fun findExtremeIndex(
        sessionState: SessionState,
        taskStatus: TaskStatus,
        channelId: String?,
        ownerId: String?,
        quoteId: String?,
    ): Double? {
        // Status is always filtered. A null channelId adds no channel filter at all, so every
        // channel takes part.
        val criteria = QueryBuilder().apply {
            setStore(store)
            property(StatusProperty)
            equalTo(taskStatus)
            if (channelId != null) {
                beginAnd(null)
                property(ChannelIdProperty3)
                equalTo(channelId)
            }
            // A null ownerId is not a wildcard. It restricts the lookup to unassigned tasks, so
            // assigned and unassigned tasks keep separate orderings.
            if (ownerId == null) {
                beginAnd(null)
                property(AssigneeProperty)
                isNull()
            } else {
                beginAnd(null)
                nested(AssigneeProperty) { setStore(lazyStore); property(IdProperty2); equalTo(ownerId); this }
            }
            // The same holds for the template: null matches only tasks without a templateId.
            if (quoteId == null) {
                beginAnd(null)
                property(TemplateIdProperty4)
                isNull()
            } else {
                beginAnd(null)
                property(TemplateIdProperty4)
                equalTo(quoteId)
            }
        }.query
        @Suppress("UNCHECKED_CAST")
        val items = store.fetchProfile(criteria).getOrThrow() as List<Notification2>
        // The direction follows the session state, so AddOnTop reads the smallest progress and
        // AddOnBottom the largest.
        return when (sessionState) {
            SessionState.AddOnTop -> items.minByOrNull { it.progress }
            SessionState.AddOnBottom -> items.maxByOrNull { it.progress }
        }?.progress
    }

    /**
     * Returns direct children only, ordered by ascending index. markTaskDone closes them in this
     * order.
     */
    fun listSubtasks(parentId: String): Result<List<Notification2>> {
        return store.loadDraft(
            QueryBuilder().apply {
                setStore(store)
                property(ParentIdProperty6)
                equalTo(parentId)
                sortAsc(IndexProperty)
            }.query,
        ).map { items -> items.map { it as Notification2 } }
    }

    /**
     * The store reports an Int count, which is widened to Long for postMessage.
     */
    fun countSubtasks(parentId: String): Result<Long> {
        return store.loadChannel(
            QueryBuilder().apply {
                setStore(store)
                property(ParentIdProperty6)
                equalTo(parentId)
            }.query,
        ).map { (it as Int).toLong() }
    }

    /**
     * Any failure from the store's markRead passes through the map unchanged.
     */
    fun getTask(taskId: String): Result<Notification2> {
        return store.markRead(taskId).map { it as Notification2 }
    }

    /**
     * Filters on the id property itself, so at most the matching task's updates are observed.
     */
    fun observeTask(taskId: String): Flow<Notification2?> {
        val query = QueryBuilder().apply {
            setStore(store)
            property(Notification2::id)
            equalTo(taskId)
        }.query
        // The nullable cast lets a null result pass through as null instead of throwing.
        return store.observeStatus(query).map { it as Notification2? }
    }

    /**
     * Top-level, non-template tasks that are not Done and are due at or before today's midnight,
     * newest due date first. A task due exactly at 00:00 today counts as overdue.
     */
    fun buildOverdueQuery(): QueryBuilder {
        val startOfToday: Long = DateUtils.now().withTimeAtStartOfDay().millis
        return QueryBuilder().apply {
            setStore(store)
            property(DueDateProperty2)
            lessOrEqual(startOfToday)
            beginAnd(null)
            property(StatusProperty)
            notEqualTo(TaskStatus.Done)
            beginAnd(null)
            property(TemplateIdProperty4)
            isNull()
            beginAnd(null)
            property(ParentIdProperty6)
            isNull()
            sortDesc(DueDateProperty2)
        }
    }

    fun buildDueTodayQuery(): QueryBuilder {
        val start: DateTime = DateUtils.now()
        val startMillis = start.millis
        // The window runs from the current instant, not from midnight. At 15:00 it covers 15:00
        // today through 00:00 tomorrow inclusive, so tasks due earlier today fall outside it.
        val endMillis = start.plusDays(1).withTimeAtStartOfDay().millis
        return QueryBuilder().apply {
            setStore(store)
            property(DueDateProperty2)
            greaterOrEqual(startMillis)
            beginAnd(null)
            property(DueDateProperty2)
            lessOrEqual(endMillis)
            beginAnd(null)
            property(StatusProperty)
            notEqualTo(TaskStatus.Done)
            beginAnd(null)
            property(TemplateIdProperty4)
            isNull()
            beginAnd(null)
            property(ParentIdProperty6)
            isNull()
        }
    }

    /**
     * Combines the nested assignee condition, checked in the profile store, with status not Done,
     * no template and no parent, earliest due date first.
     */
    fun buildRecentlyDoneQuery(): QueryBuilder {
        return QueryBuilder().apply {
            setStore(store)
            // Tasks assigned to someone other than the signed-in user.
            nested(AssigneeProperty) {
                setStore(lazyStore)
                property(IdProperty2)
                notEqualTo(d_2.c)
                this
            }
            // This beginAnd joins the nested assignee condition to the status check, like every
            // other condition in the chain.
            beginAnd(null)
            property(StatusProperty)
            notEqualTo(TaskStatus.Done)
            beginAnd(null)
            property(TemplateIdProperty4)
            isNull()
            beginAnd(null)
            property(ParentIdProperty6)
            isNull()
            sortAsc(DueDateProperty2)
        }
    }

    /**
     * Tasks that are not Done, have no due date and belong to no template, most recently updated
     * first. Subtasks are not excluded here.
     */
    fun buildCompletedQuery(): QueryBuilder {
        return QueryBuilder().apply {
            setStore(store)
            property(StatusProperty)
            notEqualTo(TaskStatus.Done)
            beginAnd(null)
            property(DueDateProperty2)
            isNull()
            beginAnd(null)
            property(TemplateIdProperty4)
            isNull()
            sortDesc(Notification2::updatedAt)
        }
    }

    /**
     * Open, top-level, non-template tasks. The caller picks the sort property and direction.
     */
    fun observeOpenTasks(
        limit: Int? = null,
        sortBy: KProperty<*>,
        sortDir: Sort = Sort.DESCENDING,
    ): Flow<List<Notification2>> {
        val args = QueryBuilder().apply {
            setStore(store)
            property(StatusProperty)
            equalTo(TaskStatus.Open)
            beginAnd(null)
            property(TemplateIdProperty4)
            isNull()
            beginAnd(null)
            property(ParentIdProperty6)
            isNull()
            when (sortDir) {
                Sort.ASCENDING -> sortAsc(sortBy)
                Sort.DESCENDING -> sortDesc(sortBy)
            }
            // Without a limit every matching task is emitted.
            if (limit != null) {
                limit(limit)
            }
        }.let { observeQuery(it) }
        return args
    }

    /** Every stored task that belongs to no template. */
    fun observeAllTasks(): Flow<List<Notification2>> =
        observeQuery(QueryBuilder().apply { setStore(store); property(TemplateIdProperty4); isNull() })

    /**
     * Every observe method funnels through here, and each emitted list is cast item by item to
     * Notification2.
     */
    fun observeQuery(query: QueryBuilder): Flow<List<Notification2>> {
        return store.observeFiltered(query.query, null).map { items -> items.map { it as Notification2 } }
    }

    /**
     * Tasks due between today's midnight and now, both inclusive, that have no specific time
     * selected, are not Done, and are top-level and non-template.
     */
    fun observeDoneTasks(): Flow<List<Notification2>> {
        val now = DateUtils.now()
        val dayBoundary = now.withTimeAtStartOfDay().millis
        val builder = QueryBuilder().apply {
            setStore(store)
            property(DueDateProperty2)
            lessOrEqual(now.millis)
            beginAnd(null)
            property(DueDateProperty2)
            greaterOrEqual(dayBoundary)
            beginAnd(null)
            // Keeps only tasks whose due date carries no time of day, matching the
            // isDueDateTimeSelected key that updateTask fills from pinned.
            property(DueDateTimeSelectedProperty)
            equalTo(false)
            beginAnd(null)
            property(StatusProperty)
            notEqualTo(TaskStatus.Done)
            beginAnd(null)
            property(TemplateIdProperty4)
            isNull()
            beginAnd(null)
            property(ParentIdProperty6)
            isNull()
        }
        return observeQuery(builder)
    }

    /**
     * Holds the constructor's preferences for setFirstLaunchComplete, the only user here.
     */
    private val launchPreferences = preferences

    /** The signed-in user has seen the main screen's first launch (its hints are not shown again). */
    fun setFirstLaunchComplete() = launchPreferences.prefs.edit().putBoolean("first_launch_complete", true).apply()

    /** The todo view model's names for [getTask] and [store]. */
    fun getTaskById(taskId: String): Result<Notification2> = getTask(taskId)
    fun database(): DataSource = store
}
