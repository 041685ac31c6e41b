package app.sync

import android.content.Context
import app.analytics.AnalyticsEvent
import app.analytics.MetricsProvider
import app.auth.DateUtils
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.channel.sync.Connection
import app.channel.sync.DataSource
import app.coroutines4.Flow2
import app.di.LoggedInComponentManager
import app.dispatch2.LambdaDispatcher
import app.messaging2.QueryBuilder
import app.model2.Notification2
import app.model2.PublicUserProfile
import app.model2.ReplyState
import app.model2.TaskStatus
import app.sorting.SortOrder
import app.theme.LocalDataStore
import app.ui.helpers.ComposeHelpers
import java.util.UUID
import kotlinx.coroutines.launch
import logging2.AppLogger
import org.joda.time.DateTime
import ws.loops.common.messaging.api.MessageProvider
import ws.loops.common.model.Channel

class TaskRepository2(
    private val context: Context,
    preferences: LocalDataStore,
    private val loggedInComponentManager: LoggedInComponentManager,
    private val inAppReviewsProvider: InAppReviewsProvider,
    dispatcherProvider: DispatcherProvider,
    usageProvider: OnboardingListener,
    metricsProvider: MetricsProvider,
    private val storeFactory: Connection,
) {
    /**
     * The store is created on first access, not when the repository is constructed.
     */
    val store: DataSource by lazy {
        storeFactory.getTaskStore()
    }

    private val lazyStore: DataSource by lazy {
        storeFactory.getMessageStore()
    }
    val messageProvider: MessageProvider by lazy {
        loggedInComponentManager.messageProvider
    }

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
        // fourth-from-last argument fills the ownerId filter there, so the emoji value takes part
        // in the index lookup.
        val resolvedProgress = overrideProgress ?: calculateIndex(sessionState, channelId, emoji, quoteId)
        val channel: Channel? = if (channelId.isNullOrBlank()) {
            null
        } else {
            // A failed channel lookup is only logged. The task is still built, just without
            // channel members.
            loggedInComponentManager.channelProvider.loadMessagesSince(channelId).getOrElse {
                AppLogger.error("Failed to get remote channel for channel id $channelId")
                null
            }
        }
        // A null channelId is stored as an empty string. Without a loaded channel,
        // mentionedUserIds always holds exactly one entry.
        return Notification2(
            id = UUID.randomUUID().toString(),
            channelId = channelId ?: "",
            quoteId = quoteId,
            emoji = emoji,
            progress = resolvedProgress,
            title = title,
            text = text,
            status = TaskStatus.Open,
            ownerId = ownerId,
            createdAt = DateUtils.now(),
            updatedAt = DateUtils.now(),
            readAt = scheduledAt,
            nearDueDate = nearDueDate,
            mentionedUserIds = channel?.members?.map { it.id } ?: listOf(com.bumptech.glide.d_2.c ?: ""),
        )
    }

    suspend fun saveTask(task: Notification2, sync: Boolean): Result<Notification2> {
        // When isBlocked is true the task goes through updateTask, otherwise through insertTask.
        return if (store.isBlocked(task.id)) {
            updateTask(task, sync)
        } else {
            insertTask(task, sync)
        }
    }

    suspend fun insertTask(task: Notification2, sync: Boolean): Result<Notification2> {
        AppLogger.debug("Creating task with id ${task.id}")
        return try {
            // The task is saved before the message is posted. If getDraft or postMessage fails,
            // the task stays stored, but the result is still a failure.
            val saved = store.resolveFirstItem(task, null).getOrThrow()
            if (sync) {
                val channel = loggedInComponentManager.channelProvider.getDraft(task.channelId).getOrThrow()
                val title = context.getString(2131886168)
                messageProvider.postMessage(channel, title, saved, replyState = ReplyState.Added).getOrThrow()
            }
            val usageTracker = loggedInComponentManager.usageTracker
            val onboardingPreferences = usageTracker.preferences
            // The preferences are read before the launch, so the coroutine uses the values as they
            // were at insert time. The launch is not awaited, and its failure never reaches this
            // Result.
            val onboardingVersion = onboardingPreferences.sharedPreferences.getInt("onboarding_version", 0)
            val isCompanyCreator = onboardingPreferences.sharedPreferences.getBoolean("is_company_creator", false)
            usageTracker.scope.launch {
                usageTracker.setLastCreatedTodoDay(onboardingVersion, isCompanyCreator)
            }
            Result.success(saved)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    suspend fun updateTask(task: Notification2, sync: Boolean): Result<Notification2> {
        AppLogger.debug("Updating task with id ${task.id}")
        return try {
            val existing = store.markRead(task.id).getOrThrow()
            val changes = mutableMapOf<String, Any?>()
            if (task.title != existing.title) changes["title"] = task.title
            if (task.text != existing.text) changes["text"] = task.text
            // The store calls this field "index", and other fields are also renamed here. The keys
            // must match the store's property names, not the Kotlin ones.
            if (task.progress != existing.progress) changes["index"] = task.progress
            if (task.status != existing.status) changes["status"] = task.status.name
            if (task.nearDueDate != existing.nearDueDate) changes["isDueDateTimeSelected"] = task.nearDueDate
            if (task.quoteId != existing.quoteId) changes["templateId"] = task.quoteId
            // Dates are compared by millis, so the same instant in another time zone does not
            // count as a change.
            if (task.readAt?.millis != existing.readAt?.millis) changes["dueDate"] = task.readAt?.millis
            if (task.scheduledAt?.millis != existing.scheduledAt?.millis) changes["closedAt"] = task.scheduledAt?.millis
            if (task.ownerId != existing.ownerId) changes["assignee"] = task.ownerId
            // Emoji and channelId are never compared. A change to only those fields returns here
            // without any write or message. The caller's object comes back, not a stored copy.
            if (changes.isEmpty()) return Result.success(task)
            val updated = ComposeHelpers.fetchWithDefaults(store, task.id, changes).getOrThrow()
            if (sync) {
                val channel = loggedInComponentManager.channelProvider.getDraft(task.channelId).getOrThrow()
                val count = countSubtasks(task.id).getOrThrow()
                val title = context.getString(2131886443)
                messageProvider.postMessage(channel, title, updated, count, ReplyState.Updated).getOrThrow()
            }
            Result.success(updated)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    suspend fun deleteTask(taskId: String, sync: Boolean): Result<Unit> {
        AppLogger.debug("Deleting task with id $taskId")
        return try {
            // The task is read before the store call that follows, because its channelId is still
            // needed to post the message afterwards.
            val task = store.markRead(taskId).getOrThrow()
            store.countUnread(taskId).getOrThrow()
            if (sync) {
                val channel = loggedInComponentManager.channelProvider.getDraft(task.channelId).getOrThrow()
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
            // Reopening sets closedAt to 0L rather than null. The store is written before the
            // channel lookup, so a failed post leaves the task reopened.
            val updated = ComposeHelpers.fetchWithDefaults(
                store,
                taskId,
                mapOf("status" to TaskStatus.Open, "closedAt" to 0L),
            ).getOrThrow()
            val channel = loggedInComponentManager.channelProvider.getDraft(updated.channelId).getOrThrow()
            val count = countSubtasks(updated.id).getOrThrow()
            val title = context.getString(2131886862)
            messageProvider.postMessage(channel, title, updated, count, ReplyState.MarkedAsOpened).getOrThrow()
            Result.success(updated)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    suspend fun markTaskDone(taskId: String): Result<Notification2> {
        return try {
            val task = store.markRead(taskId).getOrThrow()
            val channel = loggedInComponentManager.channelProvider.getDraft(task.channelId).getOrThrow()
            val title = context.getString(2131886861)
            // Only a task without an emoji closes its subtasks. Only that branch posts a subtask
            // count.
            val updated = if (task.emoji == null) {
                val closed = ComposeHelpers.fetchWithDefaults(
                    store,
                    task.id,
                    mapOf("status" to TaskStatus.Done, "closedAt" to DateUtils.now().millis),
                ).getOrThrow()
                val count = countSubtasks(closed.id).getOrThrow()
                messageProvider.postMessage(channel, title, closed, count, ReplyState.MarkedAsDone).getOrThrow()
                // A top-level task also closes all of its subtasks.
                for (sub in listSubtasks(taskId).getOrThrow()) {
                    // Each subtask is written and announced one at a time. A failure stops the
                    // loop, and subtasks closed before it stay Done. Each closedAt reads the clock
                    // again, so the timestamps can differ slightly.
                    val closedSub = ComposeHelpers.fetchWithDefaults(
                        store,
                        sub.id,
                        mapOf("status" to TaskStatus.Done, "closedAt" to DateUtils.now().millis),
                    ).getOrThrow()
                    messageProvider.postMessage(
                        channel,
                        title,
                        closedSub,
                        replyState = ReplyState.MarkedAsDone,
                    ).getOrThrow()
                }
                closed
            } else {
                val closed = ComposeHelpers.fetchWithDefaults(
                    store,
                    task.id,
                    mapOf("status" to TaskStatus.Done, "closedAt" to DateUtils.now().millis),
                ).getOrThrow()
                messageProvider.postMessage(
                    channel,
                    title,
                    closed,
                    replyState = ReplyState.MarkedAsDone,
                ).getOrThrow()
                closed
            }
            // The review metric is recorded only after every write and post has succeeded.
            inAppReviewsProvider.recordMetric(true, AnalyticsEvent.InAppReviewTriggeredFromTaskCompletion)
            Result.success(updated)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    suspend fun calculateIndex(
        sessionState: SessionState,
        channelId: String?,
        ownerId: String?,
        quoteId: String?,
    ): Double {
        // LoggedIn puts the new task before the smallest open index by halving it, and LoggedOut
        // puts it after the largest by doubling it. For example, a smallest open index of
        // 1_000_000 gives 500_000. An extreme of 0 stays 0 and ties with the existing task.
        val candidate = findExtremeIndex(sessionState, TaskStatus.Open, channelId, ownerId, quoteId)
        if (candidate != null) {
            return when (sessionState) {
                SessionState.LoggedIn -> candidate / 2.0
                SessionState.LoggedOut -> candidate * 2.0
            }
        }
        // The done tasks are used only when no open task matches. The same halving or doubling
        // applies to them.
        val done = findExtremeIndex(sessionState, TaskStatus.Done, channelId, ownerId, quoteId)
        // Without any matching task the index starts at a fixed value.
        return if (done == null) {
            1_000_000.0
        } else {
            when (sessionState) {
                SessionState.LoggedIn -> done / 2.0
                SessionState.LoggedOut -> done * 2.0
            }
        }
    }

    suspend fun findExtremeIndex(
        sessionState: SessionState,
        taskStatus: TaskStatus,
        channelId: String?,
        ownerId: String?,
        quoteId: String?,
    ): Double? {
        val criteria = QueryBuilder().apply {
            setStore(store)
            property(StatusProperty).equalTo(taskStatus)
            if (channelId != null) {
                and(null).property(ChannelIdProperty).equalTo(channelId)
            }
            // A null ownerId or quoteId does not mean "any". It matches only tasks whose assignee
            // or template is null. A null channelId, by contrast, drops the channel filter.
            if (ownerId == null) {
                and(null).property(AssigneeProperty).isNull()
            } else {
                and(null).property(AssigneeMatchProperty).equalTo(ownerId)
            }
            if (quoteId == null) {
                and(null).property(TemplateIdProperty4).isNull()
            } else {
                and(null).property(TemplateIdMatchProperty).equalTo(quoteId)
            }
        }.build()
        val items = store.fetchProfile(criteria).getOrThrow()
        // This returns null when no task matches, which lets calculateIndex fall through to the
        // next fallback.
        return when (sessionState) {
            SessionState.LoggedIn -> items.minByOrNull { it.progress }
            SessionState.LoggedOut -> items.maxByOrNull { it.progress }
        }?.progress
    }

    fun listSubtasks(parentId: String): Result<List<Notification2>> {
        return store.loadDraft(
            QueryBuilder().apply {
                setStore(store)
                property(SubtaskParentIdProperty).equalTo(parentId)
                sortAsc(ProgressGetter)
            }.build(),
        )
    }

    fun countSubtasks(parentId: String): Result<Long> {
        // The store's count is widened to Long. A failure passes through unchanged.
        return store.loadChannel(
            QueryBuilder().apply {
                setStore(store)
                property(ParentIdProperty5).equalTo(parentId)
            }.build(),
        ).map { it.toLong() }
    }

    fun getTask(taskId: String): Result<Notification2> {
        return store.markRead(taskId)
    }

    fun observeTask(taskId: String): Flow2 {
        val query = QueryBuilder().apply {
            setStore(store)
            property(IdProperty3).equalTo(taskId)
        }.build()
        return store.observeStatus(query)
    }

    /**
     * This returns the builder unbuilt, so a caller can add conditions before passing it to
     * observeQuery.
     */
    fun buildOverdueQuery(): QueryBuilder {
        val startOfToday: Long = DateUtils.startOfTodayMillis()
        return QueryBuilder().apply {
            setStore(store)
            // A task dated exactly at the start of today counts as overdue here, because the bound
            // is inclusive.
            property(ReadDateGetter).lessOrEqual(startOfToday)
            and(null).property(TaskStatusProperty).notEqualTo(TaskStatus.Done)
            and(null).property(TemplateIdProperty2).isNull()
            and(null).property(ParentIdProperty).isNull()
            sortDesc(SendDateProperty3)
        }
    }

    fun buildDueTodayQuery(): QueryBuilder {
        // The lower bound is the current moment, not the start of the day. Tasks dated earlier
        // today do not match.
        val start: DateTime = DateUtils.now()
        val startMillis = start.millis
        val tomorrow = start.t(1)
        val endMillis = DateTime.Property(tomorrow, tomorrow.w().v()).d().millis
        return QueryBuilder().apply {
            setStore(store)
            property(ReadDateProperty).greaterOrEqual(startMillis)
            and(null).property(ReadDateEndProperty).lessOrEqual(endMillis)
            and(null).property(StatusProperty2).notEqualTo(TaskStatus.Done)
            and(null).property(TemplateIdProperty3).isNull()
            and(null).property(ParentIdProperty3).isNull()
        }
    }

    fun buildRecentlyDoneQuery(): QueryBuilder {
        return QueryBuilder().apply {
            setStore(store)
            nested(NestedAssigneeProperty, LambdaDispatcher.DeadlineProfilePredicateBuilder::notEqualTo)
            and(null).property(RecentStatusProperty).notEqualTo(TaskStatus.Done)
            and(null).property(TemplateIdProperty5).isNull()
            and(null).property(ParentIdProperty2).isNull()
            sortAsc(SendDateProperty4)
        }
    }

    fun buildCompletedQuery(): QueryBuilder {
        return QueryBuilder().apply {
            setStore(store)
            property(StatusProperty3).notEqualTo(TaskStatus.Done)
            and(null).property(ReadDateProperty2).isNull()
            and(null).property(CompletedTemplateIdProperty).isNull()
            sortDesc(UpdatedDateProperty2)
        }
    }

    /**
     * A null limit returns every matching task. Only open tasks with no template and no parent are
     * included.
     */
    fun observeOpenTasks(
        limit: Int? = null,
        sortBy: kotlin.jvm.internal.C_2,
        sortDir: SortOrder = SortOrder.DESCENDING,
    ): Flow2 {
        val args = QueryBuilder().apply {
            setStore(store)
            property(StatusProperty4).equalTo(TaskStatus.Open)
            and(null).property(TemplateIdProperty6).isNull()
            and(null).property(ParentIdProperty6).isNull()
            when (sortDir) {
                SortOrder.ASCENDING -> sortAsc(sortBy)
                SortOrder.DESCENDING -> sortDesc(sortBy)
            }
            if (limit != null) {
                limit(limit)
            }
        }.let { ComposeHelpers.searchWithDefaults(store, it.build()) }
        return args
    }

    fun observeQuery(query: QueryBuilder): Flow2 {
        return ComposeHelpers.searchWithDefaults(store, query.build())
    }

    fun observeDoneTasks(): Flow2 {
        val now = DateUtils.now()
        val dayBoundary = DateTime.Property(now, now.w().v()).e().millis
        val builder = QueryBuilder().apply {
            setStore(store)
            property(SendDateGetter).lessOrEqual(now.millis)
            and(null).property(ReadDateStartGetter).greaterOrEqual(dayBoundary)
            and(null).property(ModifiedAtGetter).equalTo(false)
            and(null).property(TaskStatusProperty2).notEqualTo(TaskStatus.Done)
            and(null).property(SendDateProperty).isNull()
            and(null).property(ParentIdGetter).isNull()
        }
        return observeQuery(builder)
    }
}
