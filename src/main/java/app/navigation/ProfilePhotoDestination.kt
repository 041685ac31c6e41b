package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.args.LoginArgs
import app.coroutines3.ProfilePhotoScreen
import app.theme.FadeTransitionProvider
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import navigation.StartDestination

/**
 * Onboarding: the profile photo, once the name is set. The destination (its command is
 * destinations.ProfilePhotoScreenDestination, sent after the name step) and the start destination the launcher chooses
 * for a named user without a photo: its route is its pattern, whose arguments then take their defaults.
 */
object ProfilePhotoDestination : Factory, TypedDestinationSpec<LoginArgs>, StartDestination {
    override val baseRoute: String = "profile_photo_screen"

    override val routePattern: String = "$baseRoute?isResumed={isResumed}&isEditing={isEditing}"

    override val route: String = routePattern

    override val args: List<NamedNavArgument>
        get() = listOf(
            navArgument("isResumed") { type = NavType.BoolType; defaultValue = false },
            navArgument("isEditing") { type = NavType.BoolType; defaultValue = false },
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    override fun restoreState(arguments: Bundle?) = LoginArgs(
        isFromSettings = arguments?.getBoolean("isEditing") ?: false,
        isFromLinkedIn = arguments?.getBoolean("isResumed") ?: false,
    )

    @Composable
    override fun DestinationScope<LoginArgs>.render() {
        ProfilePhotoScreen()
    }
}
