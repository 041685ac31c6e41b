/*
 * Records one more dismissal of the bring-your-team card. It reads the stored count once, treating
 * a missing key as 0, and saves the count plus one, so 0 becomes 1.
 */
package app.agenda

import app.ui.util2.first
import kotlinx.coroutines.flow.map
import ws.loops.app.viewModel.home.HomeCardsViewModel

suspend fun HomeCardsViewModel.refreshBringYourTeamCard() {
    val numDismissed = preferencesRepository.dataStore.data.map { pref -> pref[HOME_CARD_BRING_YOUR_TEAM_NUM_DISMISSED] ?: 0 }.first()
    preferencesRepository.setBringYourTeamCardDismissedTimes(numDismissed + 1)
}
