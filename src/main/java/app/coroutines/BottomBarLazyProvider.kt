/*
 * Builds a value on demand, chosen by index: 0 fetches a JoinOrganizationRequest store from
 * storeFactory, and any other index creates a component.
 */
package app.coroutines

import app.model2.JoinOrganizationRequest
import ws.loops.app.viewModel.BottomBarViewModel

internal class BottomBarLazyProvider(
    private val viewModel: BottomBarViewModel,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> viewModel.storeFactory.get(JoinOrganizationRequest::class, null)
            else -> viewModel.componentManager.createComponent()
        }
    }
}
