/*
 * Drives onboarding steps of LoopsActivity by sending navigation commands straight to the
 * activity's view-model navigator, then pressing and reading shown texts, which appear as
 * bracketed placeholders rather than translations. Most tests sign out first; the name-offer test
 * signs a profile in. Countdowns are advanced with Robolectric's main-looper clock. Backend
 * answers arrive off the main thread, so results are awaited by pumping frames until the backend's
 * sentCodes or the LocalDataStore preferences change.
 */
package ws.loops.app.core

import android.net.Uri
import android.os.Looper
import app.nav2.NavDirectionImpl
import app.navigation.CreateOrJoinWorkspaceDestination
import app.navigation.UserNameScreen
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import app.theme.LocalDataStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The onboarding's given screens as LoopsActivity opens them (the steps' navigation commands), against the backend
 * stand-in.
 */
class OnboardingScreensTest : LauncherTest() {
    @Test
    fun thePhoneCodeStepCountsDownToItsResendLinkWhichSendsANewCode() {
        FirebaseAuth.getInstance().signOut()
        val activity = launch()
        // Uri.encode escapes the plus sign and spaces, so the whole number travels as the single
        // path segment after the route prefix.
        activity.viewModel.navigator.navigate(NavDirectionImpl("phone_otp_screen/" + Uri.encode("+1 201-555-0123")))
        awaitShown(activity, "(201) 555-0123")

        // the countdown runs its ten seconds, then the resend link stands in its place
        assertTrue(shownTexts(activity).any { it.startsWith("[2131887100] 0:") })
        // The paused main looper only moves its clock when told. Eleven seconds is the ten-second
        // countdown plus one second of margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        awaitShown(activity, "[2131887100]")
        press(activity, "[2131887100]")

        // the backend sent a new code to the number, and the countdown starts over
        val deadline = System.currentTimeMillis() + 20_000
        // Frames are pumped until the number is recorded or 20 s of wall-clock time pass. If the
        // deadline wins, the assertion below reports it.
        while ("+1 201-555-0123" !in backend.state.sentCodes && System.currentTimeMillis() < deadline) frames()
        assertTrue("+1 201-555-0123" in backend.state.sentCodes)
        // awaitLeft waits while its block holds, so this returns once a countdown text is back.
        awaitLeft { shownTexts(activity).none { it.startsWith("[2131887100] 0:") } } // the countdown starts over once the answer is in
        assertTrue(shownTexts(activity).any { it.startsWith("[2131887100] 0:") })
    }

    @Test
    fun theEmailCodeStepsResendLinkSendsANewCodeAndItsCountdownStartsOver() {
        FirebaseAuth.getInstance().signOut()
        val activity = launch()
        activity.viewModel.navigator.navigate(destinations.EmailOtpScreenDestination("ann@acme.example", false))
        awaitShown(activity, "[email_otp_title]")

        // the countdown runs its minute, then the resend link stands in its place
        assertTrue(shownTexts(activity).any { it.startsWith("[2131887100] 0:") })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        awaitShown(activity, "[2131887100]")
        // Checked before the press, so the address found afterwards can only come from the resend.
        assertTrue(backend.state.sentCodes.isEmpty())
        press(activity, "[2131887100]")

        // the backend sent a new code to the address, and the countdown starts over
        val deadline = System.currentTimeMillis() + 20_000
        while ("ann@acme.example" !in backend.state.sentCodes && System.currentTimeMillis() < deadline) frames()
        assertTrue("ann@acme.example" in backend.state.sentCodes)
        assertTrue(shownTexts(activity).any { it.startsWith("[2131887100] 0:") })
    }

    @Test
    fun theNameStepsNextWithoutASignedInUserShowsTheErrorAndKeepsTheNameUnsaved() {
        FirebaseAuth.getInstance().signOut()
        val activity = launch()
        activity.viewModel.navigator.navigate(UserNameScreen)
        awaitShown(activity, "[onboarding_username_title]")

        type(activity, "Ines Ortega")
        press(activity, "[onboarding_btn_next]")
        // No user is signed in, so the save fails and the step answers with the generic error
        // dialog instead of advancing.
        awaitShown(activity, "[generic_error]")
        assertTrue("[generic_error]" in dialogTexts())
        // The preference flag stays false, showing the name never reached the local store.
        assertFalse((component.localDataStoreProvider.get() as LocalDataStore).prefs.getBoolean("profile_name_updated", false))
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals("[onboarding_username_title]", shownTexts(activity).first())
    }

