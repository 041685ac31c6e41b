/*
 * Composable column content that draws a contacts section for the user's own profile, a spacer and
 * an InviteContactsList that fills the remaining height, with no visibility flag. Compared with
 * OnboardingDecorationBoxContent, the list's third argument is the remembered
 * SubscriptionTimeout.initial, and title and onBack take the places of the invite code and the
 * next action.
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
import app.collections.MemberNameMap
import app.colorpicker.StateSetter
import app.contacts.ui.contactsSection
import app.model2.PublicUserProfile
import util.SubscriptionTimeout
import app.ui.lazy2.AppDefaults
import app.theme.ThemeTokens3
import app.ui5.SpacerSizes

class OnboardingDecorationBoxNoLoading(
    val workmates: List<Any>,
    val state: AppDefaults,
    val title: String,
    val onBack: (Any) -> Unit,
    val options: List<Any>,
    val selectedItem: MemberNameMap,
    val tags: List<Any>,
    val onSelect: (Any) -> Unit,
    val flow: PublicUserProfile?,
    val callbacks: MutableState<Any?>
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Remembered without keys, so the modifier is built once for this composition slot.
        val modifier = remember { Modifier.fillMaxWidth(1.0f).padding(start = ThemeTokens3.contentPadding) }
        val spacing = AttendeeStatus.horizontalPadding
        // flow must be non-null on first composition or !! throws; later changes to flow leave the
        // remembered contact as it was.
        val contact = remember { fromProfileNoContext(flow!!) }
        contactsSection(modifier, spacing, contact, workmates)
        SpacerSizes.SpacerVerticalPadding()
        // The with block exposes ColumnScope.weight, so the list fills whatever height is left
        // below the spacer.
        val matched = remember {
            with(columnScope) {
                ThemeTokens3.contentModifier.fillMaxWidth(1.0f)
                    .padding(horizontal = ThemeTokens3.contentPadding)
                    .weight(1.0f, true)
            }
        }
        // Read once and kept across recompositions.
        val selected = remember { SubscriptionTimeout.initial }
        // Built the same way as in OnboardingDecorationBoxContent but with 14 instead of 13.
        val function = remember { StateSetter(callbacks, 14) }
        InviteContactsList(
            matched,
            state,
            selected,
            title,
            onBack,
            options,
            workmates,
            selectedItem,
            tags,
            onSelect,
            function
        )
    }
}
