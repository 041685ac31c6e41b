/*
 * Records a message's current status in the view model's per-message upload state. It then runs
 * link-preview loading and attachment download for that message in parallel on the IO dispatcher
 * and waits for both.
 */
package app.chat.messages

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import message.MessageKinds
import app.channel.MessageMetadata
import util.MessageUtils
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Message

class DraftUpdateCoroutine(private val scope: CoroutineScope, private val viewModel: ChatViewModel, private val message: Message) {

    suspend operator fun invoke() {
        if (MessageUtils.trackedContent(this.message) != null) {
            val uploadStates = this.viewModel.getMessageUploadStates()
            // A missing flow starts at null, so the first update builds a fresh MessageMetadata.
            val stateFlow = uploadStates.getOrPut(this.message.id) { MutableStateFlow(null) }
            // The compareAndSet retry keeps concurrent edits to other metadata fields. When
            // hasStatus is false, the stored status is cleared to null.
            while (true) {
                val oldValue = stateFlow.value
                val old: MessageMetadata? = oldValue
                val newStatus = if (MessageKinds.hasStatus(this.message)) this.message.status else null
                val newValue = old?.copy(status = newStatus) ?: MessageMetadata(status = newStatus)
                if (stateFlow.compareAndSet(oldValue, newValue)) {
                    break
                }
            }
        }
        val dispatcherProvider = this.viewModel.dispatcherProvider
        val dispatcher = dispatcherProvider.IO
        val job1 = this.scope.async(dispatcher) { MessageHandleCoroutine(viewModel, message)() }
        val job2 = this.scope.async(dispatcher) { MessageQueryCoroutine(viewModel, message)() }

        // awaitAll rethrows the first failure from either job.
        listOf(job1, job2).awaitAll()
    }
}
