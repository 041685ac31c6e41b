/*
 * Checks, over Robolectric preferences, how RecentEmojiStore reorders the recent emoji list and
 * updates the counts when emojis are used.
 */
package app.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.theme.LocalDataStore
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecentEmojiStoreTest {
    private val preferences = LocalDataStore(ApplicationProvider.getApplicationContext(), Gson())

    @Test
    fun usedEmojisMoveFrontBehindTheThreeMostUsedAndAreStored() {
        preferences.setRecentEmojiList(listOf("d", "c", "b", "a"))
        preferences.setRecentEmojiCountMap(mapOf("a" to 5, "b" to 2, "c" to 2, "d" to 1))

        // The two uses of d in one call raise its count from 1 to 2, not 3, so a repeat within one
        // call counts once.
        RecentEmojiStore(preferences).recordEmojiUsage(listOf("d", "d"))

        // a, with the top count of 5, stays first, and d moves directly behind it. c and b keep
        // their order after d.
        assertEquals(listOf("a", "d", "c", "b"), preferences.getRecentEmojiList())
        assertEquals(2, preferences.getRecentEmojiCountMap()["d"])
    }
}
