package app.selsaDex

import app.navigation.ShareContactsConfirmationScreen
import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.selsaDex.ShareContactsViewModel

/** The share-contacts screen's next step (ShareContactsActionAdapter's kind 2): its loop and chosen contacts open the confirmation. */
class ShareContactsNextStep(private val model: ShareContactsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.navigator.navigate(
            ShareContactsConfirmationScreen.buildRoute(arrayListOf(model.channelId), ArrayList(model.selectedContactIds.value))
        )
    }
}
