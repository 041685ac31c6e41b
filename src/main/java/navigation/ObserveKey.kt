package navigation

import app.navigation2.NavigationManager
import kotlinx.coroutines.CoroutineScope

/**
 * NavigationManager.observeKey for a caller that names the result's type: the value handed back
 * under key reaches onValueUpdate as that type.
 */
@Suppress("UNCHECKED_CAST")
fun <T> NavigationManager.observeKey(scope: CoroutineScope, key: String, onValueUpdate: (T) -> Unit) =
    observeKey(scope, key) { value: Any? -> onValueUpdate(value as T) }
