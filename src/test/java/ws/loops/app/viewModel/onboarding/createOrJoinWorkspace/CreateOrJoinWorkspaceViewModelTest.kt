/*
 * Tests CreateOrJoinWorkspaceViewModel.onJoinWorkspaceClick, taking the model from
 * LauncherViewModelComponent's view-model map, with the Backend rule holding profiles, sign-ins
 * and organizations. One test signs in twice. A member of Acme is routed to working hours in
 * onboarding mode, then a profile in no organization is routed to join_company_screen, and loading
 * is off afterwards. nextRoute accepts both kinds of navigation command that the join can send.
 */
package ws.loops.app.viewModel.onboarding.createOrJoinWorkspace

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.AppModule
import app.theme.AppComponent
import app.theme.AuthManager
import app.theme.LauncherViewModelComponent
import com.google.firebase.FirebaseApp
import dagger.hilt.android.internal.modules.ApplicationContextModule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ws.loops.common.network.Backend

/** The create-or-join step against the backend stand-in, its view model as the view-model component makes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateOrJoinWorkspaceViewModelTest {
    @get:Rule val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<Application>().also { FirebaseApp.initializeApp(it) }
    private val component = AppComponent(ApplicationContextModule(app), AppModule())

    /**
     * A new model built through the component on every call.
     */
    private fun model() = LauncherViewModelComponent(component, SavedStateHandle()).hiltViewModelMap
        .getValue(CreateOrJoinWorkspaceViewModel::class.java).get() as CreateOrJoinWorkspaceViewModel

    private fun signIn(email: String) = backend.state.addProfile(email.substringBefore('@'), email = email).also {
        backend.state.signIns["token-${it.id}"] = it.id
        (component.authManagerProvider.get() as AuthManager).emailTokenStore.setToken("token-${it.id}")
    }

    /** The route of the next navigation command, plain or with a follow-up (the join's validation runs on another thread). */
    private fun nextRoute(): String? {
        val deadline = System.currentTimeMillis() + 20_000
        var label: String? = null
        while (label == null && System.currentTimeMillis() < deadline) {
            // NavigateWithResult carries its direction directly, while NavigationAction carries it
            // in captured, cast to NavDirection; any other command is dropped and polling goes on.
            label = when (val command = component.navigationManagerProvider.get().commands.tryReceive().getOrNull()) {
                is app.navigation2.NavigateWithResult -> command.direction.getLabel()
                is app.actions.NavigationAction -> (command.captured as app.nav2.NavDirection).getLabel()
                else -> null
            }
            if (label == null) Thread.sleep(10)
        }
        return label
    }

    @Test
    fun joiningGoesOnToTheWorkingHoursForAMemberOfAnOrganizationAndToJoiningACompanyOtherwise() {
        val ada = signIn("ada@acme.example")
        // Makes Ada a member of Acme.
        backend.state.addOrganization("Acme", ada)
        model().onJoinWorkspaceClick()
        assertEquals("working_hours_screen?isOnboarding=true", nextRoute())

        // no organization has her, nor anyone of her email's domain
        signIn("bea@other.example")
        // A fresh model, built after the second sign-in.
        val model = model()
        model.onJoinWorkspaceClick()
        assertEquals("join_company_screen", nextRoute())
        // Loading is off again once the route has been sent.
        assertEquals(false, model.isLoading.value)
    }
}
