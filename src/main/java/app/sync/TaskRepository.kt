/*
 * Keeps templates (Folder) and their tasks (Notification2) in two lazily created data sources, and
 * copies a template's tasks into a channel through taskProvider. createTask writes the template to
 * the first store, then copies the given top-level subtasks and their children into the template
 * store with fresh ids and zero progress. reorderTasks reads a template's top-level tasks through
 * queryTemplateTasks and inserts them and their subtasks into the channel with doubling sort
 * values. The suspend write methods wrap failures, including thrown require checks, in Result
 * through runCatching.
 */
package app.sync

import app.auth.DateUtils
import app.channel.sync.Connection
import app.channel.sync.DataSource
import app.messaging2.QueryBuilder
import app.model2.Folder
import app.model2.Notification2
import app.persistence.fetchWithDefaults
import com.bumptech.glide.d_2
import logging2.AppLogger
import java.util.UUID
import kotlin.math.pow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TaskRepository(
    val taskProvider: TaskRepository2,
    storeFactory: Connection,
) {
    /**
     * Each store is created on first use, not when the repository is built: the templates (Folder)
     * and their tasks (Notification2).
     */
    @get:JvmName("lazyStore")
    private val store: DataSource by lazy { ServiceLookup(storeFactory, 2)() as DataSource }
    @get:JvmName("lazyTemplateStore")
    private val templateStore: DataSource by lazy { ServiceLookup(storeFactory, 3)() as DataSource }

    private val invitations = app.invite.InviteRepository(storeFactory)

    /** The session's pending invitations as they change (the home screen's invite badges read them here). */
    fun observeEvents(): Flow<List<app.model2.Invitation>> = invitations.observeEvents()

    fun getStore(): DataSource {
        return store
    }

    fun getTemplateStore(): DataSource {
        return templateStore
    }

    /**
     * Matches every template, newest createdAt first; a null limit leaves the result uncapped, and
     * each item is cast to Folder.
     */
    fun observeTemplates(limit: Int?): Flow<List<Folder>> {
        val builder = QueryBuilder()
        builder.setStore(getStore())
        builder.query += "TRUEPREDICATE "
        builder.sortDesc(Folder::createdAt)
        if (limit != null) builder.limit(limit)
        return getStore().observeFiltered(builder.query, null).map { items -> items.map { it as Folder } }
    }

    suspend fun createTask(
        id: String = UUID.randomUUID().toString(),
        title: String,
        subtasks: List<Notification2>? = null,
        subtaskMap: Map<String, List<Notification2>>? = null
    ): Result<Folder> = runCatching {
        // getOrThrow turns a failed store write into the failure returned by runCatching.
        val task = getStore().resolveFirstItem(
            Folder(
                id = id,
                title = title,
                createdAt = DateUtils.now(),
                updatedAt = DateUtils.now(),
                subs = listOf(
                    d_2.c ?: ""
                ),
            ),
            null
        ).getOrThrow() as Folder
        // With no subtasks only the template is written and subtaskMap is not read.
        subtasks ?: return@runCatching task
        for (subtask in subtasks) {
            // A done subtask ends the call with a failed Result, but the template and any subtasks
            // written before it are not removed here.
            require(!subtask.isDone()) { "parent task cannot be completed when creating a template" }
            val newParentSubtask = getTemplateStore().resolveFirstItem(
                subtask.copy(
                    id = UUID.randomUUID().toString(),
                    channelId = "",
                    parentId = task.id,
                    progress = 0.0,
                    subs = listOf(
                        d_2.c ?: ""
                    ),
                ),
                null
            ).getOrThrow() as Notification2
            // Children are looked up by the original subtask id, not the copy's; a subtask without
            // an entry gets no children copied.
            val subtaskList = subtaskMap?.get(subtask.id) ?: continue
            for (subtask2 in subtaskList) {
                // Unlike a done top-level subtask, a done child is skipped without failing the
                // call.
                if (subtask2.isDone()) continue
                getTemplateStore().resolveFirstItem(
                    subtask2.copy(
                        id = UUID.randomUUID().toString(),
                        channelId = "",
                        parentId = task.id,
                        replyToId = newParentSubtask.id,
                        progress = 0.0,
                        subs = listOf(
                            d_2.c
                                ?: ""
                        ),
                    ),
                    null
                ).getOrThrow()
            }
        }
        return@runCatching task
    }

    suspend fun updateTitle(id: String, title: String): Result<Unit> = runCatching {
        getStore().fetchWithDefaults(
            id,
            mapOf(Pair("title", title))
        ).getOrThrow()
        Unit
    }

    suspend fun reorderTasks(templateId: String, channelId: String): Result<Unit> = runCatching {
        val tasks = queryTemplateTasks(templateId).getOrThrow()
        // An empty template fails with IllegalArgumentException inside the Result.
        require(!tasks.isEmpty()) { "Tasks cannot be empty" }
        val mostRecentTasksQuery = QueryBuilder().apply {
            setStore(getTemplateStore())
            property(ChannelIdProperty3)
            equalTo(channelId)
            sortAsc(IndexProperty)
            limit(1)
        }
        // A failed lookup is logged and treated as no existing task.
        val mostRecentTask =
            getTemplateStore().fetchMembers(mostRecentTasksQuery.query)
                .onFailure { e -> AppLogger.instance.error("Failed to get most recent task", e) }
                .getOrNull() as Notification2?
        var sortValue = mostRecentTask?.progress?.div(2.0.pow(tasks.size.toDouble()))
            ?: (1_000_000.0 / 2.0.pow(tasks.size - 1))
        for (task in tasks) {
            val newTask = taskProvider.createTask(
                channelId = channelId,
                title = task.getTitle(),
                text = task.getText(),
                sessionState = SessionState.AddOnTop,
                overrideProgress = sortValue
            )
            taskProvider.insertTask(newTask, true).getOrThrow()
            val subtasks = taskProvider.listSubtasks(task.id).getOrThrow()
            // Subtasks are inserted in ascending progress order, each with the new task's id
            // passed as emoji.
            for (subtask in subtasks.sortedBy { it.progress }) {
                val newSubtask = taskProvider.createTask(
                    channelId = channelId,
                    title = subtask.getTitle(),
                    emoji = newTask.id,
                    text = subtask.getText(),
                    sessionState = SessionState.AddOnBottom
                )
                taskProvider.insertTask(newSubtask, true).getOrThrow()
            }
            // Doubling after each task keeps later tasks at higher sort values than earlier ones.
            sortValue *= 2.0
        }
    }

    /**
     * Returns only tasks of templateId whose ParentIdProperty6 is null, ordered by ascending
     * IndexProperty, from the template store.
     */
    fun queryTemplateTasks(templateId: String): Result<List<Notification2>> {
        val tasksQuery = QueryBuilder().apply {
            setStore(getTemplateStore())
            property(TemplateIdProperty4)
            equalTo(templateId)
            beginAnd(null)
            property(ParentIdProperty6)
            isNull()
            sortAsc(IndexProperty)
        }
        return getTemplateStore().loadDraft(tasksQuery.query).map { items -> items.map { it as Notification2 } }
    }
}
