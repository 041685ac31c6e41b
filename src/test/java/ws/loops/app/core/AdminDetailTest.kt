package ws.loops.app.core

import android.content.Intent
import android.net.Uri
import backend.BackendStub
import androidx.compose.ui.semantics.SemanticsActions
import app.sync.MessageRelay
import io.realm.kotlin.Realm
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ws.loops.app.R
import ws.loops.common.store.realm.model.RLJoinOrganizationRequest

/** The admin detail screen, opened as a join request's push opens it: its Requests tab, a request's answer and its invite. */
class AdminDetailTest : LauncherTest() {
    /** Ann, her organization's admin at the stand-in, with [requester]'s request waiting there and in her realm (as sync brings it). */
    private fun requestWaiting(requester: BackendStub.Profile): BackendStub.Organization {
        val (ann, _) = signedInAfterTheFirstSync(privateOrganization = true)
        val acme = backend.state.addOrganization("Acme", ann)
        requester.email?.let { acme.joinRequests[it] = requester.id }
        Realm.open(main.createConfiguration(ann.id)).run {
            writeBlocking { copyToRealm(RLJoinOrganizationRequest().apply { _id = "j1"; organizationId = organization.id; email = requester.email; name = requester.name }) }
            close()
        }
        return acme
    }

    /** The push's notification hands LoopsActivity its deep link (LoopsNotificationActivity forwards it). */
    private fun openedFromThePush() = launch(Intent(Intent.ACTION_VIEW, Uri.parse("admin_screen")))

    /** Answers the listed request [name] with the sheet's approve and its confirmation. */
    private fun approve(activity: LoopsActivity, name: String) {
        press(activity, name)
        press(popupNodes(), activity.getString(R.string.admin_approve_request))
        press(shownNodes(ShadowDialog.getLatestDialog().window!!.decorView), "[confirm_btn]")
    }

    /** Presses the floating Invite button, whose label lies deeper under it than press looks. */
    private fun pressInvite(activity: LoopsActivity) {
        val label = shownNodes(activity).first { "Invite" in it.second }.first
        generateSequence(label) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }

    @Test
    fun theJoinRequestPushOpensTheRequestsTabWhereApprovingMakesTheRequesterAMember() {
        val dan = backend.state.addProfile("Dan", email = "dan@acme.example")
        val acme = requestWaiting(dan)
        val activity = openedFromThePush()

        // the Requests tab lists the requester, not the members
        awaitShown(activity, "Dan")
        assertTrue(shownTexts(activity).contains("Requests"))
        assertFalse(shownTexts(activity).contains("Bob"))

        approve(activity, "Dan")
        awaitLeft { dan.id !in acme.members }
        assertTrue(dan.id in acme.members)
        assertEquals(acme.id, dan.organizationId)
        assertTrue(acme.joinRequests.isEmpty())
    }

    @Test
    fun theInviteOpensTheInviteSheetWhoseWorkspaceAnswerComesBackToTheAdminDetail() {
        requestWaiting(backend.state.addProfile("Dan", email = "dan@acme.example"))
        val activity = openedFromThePush()
        awaitShown(activity, "Dan")
        // the answers the screen hands on to the reload that its invite starts, as the activity's relay carries them
        val answers = CopyOnWriteArrayList<Any?>()
        val relay = component.activityProviderProvider.get() as MessageRelay
        val listening = CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED) { relay.readyEvents.collect { answers += it } }

        // the sheet offers the workspace and a loop; its Next waits for a choice
        pressInvite(activity)
        awaitShown(activity, "[2131887502]")
        assertTrue("[2131886582]" in shownTexts(activity))
        press(activity, "[2131887502]")
        press(activity, "[2131887033]")

        // the sheet closes and its answer, the workspace, comes back to the admin detail
        awaitLeft { answers.isEmpty() }
        listening.cancel()
        assertEquals(listOf<Any?>(true), answers)
        awaitLeft { "[2131887502]" in shownTexts(activity) }
        assertTrue("Dan" in shownTexts(activity))
    }

    @Test
    fun aRequestWithoutAnEmailIsNotApprovedAndSaysSo() {
        val dan = backend.state.addProfile("Dan")
        val acme = requestWaiting(dan)
        val activity = openedFromThePush()
        awaitShown(activity, "Dan")

        approve(activity, "Dan")
        awaitLeft { ShadowToast.getTextOfLatestToast() == null }
        assertEquals("[failed_to_approve_join_request]", ShadowToast.getTextOfLatestToast())
        assertFalse(dan.id in acme.members)
    }
}
