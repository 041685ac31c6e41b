package app.navigation2

import app.actions.NavigationAction
import app.commands.ObserveKeyCommand
import app.commands.PopBackStackCommand
import app.commands.NavigateSingleTopCommand
import app.commands.PopToBottomBarCommand
import app.nav2.Labeled
import app.auth.DispatcherProvider
import app.sync.AnalyticsTracker
import androidx.navigation.NavController
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class NavigationManager(
    val dispatcherProvider: DispatcherProvider,
    metricsProvider: AnalyticsTracker
) {

    fun observeKey(
        scope: CoroutineScope,
        key: String,
        onValueUpdate: (Any?) -> Unit
    ) = send(ObserveKeyCommand(this, key, scope, null, null, onValueUpdate, 1))

    /** The result that a screen above saves under [key], handed to [onResult] once this screen is back on top. */
    fun observeResult(scope: CoroutineScope, key: String, onResult: (Any?) -> Unit) = observeKey(scope, key, onResult)

    /** The result under [key], of the type the screen reads it as. */
    @JvmName("observeTypedResult")
    fun <T> observeResult(scope: CoroutineScope, key: String, onResult: (T) -> Unit) = observeKey(scope, key) {
        @Suppress("UNCHECKED_CAST")
        onResult(it as T)
    }

    fun navigateUp() = popBackStack()

    fun popBackStack(
        route: String? = null
    ) = send(PopBackStackCommand(route, false, this))

    fun navigate(
        direction: Labeled,
        resultKey: String? = null,
        hasResult: Boolean = false
    ) {
        // The admin screen is reached from the bottom bar: return there first, then emit a bottom bar event
        if (direction.label.startsWith("admin_screen".substringBefore("?"))) {
            send(PopToBottomBarCommand(null))
            // Sent on results, not commands. Its order relative to the pop depends on how the two
            // channels are consumed.
            results.trySend(NavigateSingleTopCommand(direction))
        } else {
            send(NavigateWithResult(direction, resultKey, hasResult, null))
        }
    }

    /**
     * Unlimited capacity means trySend never fails for being full. It fails only once a channel is
     * closed, and send ignores that result.
     */
    val commands = Channel<(CoroutineScope, NavController) -> Unit>(Channel.UNLIMITED)
    val results = Channel<(CoroutineScope, NavController) -> Unit>(Channel.UNLIMITED)
    val savedStates = LinkedHashMap<String, Any>()

    fun send(command: (CoroutineScope, NavController) -> Unit) {
        commands.trySend(command)
    }

    fun navigateAndThen(
        to: Labeled,
        block: (() -> Unit)?
    ) = send(NavigationAction(3, to, block))

    fun saveState(value: Serializable?, key: String) = send(NavigationAction(2, key, value))

    /** Opens [direction] on top of [popUpTo]'s screen, closing the screens between them. */
    fun navigateTo(direction: Labeled, popUpTo: String) = send { _, navController ->
        navController.navigate(direction.label) { popUpTo(popUpTo) }
    }

    /** Back to [home] (opened when it is not below), closing the screens above it; then [onDone]. */
    fun navigateToHome(home: Labeled, onDone: (() -> Unit)?) = send { _, navController ->
        if (!navController.popBackStack(home.label, false)) navController.navigate(home.label)
        onDone?.invoke()
    }
}
