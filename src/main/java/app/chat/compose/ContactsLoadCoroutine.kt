/*
 * Passes a StateReader over the holder to a helper and collects the result with a kind-0
 * ContactsPageHandler, which turns each emitted page index into the selected tab.
 */
package app.chat.compose

import app.calendar.StateReader
import app.jobs.JobScope
import pager.CoroutineHolder
import ws.loops.app.viewModel.myNetwork.ContactsViewModel

internal class ContactsLoadCoroutine(
    private val scope: CoroutineHolder,
    private val viewModel: ContactsViewModel,
) : suspend (JobScope) -> Unit {
    override suspend fun invoke(coroutineScope: JobScope) {
        com.bumptech.glide.e_2.M0(StateReader(scope, 2))
            .collect(ContactsPageHandler(viewModel, 0))
    }
}
