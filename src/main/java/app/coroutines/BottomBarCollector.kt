package app.coroutines

import app.theme.FlowCollectSwitch
import app.ui.util2.collectWith
import kotlin.jvm.internal.L_2
import ws.loops.app.viewModel.BottomBarViewModel

internal class BottomBarCollector(
    private val viewModel: BottomBarViewModel,
    private val ref: L_2,
) {
    suspend operator fun invoke() {
        // Each value from the switched identity flow is handed to a BottomBarInitializer sharing
        // this view model and ref.
        FlowCollectSwitch(viewModel.identity.F, 17).collectWith(BottomBarInitializer(viewModel, ref))
    }
}
