package ws.loops.app.viewModel.templates

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.di.LoggedInComponentManager
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import app.coroutines.BaseActivityViewModel
import app.auth.DispatcherProvider
import metrics.MetricsProvider
import app.sync.TaskRepository
import app.sync.TaskRepository2
import kotlinx.coroutines.flow.mapLatest
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model2.Folder
import app.model2.Notification2
import app.navigation.args.TemplateDetailArguments
import app.templates.detail.findTaskSuspend
import app.templates.detail.LoadTemplateLambda
import app.templates.detail.ScreenMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import common.ViewModelHelpers
import components.ButtonBar
import java.util.UUID
import android.net.Uri
import app.auth.DateUtils
import app.collections.LooperNameMap
import app.collections.SubItemsMap
import app.model2.TaskStatus
import app.nav2.NavDirectionImpl
import app.navigation.EditTemplateTitleDestination
import app.navigation.TaskDetailDestination
import app.navigation.UpgradeAccountDialog
import app.sheet.TaskSheetState
import app.templates.detail.addTaskSuspend
import app.templates.detail.deleteTaskSuspend
import app.templates.detail.updateTaskSuspend
import app.templates.detail.updateTemplateTitleSuspend
import com.bumptech.glide.d_2
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import logging2.AppLogger
import ws.loops.app.R

