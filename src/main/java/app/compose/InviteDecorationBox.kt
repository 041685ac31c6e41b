/*
 * Composable content for the invite list area, chosen from three cases. When showFavorites is true
 * it shows an InviteListSection for the current pager page, with invite and toggle callbacks kept
 * across recompositions. Otherwise it shows a contact search bar, unless a selection is active and
 * the contact list is empty, in which case nothing is drawn.
 */
package app.compose

import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.actions.InviteNextAction
import app.channel.UIContact
import app.channel.fromProfileNoContext
import app.contacts.ContactsDimens
import app.model2.PublicUserProfile
import app.search.ContactSearchComposables
import app.theme.OnboardingLayout
import app.ui.screens3.MultiAction
import n0.x_2

public class InviteDecorationBox(
    private val showFavorites: Boolean,
    private val favorites: List<UIContact>,
    private val contacts: List<UIContact>,
    private val onContactInvite: (UIContact) -> Unit,
    private val onSearchChanged: (String) -> Unit,
    private val onNext: () -> Unit,
    private val enabled: Boolean,
    private val onSkip: () -> Unit,
    private val onSendLogs: () -> Unit,
    private val pagerState: IntState,
    private val workmate: PublicUserProfile?,
    private val selectedState: MutableState<Boolean>
) : Any() {
    @Composable
    public operator fun invoke(scope: x_2) {
        if (showFavorites) {
            // Reading intValue here subscribes this composable to page changes, so it recomposes
            // when the pager moves.
            val current = pagerState.intValue
            // Built once, since remember has no keys, so a later change to workmate is not
            // reflected; workmate must be non-null whenever showFavorites is true or the !!
            // throws.
            val uiProfile = remember { fromProfileNoContext(workmate!!) }
            // Recreated only when one of the four keys changes; pagerState is not a key, so the
            // same IntState instance is kept.
            val onInvite = remember(onContactInvite, contacts, favorites, onSearchChanged) { MultiAction(onContactInvite, contacts, favorites, onSearchChanged, pagerState, 10) }
            val onFavoriteToggle = remember(onNext, contacts, favorites, onSearchChanged) { InviteNextAction(onNext, contacts, favorites, onSearchChanged, pagerState, 6) }
            InviteListSection(
                columnScope = scope,
                favorites = favorites,
                currentPage = current,
                contacts = contacts,
                workmate = uiProfile,
                onInvite = onInvite,
                onFavoriteToggle = onFavoriteToggle
            )
        } else if (!selectedState.value || !contacts.isEmpty()) {
            // Remembered without keys, so the first scope and padding values are kept for the life
            // of this composition.
            val modifier = remember {
                val padding = OnboardingLayout.ScreenPadding
                // aligned, padded on all sides but the top, then sized for the search bar
                d_2.g(
                    d_2.e(
                        scope.b(OnboardingLayout.BaseModifier, T0.b_2.i).padding(start = padding, end = padding, bottom = padding),
                        1.0f
                    ),
                    ContactsDimens.SearchBarSize
                )
            }
            // The third argument is true only when at least one contact exists.
            ContactSearchComposables.ContactSearchBar(modifier, null, !contacts.isEmpty(), enabled, onSkip, onSendLogs)
        }
    }
}