    @Test
    fun theNameStepOffersTheAccountsNameWhoseTapSavesIt() {
        signIn(backend.state.addProfile("+1 201-555-0199", phone = "+1 201-555-0199"), emptyMap())
        // The display name set on the signed-in user is what the step offers on its auto-fill
        // button.
        FirebaseAuth.getInstance().currentUser!!.updateProfile(UserProfileChangeRequest.Builder().setDisplayName("Ines Ortega").build())
        val activity = launch()
        activity.viewModel.navigator.navigate(UserNameScreen)
        awaitShown(activity, "[onboarding_username_title]")

        // the account's name stands on the auto-fill button, whose tap saves it at once
        press(activity, "Ines Ortega")
        val preferences = component.localDataStoreProvider.get() as LocalDataStore
        // The save finishes asynchronously, so frames run while the flag is still false.
        awaitLeft { !preferences.prefs.getBoolean("profile_name_updated", false) }
        assertTrue(preferences.prefs.getBoolean("profile_name_updated", false))
    }

    @Test
    fun theInviteStepsSkipWithNoneInvitedAsksFirstOnTheSkipSheetAndLeavesTheOnboardingUncompleted() {
        FirebaseAuth.getInstance().signOut()
        val activity = launch()
        activity.viewModel.navigator.navigate(destinations.InviteWorkmatesScreenDestination)
        awaitShown(activity, "[skip]")

        press(activity, "[skip]")
        awaitShown(activity, "[skip_invite_title]")
        assertTrue("[skip_invite_title]" in shownTexts(activity))
        // With nobody invited, the skip only asks, so the completion flag keeps its default of
        // false.
        assertFalse((component.localDataStoreProvider.get() as LocalDataStore).prefs.getBoolean("onboarding_completed", false))
    }

    @Test
    fun thePhotoStepsPhotoOpensTheSourceSheetWhoseDevicePhotosOpenTheSystemsPicker() {
        FirebaseAuth.getInstance().signOut()
        val activity = launch()
        activity.viewModel.navigator.navigate(destinations.ProfilePhotoScreenDestination(false, false))
        awaitShown(activity, "[2131887157]")
        frames()

        // the user's own photo (a placeholder until one is picked) opens the sheet of sources
        shownNodes(activity).map { it.first }.first { node -> SemanticsActions.OnClick in node.config &&
            (node.children + node).none { SemanticsProperties.Text in it.config } }.config[SemanticsActions.OnClick].action!!.invoke()
        // The click above went to the first clickable node that carries no text, either on itself
        // or on its direct children. That singles out the photo among the labelled controls; the
        // frame lets the sheet compose.
        frames()
        assertEquals(listOf("[camera]", "[gallery]"), popupNodes().flatMap { it.second })
        press(popupNodes(), "[gallery]")
        // nextStartedActivityForResult pops the intent Robolectric recorded. ACTION_PICK_IMAGES is
        // the platform photo picker's action.
        assertEquals(android.provider.MediaStore.ACTION_PICK_IMAGES, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun theCreateOrJoinStepsBackAsksFirstAndADismissedLeaveKeepsTheStep() {
        FirebaseAuth.getInstance().signOut()
        val activity = launch()
        activity.viewModel.navigator.navigate(CreateOrJoinWorkspaceDestination)
        awaitShown(activity, "[join_a_workspace]")
        assertTrue(shownTexts(activity).containsAll(listOf("[2131886760]", "[2131886298]", "[create_a_loop]")))
        // The result is dropped here. The check after the cancel calls it again and expects it
        // empty.
        sent(activity.viewModel)

        // a back pressed by mistake opens the leave dialog; its cancel closes it, and the step stays with nothing sent
        activity.onBackPressedDispatcher.onBackPressed()
        frames()
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(listOf("[2131886776]", "[2131887525]")))
        // The dialog has its own window, so its nodes are read from that window's decor view
        // rather than the activity's.
        press(shownNodes(ShadowDialog.getLatestDialog().window!!.decorView), "[cancel]")
        assertTrue(dialogTexts().isEmpty())
        assertTrue(sent(activity.viewModel).isEmpty())
        assertTrue("[join_a_workspace]" in shownTexts(activity))
    }
}
