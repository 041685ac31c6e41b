/*
 * Registers the onboarding code-entry screen with one required path argument, phoneNumber. That
 * argument is restored into PhoneNumberArgs for the screen.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.args.PhoneNumberArgs
import app.theme.FadeTransitionProvider
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * Onboarding: the code sent to the phone number, the route's one path argument (the phone step
 * opens "phone_otp_screen/" with the encoded number).
 */
object PhoneOtpScreen : Factory, TypedDestinationSpec<PhoneNumberArgs> {
    override val baseRoute: String = "phone_otp_screen"

    /**
     * The number fills the path segment after the base route, so it has to arrive encoded as a
     * single segment.
     */
    override val routePattern: String = "$baseRoute/{phoneNumber}"

    override val args: List<NamedNavArgument>
        get() = listOf(navArgument("phoneNumber") { type = NavType.StringType })

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    /**
     * requireNotNull throws IllegalArgumentException when the bundle is null or lacks phoneNumber;
     * a bundle holding "+15550100" yields PhoneNumberArgs("+15550100").
     */
    override fun restoreState(arguments: Bundle?) = PhoneNumberArgs(
        requireNotNull(arguments?.getString("phoneNumber")) { "'phoneNumber' argument is mandatory" }
    )

    @Composable
    override fun DestinationScope<PhoneNumberArgs>.render() {
        // This call is qualified with the otp package because the object has the same name as the
        // composable.
        otp.PhoneOtpScreen()
    }
}
