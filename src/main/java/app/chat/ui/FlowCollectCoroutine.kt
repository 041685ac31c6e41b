/*
 * Builds a flow from a VisibilityFlagProvider made of count, enabled and reversed, passes it
 * through e_2.M0, debounceFlow with 200L and distinctFlow, then suspends in collectWith, handing
 * each value to a BooleanStateSetterLambda built on flag.
 */
package app.chat.ui

import app.ui.util2.collectWith
import app.ui.util2.debounceFlow
import app.ui.util2.distinctFlow
import com.bumptech.glide.e_2
import runtime.snapshot.MutableSnapshotValue

class FlowCollectCoroutine(
    private val enabled: Boolean,
    private val count: Int,
    private val reversed: Boolean,
    private val flag: MutableSnapshotValue<Any?>
) {
    // region FlowCollectCoroutine Instance Methods
    suspend fun run() {
        val flow = distinctFlow(debounceFlow(e_2.M0(VisibilityFlagProvider(count, enabled, reversed)), 200L))
        val setter = BooleanStateSetterLambda(flag, null)
        collectWith(flow, setter)
    }
    // endregion FlowCollectCoroutine Instance Methods
}
