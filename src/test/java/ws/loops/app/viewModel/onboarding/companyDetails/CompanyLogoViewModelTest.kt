/*
 * Tests CompanyLogoViewModel after a brand logo has been uploaded through OnboardingEndpoint,
 * using SignedInSessionTest's signed-in session and backend. modelWithAnUploadedLogo uploads a
 * three-byte file, builds the model and waits for its list of logo suggestions to fill. The tests
 * then check that the list matches the backend's uploaded file, and that continuing without
 * picking an image stores the shown logo's bytes as the company logo.
 */
package ws.loops.app.viewModel.onboarding.companyDetails

import app.messaging2.NoMetrics
import app.messaging2.NoOnboardingListener
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.download.FileDownloader
import app.form.state.FormViewModel
import app.media4.FileUtilsProvider
import app.messaging2.SignedInSessionTest
import app.onboarding3.OnboardingDependencies
import app.theme.LocalDataStore
import app.theme.UserPreferencesRepository
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import metrics.MetricsProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ws.loops.common.network.OnboardingEndpoint

/** The company logo step, Ann signed in (see SignedInSessionTest). */
class CompanyLogoViewModelTest : SignedInSessionTest() {
    private val metrics: MetricsProvider = NoMetrics
    private val listener: OnboardingListener = NoOnboardingListener

    /**
     * A getter, so every access asks the provider again; the same type is passed to the model and
     * read back in the second test.
     */
    private val dataStore get() = component.eventTracker.get() as UserPreferencesRepository

    /** The step opened after Ann uploaded a brand logo (bytes 1, 2, 3): its suggestions loaded. */
    private fun modelWithAnUploadedLogo(): CompanyLogoViewModel = runBlocking {
        val endpoint = component.onboardingEndpointProvider.get() as OnboardingEndpoint
        // These bytes, 1, 2 and 3, are compared with the saved logo later.
        val picked = folder.newFile("cropped.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Uploaded before the model is built, so the model's suggestions include this file.
        endpoint.uploadBrandLogo(Uri.fromFile(picked)).getOrThrow()

        val model = CompanyLogoViewModel(
            SavedStateHandle(), DispatcherProvider(), metrics, endpoint,
            component.fileUtilsProviderProvider.get() as FileUtilsProvider, listener,
            dataStore, component.localDataStoreProvider.get() as LocalDataStore,
            component.formViewModelProvider.get() as FormViewModel, component.fileDownloaderProvider.get() as FileDownloader,
            component.onboardingDependenciesProvider.get() as OnboardingDependencies,
        )
        // Continues once suggestions are present or 20 s have passed; callers read logoFilesState
        // right after.
        awaitUntil { model.logoFilesState.value.isNotEmpty() }
        model
    }

    /**
     * Returns nothing and idles the main looper between checks, then gives up silently after 20 s.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    @Test
    fun theLogoChoicesAreTheBrandLogosTheUserUploaded() {
        val model = modelWithAnUploadedLogo()
        // single fails unless exactly one stored file has kind "brand logo".
        val uploaded = backend.state.files.values.single { it.kind == "brand logo" }
        assertEquals(ann.id, uploaded.ownerId)
        // Each suggestion is a URL whose text after the last "files/" is the file id.
        assertEquals(listOf(uploaded.id), model.logoFilesState.value.map { it.substringAfterLast("files/") })
    }

    @Test
    fun nextKeepsTheSuggestionShownWhenNoImageIsPicked() = runBlocking {
        val model = modelWithAnUploadedLogo()
        // Selects the first suggestion while no image is picked, so continuing uses that
        // suggestion.
        model.onPageChanged(0)
        model.onContinueClick()
        // Waits for loading to end before the stored logo is read.
        awaitUntil { !model.isLoading.value }

        // The stored company logo is a file path, and the bytes of that file match the upload.
        assertArrayEquals(byteArrayOf(1, 2, 3), File(dataStore.loadCompanyLogo().first()).readBytes())
    }
}
