/*
 * Gets AdminControlViewModel from the class-keyed map of view-model providers in
 * LauncherViewModelComponent, which is built on the app component with an empty SavedStateHandle,
 * and checks its starting state. The options come as header, phone-number privacy, WhatsApp import
 * and footer, in that order. Phone numbers start public, WhatsApp import starts at everyone, and
 * nothing is saving.
 */
package ws.loops.app.viewModel.onboarding.adminControls

import admincontrols.FooterItem
import admincontrols.HeaderItem
import admincontrols.PhoneNumberPrivacyItem
import admincontrols.WhatsappImportItem
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.AppModule
import app.theme.AppComponent
import app.theme.LauncherViewModelComponent
import com.google.firebase.FirebaseApp
import dagger.hilt.android.internal.modules.ApplicationContextModule
import model.PhoneNumberPrivacy
import model.WhatsappImportSetting
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The onboarding's admin controls as the app's view-model component makes them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdminControlViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>().also { FirebaseApp.initializeApp(it) }
    private val component = AppComponent(ApplicationContextModule(app), AppModule())

    @Test fun theControlsListTheTwoSettingsBetweenHeaderAndFooterWithTheirSavedChoicesOrTheDefaults() {
        // The map is keyed by view-model class; the !! fails the test if the class has no entry.
        val model = LauncherViewModelComponent(component, SavedStateHandle())
            .hiltViewModelMap[AdminControlViewModel::class.java]!!.get() as AdminControlViewModel
        assertEquals(listOf(HeaderItem, PhoneNumberPrivacyItem, WhatsappImportItem, FooterItem), model.adminControlOptions.toList())
        // These are the values a fresh app state yields, with no choice saved yet.
        assertEquals(PhoneNumberPrivacy.Public, model.phoneNumberPrivacy.value)
        assertEquals(WhatsappImportSetting.Everyone, model.whatsappImport.value)
        assertEquals(false, model.isSaving.value)
    }
}
