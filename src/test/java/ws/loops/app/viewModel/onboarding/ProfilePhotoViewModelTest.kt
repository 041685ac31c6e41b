/*
 * Tests ProfilePhotoViewModel.saveProfilePhoto against the Backend test rule. A profile is added
 * to the rule's state and signed in by storing a token that the rule maps to it. After saving, the
 * test checks the photo path kept in LocalDataStore's preferences and reads the next route from
 * the navigation manager's command channel. A member of an organization is routed to working hours
 * and a profile without one to the welcome screen, while an unknown token yields a failure result,
 * an error dialog and no navigation.
 */
package ws.loops.app.viewModel.onboarding

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.AppModule
import app.onboarding3.OnboardingDependencies
import app.theme.AppComponent
import app.theme.AuthManager
import app.theme.LocalDataStore
import com.google.firebase.FirebaseApp
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel
import ws.loops.common.network.Backend

/** The profile photo step against the backend stand-in: the chosen photo is kept, and the organization picks the next step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfilePhotoViewModelTest {
    @get:Rule val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<Application>().also { FirebaseApp.initializeApp(it) }
    private val component = AppComponent(ApplicationContextModule(app), AppModule())
    private val preferences = component.localDataStoreProvider.get() as LocalDataStore

    /**
     * Builds a new model on each call; its SavedStateHandle marks the step as neither resumed nor
     * editing.
     */
    private fun model() = ProfilePhotoViewModel(
        component.authManagerProvider.get() as AuthManager,
        SavedStateHandle(mapOf("isResumed" to false, "isEditing" to false)),
        preferences,
        component.dispatcherProviderProvider.get(),
        component.notificationPublisher.get() as metrics.MetricsProvider,
        component.contactsProvider.get(),
        component.onboardingEndpointProvider.get() as ws.loops.common.network.OnboardingEndpoint,
        component.linkedInTokenExchangerProvider.get() as ws.loops.app.network.linkedin.LinkedInTokenExchanger,
        component.linkedInClientProvider.get() as ws.loops.app.network.linkedin.LinkedInClient,
        component.fileUtilsProviderProvider.get() as app.media4.FileUtilsProvider,
        component.loggedInComponentManagerProvider.get() as app.di.LoggedInComponentManager,
        component.eventTracker.get(),
        component.authProviderSelectorProvider.get() as app.signin.AuthProvider,
        component.fileDownloaderProvider.get() as app.download.FileDownloader,
        component.networkStatusMonitorProvider.get() as app.media4.NetworkStatusMonitor,
        component.onboardingDependenciesProvider.get() as OnboardingDependencies,
    )

    /**
     * Adds a profile, maps token-<id> to it in the backend's sign-ins and puts that token in the
     * auth manager's email token store, so requests made as the current user resolve to this
     * profile.
     */
    private fun signIn(email: String): String {
        val profile = backend.state.addProfile("Ada", email = email)
        backend.state.signIns["token-${profile.id}"] = profile.id
        (component.authManagerProvider.get() as AuthManager).emailTokenStore.setToken("token-${profile.id}")
        return profile.id
    }

    /**
     * Reads commands with tryReceive, which does not block, until a NavigateWithResult label
     * appears or 20 s pass, and returns null on timeout. Commands of other types are consumed and
     * dropped.
     */
    private fun nextRoute(): String? {
        val deadline = System.currentTimeMillis() + 20_000
        var label: String? = null
        while (label == null && System.currentTimeMillis() < deadline) {
            label = (component.navigationManagerProvider.get().commands.tryReceive().getOrNull() as? app.navigation2.NavigateWithResult)?.direction?.getLabel()
            if (label == null) Thread.sleep(10)
        }
        return label
    }

    @Test
    fun aChosenPhotoIsKeptAndAMemberOfAnOrganizationGoesOnToTheWorkingHours() = runBlocking {
        val id = signIn("ada@acme.example")
        backend.state.addOrganization("Acme", backend.state.profiles.getValue(id))
        // A three-byte file in the cache directory; only its Uri is checked afterwards.
        val photo = File(app.cacheDir, "me.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        assertTrue(model().saveProfilePhoto(Uri.fromFile(photo)).isSuccess)
        // The photo is kept under profile_photo_path as the Uri's string form.
        assertEquals(Uri.fromFile(photo).toString(), preferences.prefs.getString("profile_photo_path", null))
        // The route is working hours in onboarding mode because the signed-in profile belongs to
        // Acme.
        assertEquals("working_hours_screen?isOnboarding=true", nextRoute())
    }

    @Test
    fun withoutAPhotoOrAnOrganizationTheWelcomeStepFollows() = runBlocking {
        signIn("bob@solo.example")
        // A null Uri still succeeds.
        assertTrue(model().saveProfilePhoto(null).isSuccess)
        // With no photo the stored path is an empty string, not null.
        assertEquals("", preferences.prefs.getString("profile_photo_path", null))
        assertEquals("welcome_screen", nextRoute())
    }

    @Test
    fun aSignInTheBackendDoesNotKnowGetsTheStepsErrorDialogAndNoNextStep() = runBlocking {
        (component.authManagerProvider.get() as AuthManager).emailTokenStore.setToken("token-of-no-one")
        val model = model()

        // The failure comes back in the result rather than as a thrown exception.
        assertTrue(model.saveProfilePhoto(null).isFailure)
        assertEquals("[share_logs_error_title]", model.errorDialog.value?.title)
        // Drains every queued command: generateSequence stops at the first null from tryReceive,
        // which means the channel is empty.
        val sent = generateSequence { component.navigationManagerProvider.get().commands.tryReceive().getOrNull() }.toList()
        assertTrue(sent.none { it is app.navigation2.NavigateWithResult })
    }
}
