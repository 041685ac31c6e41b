/*
 * Carries an invite flag, an analytics event and an invite source together.
 */
package app.navigation.args

import analytics.AnalyticsEvent
import app.theme.InviteSource

data class ContactsSelectionArguments(
    val isInvitedToSelfOrganization: Boolean,
    val inviteMetric: AnalyticsEvent,
    val inviteSource: InviteSource
)
