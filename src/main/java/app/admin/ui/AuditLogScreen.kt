/*
 * Renders a list of admin audit entries as a scrolling column, capped at ListHeight, whose bottom
 * fades out through a gradient mask. Each UIAuditAction is matched on its action type to one row
 * composable. That row gets the entry's createdAt as a Joda DateTime and a separator flag that is
 * false only at the list's last index. Rows tied to a user pass that entry's pupId to
 * onAdminNameClick. Add-admin and create-user rows take no click handler, and any other action
 * type draws nothing.
 */
package app.admin.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEachIndexed
import app.admin.items.AdminRemovedRow
import app.admin.notices.ShowAdminAdded
import app.admin.rows.UserDeletedRow
import app.admin.rows.UserStatusRow
import app.channel.UIAuditAction
import app.theme.ThemeTokens3
import com.bumptech.glide.e_2
import com.bumptech.glide.f_2
import ws.loops.common.network.AdminEndpoint

/**
 * Upper bound on the list's viewport height; longer logs scroll inside this box instead of making
 * it taller.
 */
val ListHeight = 256.dp

@Composable
fun renderAuditLogs(auditLogs: List<UIAuditAction>, onAdminNameClick: (String) -> Unit) {
    // Remembered so the scroll position survives recomposition; the remembered modifier below
    // captures this same instance.
    val scrollState = rememberScrollState()
    // Opaque from the top to 60% of the height, then easing to transparent at the bottom; under
    // DstIn only the brush alpha counts, so content is fully visible over the top 60% and fades
    // across the lowest 40% of the drawn box.
    val fadeBrush = remember { Brush.verticalGradient(0.6f to Color.Black, 1.0f to Color.Transparent) }
    Column(
        modifier =
        remember {
            // Order matters: the layer and mask wrap the padding and height cap, so the fade
            // covers the visible window plus its bottom padding, not the whole scrolled content;
            // remember needs no keys because scrollState and fadeBrush are remembered too.
            Modifier
                // Drawn offscreen so the gradient masks the content and the list fades out at the bottom
                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                .drawWithContent {
                    drawContent()
                    drawRect(brush = fadeBrush, blendMode = BlendMode.DstIn)
                }
                .padding(bottom = ThemeTokens3.spacing)
                .heightIn(max = ListHeight)
                .verticalScroll(scrollState)
        }
    ) {
        // fastForEachIndexed walks the list by index without an iterator; isLastItem is measured
        // against the full list, so if the final entry renders nothing, the row before it still
        // shows its separator.
        auditLogs.fastForEachIndexed { index, auditAction ->
            val isLastItem = index == auditLogs.lastIndex
            // Built once per entry and shared by whichever row the action selects.
            val date = org.joda.time.DateTime(auditAction.createdAt)
            when (auditAction.action) {
                // Activation and deactivation go to the same UserStatusRow with identical
                // arguments, so nothing passed here tells the two apart.
                AdminEndpoint.AuditAction.Action.DEACTIVATE_USER,
                AdminEndpoint.AuditAction.Action.ACTIVATE_USER ->
                    UserStatusRow(
                        name = auditAction.userDisplayName,
                        date = date,
                        showSeparator = !isLastItem,
                        onClick = { onAdminNameClick(auditAction.pupId) }
                    )

                // No name or click target is passed: this row gets only the date and the separator
                // flag.
                AdminEndpoint.AuditAction.Action.ADD_ADMIN ->
                    ShowAdminAdded(
                        date = date,
                        showSeparator = !isLastItem
                    )

                // Gets the same name, date, separator and pupId click arguments as the other user
                // rows.
                AdminEndpoint.AuditAction.Action.EDIT_USER ->
                    f_2.c(
                        name = auditAction.userDisplayName,
                        date = date,
                        showSeparator = !isLastItem,
                        onClick = { onAdminNameClick(auditAction.pupId) }
                    )

                AdminEndpoint.AuditAction.Action.REMOVE_ADMIN ->
                    AdminRemovedRow(
                        name = auditAction.userDisplayName,
                        date = date,
                        showSeparator = !isLastItem,
                        onClick = { onAdminNameClick(auditAction.pupId) }
                    )

                AdminEndpoint.AuditAction.Action.DELETE_USER ->
                    UserDeletedRow(
                        name = auditAction.userDisplayName,
                        date = date,
                        showSeparator = !isLastItem,
                        onClick = { onAdminNameClick(auditAction.pupId) }
                    )

                // Like ADD_ADMIN, only the date and separator flag are passed.
                AdminEndpoint.AuditAction.Action.CREATE_USER ->
                    e_2.f(
                        date = date,
                        showSeparator = !isLastItem
                    )

                else -> {}
            }
        }
    }
}
