/*
 * Runs the profile photo onboarding step's Next command against an in-process Backend rule and a
 * full AppComponent, then checks the navigation, the stored photo path and the loading flag. The
 * test signs a user in by registering a token both on the backend and in the auth manager's email
 * token store. It builds ProfilePhotoViewModel from the component's providers, with the photo uri
 * in its saved state, and invokes ProfilePhotoCommand. It then polls the navigation manager's
 * command channel until a NavigateWithResult arrives or 20 seconds pass.
 */
package app.coroutines3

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
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel
import ws.loops.common.network.Backend

/** The profile photo step's Next: the picked photo is kept for the signed-in user and the step after it follows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfilePhotoCommandTest {
    /**
     * The backend's state holds the profiles, sign-ins and organizations the test adds below.
     */
    @get:Rule val backend = Backend()
    /**
     * Firebase is initialised on the test application before the component is created from it.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>().also { FirebaseApp.initializeApp(it) }
    private val component = AppComponent(ApplicationContextModule(app), AppModule())
    private val preferences = component.localDataStoreProvider.get() as LocalDataStore

    @Test
    fun nextKeepsThePickedPhotoAndGoesOnToTheWorkingHours() {
        val profile = backend.state.addProfile("Ada", email = "ada@acme.example")
        // The same token string is mapped to the profile on the backend and put in the token
        // store, so the app's requests carry a token the backend resolves to this profile.
        backend.state.signIns["token-${profile.id}"] = profile.id
        (component.authManagerProvider.get() as AuthManager).emailTokenStore.setToken("token-${profile.id}")
        // The user belongs to an organization before the step runs.
        backend.state.addOrganization("Acme", profile)
        // A three-byte file in the cache folder gives the picked photo a real file uri.
        val photo = Uri.fromFile(File(app.cacheDir, "me.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        // Every dependency comes from the same component, so the model shares the preferences and
        // navigation manager that the assertions read.
        val model = ProfilePhotoViewModel(
            component.authManagerProvider.get() as AuthManager,
            SavedStateHandle(mapOf("isResumed" to false, "isEditing" to false, "profilePhotoUriKey" to photo)),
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

        ProfilePhotoCommand(model, 0).invoke()

        // Each pass takes one command without suspending. An empty channel, or a command that is
        // not a NavigateWithResult, gives null and is discarded, and the loop then sleeps 10 ms.
        // It stops on the first label or at the deadline; a null route at the deadline fails the
        // assertion below.
        val deadline = System.currentTimeMillis() + 20_000
        var route: String? = null
        while (route == null && System.currentTimeMillis() < deadline) {
            route = (component.navigationManagerProvider.get().commands.tryReceive().getOrNull() as? app.navigation2.NavigateWithResult)
                ?.direction?.getLabel()
            if (route == null) Thread.sleep(10)
        }
        assertEquals("working_hours_screen?isOnboarding=true", route)
        // The stored path is the uri string itself, not a file system path.
        assertEquals(photo.toString(), preferences.prefs.getString("profile_photo_path", null))
        // The loading flag is cleared again by the time the navigation has been sent.
        assertEquals(false, model.isLoading.value)
    }
}
