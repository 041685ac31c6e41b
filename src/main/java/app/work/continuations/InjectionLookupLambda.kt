package app.work.continuations

import ws.loops.app.util.workmanager.MessageInjectionWorker
import ws.loops.common.model.local.EncodedMessage
import ws.loops.common.model.local.LocalMessageStatus

/**
 * Resolves a dependency of [MessageInjectionWorker]:
 * kind=0 looks up `EncodedMessage::class`,
 * any other kind looks up `LocalMessageStatus::class`.
 */
internal class InjectionLookupLambda(
    private val worker: MessageInjectionWorker,
    private val kind: Int,
) : Function0<Any?> {
    /**
     * Kinds are not validated: any value other than 0 resolves LocalMessageStatus.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> worker.localStoreFactory.openChannel(EncodedMessage::class, null)
        else -> worker.localStoreFactory.openChannel(LocalMessageStatus::class, null)
    }
}
