/*
 * Builds the content lambda for an AnimatedContent that switches on a Boolean. When the state is
 * true it calls display with the title, the selection callback and a close action. When it is
 * false it calls value with the remaining parameters and callbacks. Each branch gets only its own
 * subset of the parameters.
 */
package app.ui.categories

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.channel.sync.ConnectionState
import app.media2.UrlModel

fun AnimatedContentLambda(
    modifier: Modifier,
    title: String,
    onSelect: (String) -> Unit,
    onDismiss: (Boolean) -> Unit,
    colors: UrlModel,
    connectionState: ConnectionState,
    hint: String,
    enabled: Boolean,
    readOnly: Boolean,
    startIcon: Int?,
    endIcon: Int?,
    badge: Int?,
    onCollapse: () -> Unit,
    onExpand: () -> Unit,
    onRetry: () -> Unit,
    onEmpty: () -> Unit,
): @Composable AnimatedContentScope.(Boolean) -> Unit = { expanded ->
    if (expanded) {
        // Closing always reports false to onDismiss. Keying on onDismiss keeps the same close
        // lambda across recompositions until the callback changes.
        val close = remember(onDismiss) { { onDismiss(false) } }
        display(modifier, title, onSelect, close)
    } else {
        value(
            modifier,
            colors,
            connectionState,
            hint,
            enabled,
            readOnly,
            startIcon,
            endIcon,
            badge,
            onCollapse,
            onExpand,
            onRetry,
            onEmpty,
        )
    }
}
