package app.selsaDex

import app.navigation.SelsaDexConfirmationScreen
import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.selsaDex.SelsaDexViewModel

/** The share-contacts screen's next step (SelsaDexActionAdapter's kind 2): its loop and chosen contacts open the confirmation. */
class SelsaDexNextStep(private val model: SelsaDexViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.navigator.navigate(
            SelsaDexConfirmationScreen.buildRoute(arrayListOf(model.channelId), ArrayList(model.selectedContactIds.value))
        )
    }
}
