/*
 * Handlers for the contact selection screen's invite actions each take the view model as context.
 * Creating an invite link raises isLoading and then launches InviteLinkCoroutine on the Default
 * dispatcher inside viewModelScope. Sharing reports a metric and then navigates to the invite
 * chooser as a link share with an empty contact list.
 */
package app.ui.contactSelection

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.theme.InviteSource
import invite.InviteLinkCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation.InviteChooserScreen
import ws.loops.app.viewModel.contactSelection.ContactsSelectionViewModel

fun handleInviteTeammate(context: ContactsSelectionViewModel) {
    // The loading flag is raised before the coroutine starts, so the UI shows progress from the
    // moment of the click.
    context.isLoading.update { true }
    // The invite link work runs in a coroutine class defined outside this file.
    @Suppress("UNCHECKED_CAST")
    val createInviteLink = InviteLinkCoroutine(context, null) as suspend CoroutineScope.() -> Unit
    context.viewModelScope.launch(
        context.dispatcherProvider.Default,
        block = createInviteLink,
    )
}

fun handleShareInviteLinkError(context: ContactsSelectionViewModel) {
    context.metricsProvider.reportMetric(
        AnalyticsEvent.CopyLinkClicked,
        null,
    )
}

fun handleShareInviteLinkRequest(context: ContactsSelectionViewModel) {
    context.metricsProvider.reportMetric(
        AnalyticsEvent.ShareLinkClicked,
        null,
    )
    // If this value is null, an empty string is passed as the link in the route.
    val inviteLink = com.bumptech.glide.d_2.c
    context.navigator.navigate(
        InviteChooserScreen.buildRoute(
            inviteLink ?: "",
            InviteSource.Link,
            contacts = ArrayList(),
            isLinkShare = true,
        ),
    )
}

fun handleContactSelectionBack(context: ContactsSelectionViewModel) {
    context.goBack()
}
