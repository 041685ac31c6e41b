/*
 * Adapts a four-argument navigation content callback to one of two screen renderers chosen by
 * kind. It passes the stored route, controller and content through, together with the back-stack
 * entry and composer it receives.
 */
package app.nav2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.ChannelUiHelpers
import app.ui.util2.AccountSetupWizardKt
import kotlin.jvm.internal.Lambda

class NavGraphContentLambda(
    val route: ScreenSpec,
    val dialogProperties: NavHostController,
    val content: Function3<Any?, Any?, Any?, Unit>,
    val kind: Int,
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, rawChanged: Any?) {
        // The cast runs for every kind, so a non-Number throws even on the else path. Kind 0 keeps
        // only the 0xE bits and ORs in a fixed value, so 6 becomes 0x1246; the other kind passes a
        // constant and ignores changed.
        val changed = (rawChanged as Number).toInt()
        when (kind) {
            // Bottom sheet destination
            0 -> ChannelUiHelpers.renderWithCallbacks(
                scope as ColumnScope, route, dialogProperties, entry as NavBackStackEntry, content, composer as Composer,
                (changed and 0xE) or 0x1240,
            )
            else -> AccountSetupWizardKt.showAdminDetail(
                scope as AnimatedContentScope, route, dialogProperties, entry as NavBackStackEntry, content,
                composer as Composer, 4616,
            )
        }
    }
}
