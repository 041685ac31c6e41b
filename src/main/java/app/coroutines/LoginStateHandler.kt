package app.coroutines

import app.theme.LoginState
import intents.IntentType
import com.bumptech.glide.d_2
import logging2.AppLogger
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
                app.navigation.IntroScreenRoute,
                emptyList()
            )
        }

        LoginState.PhoneVerified -> {
            val navigationList = mutableListOf<Any>()

            val context = viewModel.context

            // If either check fails, only the permissions screen is stacked, and the email steps
            // are left out.
            if (!d_2.g0(context) || !d_2.h0(context))
                navigationList.add(app.navigation.PermissionsRequestScreen)
            else {
                navigationList.add(app.navigation.EmailDestination.buildDefaultRoute(false))
                // A saved "email_to_verify" stacks the OTP screen over the email screen, so the
                // flow resumes at verification.
                val savedEmail = viewModel.preferences.sharedPreferences.getString("email_to_verify", null)
                if (savedEmail != null)
                    navigationList.add(app.navigation.EmailOtpDestination.buildRoute(savedEmail, false))
            }

            viewModel.updateScreen(route, navigationList)
        }

        LoginState.EmailVerified -> viewModel.checkProfileSetup()
        LoginState.Approved -> viewModel.validateOrganization(intent, intentType, intentRoute)
    }

    // This is reset after every state, including EMAIL and PROFILE.
    viewModel.runningIntentType.set(null)
}
