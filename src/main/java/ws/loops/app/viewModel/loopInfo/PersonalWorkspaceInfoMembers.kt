package ws.loops.app.viewModel.loopInfo

import app.model2.PublicUserProfile
import app.sync.AccountSetupManager
import app.sync.ProfileRepository
import app.ui.isSelfDm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ws.loops.common.model.Channel

/** The account's setup as the personal workspace info reads it: its personal workspace, the user's own chat. */
class SetupState(val personalWorkspaceId: String?)

/** The setup as the stored channels change it: the personal workspace is the chat that holds the user alone. */
fun AccountSetupManager.observeSetupState(): Flow<SetupState> =
    storeFactory.openChannel(Channel::class, null).observeFiltered(null, null)
        .map { channels -> SetupState(channels.filterIsInstance<Channel>().firstOrNull { it.isSelfDm() }?.id) }

/** The signed-in user's stored profile ([ProfileRepository.fetchActiveProfile]). */
fun ProfileRepository.activeProfile(): Result<PublicUserProfile> = fetchActiveProfile()
