package ws.loops.app.viewModel

import androidx.lifecycle.SavedStateHandle
import app.flow.RealmManager
import app.messaging2.SignedInSessionTest
import app.theme.AuthManager
import app.theme.LauncherViewModelComponent
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import org.junit.Test
import ws.loops.common.store.realm.model.RLPrivateOrganization

/** The bottom bar's admin check, on the view model the app's component makes for Ann's session. */
class BottomBarViewModelTest : SignedInSessionTest() {
    private fun writeAdmins(vararg ids: String) =
        Realm.open((storeFactory as RealmManager).createConfiguration(ann.id)).run {
            writeBlocking {
                val organization = query<RLPrivateOrganization>().first().find()
                    ?: copyToRealm(RLPrivateOrganization().apply { _id = "acme" })
                organization.admins.clear()
                organization.admins.addAll(ids.toList())
            }
            close()
        }

    @Test fun theAdminEntryIsOfferedToTheWorkspacesAdminsOnly() {
        writeAdmins(ann.id)
        val model = LauncherViewModelComponent(component, SavedStateHandle()).hiltViewModelMap
            .getValue(BottomBarViewModel::class.java).get() as BottomBarViewModel
        viewModels += model
        (component.authManagerProvider.get() as AuthManager).isStarted.value = true // the session has started
        await({ model.profileVisibleState.value }) { it }
        // Ann is no admin any more (the server wrote Bob instead): the entry is taken away
        writeAdmins(bob.id)
        await({ model.profileVisibleState.value }) { !it }
    }
}
