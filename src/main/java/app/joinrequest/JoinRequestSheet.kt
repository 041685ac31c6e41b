/*
 * Composable sheet content that wraps one join request as a single RequestedToJoin audit entry and
 * passes it, with the accept, decline and action callbacks, to JoinRequestContent. The entry list
 * is remembered per request, so it is rebuilt only when request changes.
 */
package app.joinrequest

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.channel.UIAuditAction
import app.channel.UIContact
import app.messages.MessageUtils
import app.util.collections.CollectionUtils
import ws.loops.common.network.AdminEndpoint

class JoinRequestSheet(
    val request: UIContact,
    val onAccept: () -> Unit,
    val onDecline: () -> Unit,
    val onAction: (UIAuditAction) -> Unit
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // A request without createdAt gets timestamp 0.
        val action = remember(request) {
            CollectionUtils.listOf(
                UIAuditAction(
                    "",
                    request.name,
                    AdminEndpoint.AuditAction.Action.RequestedToJoin,
                    request.createdAt?.millis ?: 0L
                )
            )
        }
        MessageUtils.JoinRequestContent(
            items = action,
            request = request,
            onAccept = onAccept,
            onDecline = onDecline,
            onAction = onAction
        )
    }
}
