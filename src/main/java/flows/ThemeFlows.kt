package flows

import android.content.Context
import android.content.res.Configuration
import app.theme.ThemeMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** Whether this theme mode shows the dark theme: System follows the context's night mode. */
fun ThemeMode.isDarkIn(context: Context): Boolean = when (this) {
    ThemeMode.Light -> false
    ThemeMode.Dark -> true
    ThemeMode.System ->
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/** Each stored theme mode, resolved to dark (true) or light (false) in context. */
fun Flow<ThemeMode>.resolveWith(context: Context): Flow<Boolean> = map { it.isDarkIn(context) }

/** Shares the flow's latest value in the view model's scope, starting from initialValue. */
fun <T> Flow<T>.stateInViewModel(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    stateIn(scope, SharingStarted.Eagerly, initialValue)

/** The name other view models share the flow under; the same as stateInViewModel. */
fun <T> Flow<T>.stateInScope(scope: CoroutineScope, initialValue: T): StateFlow<T> = stateInViewModel(scope, initialValue)

/** Shares the flow in the view model's scope, null until its first value. */
fun <T> Flow<T>.stateInViewModel(scope: CoroutineScope): StateFlow<T?> = stateIn(scope, SharingStarted.Eagerly, null)

/** A condition shared in the view model's scope: false until the flow first emits. */
@JvmName("stateInViewModelFalse")
fun Flow<Boolean>.stateInViewModel(scope: CoroutineScope): StateFlow<Boolean> = stateIn(scope, SharingStarted.Eagerly, false)
