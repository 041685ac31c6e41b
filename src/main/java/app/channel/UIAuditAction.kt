/*
 * One audit entry: who (pupId, display name) took which action, and when.
 */
package app.channel

import ws.loops.common.network.AdminEndpoint

data class UIAuditAction(
    val pupId: String,
    val userDisplayName: String,
    val action: AdminEndpoint.AuditAction.Action?,
    val createdAt: Long
)
