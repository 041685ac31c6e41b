/*
 * Stores the reject message's organization id as a rejected join request org id for receivingDid
 * in the service's data store.
 */
package app.messaging

import ws.loops.app.service.LoopsMessagingService
import ws.loops.common.messaging.api.RejectMessage

suspend fun handleRejectMessage(
  service: LoopsMessagingService,
  message: RejectMessage,
  receivingDid: String
) {
  service.dataStore.setRejectedJoinRequestOrgId(message.organizationId, receivingDid)
}
