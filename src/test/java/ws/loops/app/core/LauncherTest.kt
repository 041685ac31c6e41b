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
import ws.loops.common.store.realm.model.RLFeature
import ws.loops.common.store.realm.model.RLPrivateOrganization
import ws.loops.common.store.realm.model.RLPrivateUserProfile
/**
 * What the launcher tests share: the program started as a device starts it (the manifest's application, then LoopsActivity
 * from an intent) against the backend stand-in, a signed-in user after the first sync, and the reading and pressing of
 * what the screens show. Each test class of a part of the program extends it.
 */
@RunWith(DeviceLikeTestRunner::class)
abstract class LauncherTest {
    @get:Rule val backend = Backend()
    @get:Rule val folder = TemporaryFolder()
    protected val userDir = System.getProperty("user.dir")
    protected val app get() = ApplicationProvider.getApplicationContext<LoopsApplication>()
    protected val component get() = app.generatedComponent() as app.theme.AppComponent
    protected val main get() = component.channelRepositoryProvider.get() as RealmManager
    protected lateinit var controller: ActivityController<LoopsActivity>

    /**
     * Starts LoopsActivity from [intent] and waits for its view model to handle it. Frames come only as the clock is
     * advanced, a frame at a time: the overlay's spinner animates for ever, which an idling looper would never finish.
     */
    protected fun launch(
        intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
        stored: suspend UserPreferencesRepository.() -> Unit = {},
    ): LoopsActivity {
        // the app's data store outlives a test in this JVM: each test starts from an empty one, with what [stored] keeps
        runBlocking { app.dataStore.edit { it.clear() }; UserPreferencesRepository(app, Gson()).stored() }
        ShadowChoreographer.setPaused(true)
        resumeComposeFrames()
        AppLogger.plant(droppedCommands)
        controller = Robolectric.buildActivity(LoopsActivity::class.java, intent.setClass(app, LoopsActivity::class.java)).setup()
        awaitIntent()
        return controller.get()
    }

    /** The launcher, already running, is handed [intent] (onNewIntent), as a share, shortcut or push reaches it. */
    protected fun handle(intent: Intent) {
        controller.newIntent(intent)
        awaitIntent()
    }

