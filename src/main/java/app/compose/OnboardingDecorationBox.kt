/*
 * Composable column content for an onboarding invite screen: a contacts section for the user's own
 * profile, a vertical spacer, then an InviteContactsList that fills the remaining height.
 * Modifiers, the contact and the state setter are remembered, so each is built once for its
 * composition slot. Every other argument goes to the list unchanged.
 */
package app.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.channel.fromProfileNoContext
import app.collections.ChannelSettings
import app.collections.MemberNameMap
import app.colorpicker.StateSetter
import app.contacts.ui.contactsSection
import app.model2.PublicUserProfile
import app.ui.lazy2.AppDefaults
import app.theme.ThemeTokens3
import app.ui5.SpacerSizes

class OnboardingDecorationBoxContent(
    val showContent: Boolean,
    val workmates: List<Any>,
    val state: AppDefaults,
    val uiState: ChannelSettings,
    val inviteCode: String,
    val onNext: (Any) -> Unit,
    val options: List<Any>,
    val selectedItem: MemberNameMap,
    val tags: List<Any>,
    val onSelect: (Any) -> Unit,
    val flow: PublicUserProfile?,
    val callbacks: MutableState<Any?>
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Content is only drawn while the flag is off.
        if (!showContent) {
            // remember has no keys, so this modifier keeps its first value across recompositions.
            val modifier =
                remember { Modifier.fillMaxWidth(1.0f).padding(start = ThemeTokens3.contentPadding) }
            val spacing = DateFormats.sectionSpacing
            // flow must be non-null when the content first shows, or !! throws; the contact is
            // derived once and is not rebuilt if flow changes later.
            val contact = remember { fromProfileNoContext(flow!!) }
            contactsSection(modifier, spacing, contact, workmates)
            SpacerSizes.SpacerVerticalPadding()
            val matched = remember {
                // weight exists only inside ColumnScope, hence the with block; fill set to true
                // makes the list take all leftover height.
                with(columnScope) {
                    ThemeTokens3.contentModifier.fillMaxWidth(1.0f)
                        .padding(horizontal = ThemeTokens3.contentPadding)
                        .weight(1.0f, true)
                }
            }
            // Created once and passed to the list as its last argument, wrapping the callbacks
            // state with the value 13.
            val function = remember { StateSetter(callbacks, 13) }
            InviteContactsList(
                matched,
                state,
                uiState,
                inviteCode,
                onNext,
                options,
                workmates,
                selectedItem,
                tags,
                onSelect,
                function
            )
        }
    }
}
