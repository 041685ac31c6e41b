package app.anchored

import app.ui.ChannelUiHelpers
import app.jobs.CoroutineScope

/**
 * Action that launches a sheet state change in [scope]: variant 0 picks the job from the current
 * value and anchors, other variants hide the sheet when the state confirms it.
 */
class SheetExpandAction(
    val content: AnchoredContent,
    val scope: CoroutineScope,
    val callback: () -> Unit,
    val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                // Both conditions must hold. Otherwise (no PartiallyExpanded anchor, or not
                // expanded) the hide job runs instead.
                if (content.state.currentValue == AnchoredState.Expanded &&
                    content.state.anchors().anchors.containsKey(AnchoredState.PartiallyExpanded)
                ) {
                    ChannelUiHelpers.launchWithDefaults(scope, null, null, PartialExpandSheetJob(content, null), 3)
                } else {
                    // The callback is attached only on this path, so it never runs after the job
                    // launched above.
                    ChannelUiHelpers.launchWithDefaults(scope, null, null, HideSheetJob(content, null), 3)
                        .invokeOnCompletion(ResolveChannelKeyContinuation(0, callback))
                }
                return
            }
            else -> {
                // If the state rejects Hidden, nothing is launched and callback is never invoked.
                if (content.state.confirm(AnchoredState.Hidden)) {
                    ChannelUiHelpers.launchWithDefaults(scope, null, null, HideSheetJob(content, null), 3)
                        .invokeOnCompletion(HideSheetCallback(content, callback, 0))
                }
                return
            }
        }
    }
}
