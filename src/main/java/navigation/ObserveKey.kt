package navigation

import app.navigation2.NavigationManager
import kotlinx.coroutines.CoroutineScope

/**
 * NavigationManager.observeKey for a caller that names the result's type: the value handed back
 * under key reaches onValueUpdate as that type. The saved state's null before anything is handed
 * back is no result (the callers' types are not nullable).
 */
@Suppress("UNCHECKED_CAST")
fun <T> NavigationManager.observeKey(scope: CoroutineScope, key: String, onValueUpdate: (T) -> Unit) =
    observeKey(scope, key) { value: Any? -> if (value != null) onValueUpdate(value as T) }