    protected fun awaitIntent() {
        val viewModel = controller.get().viewModel
        val deadline = System.currentTimeMillis() + 20_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        } while ((viewModel.currentDestination.value == null || viewModel.intentJob?.isCompleted == false) &&
            System.currentTimeMillis() < deadline)
    }

    /** The routes of the navigation commands that the host could not run (their screens are not in the build), as it logs them. */
    protected val dropped = java.util.concurrent.ConcurrentLinkedQueue<String>()
    protected val droppedCommands = object : LogTree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (message.startsWith("navigation command failed") && t is IllegalArgumentException)
                dropped += t.message.orEmpty().substringAfter("route ").substringBefore(" cannot be found")
        }
    }

    /**
     * The routes of the navigation commands the view model sent: those still queued and those that the host, showing
     * the main screen, took and dropped (after the frames in which it runs them).
     */
    protected fun sent(viewModel: ws.loops.app.viewModel.LoopsActivityViewModel): List<String> =
        frames().let { generateSequence { viewModel.navigator.commands.tryReceive().getOrNull() }
            .filter { it !is DismissDialogsAction }
            .map { (it as NavigateWithResult).direction.label }
            .toList() } + generateSequence { dropped.poll() }.toList()

    protected fun signIn(profile: BackendStub.Profile, claims: Map<String, Any> = mapOf("profile_ids" to listOf(profile.id))) {
        // the custom token a server mints: the uid and the claims (by default those that name the user's profiles)
        val payload = Gson().toJson(mapOf("uid" to profile.id, "claims" to claims))
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        FirebaseAuth.getInstance().signInWithCustomToken("eyJhbGciOiJub25lIn0." + Base64.encodeToString(payload.toByteArray(), flags) + ".")
    }

    protected val time = DateTime(1_700_000_000_000L)
    protected val organization = Organization("org-1", "Acme", null, time, time)

    /**
     * Ann signed in on a registered device after her first sync: her main realm (under a temp folder) holds what Realm
     * sync (not served) brings, her organization, public profile, identity and a channel with Bob, and, when
     * [privateOrganization], the organization's private part, which only the server writes (straight into the file);
     * [otherLoops] names more loops of the two; [features], the features of the organization's plan in its private part.
     */
    protected fun signedInAfterTheFirstSync(privateOrganization: Boolean, otherLoops: List<String> = emptyList(), status: UserStatus = UserStatus.Active, features: List<String> = emptyList()): Pair<BackendStub.Profile, Channel> = runBlocking {
        System.setProperty("user.dir", folder.root.path)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val ann = backend.state.addProfile("Ann")
        val bob = backend.state.addProfile("Bob")
        signIn(ann)
        component.localDataStoreProvider.get().setTokenResult(FirebaseAuth.getInstance().currentUser!!.getIdToken(false).result)
        RegisteredDevice.storeToken(app, "ann-device:registration-token")
        ann.pushTokens += "ann-device:registration-token"
        Realm.open(main.createConfiguration(ann.id)).run {
            writeBlocking {
                if (privateOrganization) copyToRealm(RLPrivateOrganization().apply {
                    _id = organization.id; admins.add(ann.id); features.forEach { name -> this.features.add(RLFeature().apply { this.name = name }) }
                })
            }
            close()
        }
        main.awaitState(false).getOrThrow()
        val public = PublicUserProfile(ann.id, "Ann", "", "", "", "", "", "", time, time, organization, status)
        val other = PublicUserProfile(bob.id, "Bob", "", "", "", "", "", "", time, time, organization, UserStatus.Active)
        val channel = Channel(backend.state.addChannel(ann, bob).id, "General", null, null, ChannelType.LOOP, ActionState.OFF,
            listOf(ann.id), emptyList(), listOf(public, other), listOf(ann.id, bob.id), time, time)
        val others = otherLoops.map { name -> channel.copy(id = backend.state.addChannel(ann, bob).id, name = name) }
        for (item in listOf(organization, public, other, Identity(ann.id, listOf(public), time, time), channel) + others) {
            main.openChannel(item::class, null).resolveFirstItem(item, null).getOrThrow()
        }
        main.sendRaw(null, false).getOrThrow()
        component.localDataStoreProvider.get().sharedPreferences.edit().putBoolean("first_sync_flag", false).commit()
        ann to channel
    }

    @After fun endTheSession() {
        synchronized(AppLogger.forest) { AppLogger.forest.remove(droppedCommands); AppLogger.trees = AppLogger.forest.toTypedArray() }
        // the launcher ends as a closed app's does: its view models' work (a step's collectors, timers) ends with them
        if (::controller.isInitialized) controller.pause().stop().destroy()
        if (System.getProperty("user.dir") == userDir) return
        runBlocking {
            // the session's identity observer stops before its realm closes, as at logout
            val session = component.loggedInComponentManagerProvider.get() as LoggedInComponentManager
            if (session.component != null) session.getMessenger().disconnect()
            main.sendRaw(null, false)
        }
        WorkManagerTestInitHelper.closeWorkDatabase()
        FirebaseAuth.getInstance().signOut()
        d_2.c = null
        d_2.d = null
        ShadowChoreographer.setPaused(false)
        System.setProperty("user.dir", userDir)
    }

    /** The nodes of the launcher's content (setContent's ComposeView), each with the texts it shows itself. */
    protected fun shownNodes(activity: LoopsActivity): List<Pair<SemanticsNode, List<String>>> =
        shownNodes(activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))

    /** The nodes of the Compose content under [view] (an activity's or a dialog's window), each with the texts it shows itself. */
    protected fun shownNodes(view: View): List<Pair<SemanticsNode, List<String>>> {
        fun root(view: View): RootForTest? =
            view as? RootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        return nodes(root(view)!!)
    }

    /** The nodes under [root], laid out first as a frame's traversal does (a lazy list composes its rows as it is measured). */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    protected fun nodes(root: RootForTest): List<Pair<SemanticsNode, List<String>>> =
        root.also { it.measureAndLayoutForTest() }.let { generateSequence(listOf(it.semanticsOwner.unmergedRootSemanticsNode)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }
            .flatten().map { node -> node to node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }.toList() }

    /** The texts of the dialog on top (a step's error dialog is a window of its own); none without one. */
    protected fun dialogTexts(): List<String> {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return emptyList()
        fun roots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())
        return roots(dialog.window!!.decorView).flatMap { root -> nodes(root).flatMap { it.second } }
    }

    /** Runs frames until [text] shows (up to 20 s: a step's backend calls run on other threads). */
    protected fun awaitShown(activity: LoopsActivity, text: String) {
        val deadline = System.currentTimeMillis() + 20_000
        while (text !in shownTexts(activity) && text !in dialogTexts() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }

    /** Types [text] into the screen's one text field. */
    protected fun type(activity: LoopsActivity, text: String) {
        val field = shownNodes(activity).map { it.first }.single { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        frames()
    }

    protected fun shownTexts(activity: LoopsActivity): List<String> = shownNodes(activity).flatMap { it.second }

    /** The texts shown once frames ran until [expected] shows, up to 20 s (a busy machine draws the first screen later). */
    protected fun awaitTexts(activity: LoopsActivity, expected: List<String>): List<String> {
        val deadline = System.currentTimeMillis() + 20_000
        while (shownTexts(activity) != expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        return shownTexts(activity)
    }

    /**
     * Presses the button that shows [text], as a tap does, once it shows (frames run up to 20 s for it), and lets the
     * frames of the next second run.
     */
    protected fun press(activity: LoopsActivity, text: String) {
        val deadline = System.currentTimeMillis() + 20_000
        while (button(shownNodes(activity), text) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        press(shownNodes(activity), text)
    }

    protected fun press(nodes: List<Pair<SemanticsNode, List<String>>>, text: String) {
        val button = button(nodes, text) ?: throw NoSuchElementException("no button shows \"$text\"")
        button.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }

    private fun button(nodes: List<Pair<SemanticsNode, List<String>>>, text: String): SemanticsNode? =
        nodes.map { it.first }.firstOrNull { node ->
            SemanticsActions.OnClick in node.config && (node.children + node).any { child -> nodes.any { it.first.id == child.id && text in it.second } }
        }

    /** Lets the frames of the next second run. */
    protected fun frames() = repeat(60) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(5)
    }

    /**
     * Lets frames run while [left] holds, at most 20 s: a screen that a navigation leaves stays composed while its
     * transition runs, and one that a background job leaves may go later than the next screen's text shows.
     */
    protected fun awaitLeft(left: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (left() && System.currentTimeMillis() < deadline) frames()
    }

    /**
     * Compose draws on the frames of the Choreographer that its UI dispatcher took when the JVM's first test
     * made it. Between tests Robolectric empties the main looper, dropping a frame that Choreographer had
     * asked for, and it asks for none again while it believes one is on the way: a later test's screens
     * would then never change. The flags that say a frame is on the way are cleared before each start.
     */
    protected fun resumeComposeFrames() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        Choreographer::class.java.getDeclaredField("mFrameScheduled").apply { isAccessible = true }.setBoolean(dispatcher.choreographer, false)
        for (flag in listOf("scheduledFrameDispatch", "scheduledTrampolineDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
    }


    /** Stores [text] from [from] in [channel] at the backend and in the session's messages, [minute] minutes on, read by [readIds]. */
    protected fun stored(channel: Channel, from: BackendStub.Profile, text: String, minute: Int, readIds: Set<String> = setOf(from.id)) = runBlocking {
        val messages = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getMessageProvider() as MessageRepository
        val at = DateTime(time.millis + minute * 60_000L)
        val id = backend.state.addMessage(backend.state.channels.getValue(channel.id), from, text).id
        messages.publishMessage(Message(id, text, at, at, null, MessageStatus2.Sent, MessageType.Text, null,
            channel.members.single { it.id == from.id }, channelId = channel.id, readIds = readIds, deliveredIds = readIds,
            recipientIds = channel.members.map { it.id }.toSet(), mentionedProfiles = emptyList(), messageReactions = emptyList(),
            lastUpdateAction = LastUpdateAction.Created, subs = channel.members.map { it.id })).getOrThrow()
    }

    /** An open task [title] of [channel], made and stored as the todo sheet's add makes one (on top). */
    protected fun storedTask(tasks: TaskRepository2, channel: Channel, title: String): Notification2 = runBlocking {
        tasks.insertTask(tasks.addTask(channel.id, null, title, null, null, null, false, "", SessionState.AddOnTop, null), true).getOrThrow()
    }

    /** The texts shown under the node tagged [tag]. */
    protected fun textsUnder(activity: LoopsActivity, tag: String): List<String> {
        val nodes = shownNodes(activity)
        val tagged = nodes.map { it.first }.firstOrNull { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == tag } ?: return emptyList()
        val under = generateSequence(listOf(tagged)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().map { it.id }.toSet()
        return nodes.filter { it.first.id in under }.flatMap { it.second }
    }

    /** Long-presses the message that shows [text], as a touch and hold does, and lets the next second's frames run. */
    protected fun longPress(activity: LoopsActivity, text: String) {
        val nodes = shownNodes(activity)
        val row = nodes.map { it.first }.first { node ->
            SemanticsActions.OnLongClick in node.config && node.children.any { child -> nodes.any { it.first.id == child.id && text in it.second } }
        }
        row.config[SemanticsActions.OnLongClick].action!!.invoke()
        frames()
    }

    protected fun tagged(activity: LoopsActivity, tag: String) =
        shownNodes(activity).map { it.first }.filter { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == tag }

    /** The Compose nodes of the newest window that a popup (a dropdown menu) added. */
    @Suppress("UNCHECKED_CAST")
    protected fun popupNodes(): List<Pair<SemanticsNode, List<String>>> {
        val windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = windows.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(windows) as List<View>
        return shownNodes(views.last())
    }
}
