/*
 * Reads the stored OAuth access token once and routes onboarding by it: no token goes to the code
 * of conduct screen, otherwise to social proof.
 */
package app.onboarding.otp

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.navigation.CodeOfConductScreen
import app.navigation.SocialProofDestination
import ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel

class CheckEmailStateCoroutine(private val viewModel: EmailOtpViewModel) {
    suspend fun run() {
        // first() takes the current stored value and stops collecting.
        val token = viewModel.oAuthData.store.data.map { it.accessToken }.first()
        if (token == null) {
            viewModel.navigateTo(CodeOfConductScreen)
        } else {
            viewModel.navigateTo(SocialProofDestination)
        }
    }
}
