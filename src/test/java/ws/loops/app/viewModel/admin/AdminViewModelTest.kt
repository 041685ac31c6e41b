/*
 * Checks what the admin view model shows for a workspace. The test stores an extra profile and the
 * workspace locally, then stores Ann's profile again as a member of that workspace. Records that
 * come only from the server are written straight into Ann's realm: the workspace's private part
 * listing its admins, and two join requests. The model is then built through the component. The
 * test waits until the model's state holds the members, the admin ids and the requests, and checks
 * each of them.
 */
package ws.loops.app.viewModel.admin

import androidx.lifecycle.SavedStateHandle
import app.flow.RealmManager
import app.messaging2.SignedInSessionTest
import app.model2.JoinOrganizationRequest
import app.model2.Organization
import app.model2.PublicUserProfile
import app.theme.LauncherViewModelComponent
import io.realm.kotlin.Realm
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ws.loops.common.store.realm.model.RLJoinOrganizationRequest
import ws.loops.common.store.realm.model.RLPrivateOrganization

/** The admin screen's list of the workspace, on the view model the app's component makes for Ann's session. */
class AdminViewModelTest : SignedInSessionTest() {
    @Test fun anAdminSeesTheWorkspacesMembersItsAdminsAndTheJoinRequestWaiting() {
        val acme = Organization("acme", "Acme", null, time, time)
        val carl = backend.state.addProfile("Carl")
        runBlocking {
            storeProfiles(carl)
            // Stores Acme in the local organization store, so it can be resolved by id.
            storeFactory.openChannel(Organization::class, null).resolveFirstItem(acme, null).getOrThrow()
            val profiles = storeFactory.openChannel(PublicUserProfile::class, null)
            profiles.countUnread(ann.id).getOrThrow() // (deletes the stored profile)
            // Stores Ann's profile again with its organization set to Acme.
            profiles.resolveFirstItem(profile(ann).copy(organization = acme), null).getOrThrow()
        }
        // what only the server writes: Acme's private part (its admins Ann and Carl) and two join requests
        Realm.open((storeFactory as RealmManager).createConfiguration(ann.id)).run {
            // writeBlocking runs all three copies in one write transaction on this thread.
            writeBlocking {
                copyToRealm(RLPrivateOrganization().apply { _id = acme.id; admins.addAll(listOf(ann.id, carl.id)) })
                copyToRealm(RLJoinOrganizationRequest().apply { _id = "j1"; organizationId = acme.id; name = "Dan"; status = "Pending" })
                // Eve's request is "Rejected", so only Dan's "Pending" request is expected in the
                // model's requests.
                copyToRealm(RLJoinOrganizationRequest().apply { _id = "j2"; organizationId = acme.id; name = "Eve"; status = "Rejected" })
            }
            // Closes the realm handle opened here once the write is done.
            close()
        }
        val model = LauncherViewModelComponent(component, SavedStateHandle()).hiltViewModelMap
            .getValue(AdminViewModel::class.java).get() as AdminViewModel
        viewModels += model
        // The three parts may arrive in separate updates, so the test waits until all three are
        // present.
        val items = await({ model.state.value }) { it.members.size == 3 && it.adminIds.isNotEmpty() && it.requests.isNotEmpty() }
        assertEquals(listOf("Ann", "Bob", "Carl"), items.members.map { it.name })
        // isAdmin works as a filter predicate; the admins are the two ids written in the private
        // part.
        assertEquals(listOf("Ann", "Carl"), items.members.filter(items::isAdmin).map { it.name })
        assertEquals(listOf("Dan"), items.requests.map { (it as JoinOrganizationRequest).name })
        // transactionState holds the workspace itself, read here for its name.
        assertEquals("Acme", await { model.transactionState.value }.name)
    }
}
