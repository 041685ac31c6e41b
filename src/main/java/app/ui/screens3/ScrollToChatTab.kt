/*
 * Coroutine state machine that asks the pager proxy to scroll to the chat tab's page index in the
 * current channel items. On first entry it sets label to 1 and calls scrollToPage with offset 0.
 * If that call suspends, it returns suspended; the resume rethrows any failure and otherwise
 * returns Unit.
 */
package app.ui.screens3

import app.base.Results
import app.collections.ChannelItems
import app.coroutine.context.Continuation2
import app.coroutine.CoroutineSingletons
import coroutines.SuspendLambda
import app.jobs.CoroutineScope
import app.pager.ScrollControllerProxy
import app.runtime.CombineContinuation
import app.ui5.ChatTab

/** Scrolls the channel pager to the chat tab. */
class ScrollToChatTab(
    val proxy: ScrollControllerProxy,
    val channelsState: CombineContinuation,
    continuation: Continuation2
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation2, Any?> {
    var label = 0

    override fun create(value: Any?, continuation: Continuation2): Continuation2 {
        return ScrollToChatTab(proxy, channelsState, continuation)
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation2): Any? {
        // Unlike the notification loop, invoke returns the result of invokeSuspend, so a caller
        // sees Unit when scrolling finishes without suspending.
        return (create(scope, continuation) as ScrollToChatTab).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Results.throwOnFailure(result)
        } else {
            Results.throwOnFailure(result)
            val spacing = ChannelScreenDefaults.spacing
            val indexOf = (channelsState.value as ChannelItems).indexOf(ChatTab.Chat)
            label = 1
            val saver = ScrollControllerProxy.saver
            if (proxy.scrollToPage(indexOf, 0.0f, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
