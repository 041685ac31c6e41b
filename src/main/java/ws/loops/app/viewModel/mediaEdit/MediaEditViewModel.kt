package ws.loops.app.viewModel.mediaEdit

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.colorpicker.InitialEditMode
import app.coroutines.ViewModelBase
import app.media4.FileUtilsProvider
import app.navigation.args.MediaItemArgs
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import navargs.createNavArgs

class MediaEditViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    private val savedStateHandle: SavedStateHandle,
    private val fileUtilsProvider: FileUtilsProvider
) : ViewModelBase(context, activityProvider, navigator) {

    /**
     * The items are read from the navigation args once, at construction. Changes made to this flow
     * are not written back to the saved state.
     */
    internal val mediaItems = MutableStateFlow((createNavArgs(MediaItemArgs::class.java, this.savedStateHandle) as MediaItemArgs).mediaItems)

    /**
     * This is backed by the saved-state key "initialEditMode" and defaults to MANAGE.
     * setInitialEditMode writes the same key, so the two strings must stay identical.
     */
    val initialEditMode: StateFlow<InitialEditMode> = savedStateHandle.getStateFlow("initialEditMode", InitialEditMode.MANAGE)

    internal val processedItems = MutableStateFlow(emptyList<Any>())
    internal val pendingItems = MutableStateFlow(emptyList<Any>())

    fun setInitialEditMode(editMode: InitialEditMode) {
        this.savedStateHandle["initialEditMode"] = editMode
    }
}
