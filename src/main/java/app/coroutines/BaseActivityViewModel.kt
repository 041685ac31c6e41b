package app.coroutines

import android.content.Context
import androidx.lifecycle.ViewModel
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import ws.loops.app.R

abstract class BaseActivityViewModel(
    val context: Context,
    val activityProvider: ActivityProvider,
    val navigator: NavigationManager
) : ViewModel() {

    fun getStringResource(resId: Int): String = context.getString(resId)

    /**
     * formatArgs are spread into getString, so the resource's placeholders are filled in order.
     */
    fun getFormattedString(resId: Int, vararg formatArgs: Any?): String =
        context.getString(resId, *formatArgs)

    fun navigateBack() {
        navigator.popBackStack()
    }

    /** The name under which screens' view models send their navigation. */
    val navigationManager: NavigationManager get() = navigator

    /** Closes this screen. */
    fun dismiss() = navigateBack()

    // Returns null when no activity is attached
    fun showMessageResource(resId: Int): Unit? {
        return activityProvider.activity?.showMessage(getStringResource(resId))
    }

    fun showMessage(resId: Int): Unit? = showMessageResource(resId)

    /** The activity's message that the network is not reachable. */
    fun showNetworkError(): Unit? = showMessageResource(R.string.error_network)

    /**
     * Like showMessageResource, this shows nothing and returns null when no activity is attached.
     */
    fun showMessage(text: String): Unit? {
        return activityProvider.activity?.showMessage(text)
    }
}
