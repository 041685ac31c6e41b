/*
 * Tests InvitesReadyViewModel and NetworkReadyViewModel on SignedInSessionTest's session, with ann
 * and bob as known profiles. Contacts reach both models through the SavedStateHandle's "contacts"
 * list, built with contact(). The invites test checks which profile ids are written to the data
 * store. The network test fills the local store with an organization and three member profiles,
 * then reads the model's summary.
 */
package ws.loops.app.viewModel.onboarding.invite

import app.messaging2.NoMetrics
import app.messaging2.NoOnboardingListener
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.channel.ContactSource
import app.channel.UIContact
import app.messaging2.SignedInSessionTest
import app.model2.Organization
import app.model2.PublicUserProfile
import app.model2.UserStatus
import app.onboarding3.OnboardingDependencies
import app.theme.PreferenceKeys
import app.theme.UserPreferencesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import metrics.MetricsProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The onboarding's invites-ready and network-ready steps, Ann signed in (see SignedInSessionTest). */
class ReadyScreensTest : SignedInSessionTest() {
    private val metrics: MetricsProvider = NoMetrics
    private val listener: OnboardingListener = NoOnboardingListener
    private val dataStore get() = component.eventTracker.get() as UserPreferencesRepository
    private val dependencies get() = component.onboardingDependenciesProvider.get() as OnboardingDependencies

    /**
     * A phone-book contact with only an id and an optional profile id set, the id also passed as
     * the fourth argument, every other field empty or null.
     */
    private fun contact(id: String, profileId: String?) =
        UIContact(id, profileId, ContactSource.PhoneBook, id, emptyList(), emptyList(), null, null, null, null, null)

    private fun <T> waitFor(read: () -> T, condition: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 20_000
        var value = read()
        while (!condition(value) && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); value = read() }
        return value
    }

    @Test
    fun invitesReadyStoresTheInvitedContactsThatHaveAProfile() {
        val handle = SavedStateHandle(mapOf("contacts" to arrayListOf(contact("c1", bob.id), contact("c2", null))))
        val model = InvitesReadyViewModel(handle, dataStore, session, dependencies, DispatcherProvider(), listener, metrics)

        // invitesState holds Ann's profile right after construction.
        assertEquals(ann.id, model.invitesState.value?.id)
        // Only c1 has a profile id, so the stored set is bob's id alone and c2, with a null id, is
        // left out; it is written asynchronously, hence the poll.
        val stored = waitFor({ runBlocking { dataStore.dataStore.data.first()[PreferenceKeys.onboardingInvitedContactsKey] } }) { it == setOf(bob.id) }
        assertEquals(setOf(bob.id), stored)
    }

    @Test
    fun networkReadySummarisesTheOrganizationsOtherActiveMembers() = runBlocking {
        val acme = Organization("acme", "Acme", null, time, time)
        // Stores Acme as an Organization item.
        storeFactory.openChannel(Organization::class, null).resolveFirstItem(acme, null).getOrThrow()
        val store = storeFactory.openChannel(PublicUserProfile::class, null)
        // Ann and bob are active and cy is archived, all three in Acme.
        for ((id, status) in listOf(ann.id to UserStatus.Active, bob.id to UserStatus.Active, "cy" to UserStatus.Archived)) {
            store.countUnread(id) // the stored profile (without an organization) gives way to the member's
            // Each profile is stored again with Acme as its organization and with its status.
            store.resolveFirstItem(PublicUserProfile(id, id, "", "", "", "", "", "", time, time, acme, status), null).getOrThrow()
        }
        val handle = SavedStateHandle(mapOf("contacts" to arrayListOf(contact("c1", bob.id))))
        val model = NetworkReadyViewModel(handle, dataStore, session, dependencies, DispatcherProvider(), listener, metrics)

        // The summary leaves out Ann, the signed-in user, and the archived cy, so only bob
        // remains.
        assertEquals(listOf(bob.id), waitFor({ model.summaryState.value.map { it.id } }) { it.isNotEmpty() })
    }
}
