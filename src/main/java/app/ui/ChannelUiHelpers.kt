package app.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import app.collections.BorderStyle
import app.collections.ItemList
import app.collections.LooperNameMap
import app.model2.CompletedNotification
import app.model2.Notification2
import app.navigation.args.navArgsOf

object ChannelUiHelpers {
    /** The destination's navigation arguments of type [argsClass], read from the screen's saved state by name. */
    @JvmStatic
    fun <T : Any> navArgs(argsClass: Class<T>, savedStateHandle: SavedStateHandle): T = navArgsOf(argsClass, savedStateHandle)

    /** [navArgs] under the name the todo view model reads its arguments by. */
    @JvmStatic
    fun <T : Any> readArgs(argsClass: Class<T>, savedStateHandle: SavedStateHandle): T = navArgs(argsClass, savedStateHandle)

    /** [navArgs] of the reified type, under the name the invite sheet's view model reads its arguments by. */
    inline fun <reified T : Any> createNavArgs(savedStateHandle: SavedStateHandle): T = navArgs(T::class.java, savedStateHandle)

    /**
     * The todo search's rows (ixvomex.MediaSummaryContent's second kind): a completed header by its title, a task with its
     * checkbox ([onCheck]), title (struck through when done) and loop name from [names]; a tap is [onClick], a long
     * press [onLongClick]. The task states and the notification it is handed are not drawn.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun TaskList(
        rows: ItemList,
        states: BorderStyle<*, *>,
        notification: Notification2?,
        selection: BorderStyle<*, *>,
        names: LooperNameMap,
        onCheck: (Any?) -> Any?,
        onClick: (Any?) -> Any?,
        onLongClick: (Any?) -> Any?,
    ) {
        LazyColumn {
            items(rows.items.filterIsInstance<Notification2>(), key = { it.id }) { task ->
                if (task is CompletedNotification) {
                    Text(task.getTitle(), Modifier.padding(16.dp))
                } else {
                    Row(
                        Modifier.fillMaxWidth().combinedClickable(onLongClick = { onLongClick(task) }) { onClick(task) },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Checkbox(checked = task.isDone(), onCheckedChange = { onCheck(task) })
                        Column {
                            Text(task.getTitle(), textDecoration = if (task.isDone()) TextDecoration.LineThrough else null)
                            names[task.channelId]?.let { Text(it) }
                        }
                    }
                }
            }
        }
    }
}
