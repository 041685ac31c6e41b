/*
 * Stores the approve message's organization id as an approved join request org id for receivingDid
 * in the service's data store.
 */
package app.messaging

import ws.loops.app.service.LoopsMessagingService
import ws.loops.common.messaging.api.ApproveMessage

suspend fun handleApproveMessage(
  service: LoopsMessagingService,
  message: ApproveMessage,
  receivingDid: String
) {
  service.dataStore.setApprovedJoinRequestOrgId(message.organizationId, receivingDid)
}
