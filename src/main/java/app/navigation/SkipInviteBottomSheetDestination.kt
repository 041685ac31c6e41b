package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.ui.helpers.SkipInviteBottomSheet
import com.ramcosta.composedestinations.result.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet

/** Bottom sheet shown when the invite step is skipped; returns a Boolean result. */
object SkipInviteBottomSheetDestination : CompositeFactory {
    override val args: List<NamedNavArgument> get() = emptyList()

    override val baseRoute: String = "skip_invite_bottom_sheet"

    override val deepLinks: List<NavDeepLink> get() = emptyList()

    override val navType: DestinationStyle = DestinationStyleBottomSheet

    /**
     * There are no arguments, so the bundle is never read.
     */
    override fun restoreState(arguments: Bundle?) = Unit

    @Composable
    override fun DestinationScope<Unit>.render() {
        SkipInviteBottomSheet(resultNavigator = resultBackNavigator<SkipInviteBottomSheetDestination, Boolean>())
    }

    override val routePattern: String = "skip_invite_bottom_sheet"
}

/** The sheet whose answer the invite steps receive as their confirmation to skip: the skip-invite sheet's. */
typealias ConfirmationResultScreen = SkipInviteBottomSheetDestination
