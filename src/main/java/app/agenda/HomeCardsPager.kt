/*
 * Records one more dismissal of the WhatsApp chat import card. It reads the stored count once,
 * treating a missing key as 0, and saves the count plus one, so 2 becomes 3.
 */
package app.agenda

import app.ui.util2.first
import kotlinx.coroutines.flow.map
import ws.loops.app.viewModel.home.HomeCardsViewModel

suspend fun HomeCardsViewModel.refreshWhatsAppChatImportCard() {
    val numDismissed = preferencesRepository.dataStore.data.map { pref -> pref[HOME_CARD_WHATSAPP_CHAT_IMPORT_NUM_DISMISSED] ?: 0 }.first()
    preferencesRepository.setWhatsAppChatImportCardDismissedTimes(numDismissed + 1)
}
