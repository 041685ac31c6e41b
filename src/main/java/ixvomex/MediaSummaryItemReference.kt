/*
 * Wraps a MediaSummaryViewModel as a one-argument function reference whose reported name and JVM
 * signature come from kind. invoke treats kind 0 as the menu handler and casts its argument to
 * MenuItem, while every other kind casts it to String and goes through handleItem. Menu items
 * either navigate at once or launch a task in the view model scope on the io dispatcher. Item ids
 * either toggle the selection or open the media details route.
 */
package ixvomex

import androidx.lifecycle.viewModelScope
import destinations.SearchOrigin
import destinations.StorageCategory
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import mediaactions.DeleteSelectedTask
import mediaactions.DownloadAllTask
import mediaactions.DownloadSelectedTask
import mediaactions.MenuItemTask
import mediaactions.SelectAllTask
import app.chat.menu.MenuItem
import menuItems.MenuItems
import menuItems.SelectionMenuItems
import app.navigation.MediaDetailsRoute
import navigation.SearchRoute
import navigation.StorageRoute
import ws.loops.app.viewModel.ixvoMex.MediaSummaryViewModel

/**
 * Bound reference to one of the single-argument handlers of [MediaSummaryViewModel]; [kind] picks
 * the media item click (1), media item long click (2) or menu item click (other kinds) handler.
 */
class MediaSummaryItemReference(model: MediaSummaryViewModel, @JvmField val kind: Int) :
    FunctionReferenceImpl(
        1,
        model,
        MediaSummaryViewModel::class.java,
        referenceName(kind),
        referenceSignature(kind),
        0
    ),
    Function1<Any?, Unit> {

    /**
     * Reached from invoke for every kind but 0, so kind decides between click and long click
     * behaviour.
     */
    fun handleItem(itemId: String) {
        when (kind) {
            1 -> {
                val viewModel = receiver as MediaSummaryViewModel
                if (!viewModel.selectedIds.value.isEmpty()) {
                    // While a selection is active a click toggles the item instead of opening it
                    viewModel.toggleSelectedId(itemId)
                } else {
                    // With no selection the id is looked up in the current search results; if the
                    // results are null or no item has that id, nothing happens.
                    val results = viewModel.userSearchResults.value
                    if (results != null) {
                        val item = results.firstOrNull { it.id == itemId } ?: return
                        // url is asserted with !!, so a matching item without a url throws here.
                        val route = MediaDetailsRoute.createRoute(
                            item.url!!,
                            item.fileName,
                            item.mimeType,
                            item.thumbnailUrl,
                            item.channelId,
                            item.messageId,
                            item.duration,
                            item.aspectRatio,
                            true
                        )
                        viewModel.navigator.navigate(route)
                    }
                }
            }
            else -> {
                // Long click (kind 2, or any kind other than 1) toggles the id whatever the
                // current selection holds.
                val viewModel = receiver as MediaSummaryViewModel
                viewModel.toggleSelectedId(itemId)
            }
        }
    }

    /**
     * The argument type depends on kind: a MenuItem sent to kind 1 or a String sent to kind 0
     * throws ClassCastException.
     */
    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                val item = argument as MenuItem
                val viewModel = receiver as MediaSummaryViewModel
                // Items are matched by equality in a fixed order: DownloadAll, DownloadSelected,
                // DeleteSelected, SelectAll, Storage, Search, then everything else.
                val isDownloadAll = item == MenuItems.DownloadAll
                val mediaItems = viewModel.userSearchResults
                val dispatchers = viewModel.dispatchers
                if (isDownloadAll) {
                    val items = mediaItems.value
                    // If results have not loaded, the download request is dropped without
                    // feedback.
                    if (items != null) {
                        viewModel.viewModelScope.launch(
                            dispatchers.io,
                            block = DownloadAllTask(viewModel, items, null)
                        )
                    }
                } else if (item == MenuItems.DownloadSelected) {
                    val items = mediaItems.value
                    if (items != null) {
                        val selectedIds = viewModel.selectedIds
                        // The selection size is the format argument, so with three ids selected
                        // the message is built from the count 3.
                        val message = viewModel.context.getString(2131886470, selectedIds.value.size)
                        viewModel.showMessage(message)
                        // filter is eager, so the task gets the items selected at click time even
                        // though clearSelection runs just after the launch.
                        val selectedItems = items.filter { selectedIds.value.contains(it.id) }
                        viewModel.viewModelScope.launch(
                            dispatchers.io,
                            block = DownloadSelectedTask(selectedItems, viewModel, null)
                        )
                        viewModel.clearSelection()
                    }
                } else if (item == MenuItems.DeleteSelected) {
                    viewModel.viewModelScope.launch(
                        dispatchers.io,
                        block = DeleteSelectedTask(viewModel, null)
                    )
                } else if (item == SelectionMenuItems.SelectAll) {
                    viewModel.viewModelScope.launch(
                        dispatchers.io,
                        block = SelectAllTask(viewModel, null)
                    )
                } else {
                    // Storage and Search navigate directly on the calling thread, with no
                    // coroutine.
                    val isStorage = item == MenuItems.Storage
                    val navigator = viewModel.navigator
                    if (isStorage) {
                        navigator.navigate(StorageRoute.createRoute(StorageCategory.Media))
                    } else if (item == MenuItems.Search) {
                        navigator.navigate(SearchRoute.createRoute(origin = SearchOrigin.Search))
                    } else {
                        // Any menu item not matched above launches MenuItemTask.
                        viewModel.viewModelScope.launch(
                            dispatchers.io,
                            block = MenuItemTask(viewModel, null)
                        )
                    }
                }
            }
            1 -> handleItem(argument as String)
            else -> handleItem(argument as String)
        }
    }

    /**
     * These helpers run while the superclass arguments are built; kind 0 falls to the else
     * branches and so reports onMenuItemClick.
     */
    private companion object {
        fun referenceName(kind: Int): String = when (kind) {
            1 -> "onMediaItemClick"
            2 -> "onMediaItemLongClick"
            else -> "onMenuItemClick"
        }

        fun referenceSignature(kind: Int): String = when (kind) {
            1 -> "onMediaItemClick(Ljava/lang/String;)V"
            2 -> "onMediaItemLongClick(Ljava/lang/String;)V"
            else -> "onMenuItemClick(Lws/loops/app/model/menuItems/MenuItem;)V"
        }
    }
}
