package ws.loops.app.core

import android.content.Intent
import android.net.Uri
import backend.BackendStub
import io.realm.kotlin.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ws.loops.app.R
import ws.loops.common.store.realm.model.RLJoinOrganizationRequest

/** The admin detail screen, opened as a join request's push opens it: its Requests tab and a request's answer. */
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
