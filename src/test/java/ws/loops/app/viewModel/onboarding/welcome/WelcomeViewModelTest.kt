/*
 * Checks where Next on the welcome step leads, depending on whether the organization repository
 * offers anything to join. Each case sets the repository's organizations state and gets a fresh
 * view model from the view-model component. It runs the launch function and then polls the
 * navigator's command channel for the first NavigateWithResult. The model's scope is cancelled
 * before the next case starts.
 */
package ws.loops.app.viewModel.onboarding.welcome

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.messaging2.SignedInSessionTest
import app.navigation2.NavigateWithResult
import app.sync.OrganizationRepository
import app.theme.LauncherViewModelComponent
import kotlinx.coroutines.cancel
import onboarding.WelcomeLaunchFunction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ws.loops.common.network.OnboardingEndpoint.OrganizationData

/** The welcome step, Ann signed in (see SignedInSessionTest), its view model as the view-model component makes it. */
class WelcomeViewModelTest : SignedInSessionTest() {
    /**
     * Builds a new view-model component on each call, so each case gets a model made after its
     * organizations value was set.
     */
    private fun welcome() = LauncherViewModelComponent(component, SavedStateHandle()).hiltViewModelMap
        .getValue(WelcomeViewModel::class.java).get() as WelcomeViewModel

    /** The route of the first navigation command the step sends (the collector starts half a second after Next). */
    private fun sentRoute(model: WelcomeViewModel): String? {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // tryReceive does not block; a command of any other type is dropped and polling goes
            // on. After twenty seconds the method returns null, which fails the assert.
            val command = model.navigator.commands.tryReceive().getOrNull()
            if (command is NavigateWithResult) return command.direction.label
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun nextGoesToCreateOrJoinAWorkspaceWhenOneCanBeJoinedAndElseToTheCompanyName() {
        val organizations = (component.organizationRepositoryProvider.get() as OrganizationRepository).organizationsState
        val acme = OrganizationData("org-1", "Acme", null, emptyList(), false)
        // No organizations (null) leads to the company name screen; a list holding Acme leads to
        // the create-or-join screen.
        for ((available, route) in listOf(
            null to "company_name_screen",
            listOf(acme) to "create_or_join_workspace_screen",
        )) {
            organizations.value = available
            val model = welcome()
            WelcomeLaunchFunction(model)()
            assertEquals(route, sentRoute(model))
            // Stops the model's coroutines so they cannot send commands while the next case's
            // model is being checked.
            model.viewModelScope.cancel()
        }
    }
}
