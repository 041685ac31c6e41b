package ws.loops.app.core

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.ViewModelProvider
import app.channel.ItemToShare
import app.channel.ContactSource
import app.channel.UIContact
import app.channel.MediaType2
import app.navigation.args.PreviewMode
import navigation.ShareDestination
import android.net.Uri
import android.os.Bundle
import app.theme.InviteSource
import app.navigation.AtomScreenRoute
import android.os.Looper
import android.util.Base64
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import android.view.View
import android.view.ViewGroup
import app.chat.input.RichEditText
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import actions.DismissDialogsAction
import app.di.LoggedInComponentManager
import app.flow.RealmManager
import app.model2.ActionState
import app.model2.LastUpdateAction
import app.model2.MessageType
import domain.MessageStatus2
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import ws.loops.app.R
import ws.loops.app.viewModel.CameraViewModel
import ws.loops.common.model.Message
import app.messaging2.MessageRepository
import app.emoji.catalog.EmojiCatalog
import app.sync.RecentEmojiStore
import app.model2.ChannelType
import app.model2.Identity
import app.model2.Organization
import app.model2.PublicUserProfile
import app.model2.PrivateUserProfile
import app.model2.UserStatus
import app.navigation2.NavigateWithResult
import app.navigation.NewLoopScreen
import app.navigation.FilesSummaryDestination
import app.navigation.SearchPersonDestination
import app.navigation.args.MediaType2 as SearchType
import app.model2.Attachment
import app.model2.FileAttachment
import ws.loops.common.messaging.api.CacheProvider
import ws.loops.common.messaging.api.FileStoreProvider
import app.navigation.UserNameScreen
import app.navigation.WelcomeScreen
import onboarding.OnboardingStep
import app.navigation.TaskDetailDestination
import app.navigation.TemplateListsSummaryScreen
import app.navigation.EditTemplateTitleDestination
import app.sync.SessionState
import app.sync.TaskRepository2
import app.ui5.ChatTab
import navigation.ChatDestination
import app.auth.DateUtils
import taskdetail.ScreenMode
import app.navigation.PhoneScreenDestination
import app.nav2.NavDirectionImpl
import app.navigation.ChooseRecurrenceSheetDestination
import com.ramcosta.composedestinations.result.resultKey
import ui.Recurrence
import app.theme.AuthManager
import app.theme.LocalDataStore
import app.model2.WorkingHoursBuilder
import app.model2.WorkingHoursTime
import app.theme.LoginState
import app.theme.ThemeMode
import app.theme.UserPreferencesRepository
import app.theme.dataStore
import backend.BackendStub
import destinations.EmailScreenDestination
import com.bumptech.glide.d_2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.RegisteredDevice
import com.google.gson.Gson
import io.realm.kotlin.Realm
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import logging2.AppLogger
import logging2.LogTree
import navigation.LoggedOutDestination
import navigation.MainDestination
import org.joda.time.DateTime
import app.model2.Folder
import app.model2.Notification2
import app.model2.TaskStatus
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale
import app.model2.LocationAttachment
import android.location.Geocoder
import android.location.LocationManager
import android.location.Location
import android.location.Address
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import serialization.NavArgs
import settings.ThemeStates
import settings.readThemeState
import Vi.UploadState
import ws.loops.app.DeviceLikeTestRunner
import ws.loops.common.model.Channel
import ws.loops.common.network.Backend
import ws.loops.common.network.OrganizationEndpoint
import ws.loops.common.store.realm.model.RLPrivateOrganization
import ws.loops.common.store.realm.model.RLPrivateUserProfile

/**
 * The program's start as a device makes it: the manifest's application (LoopsApplication, its fields filled by its
 * own component) and then the launcher activity from a launcher intent, against the backend stand-in. The login
 * state chooses the start: signed out, the onboarding; signed in with a profile (Approved), the intent is handled.
 */
class LoopsStartTest : LauncherTest() {
    @Test
    fun withoutASessionTheLauncherStartsTheOnboardingOnTheIntroScreen() {
        FirebaseAuth.getInstance().signOut()

        val activity = launch()

        // the activity's injected fields (internal: read as the fields they compile to) and the view model's
        // dependencies come from the application's component
        val navigation = (app.generatedComponent() as app.theme.AppComponent).navigationManagerProvider.get()
        assertSame(navigation, LoopsActivity::class.java.getField("initializer").get(activity))
        assertSame(navigation, activity.viewModel.navigator)
        // the intro screen, through the navigation graph's host, instead of the loading overlay
        val intro = listOf("[onboarding_intro_title]", "[onboarding_intro_desc]", "[onboarding_btn_next]")
        assertEquals(intro, awaitTexts(activity, intro))
        // its button asks the view model for the next step: the phone number
        press(activity, "[onboarding_btn_next]")
        awaitShown(activity, "[may_we_have_your_number]")
        assertEquals("[may_we_have_your_number]", shownTexts(activity).first())
    }

    /**
     * The onboarding as a new user walks it: from the intro through the phone code and each step that the program
     * chooses next to the main screen, their workspace created on the way.
     */
    @Test
    fun aNewUserGoesFromTheIntroThroughThePhoneCodeAndEachOnboardingStepThatTheProgramChoosesToTheMainScreen() {
        FirebaseAuth.getInstance().signOut()
        // the session that the onboarding ends in opens its stores under a temp folder
        System.setProperty("user.dir", folder.root.path)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        backend.state.forms["Onboarding"] = com.google.gson.JsonParser.parseString(
            """{"type":"Onboarding","id":"f1","platforms":["android"],"screens":[{"id":"s1","title":"","questions":
            [{"id":"q1","title":"How many?","type":"SingleChoice","answers":[{"id":"a1","label":"1-10"},{"id":"a2","label":"11+"}]}]}]}"""
        ).asJsonObject
        val activity = launch()
        awaitShown(activity, "[onboarding_intro_title]")
        press(activity, "[onboarding_btn_next]")
        awaitShown(activity, "[may_we_have_your_number]")

        // the calling code opens the country picker, whose choice comes back to the phone step
        press(activity, shownTexts(activity).first { it.startsWith("+") || it.contains(" +") })
        type(activity, "United States")
        press(activity, shownTexts(activity).single { it.endsWith("United States +1") })
        awaitShown(activity, "[may_we_have_your_number]")
        assertTrue(shownTexts(activity).any { it.endsWith("+1") })

        // the number gets a code at the backend, and the code step shows the number it was sent to
        type(activity, "2015550123")
        press(activity, "[onboarding_btn_next]")
        awaitShown(activity, "(201) 555-0123")
        frames() // the phone step, with a field of its own, fades out
        val code = backend.state.sentCodes.getValue("+1 201-555-0123")

        // the right code signs the new user in; notifications and contacts are not allowed yet: the permissions step asks
        // the system for both, and once they are answered the program chooses the next step: their name
        type(activity, code)
        awaitLeft { FirebaseAuth.getInstance().currentUser == null } // the backend verifies the code first
        assertNotNull(FirebaseAuth.getInstance().currentUser)
        awaitShown(activity, "[onboarding_permissions_title]")
        frames()
        press(activity, "[onboarding_btn_next]")
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS, android.Manifest.permission.READ_CONTACTS), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        awaitShown(activity, "[onboarding_username_title]")
        awaitLeft { "[onboarding_permissions_title]" in shownTexts(activity) }
        assertEquals("[onboarding_username_title]", shownTexts(activity).first())
        assertNotNull(FirebaseAuth.getInstance().currentUser)

        // the name's Next opens the profile photo step, whose photo opens the source sheet, whose device photos open the
        // system's photo picker; the picked photo is kept, and the backend finding no organization of the new user, the
        // program goes on to the welcome step
        type(activity, "Ann Smith")
        press(activity, "[onboarding_btn_next]")
        awaitShown(activity, "[2131887157]")
        frames()
        val photo = Uri.fromFile(File(app.cacheDir, "me.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        shownNodes(activity).map { it.first }.first { node -> SemanticsActions.OnClick in node.config &&
            (node.children + node).none { SemanticsProperties.Text in it.config } }.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
        press(popupNodes(), "[gallery]")
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_PICK_IMAGES, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(photo))
        frames()
        press(activity, "[onboarding_btn_next]")
        awaitShown(activity, "[onboarding_welcome_title]")
        awaitLeft { "[2131887157]" in shownTexts(activity) }
        assertEquals("[onboarding_welcome_title]", shownTexts(activity).first())
        assertEquals(photo.toString(), (component.localDataStoreProvider.get() as LocalDataStore).prefs.getString("profile_photo_path", null))

        // no workspace to join (no email, no contacts that have one): the welcome's Next opens the company name step;
        // the name, a default logo and the form's answer create Acme at the backend, with the new user as its admin
        fun next(shows: String, button: String = "[onboarding_btn_next]") {
            press(activity, button)
            awaitShown(activity, shows)
            frames()
        }
        frames()
        next("[2131886340]")
        type(activity, "Acme")
        next("[2131886337]")
        next("How many?")
        press(activity, "1-10")
        next("[ask_for_preferred_working_hours]")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val user = backend.state.profiles.getValue(backend.state.signIns.getValue(uid))
        val acme = backend.state.organizations.values.single { user.id in it.admins }
        assertEquals("Acme", acme.name)
        // the name typed on the name step is her profile's name at the backend (her Firebase user's display name)
        assertEquals("Ann Smith", user.name)

        // the working hours are saved and the invite step opens
        next("[2131886715]", "[save]")

        // what Realm sync (not served) brings the new admin: Acme, her profile in it, its private part and her identity
        val organization = Organization(acme.id, acme.name, null, time, time)
        val profile = PublicUserProfile(user.id, user.name, "", "", "", "", "", "", time, time, organization, UserStatus.Active)
        runBlocking {
            // the private part only the server writes (straight into the file)
            Realm.open(main.createConfiguration(uid)).run {
                writeBlocking { copyToRealm(RLPrivateUserProfile().apply { _id = user.id; messagingId = uid }) }
                close()
            }
            main.awaitState(false).getOrThrow()
            for (item in listOf(organization, profile, Identity(uid, listOf(profile), time, time))) {
                main.openChannel(item::class, null).resolveFirstItem(item, null).getOrThrow()
            }
            main.sendRaw(null, false).getOrThrow()
        }

