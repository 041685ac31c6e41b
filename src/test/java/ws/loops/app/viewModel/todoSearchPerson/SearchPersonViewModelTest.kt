package ws.loops.app.viewModel.todoSearchPerson

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.messaging2.SignedInSessionTest
import app.navigation.args.MediaType2
import app.theme.LauncherViewModelComponent
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import searchperson.SearchPersonResetAction
import searchperson.SearchQueryUpdateAction

/** The person search as the app's view-model component makes it, over Ann's session with Bob and Carl stored. */
class SearchPersonViewModelTest : SignedInSessionTest() {
    private fun search() = (LauncherViewModelComponent(component, SavedStateHandle(mapOf("searchType" to MediaType2.Files)))
        .hiltViewModelMap[SearchPersonViewModel::class.java]!!.get() as SearchPersonViewModel).also { viewModels += it }

    // the search waits 250 ms after a change, and reads the signed-in user and features off the main thread
    private fun SearchPersonViewModel.found(expected: Set<String>): Set<String> {
        val until = System.currentTimeMillis() + 20_000
        var names: Set<String>
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
            names = debouncedQuery.value.map { it.name }.toSet()
        } while (names != expected && System.currentTimeMillis() < until)
        return names
    }

    @Test fun aQueryFindsTheStoredPeopleButNeverTheSignedInUserAndTheResetFindsAllTheOthersAgain() = runBlocking {
        storeProfiles(backend.state.addProfile("Carl"))
        val search = search()
        // the stored profiles are read, and the result is rebuilt when they arrive
        await({ search.searchResults.value.contacts }) { it.size == 3 }

        // Ann and Carl hold an "a", and Ann is the one searching
        SearchQueryUpdateAction(search)("A")
        assertEquals(setOf("Carl"), search.found(setOf("Carl")))
        SearchPersonResetAction(search)()
        assertEquals("", search.searchQuery.value)
        assertEquals(setOf("Bob", "Carl"), search.found(setOf("Bob", "Carl")))
    }

    @Test fun peopleStoredWhileTheSearchIsOpenAreListedWithoutAQuery() = runBlocking {
        val search = search()
        assertEquals(setOf("Bob"), search.found(setOf("Bob")))
        storeProfiles(backend.state.addProfile("Carl"))
        assertEquals(setOf("Bob", "Carl"), search.found(setOf("Bob", "Carl")))
    }
}
