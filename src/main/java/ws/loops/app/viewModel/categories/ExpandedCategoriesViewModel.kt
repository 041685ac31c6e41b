/*
 * Builds the state for the category editing screen from the logged-in folder repository. Each time
 * the repository emits, the folders are filtered against the saved removed ids and given any saved
 * title overrides. They are then split into a non-archived list in repository order and an
 * archived list sorted by orderCategories, and both are published through selectedCategories.
 * Removed ids, edited titles, the undo and edit flags and the edited item id are kept in the
 * SavedStateHandle, so they outlive process recreation. Creating this view model needs a live
 * logged-in component.
 */
package ws.loops.app.viewModel.categories

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import categorystate.CategoryLists
import dagger.hilt.EntryPoints
import dispatchers.DispatcherProvider
import flowext.stateInScope
import folders.FolderItem
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import metrics.MetricsProvider
import navigation.Navigator
import app.sync.ActivityProvider
import app.di.LoggedInComponentManager
import session.LoggedInModule
import viewmodels.GenericViewModel

class ExpandedCategoriesViewModel(
    context: Context,
    val savedStateHandle: SavedStateHandle,
    val loggedInComponentManager: LoggedInComponentManager,
    navigator: Navigator,
    activityProvider: ActivityProvider,
    val dispatcherProvider: DispatcherProvider,
    val metricsProvider: MetricsProvider
) : GenericViewModel(context, activityProvider, navigator) {
    /**
     * This is resolved during construction, so creating the view model without a logged-in
     * component throws IllegalStateException.
     */
    val localFolderRepository = EntryPoints.get(
        loggedInComponentManager.component
            ?: throw IllegalStateException("LoggedInComponent is out of scope"),
        LoggedInModule::class.java
    ).localFolderRepository

    /**
     * Set in the first init block. It starts from the cached home's current folder name, which is
     * null when the cached lookup fails or has no current folder, and then follows observeHome.
     */
    val currentFolderName: StateFlow<String?>

    init {
        val homeRepository = loggedInComponentManager.home
        currentFolderName = homeRepository.observeHome()
            .mapLatest { it.currentFolder?.name }
            .stateInScope(viewModelScope, homeRepository.getCachedHome().getOrNull()?.currentFolder?.name)
    }

    /**
     * Ids that separateEditedAndUnEditedItems leaves out of both lists. It is empty when nothing
     * has been saved.
     */
    val removedFolderIds = savedStateHandle.getStateFlow(REMOVED_FOLDERS_KEY, emptyList<String>())

    /**
     * Maps a folder id to the title shown in place of its stored name.
     */
    val editedTitles = savedStateHandle.getStateFlow(EDITED_TITLES_KEY, emptyMap<String, String>())

    // first: items without the isArchived flag, second: flagged items in display order
    val selectedCategories = MutableStateFlow(
        CategoryLists(persistentListOf<FolderItem>(), persistentListOf<FolderItem>())
    )

    val undoEnabled = savedStateHandle.getStateFlow(UNDO_ENABLED_KEY, false)
    val editEnabled = savedStateHandle.getStateFlow(EDIT_MODE_KEY, false)

    val editedItemId = savedStateHandle.getStateFlow<String?>(EDITED_ITEM_ID_KEY, null)

    init {
        // Runs for the life of viewModelScope. Removed ids and titles are read only when folders
        // emit, and each emission replaces selectedCategories as a whole.
        viewModelScope.launch(dispatcherProvider.Default) {
            localFolderRepository.folders.collect { folders ->
                selectedCategories.value = folders.separateEditedAndUnEditedItems()
            }
        }
    }

    /**
     * Names are sorted before titles are replaced, so a renamed folder keeps the place of its
     * stored name. For example, archived A(id 1) and C(id 3) plus B(id 2), with removed [3] and
     * titles {2: "Work"}, give unedited [B named "Work"] and archived [A].
     */
    fun List<FolderItem>.separateEditedAndUnEditedItems(): CategoryLists {
        val removedItems = removedFolderIds.value

        val archivedItems = orderCategories(filter {
            it.isArchived && it.id !in removedItems
        }).map {
            val title = editedTitles.value[it.id] ?: it.name
            it.copy(name = title)
        }.toPersistentList()

        val unEditedItems = mapNotNull {
            if (!it.isArchived && it.id !in removedItems) {
                val title = editedTitles.value[it.id] ?: it.name
                it.copy(name = title)
            } else {
                null
            }
        }.toPersistentList()

        return CategoryLists(unEditedItems, archivedItems)
    }

    companion object {
        private const val REMOVED_FOLDERS_KEY = "REMOVED_FOLDERS"
        private const val EDITED_TITLES_KEY = "EDITED_TITLE_IDS"
        private const val UNDO_ENABLED_KEY = "undo_enabled"
        private const val EDIT_MODE_KEY = "edit_mode"
        private const val EDITED_ITEM_ID_KEY = "EDITED_ITEM_ID"

        // Own folders first, then archives, then home categories
        fun orderCategories(list: List<FolderItem>): List<FolderItem> {
            val mine = list.filterIsInstance<FolderItem.MyFolder>().sortedWith(compareBy { it.name })
            val archived = list.filterIsInstance<FolderItem.Archive>().sortedWith(compareBy { it.name })
            val homeCategories = list.filterIsInstance<FolderItem.Category>()

            return mine + archived + homeCategories
        }

        /**
         * Renames only the first item whose id matches and returns a new list. When no id matches,
         * the result holds the same items unchanged.
         */
        fun PersistentList<FolderItem>.RenameItem(
            itemId: String,
            newName: String,
        ): PersistentList<FolderItem> {
            val mutablePersistentList = toMutableList()

            val index = mutablePersistentList
                .indexOfFirst { it.id == itemId }

            if (index != -1) {
                val item = mutablePersistentList[index]
                val renamedItem = item.copy(name = newName)
                mutablePersistentList[index] = renamedItem
            }

            return mutablePersistentList.toPersistentList()
        }
    }

}
