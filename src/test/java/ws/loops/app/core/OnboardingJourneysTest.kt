package ws.loops.app.core

import android.Manifest
import android.content.RestrictionsManager
import android.os.Bundle
import app.navigation.SocialProofDestination
import app.navigation.CreateOrJoinWorkspaceDestination
import app.sync.OrganizationRepository
import app.theme.AuthManager
import destinations.EmailScreenDestination
import org.robolectric.shadows.ShadowDialog
import ws.loops.common.network.OnboardingEndpoint.OrganizationContact
import ws.loops.common.network.OnboardingEndpoint.OrganizationData
import app.theme.LocalDataStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import onboarding.OnboardingStep
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The screens that the launcher and the onboarding open by their routes: the first sync, the steps a stored onboarding
 * step starts at, and the screens that a step's answer opens.
 */
class OnboardingJourneysTest : LauncherTest() {

    /** Ann, signed in after her first sync, on a launch that still takes the first sync (its flag not yet cleared). */
    private fun launchedBeforeTheFirstSyncEnds(): LoopsActivity {
        signedInAfterTheFirstSync(privateOrganization = true, otherLoops = listOf("Trips"))
        component.localDataStoreProvider.get().sharedPreferences.edit().putBoolean("first_sync_flag", true).commit()
        return launch()
    }

