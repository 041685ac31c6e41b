/*
 * A one-argument callback for contact search and invite events, dispatched by kind. Kinds 0 and 3
 * take a String and store it as the search query in the SavedStateHandle of the contacts or
 * workmates view model. Every other kind takes a UIContact and goes to handleInvite, which records
 * an analytics event and invites the contact. A mismatched kind and argument type fails at the
 * cast.
 */
package app.compose

import app.analytics.AnalyticsEvent
import app.channel.UIContact
import app.theme.InviteSource
import contactinvite.ContactSelectionViewModel
import ws.loops.app.viewModel.onboarding.invite.InviteContactsViewModel
import ws.loops.app.viewModel.onboarding.invite.InviteWorkmatesViewModel

public class InviteSearchAction(
    private val receiver: ContactSelectionViewModel,
    public val kind: Int
) : (Any?) -> Unit {
    override fun invoke(uiContact: Any?) {
        when (kind) {
            0 -> {
                // Throws ClassCastException if a non-String arrives, including null.
                val query = uiContact as String
                with(receiver as InviteContactsViewModel) {
                    // Stored in SavedStateHandle under a fixed key, so the query survives process
                    // recreation for that view model.
                    savedStateHandle["CONTACT_SELECTION_SEARCH_QUERY"] = query
                }
            }
            // Kinds 1, 2 and the else branch all share handleInvite, which dispatches on kind
            // again.
            1 -> handleInvite(uiContact as UIContact)
            2 -> handleInvite(uiContact as UIContact)
            3 -> {
                val query = uiContact as String
                with(receiver as InviteWorkmatesViewModel) {
                    savedStateHandle["CONTACT_SELECTION_SEARCH_QUERY"] = query
                }
            }
            else -> handleInvite(uiContact as UIContact)
        }
    }

    /**
     * Kind 1 invites through the contacts view model with the contacts event and flag true. Kind 2
     * uses the same view model but with the workmates event and flag false. Any other kind,
     * including 0 or 3 if called directly, casts the receiver to InviteWorkmatesViewModel.
     */
    fun handleInvite(uiContact: UIContact) {
        when (kind) {
            1 -> {
                with(receiver as InviteContactsViewModel) {
                    metricsProvider.reportMetric(AnalyticsEvent.OnboardingInviteContactsScreenInviteClicked, null)
                    val source = InviteSource.Onboarding
                    inviteContact(uiContact, true)
                }
            }
            2 -> {
                with(receiver as InviteContactsViewModel) {
                    metricsProvider.reportMetric(AnalyticsEvent.OnboardingInviteWorkmatesScreenInviteClicked, null)
                    val source = InviteSource.Onboarding
                    inviteContact(uiContact, false)
                }
            }
            else -> {
                with(receiver as InviteWorkmatesViewModel) {
                    metricsProvider.reportMetric(AnalyticsEvent.OnboardingInviteWorkmatesScreenInviteClicked, null)
                    val source = InviteSource.Onboarding
                    inviteContact(uiContact, false)
                }
            }
        }
    }
}
