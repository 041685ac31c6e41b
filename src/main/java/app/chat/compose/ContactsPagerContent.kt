/*
 * Pager page callback that draws the same contacts page for every page, ignoring the scope, page
 * index and changed flags and passing selectOnTap through.
 */
package app.chat.compose

import pager.PagerScope
import runtime.snapshot.Composer
import screens.MessageKinds
import ws.loops.app.viewModel.myNetwork.ContactsViewModel

internal class ContactsPagerContent(
    private val viewModel: ContactsViewModel,
    private val selectOnTap: Boolean,
) : Function4<PagerScope, Int, Composer?, Int, Unit> {
    override fun invoke(pagerScope: PagerScope, page: Int, composer: Composer?, changed: Int) {
        MessageKinds.contactsPage(viewModel, selectOnTap, composer, 0, 0)
    }
}