    @Test
    fun theFirstSyncShowsTheSyncScreenThenTheMainScreenWithTheLoopsOfTheStore() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_CONTACTS)
        val activity = launchedBeforeTheFirstSyncEnds()
        awaitShown(activity, "[syncing_local_data]")
        assertTrue("[syncing_local_data]" in shownTexts(activity))

        // the sync starts the session, then the main screen lists the loops of the store
        awaitShown(activity, "Trips")
        assertEquals(listOf("General", "Trips"), shownTexts(activity).filter { it == "General" || it == "Trips" }.sorted())
    }

    @Test
    fun theFirstSyncWithoutTheNotificationAndContactsPermissionsGoesOnToAskForThem() {
        val activity = launchedBeforeTheFirstSyncEnds()
        awaitShown(activity, "[onboarding_permissions_title]")
        assertTrue("[onboarding_permissions_title]" in shownTexts(activity))
        assertFalse("General" in shownTexts(activity))
    }

    /**
     * Ann, whose store holds what her first sync brought, back in the onboarding: she verified her email (her token names
     * no profile yet) and chose her photo, and the onboarding stopped at [step].
     */
    private fun launchedAtTheStoredStep(step: OnboardingStep): LoopsActivity {
        val (ann, _) = signedInAfterTheFirstSync(privateOrganization = true)
        signIn(ann, mapOf("custom_email" to "ann@acme.example"))
        component.localDataStoreProvider.get().setTokenResult(FirebaseAuth.getInstance().currentUser!!.getIdToken(false).result)
        (component.localDataStoreProvider.get() as LocalDataStore).prefs.edit().putString("profile_photo_path", "file:///me.jpg").commit()
        return launch { setOnboardingStep(step) }
    }

    @Test
    fun aStoredInviteStepStartsAtTheInviteContactsStepWhoseSkipAsksFirstAndThenEndsTheOnboarding() {
        val activity = launchedAtTheStoredStep(OnboardingStep.InviteWorkmatesOrContacts)
        awaitShown(activity, "[invite_contacts_title]")
        frames()

        // Skip opens the skip-invite sheet; its Cancel goes back to the step, which stays
        press(activity, "[skip]")
        awaitShown(activity, "[skip_invite_title]")
        press(activity, "[action_cancel]")
        awaitLeft { "[skip_invite_title]" in shownTexts(activity) }
        assertTrue("[invite_contacts_title]" in shownTexts(activity))
        val preferences = component.localDataStoreProvider.get() as LocalDataStore
        assertFalse(preferences.prefs.getBoolean("onboarding_completed", false))

        // confirmed, the skip leaves the step as its Next does: the onboarding is completed, the main screen lists her loop
        press(activity, "[skip]")
        press(activity, "[skip_invite_confirm]")
        awaitShown(activity, "General")
        assertTrue("General" in shownTexts(activity))
        assertTrue(preferences.prefs.getBoolean("onboarding_completed", false))
    }

    @Test
    fun aNewEmailOfAnotherWorkspaceAsksToConfirmJoiningItWhoseNextSendsTheCodeToThatEmail() {
        signedInAfterTheFirstSync(privateOrganization = true)
        backend.state.addOrganization("Globex", backend.state.addProfile("Cy", email = "cy@globex.example"))
        // no managed restrictions: a device's RestrictionsManager answers an empty bundle (Robolectric's, null)
        shadowOf(app.getSystemService(RestrictionsManager::class.java)).setApplicationRestrictions(Bundle())
        val activity = launch()
        awaitShown(activity, "General")

        // Ann replaces her email with one of Globex's domain: the different-workspace screen asks first, no code is sent
        activity.viewModel.navigator.navigate(EmailScreenDestination(isEmailReplacementMode = true))
        awaitShown(activity, "[2131886672]")
        frames()
        type(activity, "ann@globex.example")
        press(activity, "[2131887033]")
        awaitShown(activity, "[title_confirm]")
        assertTrue("[description_organization_email_join]" in shownTexts(activity))
        assertTrue(backend.state.sentCodes.isEmpty())

        // Next sends the code to the new email and opens the code step for it
        press(activity, "[onboarding_primary_action]")
        awaitShown(activity, "[email_otp_title]")
        assertTrue("[email_otp_title]" in shownTexts(activity))
        assertTrue("ann@globex.example" in backend.state.sentCodes)
    }

    @Test
    fun anEmailWithASpaceInItIsRefusedAndNoCodeIsSent() {
        signedInAfterTheFirstSync(privateOrganization = true)
        shadowOf(app.getSystemService(RestrictionsManager::class.java)).setApplicationRestrictions(Bundle())
        val activity = launch()
        awaitShown(activity, "General")

        activity.viewModel.navigator.navigate(EmailScreenDestination(isEmailReplacementMode = true))
        awaitShown(activity, "[2131886672]")
        frames()
        type(activity, "ann ortega@acme.example")
        press(activity, "[2131887033]")
        assertTrue("[email_invalid_email_address]" in shownTexts(activity))
        assertTrue(backend.state.sentCodes.isEmpty())
    }

    @Test
    fun aStoredSocialProofStepStartsAtTheSocialProofStepWhoseNextRegistersTheNameAndResumesAtThePhoto() {
        val activity = launchedAtTheStoredStep(OnboardingStep.CalraTor)
        awaitShown(activity, "[social_proof_title]")
        assertEquals(listOf("[social_proof_title]"), shownTexts(activity).take(1))
        frames()

        // her account has no name yet: Next asks for it first, nothing registered
        val preferences = component.localDataStoreProvider.get() as LocalDataStore
        press(activity, "[onboarding_btn_next]")
        awaitShown(activity, "[onboarding_username_title]")
        assertFalse(preferences.prefs.getBoolean("profile_name_updated", false))

        // named, with no account photo to take: Next registers the name and resumes the onboarding at the photo step
        val user = FirebaseAuth.getInstance().currentUser!!
        user.updateProfile(UserProfileChangeRequest.Builder().setDisplayName("Ann Ortega").build())
        activity.viewModel.navigator.navigate(SocialProofDestination)
        awaitShown(activity, "[social_proof_title]")
        frames()
        press(activity, "[onboarding_btn_next]")
        awaitShown(activity, "[2131887157]")
        assertTrue(preferences.prefs.getBoolean("profile_name_updated", false))
        assertEquals("Ann Ortega", user.displayName)
    }

    @Test
    fun theSocialProofStepsBackAsksFirstThenRestartsAtTheEmailStepWhoseNewEmailsCodeGoesOn() {
        val activity = launchedAtTheStoredStep(OnboardingStep.CalraTor)
        val ann = backend.state.profiles.values.single { it.name == "Ann" }
        // her phone sign-in's token, which the onboarding validates her organization with
        backend.state.signIns["token-ann"] = ann.id
        (component.authManagerProvider.get() as AuthManager).emailTokenStore.setToken("token-ann")
        awaitShown(activity, "[social_proof_title]")
        frames()

        // back asks first: dismissed, the step stays and Ann is still signed in
        activity.onBackPressedDispatcher.onBackPressed()
        frames()
        press(shownNodes(ShadowDialog.getLatestDialog().window!!.decorView), "[2131887036]")
        frames()
        assertEquals(emptyList<String>(), dialogTexts())
        assertTrue("[social_proof_title]" in shownTexts(activity))
        assertNotNull(FirebaseAuth.getInstance().currentUser)

        // confirmed, her email is cleared and the sign-in starts again at the email step (whose device has no managed
        // restrictions); her Firebase user, the phone sign-in's, stays
        shadowOf(app.getSystemService(RestrictionsManager::class.java)).setApplicationRestrictions(Bundle())
        activity.onBackPressedDispatcher.onBackPressed()
        frames()
        press(shownNodes(ShadowDialog.getLatestDialog().window!!.decorView), "[2131887513]")
        awaitShown(activity, "[2131886672]")
        awaitLeft { "[social_proof_title]" in shownTexts(activity) }
        assertTrue("[2131886672]" in shownTexts(activity))
        assertNull(ann.email)
        val user = FirebaseAuth.getInstance().currentUser!!

        // a personal address, confirmed, gets a code; its code is not allowed to go on: the step stays and says so
        type(activity, "ann@gmail.com")
        press(activity, "[2131887033]")
        awaitShown(activity, "[2131886722]")
        press(shownNodes(ShadowDialog.getLatestDialog().window!!.decorView), "[2131887513]")
        awaitShown(activity, "[email_otp_title]")
        awaitLeft { "[2131886672]" in shownTexts(activity) }
        type(activity, backend.state.sentCodes.getValue("ann@gmail.com"))
        awaitShown(activity, "[onboarding_not_allowed_to_proceed_message]")
        frames()
        assertEquals("[email_otp_title]", shownTexts(activity).first())
        assertTrue("[onboarding_not_allowed_to_proceed_message]" in shownTexts(activity))

        // back at the email step, a new address gets a code; a wrong code is refused and the step stays
        activity.onBackPressedDispatcher.onBackPressed()
        awaitShown(activity, "[2131886672]")
        awaitLeft { "[email_otp_title]" in shownTexts(activity) }
        type(activity, "ann.ortega@acme.example")
        press(activity, "[2131887033]")
        awaitShown(activity, "[email_otp_title]")
        awaitLeft { "[2131886672]" in shownTexts(activity) }
        type(activity, "000000")
        awaitShown(activity, "[verification_failed]")
        frames()
        assertEquals("[email_otp_title]", shownTexts(activity).first())

        // its code verifies it: her token carries the address, and the onboarding goes on at the company name
        type(activity, backend.state.sentCodes.getValue("ann.ortega@acme.example"))
        awaitShown(activity, "[2131886340]")
        awaitLeft { "[email_otp_title]" in shownTexts(activity) }
        assertEquals("[2131886340]", shownTexts(activity).first())
        assertEquals("ann.ortega@acme.example", user.getIdToken(false).result.claims["custom_email"])
        assertEquals("ann.ortega@acme.example", ann.email)
    }

    @Test
    fun joiningWithoutAWorkspaceOpensTheJoinCompanyStepWhoseConfirmedCardAsksToJoinTheOrganization() {
        // Ann, in no workspace yet, on create-or-join; Cy's Acme is one she may join
        val cy = backend.state.addProfile("Cy Young", email = "cy@acme.example", phone = "+12015550199")
        val acme = backend.state.addOrganization("Acme", cy)
        val ann = backend.state.addProfile("Ann", email = "ann@globex.example")
        backend.state.signIns["token-ann"] = ann.id
        signIn(ann, emptyMap())
        val activity = launch()
        (component.authManagerProvider.get() as AuthManager).emailTokenStore.setToken("token-ann")
        (component.organizationRepositoryProvider.get() as OrganizationRepository).organizationsState.value =
            listOf(OrganizationData(acme.id, "Acme", null, listOf(OrganizationContact(cy.id, "Cy Young", "+12015550199", null)), false))
        activity.viewModel.navigator.navigate(CreateOrJoinWorkspaceDestination)
        awaitShown(activity, "[join_a_workspace]")
        frames()

        // her join finds no workspace of hers: the join company step lists Acme with the colleague she knows there
        press(activity, "[join_a_workspace]")
        awaitShown(activity, "Acme")
        assertTrue(shownTexts(activity).containsAll(listOf("[your_work_email]", "Acme", "Cy", "[join_selected_title]")))

        // the card's join asks first: dismissed, nothing is sent; confirmed, the request reaches Acme and the card waits
        press(activity, "[join_selected_title]")
        press(shownNodes(ShadowDialog.getLatestDialog().window!!.decorView), "[action_dismiss]")
        assertTrue(acme.joinRequests.isEmpty())
        press(activity, "[join_selected_title]")
        press(shownNodes(ShadowDialog.getLatestDialog().window!!.decorView), "[join_selected_button]")
        awaitShown(activity, "[join_workplace_request_in_process_button]")
        assertEquals(ann.id, acme.joinRequests["ann@globex.example"])
    }
}
