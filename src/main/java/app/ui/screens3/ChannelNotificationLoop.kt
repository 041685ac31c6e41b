/*
 * Coroutine state machine that waits four seconds, then builds a participant text for the channel,
 * passes it to onUpdate and waits again. label holds the resume point: 0 on first entry and 1
 * after any delay; any other value throws. The first update comes only after the first delay. A
 * failed delay result, such as cancellation, is rethrown on resume and ends the loop.
 */
package app.ui.screens3

import android.content.Context
import app.base.Results
import app.collections.LooperNameMap
import app.coroutine.context.Continuation2
import app.coroutine.CoroutineSingletons
import coroutines.SuspendLambda
import app.jobs.CoroutineScope
import app.jobs.Delays
import app.reflect.SelectorFunction
import app.util.collections.CollectionUtils4
import ws.loops.common.model.Channel

/** Refreshes the channel's activity text every four seconds until cancelled. */
class ChannelNotificationLoop(
    val context: Context,
    continuation: Continuation2,
    val onUpdate: Function1<String?, Unit>,
    val looperId: LooperNameMap,
    val channel: Channel
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation2, Any?> {
    var label = 0

    override fun create(value: Any?, continuation: Continuation2): Continuation2 {
        val context = this.context
        val looperId = this.looperId
        return ChannelNotificationLoop(context, continuation, onUpdate, looperId, channel)
    }

    /**
     * Builds a fresh instance on each call, so label is never shared, and always reports suspended
     * to the caller.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation2): Any? {
        (create(scope, continuation) as ChannelNotificationLoop).invokeSuspend(Unit)
        return CoroutineSingletons.COROUTINE_SUSPENDED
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
            label = 1
            if (Delays.delay(4000L, this) === suspended) {
                return suspended
            }
        }
        // The loop repeats at once while delay completes without suspending. When delay suspends,
        // the method returns, and the later resume enters with label 1 and drops back into this
        // loop.
        do {
            val channel = this.channel
            val text: String?
            if (com.bumptech.glide.e_2.m0(channel)) {
                text = null
            } else {
                val participants = channel.participants as Iterable<*>
                // When e_2.m0 returns false, participants are sorted by SelectorFunction(22) and
                // each is mapped by ChannelTextMapper kind 0, which casts it to PublicUserProfile.
                text = CollectionUtils4.joinToString(
                    CollectionUtils4.sortedWith(SelectorFunction(22), participants) as Iterable<*>,
                    null,
                    null,
                    null,
                    ChannelTextMapper(context, looperId, 0),
                    31
                )
            }
            onUpdate.invoke(text)
            label = 1
        } while (Delays.delay(4000L, this) !== suspended)
        return suspended
    }
}
