package app.messaging

import Vi.UploadState
import kotlinx.coroutines.delay
import ws.loops.app.service.LoopsMessagingService
import ws.loops.common.messaging.api.FennoToMessage

suspend fun fennoToFlowJob(fennoToMessage: FennoToMessage, service: LoopsMessagingService) {
    // Messages for any import other than the one being tracked are ignored.
    if (fennoToMessage.id != service.dataStore.getFennoToId()) return

    service.dataStore.setFennoToId(null)
    service.dataStore.setFennoToProgress(0.0)
    service.dataStore.setFennoToUploadProgress(0.0f)
    service.dataStore.setFennoToFiles(emptySet())
    service.dataStore.setFennoToState(UploadState.Failure)
    service.dataStore.setFennoToName("")
    // Failure is held for 250 ms so observers can see it before the reset to Idle.
    delay(250L)
    service.dataStore.setFennoToState(UploadState.Idle)
}
