/*
 * Turns one untyped callback argument into a view model call, chosen by kind. Depending on kind it
 * opens a task, stores a quoted message under a fixed key, shows a message, or replaces the items
 * state from a list.
 */
package app.ui5

import app.model2.Notification2
import com.bumptech.glide.d_2
import kotlinx.coroutines.flow.update
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Message

internal class ChatActionHandler(
    private val viewModel: ChatViewModel,
    private val onComplete: (() -> Unit)?,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * Builds the kind 0 handler used for task actions. onComplete is non-null here, and the !!
     * calls in kinds 0 to 4 depend on that.
     */
    constructor(onComplete: () -> Unit, viewModel: ChatViewModel) : this(viewModel, onComplete, 0)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val task = value as Notification2
                // Kind 0 runs onComplete before opening the task, while kinds 1 to 4 run it after
                // their view model call.
                onComplete!!.invoke()
                viewModel.openTask(task)
            }
            1 -> {
                val message = value as Message
                viewModel.resultStore.put(message, "CHAT_QUOTED_MESSAGE")
                onComplete!!.invoke()
            }
            2 -> {
                val message = value as Message
                viewModel.showMessage(message)
                onComplete!!.invoke()
            }
            3 -> {
                val message = value as Message
                viewModel.resultStore.put(message, "CHAT_QUOTED_MESSAGE")
                onComplete!!.invoke()
            }
            4 -> {
                val message = value as Message
                viewModel.showMessage(message)
                onComplete!!.invoke()
            }
            else -> {
                val list = value as List<*>
                viewModel.itemsState.update { d_2.X0(list) }
                onComplete?.invoke()
            }
        }
    }
}
