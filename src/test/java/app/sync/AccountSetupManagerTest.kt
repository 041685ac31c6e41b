/*
 * Tests category edits on the signed-in profile's private record in the main realm. Before each
 * test the realm file for user "u1" is written directly with a profile that holds one category,
 * and RealmManager then opens that file. After each test the manager's state is reset with
 * sendRaw, and sign-in and user.dir are restored. The test adds a category twice, removes the
 * original one and reads the profile back after each step.
 */
package app.sync

import androidx.test.core.app.ApplicationProvider
import app.auth.DispatcherProvider
import app.flow.RealmManager
import app.theme.LocalDataStore
import com.bumptech.glide.d_2
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.realmListOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ws.loops.common.store.realm.model.RLPrivateUserProfile

/** The signed-in profile's setup tasks in the main realm (opening a Realm needs an x86-64 machine). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountSetupManagerTest {
    @get:Rule val folder = TemporaryFolder()
    private val userDir = System.getProperty("user.dir")
    private val preferences = LocalDataStore(ApplicationProvider.getApplicationContext(), Gson())
    private lateinit var manager: RealmManager

    @Before fun open() = runBlocking {
        // Points user.dir at the temp folder, so files placed relative to it are separate for each
        // test. close() restores the old value.
        System.setProperty("user.dir", folder.root.path)
        FirebaseAuth.getInstance().signInWithCustomToken("u1")
        manager = RealmManager(DispatcherProvider(), preferences)
        // The profile comes from the server: written straight into the user's realm file.
        Realm.open(manager.createConfiguration("u1")).run {
            writeBlocking {
                copyToRealm(RLPrivateUserProfile().apply {
                    _id = "pp1"; messagingId = "u1"; categories = realmListOf("sales")
                })
            }
            // The seeding handle is closed before the manager opens the file itself.
            close()
        }
        manager.awaitState(false).getOrThrow()
        d_2.c = "pp1"
    }

    @After fun close() {
        runBlocking { manager.sendRaw(null, false) }
        FirebaseAuth.getInstance().signOut()
        d_2.c = null
        System.setProperty("user.dir", userDir)
    }

    @Test fun categoriesAreAddedOnceAndRemovedOnTheSignedInProfile() = runBlocking {
        val setup = AccountSetupManager(manager, preferences)

        setup.addCategory("design").getOrThrow()
        // A second add of an existing category leaves a single copy, so the list reads "sales" and
        // then "design", in insertion order.
        setup.addCategory("design").getOrThrow()
        assertEquals(listOf("sales", "design"), setup.fetchActiveProfile().getOrThrow().categories)
        // Removing "sales" leaves only the category that was added in the test.
        setup.removeCategory("sales").getOrThrow()

        assertEquals(listOf("design"), setup.fetchActiveProfile().getOrThrow().categories)
    }
}
