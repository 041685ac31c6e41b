package app.messaging2

import androidx.test.core.app.ApplicationProvider
import app.channel.sync.Connection
import app.di.LoggedInComponentManager
import app.flow.LocalRealmManager
import app.flow.RealmManager
import app.model2.ActionState
import app.model2.ChannelType
import app.model2.LastUpdateAction
import app.model2.MessageReaction
import app.model2.MessageType
import app.model2.PublicUserProfile
import app.model2.UserStatus
import app.theme.AppComponent
import backend.BackendStub
import com.bumptech.glide.d_2
import com.google.firebase.auth.FirebaseAuth
import domain.MessageStatus2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.job
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import ws.loops.app.DeviceLikeTestRunner
import ws.loops.app.core.LoopsApplication
import ws.loops.common.model.Channel
import ws.loops.common.model.Message
import ws.loops.common.network.Backend

/**
 * Ann signed in, with the application's logged-in component over the main and local realms in a temp folder and the backend
 * stand-in; her channel with Bob ([remote]) is stored as [channel]. The session repositories' tests start from here.
 */
@RunWith(DeviceLikeTestRunner::class)
abstract class SignedInSessionTest {
    @get:Rule val backend = Backend()
    @get:Rule val folder = TemporaryFolder()
    private val userDir = System.getProperty("user.dir")
    protected val component get() = ApplicationProvider.getApplicationContext<LoopsApplication>().generatedComponent() as AppComponent
    protected val time = DateTime(1_700_000_000_000L)
    protected lateinit var ann: BackendStub.Profile
    protected lateinit var bob: BackendStub.Profile
    protected lateinit var remote: BackendStub.Channel
    protected lateinit var channel: Channel
    protected lateinit var session: LoggedInComponentManager
    protected val storeFactory get() = component.channelRepositoryProvider.get() as Connection
    /**
     * View models whose work reads the realms: their scopes are cancelled and their work ends (the main looper idled for
     * their main-thread parts) before the realms close.
     */
    protected val viewModels = mutableListOf<androidx.lifecycle.ViewModel>()

    @Before fun signIn() = runBlocking {
        System.setProperty("user.dir", folder.root.path)
        ann = backend.state.addProfile("Ann")
        bob = backend.state.addProfile("Bob")
        remote = backend.state.addChannel(ann, bob)
        FirebaseAuth.getInstance().signInWithCustomToken(ann.id)
        d_2.c = ann.id
        // the session's stored ID token, which the authorized client sends (a fetch would wait for the main looper)
        component.localDataStoreProvider.get().setTokenResult(FirebaseAuth.getInstance().currentUser!!.getIdToken(false).result)
        (component.channelRepositoryProvider.get() as RealmManager).awaitState(false).getOrThrow()
        (component.secondChannelRepositoryProvider.get() as LocalRealmManager).awaitState(false).getOrThrow()
        session = component.loggedInComponentManagerProvider.get() as LoggedInComponentManager
        session.initialize()
        storeProfiles(ann, bob)
        channel = Channel(remote.id, "General", null, null, ChannelType.LOOP, ActionState.OFF, listOf(ann.id), emptyList(),
            listOf(profile(ann), profile(bob)), listOf(ann.id, bob.id), time, time)
        storeFactory.openChannel(Channel::class, null).resolveFirstItem(channel, null).getOrThrow()
        Unit
    }

    @After fun signOut() {
        viewModels.forEach { it.viewModelScope.coroutineContext.job.cancel() }
        await { viewModels.all { it.viewModelScope.coroutineContext.job.isCompleted }.takeIf { it } }
        runBlocking {
            (component.channelRepositoryProvider.get() as RealmManager).sendRaw(null, false)
            (component.secondChannelRepositoryProvider.get() as LocalRealmManager).sendRaw(null, false)
        }
        FirebaseAuth.getInstance().signOut()
        d_2.c = null
        System.setProperty("user.dir", userDir)
    }

    protected val messages get() = session.getMessageProvider() as MessageRepository

    /** A message of [from] as the server sent it, stored under the server's id. */
    protected suspend fun received(
        from: BackendStub.Profile, channelId: String = remote.id, at: DateTime = time,
        update: LastUpdateAction = LastUpdateAction.Created, reactions: List<MessageReaction> = emptyList(),
    ): Message {
        val sent = backend.state.addMessage(backend.state.channels.getValue(channelId), from, "hi")
        val message = Message(sent.id, "hi", at, at, null, MessageStatus2.Sent, MessageType.Text, null, profile(from),
            channelId = channelId, readIds = setOf(from.id), deliveredIds = setOf(from.id), recipientIds = setOf(ann.id, bob.id),
            mentionedProfiles = emptyList(), messageReactions = reactions, lastUpdateAction = update,
            subs = listOf(ann.id, bob.id))
        return messages.publishMessage(message).getOrThrow()
    }

    /** Runs the main looper's work until [read] gives a value (up to 60 s: the session's work runs on other threads too). */
    protected fun <T> await(read: () -> T?): T {
        val until = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        error("timed out")
    }

    /** The same, until [read]'s value is [done]. */
    protected fun <T> await(read: () -> T, done: (T) -> Boolean): T = await { read().takeIf(done) }

    protected fun profile(p: BackendStub.Profile) =
        PublicUserProfile(p.id, p.name, "", "", "", "", "", "", time, time, null, UserStatus.Active)

    protected suspend fun storeProfiles(vararg profiles: BackendStub.Profile) {
        val store = storeFactory.openChannel(PublicUserProfile::class, null)
        for (p in profiles) store.resolveFirstItem(profile(p), null).getOrThrow()
    }
}

/** Metrics that the onboarding steps' tests don't read. */
object NoMetrics : metrics.MetricsProvider {
    override fun reportMetric(event: analytics.AnalyticsEvent, params: Map<analytics.AnalyticsParam, String>?) {}
    override fun reportError(event: analytics.AnalyticsEvent, message: String) {}
    override fun reset() {}
}

/** An onboarding listener that the onboarding steps' tests don't read. */
object NoOnboardingListener : app.auth.OnboardingListener {
    override fun onStepShown(event: analytics.AnalyticsEvent) {}
    override fun onNameChanged(name: String) {}
    override fun onEmailChanged(email: String) {}
    override fun onPasswordChanged(password: String) {}
    override fun onEventEmitted(event: common.AppUtils) {}
    override fun onFinished() {}
}