@SuppressLint("StaticFieldLeak")
class TemplateDetailViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
    loggedInComponentManager: LoggedInComponentManager,
    navigator: NavigationManager,
    activityProvider: ActivityProvider,
    private val dispatcherProvider: DispatcherProvider,
    metricsProvider: MetricsProvider,
) : BaseActivityViewModel(context, activityProvider, navigator) {
    internal val stateHandle: SavedStateHandle
    private val metricsProvider: MetricsProvider?
    private val templateRepository: TaskRepository
    internal val itemRepository: TaskRepository2
    private val taskId: String? // When opened to select a task, this will be non-null.
    val isBusy: MutableStateFlow<Boolean?>
    private val templateId: String
    private var template: Job? = null
    val title: StateFlow<String>

    val isBottomSheetVisible: StateFlow<Boolean>

    val mode: MutableStateFlow<ScreenMode?>?

    var selectedIndex: Int? = null
    var selectedPosition: Int
    val items: MutableStateFlow<ImmutableList<Notification2>?>
    val attachments: MutableStateFlow<ImmutableList<Notification2>?>?
    val isSubmitting: MutableStateFlow<Boolean?>?
    val loadingState: StateFlow<*>?
    val task: StateFlow<Notification2?>?

    private val mutex: Mutex

    init {
        this.stateHandle = savedStateHandle
        this.metricsProvider = metricsProvider

        this.templateRepository = loggedInComponentManager.getTimelineProvider()
        this.itemRepository = loggedInComponentManager.getSettingsProvider()
        val selectedTaskId = stateHandle.getStateFlow<String?>(TEMPLATE_TASK, null)
        this.taskId = ViewModelHelpers.createNavArgs(TemplateDetailArguments::class.java, this.stateHandle).applyToChannelId
        this.isBusy = MutableStateFlow(false)

        val args: TemplateDetailArguments? =
            ViewModelHelpers.createNavArgs(TemplateDetailArguments::class.java, this.stateHandle)
        // Without a saved "templateId" a fresh random UUID is used, so a new template gets an id
        // before it is first stored.
        val tempId: String? = stateHandle.get<String?>("templateId")
        if (tempId == null) {
            templateId = UUID.randomUUID().toString()
        } else {
            templateId = tempId
        }

        // A missing template or a failed lookup leaves the title empty, and a null title becomes
        // "" as well.
        val n1: Folder? = templateRepository.getStore().markRead(templateId).getOrNull() as Folder?
        if (n1 != null) {
            title = this.stateHandle.getStateFlow<String>("TITLE", n1.title ?: "")
        } else {
            title = this.stateHandle.getStateFlow<String>("TITLE", "")
        }
        this.isBottomSheetVisible = this.stateHandle.getStateFlow<Boolean>("IS_BOTTOM_SHEET_VISIBLE", false)

        // A non-null taskId always means Select; otherwise Add when the arguments carry no
        // template id, else Edit. This throws if the arguments are null.
        this.mode = MutableStateFlow<ScreenMode?>(if (taskId == null) if (args!!.templateId == null) ScreenMode.Add else ScreenMode.Edit else ScreenMode.Select)

        // Starts at -1 until a position is set.
        this.selectedPosition = -1

        // Starts with the template's tasks, or an empty list if the query fails.
        this.items = MutableStateFlow<ImmutableList<Notification2>?>(
            persistentListOf<Notification2>().addAll(
                this.templateRepository.queryTemplateTasks(
                    templateId
                ).getOrDefault(emptyList())
            )
        )
        this.attachments = MutableStateFlow<ImmutableList<Notification2>?>(persistentListOf())
        this.isSubmitting = MutableStateFlow<Boolean?>(false)


        this.loadingState = loggedInComponentManager.getSessionProvider().loadingState
        this.task = ButtonBar.toStateFlow(
            selectedTaskId.mapLatest { taskId -> taskId?.let { findTaskSuspend(it) } },
            viewModelScope, null
        )

        this.mutex = Mutex()

        // Loading continues in the background after construction, so fields set above hold only
        // their starting values until it finishes.
        viewModelScope.launch(Dispatchers.Default, block = LoadTemplateLambda(this, null))
    }

    /**
     * The selection is cleared only after the save succeeds; any failure is returned in the
     * Result.
     */
    suspend fun removeItem(item: Notification2): Result<Unit> = runCatching {
        itemRepository.saveTask(item, false).getOrThrow()
        this.clearSelection()
    }

    /**
     * Deleting stops at the first failure and returns it; earlier deletions stay done.
     */
    suspend fun deleteTemplateItems(taskId: String): Result<Unit> = runCatching {
        // First delete the task
        itemRepository.deleteTask(taskId, false).getOrThrow()

        // Then delete each of its subtasks.
        val subtasks = itemRepository.listSubtasks(taskId).getOrThrow()
        // Subtasks are listed after the parent task has already been deleted.
        for (st in subtasks) {
            itemRepository.deleteTask(st.id, false).getOrThrow()
        }
    }

    suspend fun renameTemplate(newTitle: String): Result<Unit> = runCatching {
        // A failed lookup, or a result that is not a Folder, becomes a failed Result.
        val n1 = templateRepository.getStore().markRead(templateId).getOrThrow() as Folder
        if (newTitle == n1.title) {
            // An unchanged title skips both the repository update and the saved-state write.
            return@runCatching  // Don't do anything!
        }
        templateRepository.updateTitle(templateId, newTitle).getOrThrow()
        stateHandle["TITLE"] = newTitle
        // Retries the compare-and-set until isSubmitting is false, whatever value it held.
        while (true) {
            val old: Boolean? = isSubmitting!!.value
            if (isSubmitting!!.compareAndSet(old, false)) {
                break
            }
        }
    }

    fun clearSelection() {
        stateHandle[TEMPLATE_TASK] = null
        stateHandle[TEMPLATE_TASK_INDEX] = null
    }

    /**
     * The lock covers only reading the list; the arithmetic uses that snapshot. A middle slot
     * takes the mean of its neighbours (2.0 and 4.0 give 3.0). Index 0 takes half of the next item
     * (10.0 gives 5.0), or keeps its own when it is alone. The last index adds 1,000,000 to the
     * previous item (7.0 gives 1000007.0).
     */
    suspend fun calculateSortOrder(index: Int): Double {
        mutex.lock(null)
        val lst: ImmutableList<Notification2>? = try {
            items!!.value
        } finally {
            mutex.unlock(null)
        }
        if (index == 0) {
            return lst!!.getOrNull(1)?.progress?.div(2) ?: lst[0].progress
        }

        if (lst!!.lastIndex == index) {
            return lst.get(index - 1).progress + 1000000.0
        }

        return (lst.get(index - 1).progress + lst.get(index + 1).progress) / 2
    }

    /** Reads the template's tasks into items, under the lock that the sort order reads them with; a failed read keeps them. */
    suspend fun loadTasks() {
        val tasks = templateRepository.queryTemplateTasks(templateId).getOrElse { return }
        mutex.withLock { items!!.value = persistentListOf<Notification2>().addAll(tasks) }
    }

    // The template detail screen's state (TemplateDetailScreen collects it) and its actions.

    /** Whether a template is stored under [templateId] (a new one is stored with its first task). */
    private val isStored = MutableStateFlow(templateRepository.getStore().markRead(templateId).getOrNull() is Folder)

    val screenMode: StateFlow<ScreenMode> = ButtonBar.toStateFlow(mode!!.filterNotNull(), viewModelScope, mode.value!!)

    val isSaving: StateFlow<Boolean> = ButtonBar.toStateFlow(isSubmitting!!.filterNotNull(), viewModelScope, false)

    /** Each listed task's sub items, by its id. */
    val subItemsMap: StateFlow<SubItemsMap> = ButtonBar.toStateFlow(
        items.map { tasks -> tasks.orEmpty().associate { it.id to itemRepository.listSubtasks(it.id).getOrDefault(emptyList()) } },
        viewModelScope, emptyMap()
    )

    /** The sheet's task: the selected one, or a new one while none is selected. */
    val bottomSheetState: StateFlow<TaskSheetState?> = ButtonBar.toStateFlow(task!!.map { TaskSheetState(it) }, viewModelScope, null)

    /** A new template's typed title is not stored until its first task is: leaving then discards it. */
    val hasUnsavedChanges: StateFlow<Boolean> = ButtonBar.toStateFlow(
        combine(screenMode, title, isStored) { mode, title, stored -> mode == ScreenMode.Add && title.isNotBlank() && !stored },
        viewModelScope, false
    )

    /** The known loopers' own names by profile id: no built store holds them, so the profiles' names show. */
    val knownLoopersNameMap: StateFlow<LooperNameMap> = MutableStateFlow(emptyMap())

    /** A new task of this template, at the bottom of its list, with no title yet. */
    suspend fun provideNewTask(): Notification2 {
        val now = DateUtils.now()
        val last = items.value?.lastOrNull()?.progress ?: 0.0
        return Notification2(UUID.randomUUID().toString(), "", templateId, null, last + 1_000_000.0, "", "", TaskStatus.Open,
            null, now, now, null, null, false, listOf(d_2.c ?: ""))
    }

    /** A typed or edited title; a stored template stores it too. */
    fun onTitleChanged(newTitle: String) {
        stateHandle["TITLE"] = newTitle
        if (isStored.value && newTitle.isNotBlank()) viewModelScope.launch { updateTemplateTitleSuspend(newTitle) }
    }

    fun onTitleEditClick() {
        navigator.navigate(EditTemplateTitleDestination.createRoute(title.value))
    }

    fun onAddItemClick() {
        clearSelection()
        stateHandle["IS_BOTTOM_SHEET_VISIBLE"] = true
    }

    /**
     * A task with sub items opens in the task detail (its root task, on the reply itself where it is one:
     * SelectTaskContinuation's job); one without is selected and opens in the sheet.
     */
    fun onTaskClick(task: Notification2, index: Int) {
        val rootId = task.replyToId ?: task.id
        if (itemRepository.listSubtasks(rootId).getOrDefault(emptyList()).isNotEmpty()) {
            navigator.navigate(TaskDetailDestination.buildRoute(rootId, task.id.takeIf { task.hasReplyTo() }, taskdetail.ScreenMode.View))
            return
        }
        stateHandle[TEMPLATE_TASK] = task.id
        stateHandle[TEMPLATE_TASK_INDEX] = index
        stateHandle["IS_BOTTOM_SHEET_VISIBLE"] = true
    }

    fun onSetBottomSheetVisibility(visible: Boolean) {
        stateHandle["IS_BOTTOM_SHEET_VISIBLE"] = visible
        if (!visible) clearSelection()
    }

    /** A new task is stored under the template (a new template is stored first, with its typed title). */
    fun onTaskAdded(task: Notification2) {
        viewModelScope.launch {
            if (!isStored.value) {
                templateRepository.createTask(id = templateId, title = title.value).onFailure {
                    AppLogger.error("Failed to create template $templateId", it)
                    showMessageResource(R.string.something_went_wrong)
                    return@launch
                }
                isStored.value = true
            }
            addTaskSuspend(task)
            loadTasks()
        }
    }

    /** A sub item, with no title yet, under [task]. */
    fun onAddSubItemClick(task: Notification2) {
        viewModelScope.launch {
            addTaskSuspend(provideNewTask().copy(replyToId = task.id))
            loadTasks()
        }
    }

    fun onTaskDeleteConfirmed(task: Notification2) {
        viewModelScope.launch {
            deleteTaskSuspend(task)
            loadTasks()
        }
    }

    /** A dragged task takes the place of the one it passed, in the list shown; its new place is stored when it is let go. */
    fun onTaskDrag(from: Int, to: Int) {
        val tasks = items.value ?: return
        if (from !in tasks.indices || to !in tasks.indices) return
        items.value = tasks.toMutableList().apply { add(to, removeAt(from)) }.toImmutableList()
        if (selectedIndex == null) selectedIndex = from
        selectedPosition = to
    }

    fun onTaskDragEnd(index: Int) {
        // A handle let go without a move leaves the order as it is.
        if (selectedIndex == null) return
        selectedIndex = null
        val task = items.value?.getOrNull(selectedPosition) ?: return
        viewModelScope.launch { updateTaskSuspend(task) }
    }

    /** The template, its tasks first, is deleted and the screen goes back. */
    fun onListDeleteConfirmClick() {
        viewModelScope.launch {
            val deleted = runCatching {
                for (task in items.value.orEmpty()) deleteTemplateItems(task.id).getOrThrow()
                templateRepository.getStore().countUnread(templateId).getOrThrow()
            }
            deleted.onFailure {
                AppLogger.error("Failed to delete template $templateId", it)
                showMessageResource(R.string.something_went_wrong)
            }.onSuccess { navigateBack() }
        }
    }

    /** The template's tasks are added to the loop it is applied to ([taskId], Select mode), and the screen goes back. */
    fun onSaveClick() {
        val channelId = taskId ?: return
        viewModelScope.launch {
            isSubmitting!!.value = true
            templateRepository.reorderTasks(templateId, channelId).onFailure {
                AppLogger.error("Failed to apply template $templateId", it)
                showMessageResource(R.string.something_went_wrong)
            }.onSuccess { navigateBack() }
            isSubmitting.value = false
        }
    }

    /** The template goes to a loop that the user picks: the loop selection's route, with the template. */
    fun onSendButtonClick() {
        navigator.navigate(NavDirectionImpl("loop_selection_screen?templateId=" + Uri.encode(templateId) + "&selectionMode=Template"))
    }

    fun onBackClick() = navigateBack()

    /** The task sheet's upgrade (shown while the workspace lacks the advanced todos) opens the upgrade dialog. */
    fun onAdvancedFeatureUpgradeClick() = navigator.navigate(UpgradeAccountDialog)

    /**
     * Saved-state keys for the selection; clearSelection sets both to null.
     */
    companion object {
        const val TEMPLATE_TASK: String = "SELECTED_TASK_ID"

        const val TEMPLATE_TASK_INDEX: String = "SELECTED_TASK_INDEX"
    }
}
