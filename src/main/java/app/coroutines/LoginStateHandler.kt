/*
 * Sends the app to the screen that matches the current login state. Logged-out users see the intro
 * or the phone destination. Phone-verified users get a back stack of navigation commands. The
 * email-verified and approved states hand off to view-model checks, and the running intent type is
 * cleared afterwards in every case.
 */
package app.coroutines

import app.theme.LoginState
import intents.IntentType
import com.bumptech.glide.d_2
import logging2.AppLogger
import nav.NavCommand
import navigation.StartDestination
import routing.NavCommands
import serialization.NavArgs
import ws.loops.app.viewModel.LoopsActivityViewModel

suspend fun loginStateHandler(
    viewModel: LoopsActivityViewModel,
    intent: android.content.Intent,
    intentType: IntentType,
    intentRoute: String?,
    state: LoginState,
) {
    AppLogger.instance.debug("login state: $state")

    val route = app.navigation.PhoneScreenDestination

    when (state) {
        // Once "intro_screen_entered" is true, the intro route is skipped.
        LoginState.LoggedOut -> if (viewModel.preferences.sharedPreferences.getBoolean("intro_screen_entered", false)) {
            viewModel.updateScreen(route, emptyList())
        } else {
            viewModel.updateScreen(
                StartDestination.of("intro_screen"),
                emptyList()
            )
        }

        LoginState.PhoneVerified -> {
            val navigationList = mutableListOf<NavCommand>()

            val context = viewModel.context

            // If either check fails, the stack holds only the permissions screen. Otherwise it
            // holds the email screen, followed by the OTP screen when an email is waiting for
            // verification.
            if (!d_2.g0(context) || !d_2.h0(context))
                navigationList.add(NavCommands.fromRoute("permissions_request_screen"))
            else {
                navigationList.add(NavCommands.fromRoute("email_screen?isEmailReplacementMode=false&startSSOForType=%02null%03&ssoEmailHint=%02null%03"))
                val savedEmail = viewModel.preferences.sharedPreferences.getString("email_to_verify", null)
                if (savedEmail != null)
                    // The saved email is encoded so that it fits in the route's path segment.
                    navigationList.add(NavCommands.fromRoute("email_otp_screen/" + NavArgs.encode(savedEmail) + "?isEmailReplacementMode=false"))
            }

            viewModel.updateScreen(route, navigationList)
        }

        LoginState.EmailVerified -> viewModel.checkProfileSetup()
        LoginState.Approved -> viewModel.validateOrganization(intent, intentType, intentRoute)
    }

    // This runs after every branch, including after the delegated calls return.
    viewModel.runningIntentType.set(null)
}
