package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.model2.AuthProvider
import app.navigation.args.EmailArguments
import app.navigation.args.EmailOtpArguments
import app.theme.FadeTransitionProvider
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * A route's string argument as serialization.NavArgs writes it: the null and empty markers (%02null%03, %02%03, which
 * the route decodes to control characters) read back as null and "".
 */
private object MarkedStringType : NavType<String?>(isNullableAllowed = true) {
    override fun get(bundle: Bundle, key: String): String? = bundle.getString(key)
    override fun put(bundle: Bundle, key: String, value: String?) = bundle.putString(key, value)
    override fun parseValue(value: String): String? = when (value) {
        "\u0002null\u0003" -> null
        "\u0002\u0003" -> ""
        else -> value.removePrefix("\u0002def\u0003")
    }
}

/** An auth provider argument: its name, or the null marker. */
private object AuthProviderType : NavType<AuthProvider?>(isNullableAllowed = true) {
    override fun get(bundle: Bundle, key: String): AuthProvider? = bundle.getSerializable(key) as AuthProvider?
    override fun put(bundle: Bundle, key: String, value: AuthProvider?) = bundle.putSerializable(key, value)
    override fun parseValue(value: String): AuthProvider? = MarkedStringType.parseValue(value)?.let(AuthProvider::valueOf)
}

/**
 * Onboarding: the email step (the command that opens it is destinations.EmailScreenDestination: the login state's
 * next step after the phone, or a sign-in with another email).
 */
object EmailScreen : Factory, TypedDestinationSpec<EmailArguments> {
    override val baseRoute: String = "email_screen"

    override val routePattern: String =
        "$baseRoute?isEmailReplacementMode={isEmailReplacementMode}&startSSOForType={startSSOForType}&ssoEmailHint={ssoEmailHint}"

    override val args: List<NamedNavArgument>
        get() = listOf(
            navArgument("isEmailReplacementMode") { type = NavType.BoolType },
            navArgument("startSSOForType") { type = AuthProviderType; nullable = true; defaultValue = null },
            navArgument("ssoEmailHint") { type = MarkedStringType; nullable = true; defaultValue = null },
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    override fun restoreState(arguments: Bundle?) = EmailArguments(
        requireNotNull(arguments?.getBoolean("isEmailReplacementMode")) { "'isEmailReplacementMode' argument is mandatory" },
        arguments?.getSerializable("startSSOForType") as AuthProvider?,
        arguments?.getString("ssoEmailHint"),
    )

    @Composable
    override fun DestinationScope<EmailArguments>.render() {
        app.onboarding.email.EmailScreen()
    }
}

/** Onboarding: the code sent to the email address (the email step opens it once the code is sent). */
object EmailOtpScreen : Factory, TypedDestinationSpec<EmailOtpArguments> {
    override val baseRoute: String = "email_otp_screen"

    override val routePattern: String = "$baseRoute/{email}?isEmailReplacementMode={isEmailReplacementMode}"

    override val args: List<NamedNavArgument>
        get() = listOf(
            navArgument("email") { type = NavType.StringType },
            navArgument("isEmailReplacementMode") { type = NavType.BoolType },
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    override fun restoreState(arguments: Bundle?) = EmailOtpArguments(
        requireNotNull(arguments?.getString("email")) { "'email' argument is mandatory" },
        requireNotNull(arguments?.getBoolean("isEmailReplacementMode")) { "'isEmailReplacementMode' argument is mandatory" },
    )

    @Composable
    override fun DestinationScope<EmailOtpArguments>.render() {
        app.onboarding.otp.EmailOtpScreen()
    }
}