        // the invite step's Next ends the onboarding: the session started, and the main screen as a signed-in launch
        // opens it (her new workspace's loops: none yet; the bottom bar's tabs)
        press(activity, "[onboarding_btn_next]")
        val preferences = component.localDataStoreProvider.get() as LocalDataStore
        var route: String? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (route != "bottom_bar_screen" && System.currentTimeMillis() < deadline) {
            activity.viewModel.navigator.send { _, navController -> route = navController.currentDestination?.route }
            frames()
        }
        assertEquals("bottom_bar_screen", route)
        assertTrue(preferences.prefs.getBoolean("onboarding_completed", false))
        assertTrue((component.authManagerProvider.get() as AuthManager).isStarted.value)
        awaitShown(activity, "[settings]")
        assertEquals(listOf("[library]", "[settings]"), shownTexts(activity).filter { it == "[library]" || it == "[settings]" })
        // what the onboarding kept reaches her session: the picked photo is uploaded, the working hours are her workweek
        assertArrayEquals(byteArrayOf(1, 2, 3), backend.state.files.values.single { it.kind == "profile photo" && it.ownerId == user.id }.bytes)
        val week = WorkingHoursBuilder.buildWeek(WorkingHoursTime(9, 0), WorkingHoursTime(17, 0)).map { it.day }
        val account = runBlocking { main.openChannel(PrivateUserProfile::class, null).markRead(user.id).getOrThrow() as PrivateUserProfile }
        assertEquals(week, account.workweek.map { it.day })
    }

    @Test
    fun anEmptyOrWrongPhoneNumberAndAWrongCodeGetTheStepsOwnAnswers() {
        FirebaseAuth.getInstance().signOut()
        val activity = launch()
        activity.viewModel.navigator.navigate(PhoneScreenDestination)
        awaitShown(activity, "[may_we_have_your_number]")
        frames()

        // with no number the send button is off; a number that is no phone number gets the step's error dialog
        val send = { shownNodes(activity).map { it.first }.first { node -> SemanticsActions.OnClick in node.config && node.children.any { "[onboarding_btn_next]" in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } } } }
        assertTrue(SemanticsProperties.Disabled in send().config)
        type(activity, "12")
        press(activity, "[onboarding_btn_next]")
        awaitShown(activity, "[andro_something_went_wrong]")
        assertEquals("[andro_something_went_wrong]", dialogTexts().first())
        assertTrue(backend.state.sentCodes.isEmpty())

        // a wrong code is refused by the backend: the code step's verification error, the code cleared, no session
        activity.viewModel.navigator.navigate(NavDirectionImpl("phone_otp_screen/" + Uri.encode("+1 201-555-0123")))
        awaitShown(activity, "(201) 555-0123")
        frames()
        type(activity, "000000")
        awaitShown(activity, "[verification_failed]")
        assertTrue("[verification_failed]" in shownTexts(activity))
        assertEquals(emptyList<String>(), dialogTexts())
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    /**
     * A user who signed in by phone, without a verified email yet, on the email step as the program opens it (the
     * command the login state sends for a phone-verified user, destinations.EmailScreenDestination).
     */
    private fun onTheEmailStep(): Pair<LoopsActivity, BackendStub.Profile> {
        val user = backend.state.addProfile("+1 201-555-0123", phone = "+1 201-555-0123")
        signIn(user, emptyMap())
        // no managed restrictions: a device's RestrictionsManager answers an empty bundle (Robolectric's, null)
        shadowOf(app.getSystemService(android.content.RestrictionsManager::class.java)).setApplicationRestrictions(android.os.Bundle())
        val activity = launch()
        activity.viewModel.navigator.navigate(EmailScreenDestination())
        awaitShown(activity, "[2131886672]")
        frames()
        return activity to user
    }

    @Test
    fun aSecondRunSignsInByEmailAndTheCodeSentToItThenNamesThemselves() {
        val (activity, user) = onTheEmailStep()

        // a work address gets a code at the backend, and the code step opens (its sent-to line, 2131887099, formats it in)
        type(activity, "ann@acme.example")
        press(activity, "[2131887033]")
        awaitShown(activity, "[email_otp_title]")
        awaitLeft { "[2131886672]" in shownTexts(activity) }
        assertTrue("[2131887099]" in shownTexts(activity))
        val code = backend.state.sentCodes.getValue("ann@acme.example")

        // the code verifies the email: it becomes the user's (and their token's claim), and the program goes on
        type(activity, code)
        awaitShown(activity, "[onboarding_username_title]")
        awaitLeft { "[email_otp_title]" in shownTexts(activity) }
        assertEquals("[onboarding_username_title]", shownTexts(activity).first())
        assertEquals("ann@acme.example", user.email)
        assertEquals(LoginState.EmailVerified, (component.authManagerProvider.get() as AuthManager).loginState.value)
    }

    @Test
    fun anEmptyOrInvalidEmailAndAWrongEmailCodeGetTheStepsOwnAnswers() {
        val (activity, user) = onTheEmailStep()

        // with no email the continue button is off; an address that is none gets the field's error, and no code is sent
        val next = { shownNodes(activity).map { it.first }.first { node -> SemanticsActions.OnClick in node.config && node.children.any { "[2131887033]" in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } } } }
        assertTrue(SemanticsProperties.Disabled in next().config)
        type(activity, "ann@")
        press(activity, "[2131887033]")
        awaitShown(activity, "[email_invalid_email_address]")
        assertTrue("[email_invalid_email_address]" in shownTexts(activity))
        assertTrue(backend.state.sentCodes.isEmpty())

        // a wrong code is refused by the backend: the code step's error, and the email stays unverified
        type(activity, "ann@acme.example")
        press(activity, "[2131887033]")
        awaitShown(activity, "[email_otp_title]")
        awaitLeft { "[2131886672]" in shownTexts(activity) }
        type(activity, "000000")
        awaitShown(activity, "[verification_failed]")
        assertTrue("[verification_failed]" in shownTexts(activity))
        assertNull(user.email)
    }

    @Test
    fun aNavigationCommandOpensTheUserNameStepWhoseNameIsSubmitted() {
        signIn(backend.state.addProfile("+1 201-555-0123", phone = "+1 201-555-0123"), emptyMap())
        val activity = launch()

        activity.viewModel.navigator.navigate(UserNameScreen)
        awaitLeft { shownTexts(activity).firstOrNull() != "[onboarding_username_title]" }
        assertEquals("[onboarding_username_title]", shownTexts(activity).first())

        val field = shownNodes(activity).map { it.first }.first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Ann Smith"))
        frames()
        press(activity, "[onboarding_btn_next]")
        val preferences = component.localDataStoreProvider.get() as LocalDataStore
        awaitLeft { !preferences.prefs.getBoolean("profile_name_updated", false) } // the name goes to the backend first
        assertTrue(preferences.prefs.getBoolean("profile_name_updated", false))
        assertEquals("Ann Smith", FirebaseAuth.getInstance().currentUser!!.displayName)
    }

    @Test
    fun aChatImportStartedWhileAnotherRunsIsToldInADialogThatItsButtonCloses() {
        signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        runBlocking { UserPreferencesRepository(app, Gson()).setWhatsAppChatImportState(UploadState.Uploading) }

        // a chat exported from WhatsApp is shared to the app while the last one still uploads
        handle(Intent(Intent.ACTION_SEND).setType("application/zip")
            .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.whatsapp.provider.media/export_chat_folder/chat.zip")))
        frames()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(activity.viewModel.importInProgress.value && dialog.isShowing)
        val shown = shownNodes(dialog.window!!.decorView)
        assertEquals(listOf("[error]", "[error_message]", "[okay]"), shown.flatMap { it.second })
        press(shown, "[okay]")
        assertFalse(activity.viewModel.importInProgress.value || dialog.isShowing)
    }

    @Test
    fun aVerifiedEmailWithAPendingOrganizationStartsOnItsCodeOfConductWhoseNextOpensTheUserNameStep() {
        // signed in with a verified (custom) email and no profile yet; the organization approved the join request
        signIn(backend.state.addProfile("Ann"), mapOf("custom_email" to "ann@acme.example"))
        val activity = launch {
            setApprovedJoinRequestOrgId("org-1", "Acme")
            setOnboardingCodeOfConduct("Be kind to your workmates.")
        }

        // (the screen is awaited first: on a busy machine the start, a few token fetches on the main looper, ends later)
        val conduct = listOf("[onboarding_code_of_conduct_title]", "Be kind to your workmates.", "[onboarding_btn_next]", "[common_back_lbl]")
        assertEquals(conduct, awaitTexts(activity, conduct))
        assertEquals("code_of_conduct_screen", activity.viewModel.currentDestination.value?.route)

        press(activity, "[onboarding_btn_next]")
        awaitShown(activity, "[onboarding_username_title]")
        awaitLeft { "[onboarding_code_of_conduct_title]" in shownTexts(activity) }
        assertEquals("[onboarding_username_title]", shownTexts(activity).first())
    }

    @Test
    fun anArchivedUsersStartOpensTheGoodbyeScreenWhichSignsThemOutAndItsButtonOpensThePhoneNumberStep() {
        val (ann, _) = signedInAfterTheFirstSync(privateOrganization = true, status = UserStatus.Archived)

        val activity = launch()

        // the goodbye screen (its title and its text, the sign-out button loading) while the logout runs
        awaitShown(activity, "[2131887456]")
        assertTrue(shownTexts(activity).toString(), shownTexts(activity).any { it == "[2131887532]" || it == "[2131887531]" })
        // then the session ends (the logout waits five seconds, then ends the session off the main thread), and the
        // button that stops loading opens the phone number step
        val loggedOut = System.currentTimeMillis() + 60_000
        while ("[2131887288]" !in shownTexts(activity) && System.currentTimeMillis() < loggedOut) frames()
        press(activity, "[2131887288]")
        awaitShown(activity, "[may_we_have_your_number]")
        assertTrue("[may_we_have_your_number]" in shownTexts(activity))
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertFalse("ann-device:registration-token" in ann.pushTokens)
        // the phone step clears the deactivated state, and with it, once that has held for half a second (the provider's
        // debounce), the stored flag: the test waits it out, so that the clearing lands in this test and not the next
        val settled = System.currentTimeMillis() + 1_500
        while (System.currentTimeMillis() < settled) frames()
        assertFalse(runBlocking { UserPreferencesRepository(app, Gson()).isUserDeactivated() })
    }

    @Test
    fun aDeviceThatStoredTheDeactivationFlagOpensTheGoodbyeWhoseButtonLeavesTheUserSignedOutAndTheNextLaunchAtTheIntro() {
        signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch { setUserDeactivated(true) }

        // the goodbye screen while the logout runs; once it has ended, its button opens the phone number step
        awaitShown(activity, "[2131887456]")
        val loggedOut = System.currentTimeMillis() + 60_000
        while ("[2131887288]" !in shownTexts(activity) && System.currentTimeMillis() < loggedOut) frames()
        press(activity, "[2131887288]")
        awaitShown(activity, "[may_we_have_your_number]")
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull((component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).component)

        // the app ends and starts again: at the intro
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(LoopsActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, LoopsActivity::class.java)).setup()
        awaitIntent()
        awaitShown(controller.get(), "[onboarding_intro_title]")
        assertEquals("[onboarding_intro_title]", shownTexts(controller.get()).first())
    }

    @Test
    fun aNavigationCommandOpensTheWelcomeStepWithTheNameOfWhoInvitedTheUser() {
        FirebaseAuth.getInstance().signOut()
        // the validation answer the email step stored: Bob invited the user to Acme
        val activity = launch {
            setOnboardingValidationResult(OrganizationEndpoint.ValidateResponseBody(false, false, "Acme", "", "org-1", "Bob", "bob", "", false))
        }

        activity.viewModel.navigator.navigate(WelcomeScreen)
        val welcome = listOf("[onboarding_welcome_title]", "Bob", "[onboarding_btn_next]")
        assertEquals(welcome, awaitTexts(activity, welcome))
    }

    @Test
    fun theWelcomesNextOpensTheCompanyNameStepWhoseWorkspaceIsCreatedAtTheBackendAfterTheLogoAndFormSteps() {
        FirebaseAuth.getInstance().signOut()
        backend.state.forms["Onboarding"] = com.google.gson.JsonParser.parseString(
            """{"type":"Onboarding","id":"f1","platforms":["android"],"screens":[{"id":"s1","title":"","questions":
            [{"id":"q1","title":"How many?","type":"SingleChoice","answers":[{"id":"a1","label":"1-10"},{"id":"a2","label":"11+"}]}]}]}"""
        ).asJsonObject
        val activity = launch {
            setOnboardingValidationResult(OrganizationEndpoint.ValidateResponseBody(false, true, "", "", "", "Bob", "bob", "", false))
        }
        activity.viewModel.navigator.navigate(WelcomeScreen)
        awaitShown(activity, "Bob")
        frames()

        // no workspace is there to join: the welcome's Next opens the company name step, the onboarding's step now
        press(activity, "[onboarding_btn_next]")
        awaitShown(activity, "[2131886340]")
        awaitLeft { "[onboarding_welcome_title]" in shownTexts(activity) }
        assertEquals("[2131886340]", shownTexts(activity).first())
        val store = UserPreferencesRepository(app, Gson())
        val stepDeadline = System.currentTimeMillis() + 20_000
        while (runBlocking { store.onboardingStep().first() } == null && System.currentTimeMillis() < stepDeadline) frames()
        assertEquals(OnboardingStep.CompanyName, runBlocking { store.onboardingStep().first() })

        // the keyboard's Done on no name gets the step's error
        val field = { shownNodes(activity).map { it.first }.single { SemanticsActions.SetText in it.config } }
        field().config[SemanticsActions.OnImeAction].action!!.invoke()
        awaitShown(activity, "[lbl_company_name_cant_be_empty]")
        assertEquals(listOf("[lbl_company_name_cant_be_empty]", "[error_company_name_empty]"), dialogTexts().take(2))

        // a name is kept as the new workspace's (the company form step creates it under that name), and the program
        // goes on to the logo step, the onboarding's step now
        type(activity, "Acme")
        press(activity, "[onboarding_btn_next]")
        awaitShown(activity, "[2131886337]")
        frames()
        assertEquals("Acme", runBlocking { store.getCompanyName().first() })
        while (runBlocking { store.onboardingStep().first() } != OnboardingStep.CompanyLogo && System.currentTimeMillis() < stepDeadline + 20_000) frames()
        assertEquals(OnboardingStep.CompanyLogo, runBlocking { store.onboardingStep().first() })

        // Bob, signed in (his sign-in token stored), picks no logo (a logo is optional): Next keeps a default logo's file
        // and goes on to the company form step
        val bob = backend.state.addProfile("Bob", email = "bob@acme.example")
        backend.state.signIns["token-bob"] = bob.id
        (component.authManagerProvider.get() as AuthManager).emailTokenStore.setToken("token-bob")
        signIn(bob)
        press(activity, "[onboarding_btn_next]")
        awaitShown(activity, "How many?")
        frames()
        assertTrue(java.io.File(runBlocking { store.loadCompanyLogo().first() }).isFile)

        // he answers the form: Acme is created at the backend stand-in with him as its admin, and the program goes on to
        // his working hours
        press(activity, "1-10")
        press(activity, "[onboarding_btn_next]")
        awaitShown(activity, "[ask_for_preferred_working_hours]")
        assertEquals(listOf("Acme"), backend.state.organizations.values.filter { bob.id in it.admins }.map { it.name })
    }

    @Test
    fun aMemberOfAnOrganizationGoesFromTheWelcomeThroughJoiningAWorkspaceToTheWorkingHoursStep() {
        FirebaseAuth.getInstance().signOut()
        // Ada's sign-in token (the email step keeps it) is of a member of Acme, a workspace she can join
        val ada = backend.state.addProfile("Ada", email = "ada@acme.example")
        backend.state.addOrganization("Acme", ada)
        backend.state.signIns["token-ada"] = ada.id
        val activity = launch {
            setOnboardingValidationResult(OrganizationEndpoint.ValidateResponseBody(false, false, "Acme", "", "org-1", "Bob", "bob", "", false))
        }
        (component.authManagerProvider.get() as AuthManager).emailTokenStore.setToken("token-ada")
        (component.organizationRepositoryProvider.get() as app.sync.OrganizationRepository).organizationsState.value =
            listOf(ws.loops.common.network.OnboardingEndpoint.OrganizationData("org-1", "Acme", null, emptyList(), false))
        activity.viewModel.navigator.navigate(WelcomeScreen)
        awaitShown(activity, "Bob")
        frames()

        // a workspace is there to join: the welcome's Next opens create-or-join, whose join validates her at the backend
        // and goes on to her working hours
        press(activity, "[onboarding_btn_next]")
        awaitShown(activity, "[join_a_workspace]")
        frames()
        assertTrue(listOf("[2131886760]", "[create_a_loop]", "[join_a_workspace]").all { it in shownTexts(activity) })
        press(activity, "[join_a_workspace]")
        awaitShown(activity, "[ask_for_preferred_working_hours]")
        awaitLeft { "[join_a_workspace]" in shownTexts(activity) }
        assertEquals("[2131887487]", shownTexts(activity).first())
    }

    @Test
    fun aNavigationCommandOpensTheWorkingHoursStepWhoseSavedWeekIsKeptAndOpensTheInviteStep() {
        FirebaseAuth.getInstance().signOut()
        val activity = launch()

        // the command joining a workspace sends during the onboarding: the step opens on the default week, 9 to 5
        activity.viewModel.navigator.navigate(destinations.WorkingHoursScreenDestination(true))
        awaitShown(activity, "09:00 AM")
        assertTrue(listOf("[ask_for_preferred_working_hours]", "05:00 PM").all { it in shownTexts(activity) })
        val save = { shownNodes(activity).map { it.first }.first { node -> SemanticsActions.OnClick in node.config && node.children.any { "[save]" in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } } } }

        // a week without a day can't be saved (the default week is the locale's first five days)
        val week = WorkingHoursBuilder.buildWeek(WorkingHoursTime(9, 0), WorkingHoursTime(17, 0)).map { it.day }
        for (day in week) press(activity, day.shortFormat)
        assertTrue(SemanticsProperties.Disabled in save().config)

        // the week without its first day is kept for the profile, and the program goes on to inviting workmates
        for (day in week.drop(1)) press(activity, day.shortFormat)
        press(activity, "[save]")
        awaitShown(activity, "[2131886715]")
        assertTrue("[2131886715]" in shownTexts(activity))
        val preferences = component.localDataStoreProvider.get() as LocalDataStore
        assertEquals(week.drop(1), preferences.getOnboardingWorkingHours()?.map { it.day })
    }

    @Test
    fun aNewUserGoesOnFromTheWorkingHoursStepThroughInvitingWorkmatesToTheMainScreenWithTheLoopsOfHerStore() {
        // Ann's store holds the loops her first sync brought; she signs in during the onboarding (no store opened yet)
        val (ann, _) = signedInAfterTheFirstSync(privateOrganization = true, otherLoops = listOf("Trips"))
        FirebaseAuth.getInstance().signOut()
        val activity = launch()
        signIn(ann)
        component.localDataStoreProvider.get().setTokenResult(FirebaseAuth.getInstance().currentUser!!.getIdToken(false).result)
        val preferences = component.localDataStoreProvider.get() as LocalDataStore
        activity.viewModel.navigator.navigate(destinations.WorkingHoursScreenDestination(true))
        awaitShown(activity, "09:00 AM")

        // the working hours are saved and the invite workmates step opens: its Next ends the onboarding
        press(activity, "[save]")
        awaitShown(activity, "[2131886715]")
        assertFalse(preferences.prefs.getBoolean("onboarding_completed", false))
        press(activity, "[onboarding_btn_next]")

        // the session started, the onboarding is completed, and the main screen lists the loops of her store
        awaitShown(activity, "Trips")
        assertEquals(listOf("General", "Trips"), shownTexts(activity).filter { it == "General" || it == "Trips" }.sorted())
        assertTrue(preferences.prefs.getBoolean("onboarding_completed", false))
    }

    @Test
    fun theInviteStepsNextWithoutASignedInUserShowsTheStepsErrorAndLeavesTheOnboardingUncompleted() {
        FirebaseAuth.getInstance().signOut()
        val activity = launch()
        activity.viewModel.navigator.navigate(destinations.InviteWorkmatesScreenDestination)
        awaitShown(activity, "[2131886715]")
        frames() // the intro, with a Next of its own, fades out

        // no session can start without a user: the step's own error dialog, and the onboarding goes on no further
        press(activity, "[onboarding_btn_next]")
        awaitShown(activity, "[share_logs_error_title]")
        assertTrue("[share_logs_error_text]" in dialogTexts())
        assertFalse((component.localDataStoreProvider.get() as LocalDataStore).prefs.getBoolean("onboarding_completed", false))
        assertTrue("[2131886715]" in shownTexts(activity))
    }

    @Test
    fun aNavigationCommandOpensTheInvitesReadyStepWhoseNextOpensTheInviteChooserForTheInvitedWhoHaveAProfile() {
        val (ann, _) = signedInAfterTheFirstSync(privateOrganization = true)
        val bob = backend.state.profiles.values.single { it.name == "Bob" }
        val activity = launch()
        awaitShown(activity, "General")

        // the invited contacts: Bob, who has a profile, and Cy, who has none yet
        fun contact(id: String, profileId: String?, name: String) = UIContact(id, profileId,
            ContactSource.PhoneBook, name, emptyList(), emptyList(), null, null, null, null, null)
        val invited = arrayListOf(contact("c1", bob.id, "Bob Lee"), contact("c2", null, "Cy"))
        activity.viewModel.navigator.navigate(NavDirectionImpl("invites_ready_screen/" + NavArgs.encode(invited)))
        awaitShown(activity, "Bob Lee, Cy")
        assertTrue("Acme" in shownTexts(activity))

        // Next: the invite chooser for Ann's invites of those with a profile, listing Bob with the invite's message
        val opened = java.util.concurrent.CopyOnWriteArrayList<Pair<String, Bundle?>>()
        activity.viewModel.navigator.send { _, navController ->
            navController.addOnDestinationChangedListener { _, destination, arguments -> opened += destination.route.orEmpty() to arguments }
        }
        press(activity, "[2131887033]")
        awaitShown(activity, "Bob")
        val (route, arguments) = opened.last()
        assertTrue(route, route.startsWith("invite_chooser_screen/{senderId}/{inviteSource}?"))
        assertEquals(ann.id, arguments!!.getString("senderId"))
        assertEquals(InviteSource.Onboarding, arguments.get("inviteSource"))
        assertEquals(listOf(bob.id), arguments.getStringArrayList("invitedUserIds"))
        assertTrue("[invite_team_dialog_external_message]" in shownTexts(activity))

        // Done, in the onboarding: the given code goes on to AtomScreenRoute, which stands in the build as the loop's chat
        press(activity, "[done]")
        awaitLeft { opened.last().first != AtomScreenRoute.routePattern }
        assertEquals(AtomScreenRoute.routePattern, opened.last().first)
    }

    @Test
    fun aNavigationCommandOpensTheNetworkReadyStepWithTheWorkspacesOtherMembersWhoseNextOpensTheInviteChooser() {
        signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")

        // the account preparation's command: the step names Ann's workspace and its other active member
        activity.viewModel.navigator.navigate(destinations.NetworkReadyScreenDestination("Acme"))
        awaitShown(activity, "Bob")
        awaitLeft { "General" in shownTexts(activity) }
        assertTrue(shownTexts(activity).containsAll(listOf("Acme", "Bob")))

        // Next: the invite chooser (the step's contacts with a profile: none were handed to it)
        val opened = java.util.concurrent.CopyOnWriteArrayList<String>()
        activity.viewModel.navigator.send { _, navController ->
            navController.addOnDestinationChangedListener { _, destination, _ -> opened += destination.route.orEmpty() }
        }
        press(activity, "[2131887033]")
        awaitLeft { opened.isEmpty() }
        assertTrue(opened.toString(), opened.last().startsWith("invite_chooser_screen/{senderId}/{inviteSource}?"))
    }

    @Test
    fun aSignedInUserWithAProfileGoesToTheMainScreenThroughTheFirstSync() {
        signIn(backend.state.addProfile("Ann"))

        // no session's component exists before the sync: the main screen, composed, would throw on the main thread
        val uncaught = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            val viewModel = launch().viewModel

            assertEquals(MainDestination, viewModel.currentDestination.value)
            // the host runs the sync command (none is dropped) before it composes any screen
            assertEquals(emptyList<String>(), sent(viewModel))
            assertEquals(emptyList<Throwable>(), uncaught)
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
    }

    @Test
    fun afterTheFirstSyncTheMainScreenListsTheUsersLoops() {
        signedInAfterTheFirstSync(privateOrganization = true, otherLoops = listOf("Trips"))

        val activity = launch()

        assertEquals(MainDestination, activity.viewModel.currentDestination.value)
        awaitShown(activity, "Trips")
        assertEquals(listOf("General", "Trips"), shownTexts(activity).filter { it == "General" || it == "Trips" }.sorted())
    }

    @Test
    fun theWorkspacesAdminOpensTheAdminScreenFromTheMainScreensAdminEntryAndSeesItsMembers() {
        signedInAfterTheFirstSync(privateOrganization = true) // Ann is one of its admins

        val activity = launch()
        awaitShown(activity, "Admin")
        press(activity, "Admin")

        // the admin tab takes the home tab's place: the workspace, its actions and tab menu, its members (Ann marked as
        // its admin), no loops; the bar's home, library and settings tabs stay below
        awaitShown(activity, "Bob")
        val expected = listOf("Acme", "Admin", "Admin", "Ann", "Bob", "Make admin", "Workspace settings", "Invite", "Upgrade", "Tabs",
            activity.getString(R.string.home), activity.getString(R.string.library), activity.getString(R.string.settings))
        awaitLeft { shownTexts(activity).sorted() != expected.sorted() }
        assertEquals(expected.sorted(), shownTexts(activity).sorted())
    }

    @Test
    fun theWorkspacesAdminMakesAMemberAnAdminOnTheAdminScreenAndTheBackendsAuditLogRecordsIt() {
        val (ann, _) = signedInAfterTheFirstSync(privateOrganization = true)
        val bob = backend.state.profiles.values.single { it.name == "Bob" }
        val acme = backend.state.addOrganization("Acme", ann).also { backend.state.join(it, bob) }
        val activity = launch()
        awaitShown(activity, "Admin")
        press(activity, "Admin")
        awaitShown(activity, "Make admin")

        press(activity, "Make admin")

        val deadline = System.currentTimeMillis() + 20_000
        while (bob.id !in acme.admins && System.currentTimeMillis() < deadline) frames()
        assertEquals(listOf(ann.id to "MadeAdmin"), acme.audit.map { it.get("actingPublicUserProfile").asString to it.get("action").asString })
    }

    @Test
    fun theWorkspacesAdminRenamesTheOrganizationOnTheEditOrganizationScreenAndTheBackendHoldsTheNewTitle() {
        val (ann, _) = signedInAfterTheFirstSync(privateOrganization = true)
        val acme = backend.state.addOrganization("Acme", ann)
        val activity = launch()
        awaitShown(activity, "Admin")
        press(activity, "Admin")
        awaitShown(activity, "Workspace settings")
        press(activity, "Workspace settings")

        // the edit organization screen shows the title; a tap on it opens the title screen with it in the field
        awaitShown(activity, "Acme")
        press(activity, "Acme")
        awaitShown(activity, "[save]")
        type(activity, "Acme Corp")
        press(activity, "[save]")

        // back on the edit organization screen, the title result is saved at the backend
        val deadline = System.currentTimeMillis() + 20_000
        while (acme.name != "Acme Corp" && System.currentTimeMillis() < deadline) frames()
        assertEquals("Acme Corp", acme.name)
    }

    @Test
    fun aLogoPickedOnTheEditOrganizationScreenIsCroppedToASquareInTheImageCropperAndTheBackendHoldsTheSmallerImage() {
        val (ann, _) = signedInAfterTheFirstSync(privateOrganization = true)
        val acme = backend.state.addOrganization("Acme", ann)
        val activity = launch()
        awaitShown(activity, "Admin")
        press(activity, "Admin")
        awaitShown(activity, "Workspace settings")
        press(activity, "Workspace settings")
        awaitShown(activity, "Acme")

        // a tap on the logo (the screen's one picture, no text) opens the picker, which answers with a 200 x 100 picture
        val nodes = shownNodes(activity)
        val logo = nodes.map { it.first }.filter { node ->
            SemanticsActions.OnClick in node.config && (node.children + node).none { child -> nodes.any { it.first.id == child.id && it.second.isNotEmpty() } }
        }.maxBy { it.boundsInRoot.height }
        logo.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
        // the picked picture as the documents' provider serves it (a content uri; the JVM's modules keep Robolectric from
        // closing a file's descriptor, which the decoder of a file uri would open)
        val picture = Uri.parse("content://com.android.providers.media.documents/document/image%3A7")
        val png = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app.contentResolver).registerInputStream(picture, png.toByteArray().inputStream())
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(picture))

        // the cropper opens on it (a square frame, as the screen asks); save is on once the picture is read
        awaitShown(activity, "[save]")
        val saveOn = System.currentTimeMillis() + 20_000
        fun save() = shownNodes(activity).let { shown ->
            shown.map { it.first }.first { node -> SemanticsActions.OnClick in node.config && node.children.any { child -> shown.any { it.first.id == child.id && "[save]" in it.second } } }
        }
        while (SemanticsProperties.Disabled in save().config && System.currentTimeMillis() < saveOn) frames()
        press(activity, "[save]")

        // the crop goes back to the edit organization screen, which saves it as the logo: the backend holds the 100 x 100 square
        val deadline = System.currentTimeMillis() + 20_000
        while (acme.logoId.isEmpty() && System.currentTimeMillis() < deadline) frames()
        val stored = backend.state.files.getValue(acme.logoId).bytes
        val bounds = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        android.graphics.BitmapFactory.decodeByteArray(stored, 0, stored.size, bounds)
        assertEquals(100 to 100, bounds.outWidth to bounds.outHeight)
        awaitShown(activity, "Acme")
    }

    @Test
    fun textSharedThroughALoopsShortcutIsPreviewedAndSentToItAsItsMessage() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)

        val activity = launch(Intent(Intent.ACTION_VIEW).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "see you at 5")
            .putExtra("android.intent.extra.shortcut.ID", channel.id))

        // the preview opens (the start's command) and names the chosen loop; its send button is the lowest one
        awaitShown(activity, "[tab_share] General")
        val send = shownNodes(activity).map { it.first }.filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
            .maxBy { it.boundsInRoot.bottom }
        send.config[SemanticsActions.OnClick].action!!.invoke()
        val session = component.loggedInComponentManagerProvider.get() as LoggedInComponentManager
        val messages = session.getMessageProvider() as app.messaging2.MessageRepository
        val deadline = System.currentTimeMillis() + 20_000
        while (messages.getLatestItems(null).getOrThrow().none { it.channelId == channel.id && it.text == "see you at 5" } &&
            System.currentTimeMillis() < deadline) frames()
        assertEquals(listOf("see you at 5"), messages.getLatestItems(null).getOrThrow().filter { it.channelId == channel.id }.map { it.text })
    }

    @Test
    fun aLinkInTextSharedThroughALoopsShortcutGetsItsPreviewCardUnderTheTextWhileTheTitleNamesTheLoop() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        // a page without a title (the backend's answer): its card names the link itself
        val link = backend.stub.url + "notes"

        val activity = launch(Intent(Intent.ACTION_VIEW).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "see $link")
            .putExtra("android.intent.extra.shortcut.ID", channel.id))

        awaitShown(activity, "[tab_share] General")
        awaitShown(activity, link)
        assertEquals(listOf("[tab_share] General", link), shownTexts(activity).filter { it == link || it.startsWith("[tab_share]") })
    }

    @Test
    fun textSharedFromAnotherAppIsSentToTheLoopChosenOnTheLoopSelectionAsItsMessage() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true, otherLoops = listOf("Trips"))

        val activity = launch(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "lunch at noon"))

        // the loop selection lists both loops (the main screen under it may still show its own); send waits for a choice
        awaitShown(activity, "[send]")
        val loaded = System.currentTimeMillis() + 20_000
        while (textsUnder(activity, "LoopSelectionList").sorted() != listOf("General", "Trips") && System.currentTimeMillis() < loaded) frames()
        assertEquals(listOf("General", "Trips"), textsUnder(activity, "LoopSelectionList").sorted())
        fun sendButton() = shownNodes(activity).first { "[send]" in it.second }.first.let { text -> shownNodes(activity).map { it.first }
            .first { SemanticsActions.OnClick in it.config && (it.children + it).any { child -> child.id == text.id } } }
        assertTrue(SemanticsProperties.Disabled in sendButton().config)
        val list = shownNodes(activity).map { it.first }.first { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == "LoopSelectionList" }
        val inList = generateSequence(listOf(list)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().map { it.id }.toSet()
        press(shownNodes(activity).filter { it.first.id in inList }, "General")
        assertTrue(SemanticsProperties.Disabled !in sendButton().config)
        press(activity, "[send]")

        // the shared text preview of the chosen loop opens; its send stores the text as the loop's message
        awaitShown(activity, "[tab_share] General")
        val send = shownNodes(activity).map { it.first }.filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
            .maxBy { it.boundsInRoot.bottom }
        send.config[SemanticsActions.OnClick].action!!.invoke()
        val session = component.loggedInComponentManagerProvider.get() as LoggedInComponentManager
        val messages = session.getMessageProvider() as app.messaging2.MessageRepository
        val deadline = System.currentTimeMillis() + 20_000
        while (messages.getLatestItems(null).getOrThrow().none { it.text == "lunch at noon" } && System.currentTimeMillis() < deadline) frames()
        assertEquals(listOf(channel.id), messages.getLatestItems(null).getOrThrow().filter { it.text == "lunch at noon" }.map { it.channelId })
    }

    @Test
    fun aLoopMadeOnTheNewLoopScreenWithANameAndAMemberIsListedOnTheMainScreen() {
        signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")

        // the new loop screen opens by its command, as the chat's forward sends it
        activity.viewModel.navigator.navigate(NewLoopScreen.createRoute(arrayListOf()))
        awaitShown(activity, "[2131887024]")
        // without a name the create button is off (the screen's own answer to an empty name)
        val create = shownNodes(activity).let { nodes ->
            nodes.map { it.first }.first { node -> SemanticsActions.OnClick in node.config && node.children.any { child -> nodes.any { it.first.id == child.id && "[2131887024]" in it.second } } }
        }
        assertTrue(SemanticsProperties.Disabled in create.config)
        // the name goes in the first field; the members' section lists the people, Bob is picked and the picking done
        shownNodes(activity).map { it.first }.first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Plans"))
        press(activity, "[2131887026]")
        press(activity, "Bob")
        press(activity, "[2131887033]")
        press(activity, "[2131887024]")

        // made at the backend with Ann and Bob; back on the main screen it is listed
        val repository = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getChannelProvider() as app.messaging2.ChannelRepository
        fun stored() = runBlocking { repository.deleteChannels(null) }.getOrThrow()
        val deadline = System.currentTimeMillis() + 20_000
        while (stored().none { it.name == "Plans" } && System.currentTimeMillis() < deadline) frames()
        val made = stored().single { it.name == "Plans" }
        assertEquals(setOf("Ann", "Bob"), made.members.map { it.name }.toSet())
        // its chat opens; back from it, the main screen lists the new loop beside the others
        awaitShown(activity, "Plans")
        assertTrue(tagged(activity, "ChatMessages").isNotEmpty())
        activity.onBackPressedDispatcher.onBackPressed()
        awaitShown(activity, "General")
        assertTrue(shownTexts(activity).containsAll(listOf("General", "Plans")))
    }

    @Test
    fun theDarkModePickedOnTheSettingsScreenIsAppliedAtTheNextStart() {
        signedInAfterTheFirstSync(privateOrganization = true) // the main screen shows with her organization's private part
        val nightMode = AppCompatDelegate.getDefaultNightMode()
        val activity = launch()

        // the bottom bar's settings tab opens the settings screen, headed by Ann's profile
        awaitShown(activity, "[settings]")
        press(activity, "[settings]")
        awaitShown(activity, "[enable_dark_mode]")
        awaitShown(activity, "Ann")
        assertTrue(shownTexts(activity).contains("Ann"))
        // nothing stored: the system theme is followed, and dark mode can be picked only once its switch is off
        press(activity, "[use_system_theme]")
        press(activity, "[enable_dark_mode]")
        val deadline = System.currentTimeMillis() + 20_000
        while (runBlocking { readThemeState(app) } != ThemeStates.DARK && System.currentTimeMillis() < deadline) frames()
        assertEquals(ThemeStates.DARK, runBlocking { readThemeState(app) })

        // the app ends and starts again: the application applies the stored theme, and the screens show it
        controller.pause().stop().destroy()
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        controller = Robolectric.buildActivity(LoopsActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, LoopsActivity::class.java)).setup()
        awaitIntent()
        assertTrue(controller.get().viewModel.displaySettings.value)
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }

    @Test
    fun signingOutOnTheSettingsScreenEndsTheSessionAndAsksForAPhoneNumber() {
        val (ann, _) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "[settings]")
        press(activity, "[settings]")
        awaitShown(activity, "[logout]")

        press(activity, "[logout]")

        // the session ends at the backend and on the device, and the sign-in starts again at the phone number step
        awaitShown(activity, "[may_we_have_your_number]")
        awaitLeft { "[logout]" in shownTexts(activity) }
        assertEquals("[may_we_have_your_number]", shownTexts(activity).first())
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertFalse("ann-device:registration-token" in ann.pushTokens)
    }

    @Test
    fun aSignOutTheBackendRefusesShowsTheScreensErrorDialogWhichClosesAndKeepsTheSession() {
        val (ann, _) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "[settings]")
        press(activity, "[settings]")
        awaitShown(activity, "[logout]")
        // the backend no longer knows Ann: it refuses her device's sign-out
        backend.state.profiles.remove(ann.id)

        press(activity, "[logout]")

        awaitShown(activity, "[log_out_error_title]")
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(listOf("[log_out_error_title]", "[log_out_error]")))
        press(shownNodes(ShadowDialog.getLatestDialog().window!!.decorView), "[button_ok]")
        assertTrue(dialogTexts().isEmpty())
        assertTrue("[logout]" in shownTexts(activity))
        assertNotNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun aSignedInUsersShareShortcutAndPushReachTheScreensTheirHandlersChoose() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)

        val viewModel = launch().viewModel

        // shared files open the loop selection (the launcher's command runs: none is left queued or dropped)
        val files = arrayListOf(Uri.parse("file:///sdcard/a.pdf"), Uri.parse("file:///sdcard/b.txt"))
        handle(Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, files))
        awaitShown(controller.get(), "[send]")
        assertEquals(emptyList<String>(), sent(viewModel))

        // a channel's shortcut, with text to share into it: its preview shows
        handle(Intent(Intent.ACTION_VIEW).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hi")
            .putExtra("android.intent.extra.shortcut.ID", channel.id))
        awaitShown(controller.get(), "[tab_share] General")
        assertTrue("[tab_share] General" in shownTexts(controller.get()))

        // a tapped push notification names its channel, whose chat the host opens (its route is neither queued nor dropped)
        handle(Intent(Intent.ACTION_VIEW, Uri.parse(channel.id)))
        assertEquals(emptyList<String>(), sent(viewModel))
        assertEquals(MainDestination, viewModel.currentDestination.value)
    }

    @Test
    fun aLoopWithThreeStoredMessagesFromTwoPeopleOpensFromTheLoopsListAndShowsThemInOrder() {
        val (ann, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val bob = backend.state.profiles.values.single { it.name == "Bob" }
        val activity = launch()
        awaitShown(activity, "General")
        for ((minute, sent) in listOf(bob to "Hi Ann", ann to "Hi Bob", bob to "Lunch?").withIndex()) stored(channel, sent.first, sent.second, minute + 1)

        press(activity, "General")
        awaitShown(activity, "Lunch?")
        // top to bottom: each message under its sender's name, the newest last
        val shown = shownNodes(activity).flatMap { (node, texts) -> texts.map { node.positionInRoot.y to it } }
            .filter { it.second in setOf("Ann", "Bob", "Hi Ann", "Hi Bob", "Lunch?") }.sortedBy { it.first }.map { it.second }
        assertEquals(listOf("Bob", "Hi Ann", "Ann", "Hi Bob", "Bob", "Lunch?"), shown)
    }

    @Test
    fun aReactionPickedInTheMessageMenuIsStoredAndShownUnderTheMessage() {
        val (ann, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val bob = backend.state.profiles.values.single { it.name == "Bob" }
        val activity = launch()
        awaitShown(activity, "General")
        val message = stored(channel, bob, "Hi Ann", 1)
        // the menu offers the recently used emojis
        (component.recentEmojiStoreProvider.get() as RecentEmojiStore).recordEmojiUsage(listOf("+1"))
        press(activity, "General")
        awaitShown(activity, "Hi Ann")

        longPress(activity, "Hi Ann")
        press(activity, "+1")
        val deadline = System.currentTimeMillis() + 20_000
        while ("+1" !in textsUnder(activity, "ChatReaction") && System.currentTimeMillis() < deadline) frames()
        assertEquals(listOf("+1"), textsUnder(activity, "ChatReaction"))
        val messages = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getMessageProvider() as MessageRepository
        assertEquals(listOf(ann.id), runBlocking { messages.getMessage(message.id).getOrThrow() }.messageReactions.map { it.sender?.id })
    }

    @Test
    fun onesOwnMessageDeletedFromTheMenuOnceTheDialogIsConfirmedLeavesTheBackendAndTheList() {
        val (ann, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val bob = backend.state.profiles.values.single { it.name == "Bob" }
        val activity = launch()
        awaitShown(activity, "General")
        stored(channel, bob, "Hi Ann", 1)
        val own = stored(channel, ann, "Hi Bob", 2)
        press(activity, "General")
        awaitShown(activity, "Hi Bob")

        longPress(activity, "Hi Bob")
        tagged(activity, "ChatRowMenuDelete").single().config[SemanticsActions.OnClick].action!!.invoke()
        frames()
        // the dialog asks first (a window of its own)
        val dialog = ShadowDialog.getLatestDialog()!!
        fun roots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())
        roots(dialog.window!!.decorView).flatMap { nodes(it) }.map { it.first }
            .single { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == "LoopsAlertDialogConfirm" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val deadline = System.currentTimeMillis() + 20_000
        while ("Hi Bob" in shownTexts(activity) && System.currentTimeMillis() < deadline) frames()
        assertFalse("Hi Bob" in shownTexts(activity))
        assertTrue("Hi Ann" in shownTexts(activity))
        assertTrue(backend.state.messages.getValue(own.id).deleted)
    }

    @Test
    fun theMessageMenuOffersDeleteOnlyForOnesOwnMessageAndItsInfoListsWhoReadIt() {
        val (ann, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val bob = backend.state.profiles.values.single { it.name == "Bob" }
        val activity = launch()
        awaitShown(activity, "General")
        stored(channel, bob, "Hi Ann", 1, readIds = setOf(bob.id, ann.id))
        stored(channel, ann, "Hi Bob", 2, readIds = setOf(ann.id, bob.id))
        press(activity, "General")
        awaitShown(activity, "Hi Bob")

        longPress(activity, "Hi Ann")
        assertEquals(1, tagged(activity, "ChatMessageMenu").size)
        assertTrue(tagged(activity, "ChatRowMenuDelete").isEmpty())
        longPress(activity, "Hi Ann")
        longPress(activity, "Hi Bob")
        assertEquals(1, tagged(activity, "ChatRowMenuDelete").size)

        tagged(activity, "ChatRowMenuInfo").single().config[SemanticsActions.OnClick].action!!.invoke()
        val deadline = System.currentTimeMillis() + 20_000
        while (textsUnder(activity, "MessageInfoRead").isEmpty() && System.currentTimeMillis() < deadline) frames()
        assertEquals(listOf("Bob"), textsUnder(activity, "MessageInfoRead"))
    }

    @Test
    fun anEmojiTappedInTheChatsEmojiPickerLandsInTheTextAndASearchNarrowsThePickersGrid() {
        signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        press(activity, "General")
        val deadline = System.currentTimeMillis() + 20_000
        while (tagged(activity, "EmojiButton").isEmpty() && System.currentTimeMillis() < deadline) frames()
        fun field(view: View): RichEditText? = view as? RichEditText
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { field(group.getChildAt(it)) } }
        val grinning = "\uD83D\uDE00"
        val rocket = "\uD83D\uDE80"

        // the input's emoji button opens the picker under it, its first category's emojis shown
        tagged(activity, "EmojiButton").single().config[SemanticsActions.OnClick].action!!.invoke()
        awaitShown(activity, grinning)
        assertFalse(rocket in shownTexts(activity))
        press(activity, grinning)
        assertEquals(grinning, field(activity.window.decorView)!!.text.toString())

        // a search keeps the emojis whose names match
        tagged(activity, "SearchButton").single().config[SemanticsActions.OnClick].action!!.invoke()
        frames()
        type(activity, "rocket")
        assertTrue(rocket in shownTexts(activity))
        assertFalse(grinning in shownTexts(activity))
        press(activity, rocket)
        assertEquals(grinning + rocket, field(activity.window.decorView)!!.text.toString())

        // sent, the text's emojis are the recently used ones (the picker's first category, the message menu's reactions)
        tagged(activity, "ChatScreenSendButton").single().config[SemanticsActions.OnClick].action!!.invoke()
        val recent = (component.recentEmojiStoreProvider.get() as RecentEmojiStore).recentEmojis
        val sent = System.currentTimeMillis() + 20_000
        while (!recent.value.containsAll(listOf(grinning, rocket)) && System.currentTimeMillis() < sent) frames()
        assertEquals(listOf(rocket, grinning), recent.value)
    }

    @Test
    fun theEmojiPickersCategoryTabFollowsTheGridOnceTheRecentEmojisGrow() {
        signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        press(activity, "General")
        val deadline = System.currentTimeMillis() + 20_000
        while (tagged(activity, "EmojiButton").isEmpty() && System.currentTimeMillis() < deadline) frames()
        tagged(activity, "EmojiButton").single().config[SemanticsActions.OnClick].action!!.invoke()
        awaitShown(activity, "\uD83D\uDE00")
        // sixteen emojis become recent while the picker is open: two more rows before the first category
        val recent = component.recentEmojiStoreProvider.get() as RecentEmojiStore
        val categories = EmojiCatalog().categories()
        val first = categories.first().emojis
        val before = recent.recentEmojis.value.size
        recent.recordEmojiUsage(first.take(16).map { it.value })
        frames()
        // the first row (of eight) at or after where the second category began: now inside the first one
        val row = (before + first.size + 7) / 8 * 8
        val smile = shownNodes(activity).first { "\uD83D\uDE00" in it.second }.first
        generateSequence(smile) { it.parent }.first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!.invoke(row)
        frames()
        // the category tabs (recent ones first) close the row of tabs: the first category's is the one selected
        val tabs = shownNodes(activity).map { it.first }.filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }
        assertEquals(1, tabs.takeLast(categories.size + 1).indexOfFirst { it.config.getOrNull(SemanticsProperties.Selected) == true })
    }

    /**
     * The device's back camera as the host's camera service reports it to CameraX: its lens, sensor turn, hardware
     * level and the 4:3 output sizes of its streams (internal formats BLOB, PRIVATE, YUV).
     */
    private fun hostWithABackCamera() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val sizes = StreamConfigurationMapBuilder.newBuilder()
        for (format in listOf(0x21, 0x22, 0x23)) for (size in listOf(Size(1280, 960), Size(640, 480), Size(320, 240))) sizes.addOutputSize(format, size)
        for ((key, value) in listOf(CameraCharacteristics.LENS_FACING to CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.SENSOR_ORIENTATION to 90,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL to CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)) {
            @Suppress("UNCHECKED_CAST") shadowOf(characteristics).set(key as CameraCharacteristics.Key<Any>, value)
        }
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build())
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
        // CameraX keeps its provider for the whole JVM: one that an earlier test's host made knows that host's cameras
        ProcessCameraProvider.getInstance(app).get().shutdownAsync().get()
    }

    /**
     * Sends the person search's route (for a search that hands the person back), types "bo", runs [whileListed] while
     * Bob is listed, picks him and waits for the screen below to show him as its filter.
     */
    private fun pickBobInThePersonSearch(activity: LoopsActivity, whileListed: () -> Unit) {
        activity.viewModel.navigator.navigate(SearchPersonDestination.buildRoute(SearchType.Files))
        awaitShown(activity, "[search]")
        type(activity, "bo")
        awaitShown(activity, "Bob")
        whileListed()
        press(activity, "Bob")
        awaitShown(activity, "Bob ✕")
    }

    /** Opens the loop's chat from the home list, then its attachment menu, and presses the menu's [entry]. */
    private fun openTheAttachmentMenusEntry(activity: LoopsActivity, entry: String) {
        awaitShown(activity, "General")
        press(activity, "General")
        val deadline = System.currentTimeMillis() + 20_000
        while (tagged(activity, "ChatScreenAttachmentButton").isEmpty() && System.currentTimeMillis() < deadline) frames()
        tagged(activity, "ChatScreenAttachmentButton").single().config[SemanticsActions.OnClick].action!!.invoke()
        awaitShown(activity, entry)
        press(activity, entry)
    }

    /**
     * Opens the loop "General" and its input bar's camera button (AttachmentMenuItem.Camera); gives the base routes of
     * the destinations the host shows from the chat on (through a command of the app's navigator).
     */
    private fun openTheCameraFromTheChat(activity: LoopsActivity): List<String> {
        awaitShown(activity, "General")
        press(activity, "General")
        val routes = java.util.concurrent.CopyOnWriteArrayList<String>()
        activity.viewModel.navigator.send { _, navController ->
            navController.addOnDestinationChangedListener { _, destination, _ -> routes += destination.route.orEmpty().substringBefore('?').substringBefore('/') }
        }
        val deadline = System.currentTimeMillis() + 20_000
        while (tagged(activity, "ChatScreenCameraButton").isEmpty() && System.currentTimeMillis() < deadline) frames()
        tagged(activity, "ChatScreenCameraButton").single().config[SemanticsActions.OnClick].action!!.invoke()
        frames()
        return routes
    }

    @Test
    fun theChatsCameraEntryOpensTheCameraOnTheHostsBackCameraWhichAsksForTheMicrophoneAndHandsItsVideoBackToTheChat() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        hostWithABackCamera()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = launch()
        val routes = openTheCameraFromTheChat(activity)

        // the camera screen: its capture button, its photo and video tabs (video capture on), the back lens opened
        val camera = ProcessCameraProvider.getInstance(app).get().availableCameraInfos.single()
        val deadline = System.currentTimeMillis() + 20_000
        while (camera.cameraState.value?.type != CameraState.Type.OPEN && System.currentTimeMillis() < deadline) frames()
        assertEquals(listOf(CameraSelector.LENS_FACING_BACK, CameraState.Type.OPEN), listOf(camera.lensFacing, camera.cameraState.value?.type))
        assertEquals(listOf("chat_screen", "camera_screen"), routes)
        assertEquals(1, tagged(activity, "CameraScreenCaptureButton").size)
        assertTrue(shownTexts(activity).toString(), shownTexts(activity).containsAll(listOf("[flip_camera]", "[back_camera]")))
        // the camera allowed, the screen asks for the microphone, which a video's sound needs
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())

        // a finished video (CameraX's Finalize hands its file to the view model) goes back to the chat, which sends it
        val video = File(folder.root, "clip.mp4").apply { writeBytes(byteArrayOf(0, 0, 0, 24, 'f'.code.toByte())) }
        activity.viewModel.navigator.send { _, navController ->
            ViewModelProvider(navController.currentBackStackEntry!!)[CameraViewModel::class.java].onVideoSaved(Uri.fromFile(video))
        }
        val messages = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getMessageProvider() as MessageRepository
        fun sentFiles() = messages.getLatestItems(null).getOrThrow().filter { it.channelId == channel.id }.flatMap { it.attachments.orEmpty() }
        val sent = System.currentTimeMillis() + 20_000
        while (sentFiles().isEmpty() && System.currentTimeMillis() < sent) frames()
        assertEquals(listOf("chat_screen", "camera_screen", "chat_screen"), routes)
        assertEquals(listOf("clip.mp4"), sentFiles().map { (it as FileAttachment).name })
    }

    @Test
    fun aCameraThatIsNotAllowedClosesTheCameraScreenBackToTheChat() {
        signedInAfterTheFirstSync(privateOrganization = true)
        hostWithABackCamera()
        val activity = launch()
        val routes = openTheCameraFromTheChat(activity)
        // the screen's permission check finds the camera refused: the camera screen leaves, the chat's input shows again
        val deadline = System.currentTimeMillis() + 20_000
        while (routes.size < 3 && System.currentTimeMillis() < deadline) frames()
        assertEquals(listOf("chat_screen", "camera_screen", "chat_screen"), routes)
        while (tagged(activity, "ChatScreenAttachmentButton").isEmpty() && System.currentTimeMillis() < deadline) frames()
        assertEquals(listOf(0, 1), listOf(tagged(activity, "CameraScreenCaptureButton").size, tagged(activity, "ChatScreenAttachmentButton").size))
        assertEquals(null, shadowOf(activity).lastRequestedPermission)
    }

    /** The device's geocoder in [theDevicesLocationPickedFromTheChatsAttachmentMenuIsSentIntoTheLoopWithItsAddressAndOpensItsStaticPreview]: the harbour's address at its point. */
    @Implements(Geocoder::class)
    class HarbourGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            if (latitude == 53.54 && longitude == 9.98) listOf(Address(Locale.US).apply { setAddressLine(0, "1 Harbour Street") }) else emptyList()
    }

    @Test
    @Config(shadows = [HarbourGeocoder::class])
    fun theDevicesLocationPickedFromTheChatsAttachmentMenuIsSentIntoTheLoopWithItsAddressAndOpensItsStaticPreview() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        // the device: location allowed, a fix at the harbour, and the geocoder's address there (HarbourGeocoder)
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 53.54; longitude = 9.98; time = System.currentTimeMillis() })
        val activity = launch()
        // the attachment menu's location entry opens the picker at the device's location
        openTheAttachmentMenusEntry(activity, "[2131886232]")
        awaitShown(activity, "53.54000, 9.98000")

        // shared, it is stored as the loop's location message, and the picker closes
        tagged(activity, "shareCurrentLocation").single().config[SemanticsActions.OnClick].action!!.invoke()
        val messages = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getMessageProvider() as MessageRepository
        fun locationMessages() = messages.getLatestItems(null).getOrThrow().filter { it.channelId == channel.id && it.type == MessageType.Location }
        val sent = System.currentTimeMillis() + 20_000
        while (locationMessages().isEmpty() && System.currentTimeMillis() < sent) frames()
        val location = locationMessages().single().attachments!!.single() as LocationAttachment
        assertEquals(listOf("53.54", "9.98", "1 Harbour Street", "1 Harbour Street"), listOf(location.latitude, location.longitude, location.address, location.name))
        awaitLeft { tagged(activity, "pickLocation").isNotEmpty() }
        assertTrue(tagged(activity, "pickLocation").isEmpty())
        awaitShown(activity, "General")

        // the location message, clicked in the chat, opens its static preview: the map at its point
        awaitShown(activity, "Location")
        press(activity, "Location")
        awaitShown(activity, "53.54000, 9.98000")
        assertEquals(1, tagged(activity, "map").size)
    }

    @Test
    fun withoutItsPrivateOrganizationAfterTheSyncASignedInUserIsLoggedOutAndTheirDataCleared() {
        val (ann, _) = signedInAfterTheFirstSync(privateOrganization = false)
        // the sync the first missing organization led to has run
        component.localDataStoreProvider.get().sharedPreferences.edit().putBoolean("private_org_sync", true).commit()
        val realmFile = File(main.createConfiguration(ann.id).path)
        assertTrue(realmFile.exists())

        val viewModel = launch().viewModel

        assertEquals(LoggedOutDestination, viewModel.currentDestination.value)
        assertEquals("intro_screen", viewModel.currentDestination.value?.route)
        // the device's push token is unregistered at the backend, the realm deleted, the Firebase session ended and the
        // preferences cleared
        assertFalse("ann-device:registration-token" in ann.pushTokens)
        assertFalse(main.isOpen() || realmFile.exists())
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertFalse(component.localDataStoreProvider.get().sharedPreferences.contains("first_sync_flag"))
        assertNull(d_2.d)
    }

    @Test
    fun theTemplateListsOpenAsTheLibraryOpensThemEmptyOrListedAndTheTypedQueryFiltersThem() {
        signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        // the library tab's templates section opens them; without templates the lists show their empty state
        press(activity, "[library]")
        awaitShown(activity, "[library_templates_empty]")
        press(activity, "[library_templates_empty]")
        awaitShown(activity, "[no_lists]")
        assertTrue(shownTexts(activity).containsAll(listOf("[no_lists_description]", "[new_list]")))

        val templates = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getTimelineProvider()
        runBlocking { for (title in listOf("Weekly review", "Old weekly")) templates.createTask(title = title).getOrThrow() }
        awaitShown(activity, "Old weekly")
        val lists = shownTexts(activity)
        assertTrue(lists.toString(), lists.containsAll(listOf("[templates]", "Weekly review", "Old weekly")))

        type(activity, "OLD")
        awaitLeft { "Weekly review" in shownTexts(activity) }
        assertEquals(listOf("Old weekly"), shownTexts(activity).filter { it.endsWith("weekly") || it == "Weekly review" })
    }

    @Test
    fun aTodoCategoryListsItsOpenTasksAndACheckedTaskIsStoredDoneAndLeavesIt() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        val tasks = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getTaskRepository()
        val task = storedTask(tasks, channel, "Call the bank")

        // the tasks overview's category row sends this command
        activity.viewModel.navigator.navigate(NavDirectionImpl("todo_category_screen/All"))
        awaitShown(activity, "Call the bank")
        assertTrue(shownTexts(activity).toString(), "All" in shownTexts(activity))

        val checkbox = shownNodes(activity).map { it.first }.single { SemanticsProperties.ToggleableState in it.config }
        checkbox.config[SemanticsActions.OnClick].action!!.invoke()
        val deadline = System.currentTimeMillis() + 20_000
        while ("Call the bank" in shownTexts(activity) && System.currentTimeMillis() < deadline) frames()
        assertFalse("Call the bank" in shownTexts(activity))
        assertTrue(tasks.getTask(task.id).getOrThrow().isDone())
    }

    @Test
    fun aTemplatesTitleOpensForEditingAndSaveGoesBackWithTheEditedTitle() {
        signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        // the template detail's title edit sends this command with the template's title
        activity.viewModel.navigator.navigate(EditTemplateTitleDestination.createRoute("Weekly review"))
        awaitShown(activity, "[save]")
        fun field() = shownNodes(activity).map { it.first }.single { SemanticsActions.SetText in it.config }
            .config[SemanticsProperties.EditableText].text
        assertEquals("Weekly review", field())
        type(activity, "Monthly review")
        assertEquals("Monthly review", field())
        press(activity, "[save]")
        val deadline = System.currentTimeMillis() + 20_000
        while ("[save]" in shownTexts(activity) && System.currentTimeMillis() < deadline) frames()
        assertEquals(listOf("General"), shownTexts(activity).filter { it == "General" || it == "[save]" })
    }

    @Test
    fun aTemplatesRowOpensItsDetailWithItsTasksWhereATaskIsAddedAndTheTitleEdited() {
        signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        val templates = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getTimelineProvider()
        fun step(id: String, title: String) =
            Notification2(id, "c0", null, null, 1.0, title, "", TaskStatus.Open, null, DateTime.now(), DateTime.now(), null, null, false, emptyList())
        val weekly = runBlocking { templates.createTask(title = "Weekly review", subtasks = listOf(step("a", "Plan"), step("b", "Check"))).getOrThrow() }
        activity.viewModel.navigator.navigate(TemplateListsSummaryScreen.createRoute(null))
        awaitShown(activity, "Weekly review")

        // the template's row opens its detail: its title and its tasks
        press(activity, "Weekly review")
        awaitShown(activity, "Plan")
        assertTrue(shownTexts(activity).toString(), shownTexts(activity).containsAll(listOf("Weekly review", "Plan", "Check", "[add_task]")))

        // the add row opens the task sheet; the typed task is stored under the template and listed
        press(activity, "[add_task]")
        val field = shownNodes(activity).map { it.first }.single { SemanticsActions.SetText in it.config && it.config[SemanticsProperties.EditableText].text.isEmpty() }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Share notes"))
        frames()
        press(activity, "[save]")
        awaitShown(activity, "Share notes")
        awaitLeft { templates.queryTemplateTasks(weekly.id).getOrThrow().none { it.getTitle() == "Share notes" } }
        assertEquals(setOf("Plan", "Check", "Share notes"), templates.queryTemplateTasks(weekly.id).getOrThrow().map { it.getTitle() }.toSet())

        // the title's edit link opens the edit-title screen; its saved title comes back, is shown and stored
        press(activity, "[2131886483]")
        awaitShown(activity, "[save]")
        frames()
        type(activity, "Monthly review")
        press(activity, "[save]")
        awaitShown(activity, "Monthly review")
        assertTrue(shownTexts(activity).toString(), shownTexts(activity).containsAll(listOf("Monthly review", "Plan")))
        val deadline = System.currentTimeMillis() + 20_000
        while ((templates.getStore().markRead(weekly.id).getOrThrow() as Folder).title != "Monthly review" && System.currentTimeMillis() < deadline) frames()
        assertEquals("Monthly review", (templates.getStore().markRead(weekly.id).getOrThrow() as Folder).title)
    }

    @Test
    fun aTemplatesTaskWithASubItemOpensInTheTaskDetailWhereAnEmptyTitleCannotBeSavedAndAnEditedOneIsStored() {
        signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        val manager = component.loggedInComponentManagerProvider.get() as LoggedInComponentManager
        val templates = manager.getTimelineProvider()
        fun step(id: String, title: String) =
            Notification2(id, "", null, null, 1.0, title, "", TaskStatus.Open, null, DateTime.now(), DateTime.now(), null, null, false, emptyList())
        val weekly = runBlocking {
            templates.createTask(title = "Weekly review", subtasks = listOf(step("a", "Plan")), subtaskMap = mapOf("a" to listOf(step("s", "Buy paper")))).getOrThrow()
        }
        val plan = templates.queryTemplateTasks(weekly.id).getOrThrow().single()
        activity.viewModel.navigator.navigate(TemplateListsSummaryScreen.createRoute(null))
        awaitShown(activity, "Weekly review")
        press(activity, "Weekly review")
        awaitShown(activity, "Plan")

        // a task with a sub item opens in the task detail: its title and its sub item
        press(activity, "Plan")
        awaitShown(activity, "Task details")
        fun title() = shownNodes(activity).map { it.first }.single { SemanticsProperties.EditableText in it.config }
            .config[SemanticsProperties.EditableText].text
        assertEquals("Plan", title())
        assertTrue(shownTexts(activity).toString(), "Buy paper" in shownTexts(activity))

        // editing: an emptied title leaves save disabled (canSave); an edited one is saved and stored
        press(activity, "Edit")
        awaitShown(activity, "Edit task")
        type(activity, "")
        fun save() = shownNodes(activity).map { it.first }.single { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Role) == Role.Button && shownNodes(activity).any { n -> n.first.id in (it.children + it).map { c -> c.id } && "[save]" in n.second } }
        assertTrue(SemanticsProperties.Disabled in save().config)
        type(activity, "Plan the week")
        assertEquals("Plan the week", title())
        assertFalse(SemanticsProperties.Disabled in save().config)
        press(activity, "[save]")
        val tasks = manager.getTaskRepository()
        val deadline = System.currentTimeMillis() + 20_000
        while (tasks.getTask(plan.id).getOrThrow().getTitle() != "Plan the week" && System.currentTimeMillis() < deadline) frames()
        assertEquals("Plan the week", tasks.getTask(plan.id).getOrThrow().getTitle())
        awaitShown(activity, "Task details")
    }

    /** Ann's task "Call the bank" in General, opened in its detail as the todo list's click opens it (TodoNavigation), Edit pressed. */
    private data class TaskInDetail(val channel: Channel, val activity: LoopsActivity, val tasks: app.sync.TaskRepository2, val task: Notification2)

    private fun aTaskInItsDetailBeingEdited(): TaskInDetail {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        val tasks = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getTaskRepository()
        val task = runBlocking {
            tasks.addTask(channel.id, null, "Call the bank", null, null, null, false, "", SessionState.AddOnTop, null)
                .also { tasks.insertTask(it, false).getOrThrow() }
        }
        activity.viewModel.navigator.navigate(TaskDetailDestination.buildRoute(task.id, null, ScreenMode.View))
        awaitShown(activity, "Task details")
        press(activity, "Edit")
        return TaskInDetail(channel, activity, tasks, task)
    }

    /** Presses the date picker's confirm (the check button beside its title), as a tap does. */
    private fun confirmTheDate(activity: LoopsActivity) {
        // the button of the picker's header: the nearest to its title among the buttons of the title's closest ancestor that has any
        val title = shownNodes(activity).first { "[2131886294]" in it.second }.first
        fun buttons(node: androidx.compose.ui.semantics.SemanticsNode) = generateSequence(listOf(node)) { level -> level.flatMap { it.children }.ifEmpty { null } }
            .flatten().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.toList()
        generateSequence(title) { it.parent }.map(::buttons).first { it.isNotEmpty() }
            .minBy { kotlin.math.abs(it.boundsInRoot.center.y - title.boundsInRoot.center.y) }.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }

    @Test
    fun aTasksAssigneeRowOpensTheAssigneeSheetWhereBobPickedIsShownAndStoredAsTheAssignee() {
        val (channel, activity, tasks, task) = aTaskInItsDetailBeingEdited()
        awaitShown(activity, "Assignee")
        // the assignee button opens the sheet with the loop's members; Bob picked goes back to the detail and shows there
        press(activity, "Assignee")
        awaitShown(activity, "Bob")
        press(activity, "Bob")
        val shown = System.currentTimeMillis() + 20_000
        while ("Ann" in shownTexts(activity) && System.currentTimeMillis() < shown) frames()
        assertFalse(shownTexts(activity).toString(), "Ann" in shownTexts(activity))
        assertTrue(shownTexts(activity).toString(), "Bob" in shownTexts(activity))
        press(activity, "[save]")
        val deadline = System.currentTimeMillis() + 20_000
        while (tasks.getTask(task.id).getOrThrow().author?.id == null && System.currentTimeMillis() < deadline) frames()
        assertEquals(channel.members.single { it.name == "Bob" }.id, tasks.getTask(task.id).getOrThrow().author?.id)
    }

    @Test
    fun aTasksDueDateButtonOpensTheDatePickerWhereAPickedDayIsShownAndStoredAsTheDueDate() {
        val (_, activity, tasks, task) = aTaskInItsDetailBeingEdited()
        awaitShown(activity, "Due date")
        // the sheet opens on today's month (no due date yet); another day picked and done go back to the detail
        press(activity, "Due date")
        awaitShown(activity, "[2131886294]")
        val today = DateUtils.today()
        val day = if (today.dayOfMonth == 15) 16 else 15
        press(activity, "$day")
        confirmTheDate(activity)
        val closed = System.currentTimeMillis() + 20_000
        while ("[2131886294]" in shownTexts(activity) && System.currentTimeMillis() < closed) frames()
        assertFalse(shownTexts(activity).toString(), "[2131886294]" in shownTexts(activity))
        press(activity, "[save]")
        val deadline = System.currentTimeMillis() + 20_000
        while (tasks.getTask(task.id).getOrThrow().readAt == null && System.currentTimeMillis() < deadline) frames()
        assertEquals(today.withDayOfMonth(day), tasks.getTask(task.id).getOrThrow().readAt?.toLocalDate())
    }

    @Test
    fun anImageOfALoopOpensInTheMediaPreviewWithItsSenderAndCaption() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        // the image as the chat hands it on (a loop's image message, in ChannelPreview): its file, sender and caption
        val image = File(folder.root, "beach.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val item = ItemToShare(uri = Uri.fromFile(image).toString(), mediaType = MediaType2.Image, data = "At the beach", senderName = "Bob")
        activity.viewModel.navigator.navigate(ShareDestination.route(arrayListOf(channel.id), arrayListOf(item), PreviewMode.ChannelPreview, false))

        awaitShown(activity, "At the beach")
        awaitShown(activity, "General")
        // the loop's title, the sender and the caption over the image, drawn from its file (its name shows until then)
        val texts = shownTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("General", "Bob", "At the beach")))
        val deadline = System.currentTimeMillis() + 20_000
        while ("Image" in shownTexts(activity) && System.currentTimeMillis() < deadline) frames()
        val drawn = shownNodes(activity).single { SemanticsProperties.ContentDescription in it.first.config }
        assertEquals(listOf("Image 1 of 1") to emptyList<String>(), drawn.first.config[SemanticsProperties.ContentDescription] to drawn.second)
    }

    @Test
    fun aChatImagesFileIsFetchedFromItsStorageUrlIntoTheCacheAndDrawnInTheMediaPreview() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val bob = backend.state.profiles.values.single { it.name == "Bob" }
        // Bob's image, kept in the backend's storage under its attachment's id
        val png = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        backend.state.files["beach"] = BackendStub.StoredFile("beach", "beach.png", png, null, "file", bob.id)
        val activity = launch()
        awaitShown(activity, "General")
        runBlocking {
            val messages = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getMessageProvider() as MessageRepository
            val at = DateTime(time.millis + 60_000L)
            val id = backend.state.addMessage(backend.state.channels.getValue(channel.id), bob, "At the beach").id
            val image = FileAttachment("beach", channel.id, id, at, at, "beach.png", "h-beach", png.size.toLong(), "image/png", "png", null,
                width = 4, height = 3, subs = channel.subs)
            messages.publishMessage(Message(id, "At the beach", at, at, null, MessageStatus2.Sent, MessageType.Image, null,
                channel.members.single { it.id == bob.id }, attachments = setOf(image), channelId = channel.id, readIds = setOf(bob.id),
                deliveredIds = setOf(bob.id), recipientIds = channel.members.map { it.id }.toSet(), mentionedProfiles = emptyList(),
                messageReactions = emptyList(), lastUpdateAction = LastUpdateAction.Created, subs = channel.members.map { it.id })).getOrThrow()
        }
        // the home list redraws the loop's row for the new message: press it once it stands again
        awaitShown(activity, "General")
        press(activity, "General")
        awaitShown(activity, "At the beach")
        val routes = java.util.concurrent.CopyOnWriteArrayList<String>()
        activity.viewModel.navigator.send { _, navController ->
            navController.addOnDestinationChangedListener { _, destination, _ -> routes += destination.route.orEmpty().substringBefore('?').substringBefore('/') }
        }
        frames()

        // tapped in the chat, the media preview opens on it with the loop's title, the sender and the caption; it fetches the
        // file from its storage url into the cache and draws it ("Image 1 of 1"), not its placeholder (the word "Image")
        press(activity, "At the beach")
        fun previewItem() = shownNodes(activity).firstOrNull { (node, _) -> node.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } == listOf("Image 1 of 1") }
        val deadline = System.currentTimeMillis() + 20_000
        while (previewItem()?.second != emptyList<String>() && System.currentTimeMillis() < deadline) frames()
        assertEquals(emptyList<String>(), previewItem()?.second)
        assertEquals(listOf("chat_screen", "media_preview_screen"), routes.distinct())
        awaitShown(activity, "General")
        awaitLeft { tagged(activity, "ChatMessages").isNotEmpty() }
        val texts = shownTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("General", "Bob", "At the beach")))
        assertFalse(texts.toString(), tagged(activity, "ChatMessages").isNotEmpty())
        val cached = File(app.cacheDir, "files/h-beach.png")
        assertTrue(cached.readBytes().contentEquals(png))
    }

    /** A [width] x [height] picture [name], picked in the chat and shared into [channel]: the media preview opens on it. */
    private fun sharedIntoTheLoop(activity: LoopsActivity, channel: Channel, name: String, width: Int, height: Int): ItemToShare {
        val image = File(folder.root, name).apply {
            outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val item = ItemToShare(data = Uri.fromFile(image).toString(), type = MediaType2.Image)
        activity.viewModel.navigator.navigate(ShareDestination.route(arrayListOf(channel.id), arrayListOf(item), PreviewMode.Share, false))
        return item
    }

    @Test
    fun theMediaQualityChosenInItsSheetIsStoredInThePreviewAndReadBackWhenTheSheetOpensAgain() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        // an image picked in the chat, to be shared into the loop: the preview offers the quality, compressed at first
        sharedIntoTheLoop(activity, channel, "beach.png", 4, 3)
        awaitShown(activity, "[media_preview_sd]")

        press(activity, "[media_preview_sd]")
        awaitShown(activity, "[media_quality_hd]")
        awaitLeft { qualitiesShownSelected(activity) != listOf(true, false) }
        assertEquals(listOf(true, false), qualitiesShownSelected(activity))
        press(activity, "[media_quality_hd]")
        awaitLeft { qualitiesShownSelected(activity) != listOf(false, true) }
        assertEquals(listOf(false, true), qualitiesShownSelected(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        frames()
        awaitShown(activity, "[media_preview_hd]")
        awaitLeft { "[media_quality_hd]" in shownTexts(activity) }
        assertFalse(shownTexts(activity).toString(), "[media_quality_hd]" in shownTexts(activity))

        // opened again, the sheet reads the stored choice back
        press(activity, "[media_preview_hd]")
        awaitShown(activity, "[media_quality_hd]")
        awaitLeft { qualitiesShownSelected(activity) != listOf(false, true) }
        assertEquals(listOf(false, true), qualitiesShownSelected(activity))
    }

    @Test
    fun anImageToShareIsEditedFromThePreviewAndTheEditedImageTakesTheItemsPlace() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        // a picture picked in the chat, to be shared into the loop: the preview offers its edit
        val item = sharedIntoTheLoop(activity, channel, "wall.png", 200, 100)
        awaitShown(activity, "[media_preview_edit]")
        // the preview prepares the item to be sent (its compressed copy), which the edit starts from
        val prepared = File(app.cacheDir, "sd_${item.id}.jpg")
        val ready = System.currentTimeMillis() + 20_000
        while (!prepared.exists() && System.currentTimeMillis() < ready) frames()

        press(activity, "[media_preview_edit]")
        awaitShown(activity, "[media_edit_draw]")
        frames()
        press(activity, "[media_edit_draw]")
        awaitShown(activity, "[media_edit_done]")
        // a drag across the picture's canvas (below the sliders) draws a stroke, which Done keeps
        val screen = activity.window.decorView
        val bounds = androidx.compose.ui.geometry.Rect(screen.width * 0.25f, screen.height * 0.7f, screen.width * 0.75f, screen.height * 0.9f)
        fun touch(action: Int, x: Float) {
            val now = android.os.SystemClock.uptimeMillis()
            val event = android.view.MotionEvent.obtain(now, now, action, x, bounds.center.y, 0)
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // the screen draws each frame, as a device does (the drawing takes each touch as it draws)
            screen.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.width, screen.height, android.graphics.Bitmap.Config.ARGB_8888)))
        }
        touch(android.view.MotionEvent.ACTION_DOWN, bounds.left + 2f)
        for (step in 1..20) touch(android.view.MotionEvent.ACTION_MOVE, bounds.left + 2f + (bounds.width - 4f) * step / 20f)
        touch(android.view.MotionEvent.ACTION_UP, bounds.right - 2f)
        frames()
        press(activity, "[media_edit_done]")
        awaitShown(activity, "[save]")
        var strokes = -1
        activity.viewModel.navigator.send { _, navController ->
            strokes = ViewModelProvider(navController.currentBackStackEntry!!)[ws.loops.app.viewModel.mediaEdit.MediaEditViewModel::class.java].paths.value.size
        }
        frames()
        assertEquals(1, strokes)
        prepared.delete()
        press(activity, "[save]")

        // the edited picture (a PNG of its own) goes back to the preview, which prepares it in the item's place
        awaitShown(activity, "[media_preview_edit]")
        val edited = System.currentTimeMillis() + 20_000
        while (!prepared.exists() && System.currentTimeMillis() < edited) frames()
        assertTrue(prepared.exists())
        assertEquals(1, app.cacheDir.listFiles()!!.count { it.name.startsWith("image_") && it.name.endsWith(".png") })
        awaitLeft { "[media_edit_draw]" in shownTexts(activity) }
        assertFalse("[media_edit_draw]" in shownTexts(activity))
    }

    @Test
    fun theFilesSummaryListsTheLoopsFilesAndItsKindChipFiltersThem() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        runBlocking {
            for ((id, name, type) in listOf(Triple("image", "beach.png", "image/png"), Triple("report", "report.pdf", "application/pdf"), Triple("notes", "notes.txt", "text/plain"))) {
                main.openChannel(Attachment::class, null).resolveFirstItem(FileAttachment(id, channel.id, "m-$id", time, time, name, "h-$id",
                    1000L, type, name.substringAfter('.'), null, subs = channel.subs), null).getOrThrow()
            }
        }
        // the library's files entry sends this command
        activity.viewModel.navigator.navigate(FilesSummaryDestination)
        awaitShown(activity, "report.pdf")
        // the loop's files with their kind chips; its image is no file
        assertTrue(shownTexts(activity).toString(), shownTexts(activity).containsAll(listOf("notes.txt", "PDF", "TXT")))
        assertFalse("beach.png" in shownTexts(activity))
        press(activity, "PDF")
        val deadline = System.currentTimeMillis() + 20_000
        while ("notes.txt" in shownTexts(activity) && System.currentTimeMillis() < deadline) frames()
        assertFalse(shownTexts(activity).toString(), "notes.txt" in shownTexts(activity))
        assertTrue("report.pdf" in shownTexts(activity))

        // a tap opens the file (the file store's copy) in the app that views PDFs, through the app's file provider
        val copy = File(app.cacheDir, "report.pdf").apply { writeText("%PDF-1.4") }
        runBlocking { (component.fileStoreProviderProvider.get() as FileStoreProvider).saveFileEntry(copy, CacheProvider.CacheKey("report", "report.pdf", "application/pdf")).getOrThrow() }
        press(activity, "report.pdf")
        val opened = System.currentTimeMillis() + 20_000
        var viewer = shadowOf(activity).nextStartedActivity
        while (viewer == null && System.currentTimeMillis() < opened) viewer = frames().let { shadowOf(activity).nextStartedActivity }
        assertEquals(listOf(Intent.ACTION_VIEW, "content://ws.loops.app.fileprovider/cache/report.pdf", "application/pdf"),
            listOf(viewer.action, viewer.data.toString(), viewer.type))
    }

    /** On a tall screen, where the library shows its sections down to the files'. */
    @Test @Config(qualifiers = "h1200dp")
    fun theLibraryTabListsTheLoopsMediaAndFilesAndItsFilesSectionOpensTheFilesSummary() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        runBlocking {
            for ((id, name, type) in listOf(Triple("image", "beach.png", "image/png"), Triple("report", "report.pdf", "application/pdf"))) {
                main.openChannel(Attachment::class, null).resolveFirstItem(FileAttachment(id, channel.id, "m-$id", time, time, name, "h-$id",
                    1000L, type, name.substringAfter('.'), null, subs = channel.subs), null).getOrThrow()
            }
        }

        // the bar's library tab takes the home tab's place: the loop's image among the media, its file among the files,
        // and the templates' hint (none is stored)
        press(activity, "[library]")
        awaitShown(activity, "report.pdf")
        val sections = listOf("[library_templates_empty]", "[library_media]", "beach.png", "[library_non_media]", "report.pdf")
        awaitLeft { !shownTexts(activity).containsAll(sections) || "General" in shownTexts(activity) }
        val texts = shownTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("[library_templates_empty]", "[library_media]", "beach.png", "[library_non_media]", "report.pdf")))
        assertFalse(texts.toString(), "General" in texts)

        // the files' section opens the files summary, which lists the file with its kind chip
        press(activity, "[library_non_media]")
        awaitShown(activity, "PDF")
        awaitLeft { "[library_media]" in shownTexts(activity) }
        assertTrue(shownTexts(activity).toString(), shownTexts(activity).containsAll(listOf("report.pdf", "PDF")))
        assertFalse(shownTexts(activity).toString(), "[library_media]" in shownTexts(activity))
    }

    @Test
    fun anImagesDetailsOpenWithItsPictureAndShareAndBackLeavesThem() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        val image = File(folder.root, "beach.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        // the route the loop's media tab sends for a tapped image: its url, type, name and ratio, the loop in the path
        activity.viewModel.navigator.navigate(NavDirectionImpl("media_item_details_screen/${channel.id}?mediaUrl=" +
            Uri.encode(Uri.fromFile(image).toString()) + "&mimeType=" + Uri.encode("image/png") + "&fileName=beach.png&ratio=1.5"))
        fun pictures() = shownNodes(activity).count { (node, _) -> node.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } == listOf("beach.png") }
        val deadline = System.currentTimeMillis() + 20_000
        // the main screen fades out (its bar's tabs go), the item's file is resolved (share) and its picture drawn
        while (("[share]" !in shownTexts(activity) || "[library]" in shownTexts(activity) || pictures() == 0) && System.currentTimeMillis() < deadline) frames()
        assertEquals(listOf("[back]", "[share]", "[stream_video_play_button_text]"), shownTexts(activity).filter { it.isNotEmpty() }.sorted())
        assertEquals(1, pictures())

        press(activity, "[back]")
        val left = System.currentTimeMillis() + 20_000
        while ("[share]" in shownTexts(activity) && System.currentTimeMillis() < left) frames()
        assertTrue(shownTexts(activity).toString(), "General" in shownTexts(activity) && "[share]" !in shownTexts(activity))
    }

    /** Whether the sheet's standard and HD rows are marked chosen, in that order. */
    private fun qualitiesShownSelected(activity: LoopsActivity): List<Boolean> =
        shownNodes(activity).map { it.first }.filter { SemanticsProperties.Selected in it.config }.map { it.config[SemanticsProperties.Selected] }

    /** On a tall screen, where the members' list shows both rows below the admins'. */
    @Test @Config(qualifiers = "h1200dp")
    fun theLoopsTitleOpensItsInfoWhichListsItsMembersAndMutesIt() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true) // Ann is the loop's admin
        val activity = launch()
        awaitShown(activity, "General")
        press(activity, "General")
        awaitShown(activity, "General")

        // the chat's title opens the loop's info, which lists its members
        tagged(activity, "ChatTitle").single().config[SemanticsActions.OnClick].action!!.invoke()
        awaitShown(activity, "Bob")
        assertTrue(shownTexts(activity).toString(), shownTexts(activity).containsAll(listOf("General", "Ann", "Bob")))

        // the top bar's menu opens the mute dialog; a day's mute is stored, and the menu then offers to unmute
        val repository = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getChannelProvider() as app.messaging2.ChannelRepository
        fun awaitMuted(muted: Boolean) {
            val deadline = System.currentTimeMillis() + 20_000
            while (repository.getChannelMembers(channel.id).getOrThrow() != muted && System.currentTimeMillis() < deadline) frames()
            assertEquals(muted, repository.getChannelMembers(channel.id).getOrThrow())
        }
        tagged(activity, "LoopInfoMenu").single().config[SemanticsActions.OnClick].action!!.invoke()
        frames()
        press(popupNodes(), "[mute_loop]")
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        val choice = shownNodes(dialog).map { it.first }.first { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == "MuteDurationOption.OneDay" }
        choice.config[SemanticsActions.OnClick].action!!.invoke()
        awaitMuted(true)
        tagged(activity, "LoopInfoMenu").single().config[SemanticsActions.OnClick].action!!.invoke()
        frames()
        press(popupNodes(), "[unmute_loop]")
        awaitMuted(false)
    }

    @Test
    fun aTaskNotificationOpensTheLoopsTodosTabWithTheStoredTaskOpenAndItsCheckStoresItDone() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        val tasks = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getTaskRepository()
        val task = storedTask(tasks, channel, "Call the bank")

        // a task notification's click opens the loop at its todos tab (here with no task to highlight)
        activity.viewModel.navigator.navigate(ChatDestination.route(channel.id, ChatTab.Todos, null))
        awaitShown(activity, "Call the bank")
        // the todos page lists the open tasks (today's); a done task leaves it, and the page shows its empty state
        fun listedDone() = "Call the bank" !in shownTexts(activity) && "[no_tasks]" in shownTexts(activity)
        assertFalse(listedDone())

        val checkbox = shownNodes(activity).map { it.first }.single { SemanticsProperties.ToggleableState in it.config }
        checkbox.config[SemanticsActions.OnClick].action!!.invoke()
        val deadline = System.currentTimeMillis() + 20_000
        while (!listedDone() && System.currentTimeMillis() < deadline) frames()
        assertTrue(listedDone())
        assertTrue(tasks.getTask(task.id).getOrThrow().isDone())
    }

    @Test
    fun aTodoAddedFromTheTodosTabsSheetWithATitleBobAsAssigneeAndADueDateIsStoredAndListedOpen() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        val tasks = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getTaskRepository()
        activity.viewModel.navigator.navigate(ChatDestination.route(channel.id, ChatTab.Todos, null))
        awaitShown(activity, "Add todo")

        // the closed sheet's add opens it on a new task: a title typed, Bob picked in the assignee sheet, a day in the date picker
        press(activity, "Add todo")
        awaitShown(activity, "Add a title")
        type(activity, "Buy stamps")
        press(activity, "Assignee")
        awaitShown(activity, "Bob")
        press(activity, "Bob")
        awaitShown(activity, "Due date")
        press(activity, "Due date")
        awaitShown(activity, "[2131886294]")
        val today = DateUtils.today()
        val day = if (today.dayOfMonth == 15) 16 else 15
        press(activity, "$day")
        confirmTheDate(activity)
        awaitShown(activity, "${today.withDayOfMonth(day)}")
        assertTrue(shownTexts(activity).toString(), "Bob" in shownTexts(activity))

        // save stores it, closes the sheet, and the task is listed in the open section
        press(activity, "[save]")
        awaitShown(activity, "Add todo")
        awaitLeft { runBlocking { tasks.observeAllTasks().first() }.none { it.getTitle() == "Buy stamps" } }
        val stored = runBlocking { tasks.observeAllTasks().first() }.single { it.getTitle() == "Buy stamps" }
        assertEquals(listOf(channel.id, channel.members.single { it.name == "Bob" }.id, today.withDayOfMonth(day), false),
            listOf(stored.channelId, stored.author?.id, stored.readAt?.toLocalDate(), stored.isDone()))
        awaitShown(activity, "Buy stamps")
        val listed = shownNodes(activity).filter { "Buy stamps" in it.second || "[today]" in it.second }.sortedBy { it.first.boundsInRoot.top }.flatMap { it.second }
        assertTrue(listed.toString(), listed.indexOf("Buy stamps") > listed.indexOf("[today]"))
    }

    @Test
    fun aPersonPickedInTheFilesSummarysPersonSearchNarrowsItsFilesToThoseThePersonSent() {
        val (ann, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val bob = backend.state.profiles.values.single { it.name == "Bob" }
        val activity = launch()
        awaitShown(activity, "General")
        stored(channel, bob, "the report", 1)
        stored(channel, ann, "my notes", 2)
        val messages = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getMessageProvider() as MessageRepository
        runBlocking {
            for ((name, text) in listOf("report.pdf" to "the report", "notes.txt" to "my notes")) {
                val message = messages.getLatestItems(null).getOrThrow().single { it.text == text }
                main.openChannel(Attachment::class, null).resolveFirstItem(FileAttachment(name, channel.id, message.id, time, time, name, "h-$name",
                    1000L, "application/octet-stream", name.substringAfter('.'), null, subs = channel.subs), null).getOrThrow()
            }
        }
        activity.viewModel.navigator.navigate(FilesSummaryDestination)
        awaitShown(activity, "notes.txt")

        // the summary's person search (the route its menu sends, FilesEventHandler, which is out of the build): a typed
        // query lists the stored people it finds
        // Bob picked goes back to the summary, which shows him as its filter and only the file he sent
        pickBobInThePersonSearch(activity) { assertFalse(shownTexts(activity).toString(), "notes.txt" in shownTexts(activity)) }
        val deadline = System.currentTimeMillis() + 20_000
        while ("notes.txt" in shownTexts(activity) && System.currentTimeMillis() < deadline) frames()
        assertTrue(shownTexts(activity).toString(), "report.pdf" in shownTexts(activity) && "notes.txt" !in shownTexts(activity))
    }

    @Test
    fun contactsChosenOnTheShareContactsScreenFromTheChatsAttachmentMenuAreConfirmedAndSentIntoTheLoop() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        // the device's phone book (Ann, Me, Bob), read with the contacts permission
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(messaging.PhoneBook::class.java, android.provider.ContactsContract.AUTHORITY)
        runBlocking { (component.contactsSyncManagerProvider.get() as app.sync.ContactsSyncManager).refreshContacts().getOrThrow() }
        val activity = launch()
        // the attachment menu's contacts entry opens the share-contacts screen with the phone book; a search narrows it
        openTheAttachmentMenusEntry(activity, "[2131886233]")
        awaitShown(activity, "Me")
        assertTrue(shownTexts(activity).toString(), shownTexts(activity).containsAll(listOf("Ann", "Me", "Bob")))
        type(activity, "bo")
        val deadline = System.currentTimeMillis() + 20_000
        while ("Ann" in shownTexts(activity) && System.currentTimeMillis() < deadline) frames()
        assertEquals(listOf(false, false), listOf("Ann", "Me").map { it in shownTexts(activity) })

        // Bob chosen, the next step opens the confirmation with his email
        press(activity, "Bob")
        press(activity, "[share_with_selection_count]")
        awaitShown(activity, "bob@mail.example")
        assertEquals(1, tagged(activity, "ShareContactsConfirmation").size)

        // sent: Bob is the loop's contact message, and the screens close back to the loop
        press(activity, "[send]")
        val messages = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getMessageProvider() as MessageRepository
        fun contactMessages() = messages.getLatestItems(null).getOrThrow().filter { it.channelId == channel.id && it.type == MessageType.Contact }
        val sent = System.currentTimeMillis() + 20_000
        while (contactMessages().isEmpty() && System.currentTimeMillis() < sent) frames()
        val contact = contactMessages().single().attachments!!.single() as app.model2.ContactAttachment
        assertEquals("Bob", contact.name)
        assertTrue(contact.emailAddresses.toString(), contact.emailAddresses!!.values.single().contains("bob@mail.example"))
        while (tagged(activity, "ChatScreenAttachmentButton").isEmpty() && System.currentTimeMillis() < sent) frames()
        awaitLeft { tagged(activity, "ShareContactsConfirmation").isNotEmpty() }
        assertEquals(listOf(0, 0), listOf(tagged(activity, "ShareContactsConfirmation").size, tagged(activity, "ShareContactsScreen").size))
    }

    /**
     * The media summary over the loop's image, video and PDF, opened by the library tab's media section (the given
     * LibraryClickAction's entry 1).
     */
    private fun onTheMediaSummary(channel: Channel): LoopsActivity {
        val activity = launch()
        awaitShown(activity, "General")
        val items = listOf(Triple("image", "beach.png", "image/png"), Triple("clip", "clip.mp4", "video/mp4"), Triple("report", "report.pdf", "application/pdf"))
        runBlocking {
            for ((id, name, type) in items) {
                main.openChannel(Attachment::class, null).resolveFirstItem(FileAttachment(id, channel.id, "m-$id", time, time, name, "h-$id",
                    1000L, type, name.substringAfter('.'), null, subs = channel.subs), null).getOrThrow()
            }
        }
        press(activity, "[library]")
        awaitShown(activity, "[library_media]")
        press(activity, "[library_media]")
        val deadline = System.currentTimeMillis() + 20_000
        while (("[library_media]" in shownTexts(activity) || "clip.mp4" !in shownTexts(activity)) && System.currentTimeMillis() < deadline) frames()
        return activity
    }

    @Test
    fun theMediaSummaryListsTheLoopsImagesAndVideosAndATapOpensAnItemsDetails() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = onTheMediaSummary(channel)
        // the loop's image and video; its file is no media
        assertTrue(shownTexts(activity).toString(), "beach.png" in shownTexts(activity) && "report.pdf" !in shownTexts(activity))

        // a tap opens the image's details: back and the play bar (its file is not stored, so there is nothing to share)
        press(activity, "beach.png")
        val deadline = System.currentTimeMillis() + 20_000
        while (("[stream_video_play_button_text]" !in shownTexts(activity) || "clip.mp4" in shownTexts(activity)) && System.currentTimeMillis() < deadline) frames()
        assertEquals(listOf("[back]", "[stream_video_play_button_text]"), shownTexts(activity).filter { it.isNotEmpty() }.sorted())
    }

    @Test
    fun aPersonPickedInTheTodoSearchOpensTheDoneTasksOfTheLoopsSharedWithThemAndATaskOpensInItsLoop() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        val tasks = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getTaskRepository()
        val task = storedTask(tasks, channel, "Call the bank")
        storedTask(tasks, channel, "Buy milk")
        runBlocking { tasks.markTaskDone(task.id).getOrThrow() }

        // the todo search (the route the todo summary's menu sends, which is out of the build): Bob picked opens his results
        activity.viewModel.navigator.navigate(SearchPersonDestination.buildRoute(SearchType.Todo))
        awaitShown(activity, "[search]")
        type(activity, "bo")
        awaitShown(activity, "Bob")
        press(activity, "Bob")
        awaitShown(activity, "Call the bank")
        awaitShown(activity, "Bob ✕")
        awaitShown(activity, "General")
        // the person, the done task under a header with its loop's name; the open task is not listed
        assertTrue(shownTexts(activity).toString(), shownTexts(activity).containsAll(listOf("Bob ✕", "General")))
        assertFalse(shownTexts(activity).toString(), "Buy milk" in shownTexts(activity))

        // the task's row opens its loop at the todos tab
        val routes = java.util.concurrent.CopyOnWriteArrayList<String>()
        activity.viewModel.navigator.send { _, navController ->
            navController.addOnDestinationChangedListener { _, destination, _ -> routes += destination.route.orEmpty().substringBefore('?').substringBefore('/') }
        }
        frames()
        press(activity, "Call the bank")
        val deadline = System.currentTimeMillis() + 20_000
        while ("chat_screen" !in routes && System.currentTimeMillis() < deadline) frames()
        assertEquals(listOf("todo_search_person_result_screen", "chat_screen"), routes)
    }

    @Test
    fun theLibrarysTodoSummaryListsAStoredTaskUnderItsCategoryWhereCheckedItIsStoredDoneItsUndoReopensItAndTheCategoryOpens() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        val tasks = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getTaskRepository()
        val task = storedTask(tasks, channel, "Call the bank")

        // the library tab's todos row opens the summary: the task (open, no due date) under "All", counted there
        press(activity, "[library]")
        press(activity, "[2131887368]")
        awaitShown(activity, "Call the bank")
        // a category's row shows its title and its counter; its tasks are listed below it
        fun allRow() = shownNodes(activity).single { "All" in it.second }
        fun allCounted() = shownTexts(activity).let { it.drop(it.indexOf("All")).take(2) }
        fun tops(text: String) = shownNodes(activity).filter { text in it.second }.map { it.first.boundsInRoot.top }
        fun awaitAll(counter: String, undoShown: Boolean) {
            val deadline = System.currentTimeMillis() + 20_000
            while ((allCounted() != listOf("All", counter) || ("[undo]" in shownTexts(activity)) != undoShown) && System.currentTimeMillis() < deadline) frames()
            assertEquals(listOf("All", counter), allCounted())
        }
        awaitAll("1", undoShown = false)
        assertTrue(shownTexts(activity).toString(), tops("Call the bank").max() > allRow().first.boundsInRoot.top)

        // checked under "All" (the last category), it is stored done, leaves the categories and stays below with its undo
        shownNodes(activity).map { it.first }.last { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        awaitAll("0", undoShown = true)
        val after = shownTexts(activity)
        assertEquals(after.toString(), 1, after.count { it == "Call the bank" })
        assertTrue(after.toString(), after.containsAll(listOf("[undo]", "[close]")))
        awaitLeft { !tasks.getTask(task.id).getOrThrow().isDone() }
        assertTrue(tasks.getTask(task.id).getOrThrow().isDone())

        // its undo stores it open again and lists it back; its category opens the category's screen with it
        press(activity, "[undo]")
        awaitAll("1", undoShown = false)
        awaitLeft { tasks.getTask(task.id).getOrThrow().isDone() }
        assertFalse(tasks.getTask(task.id).getOrThrow().isDone())
        assertTrue(shownTexts(activity).toString(), tops("Call the bank").max() > allRow().first.boundsInRoot.top)
        press(activity, "All")
        awaitShown(activity, "Call the bank")
        awaitLeft { "Overdue" in shownTexts(activity) }
        assertFalse(shownTexts(activity).toString(), "Overdue" in shownTexts(activity))
        assertTrue(shownTexts(activity).toString(), "All" in shownTexts(activity))
    }

    @Test
    fun theRecurrenceSheetMarksThePassedRecurrenceAndHandsThePickedOneBackToTheScreenBelowAsItCloses() {
        signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")

        // nothing built sends the sheet's route (only NavigationTabs.java, out of the build, names it): the test sends it
        activity.viewModel.navigator.navigate(NavDirectionImpl("${ChooseRecurrenceSheetDestination.baseRoute}/${Recurrence.Weekly}"))
        awaitShown(activity, "Weekly")
        // each option a row of its own, Weekly alone marked
        val options = shownNodes(activity).map { it.first }.filter { SemanticsProperties.Selected in it.config }.associate { row ->
            row.children.flatMap { child -> child.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }.joinToString() to row.config[SemanticsProperties.Selected]
        }.filterKeys { name -> Recurrence.entries.any { it.name == name } }
        assertEquals(Recurrence.entries.associate { it.name to (it == Recurrence.Weekly) }, options)

        press(activity, "Monthly")
        awaitLeft { "Weekly" in shownTexts(activity) }
        var result: Recurrence? = null
        activity.viewModel.navigator.send { _, navController -> result = navController.currentBackStackEntry?.savedStateHandle?.get(resultKey(ChooseRecurrenceSheetDestination::class.java)) }
        frames()
        assertFalse(shownTexts(activity).toString(), "Weekly" in shownTexts(activity))
        assertEquals(Recurrence.Monthly, result)
    }
}
