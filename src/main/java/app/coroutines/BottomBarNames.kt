package app.coroutines

import app.channel.sync.Connection
import app.channel.sync.DataSource
import app.di.LoggedInComponentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ws.loops.app.viewModel.BottomBarViewModel
import ws.loops.common.messaging.api.PrivateOrganizationProvider
import kotlin.reflect.KClass

// The names the bottom bar's lazy stores and admin check read (written from those callers).

internal val BottomBarViewModel.componentManager: LoggedInComponentManager get() = loggedInComponentManager

/** The main realm's store of [type] (Connection.openChannel). */
internal fun Connection.get(type: KClass<*>, params: List<*>?): DataSource = openChannel(type, params)

/** The session's private organization: whether the signed-in user is one of its admins. */
internal fun LoggedInComponentManager.createComponent(): PrivateOrganizationProvider = getPrivateOrganizationProvider()

/** Whether the signed-in user is an admin, read once. */
internal fun PrivateOrganizationProvider.isPrivateChatVisible(): Result<Boolean> = getPrivateSettings()

/** Whether the signed-in user is an admin, as it changes. */
internal fun PrivateOrganizationProvider.getVisibleState(): Flow<Boolean> = organization

/** Shows the admin entry of the bottom bar whenever the signed-in user is, or stops being, an admin. */
internal class ScreenRestarter(private val viewModel: BottomBarViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.profileVisibleState.value = value
    }
}
