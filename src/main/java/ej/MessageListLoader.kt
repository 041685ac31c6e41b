/*
 * Reads message ids from the saved navigation arguments, loads those messages, and stores them
 * sorted in selectedLoopsFlow. If loading fails, it shows a message resource and logs the error.
 */
package ej

import app.navigation.args.LoopSelectionArguments
import comparators.FetchCalendarScheduleContinuation
import navargs.createNavArgs
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel
import logging2.AppLogger

class MessageListLoader(private val model: LoopSelectionViewModel) {
    suspend fun load() {
        val bundle = model.savedStateHandle
        val navArgs = createNavArgs(LoopSelectionArguments::class.java, bundle)
        // With no message ids there is nothing to load, so the flow is left untouched.
        val messageIds = navArgs.messageIds ?: return
        val result = model.messageProvider3.loadMessages(messageIds)
        if (result.isSuccess) {
            val messages = result.getOrThrow()
            // The stored value does not depend on old, so the first compareAndSet succeeds unless
            // another writer changes the flow in between.
            val flow = model.selectedLoopsFlow
            // Retry until the sorted list is stored atomically.
            do {
                val old = flow.value
            } while (!flow.compareAndSet(old, messages.sortedWith(FetchCalendarScheduleContinuation(22))))
        } else {
            model.showMessageResource(2131887300)
            AppLogger.error("failed to get messages", result.exceptionOrNull())
        }
    }
}
