package app.loops.selection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui7.LoopSelectionOneArgAction
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel
import ws.loops.common.model.Channel

/** The loops of [loops] as chips, each with its name; a tap takes the loop out of the selection (LoopSelectionOneArgAction 1). */
fun LazyListScope.loopSelectionItems(
    loops: State<List<*>?>,
    model: LoopSelectionViewModel,
    itemModifier: Modifier,
    chipModifier: Modifier,
    selected: State<*>,
) {
    items(loops.value.orEmpty()) { loop ->
        loop as Channel
        Box(chipModifier.clickable { LoopSelectionOneArgAction(model, 1)(loop.id) }, contentAlignment = Alignment.Center) {
            Text(loop.name + " ✕", itemModifier)
        }
    }
}
