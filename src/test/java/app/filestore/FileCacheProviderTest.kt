/*
 * Exercises FileCacheProvider's lookup rules. Entries are found by key or, with a null key, by
 * url. writeCache answers on entries whose file is missing, and evictAll deletes the cached files
 * from disk.
 */
package app.filestore

import androidx.test.core.app.ApplicationProvider
import app.theme.LocalDataStore
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ws.loops.common.messaging.api.CacheProvider.CacheKey

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FileCacheProviderTest {
    /** A cached file is found by its key (the url when no key is given) until its file goes; evictAll deletes the files. */
    @Test fun cachedFilesAreFoundUntilTheirFileIsGone() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val cache = FileCacheProvider(LocalDataStore(context, Gson()))
        val photo = File(context.cacheDir, "photo.jpg").apply { writeText("jpg") }
        val video = File(context.cacheDir, "video.mp4").apply { writeText("mp4") }

        // The stored entry has a null key, so a lookup by url matches even with a different
        // extension. A lookup that names the key "other" fails despite the same url.
        assertEquals(photo, cache.cacheFile(photo, CacheKey(null, "https://files/photo", null)).getOrThrow())
        assertEquals(photo, cache.getCachedValue(CacheKey(null, "https://files/photo", "jpg")).getOrThrow())
        assertTrue(cache.getCachedValue(CacheKey("other", "https://files/photo", null)).isFailure)

        cache.cacheFile(video, CacheKey("v", "https://files/video", null))
        // With the file deleted, writeCache first answers true and the lookup then fails. A second
        // writeCache answers false, so the entry is gone after the first call. The blank url still
        // works because the key "v" identifies the entry.
        video.delete()
        assertTrue(cache.writeCache(CacheKey("v", "", null)))
        assertTrue(cache.getCachedValue(CacheKey("v", "", null)).isFailure)
        assertFalse(cache.writeCache(CacheKey("v", "", null)))

        // After eviction the photo's file is gone, and writeCache on its url answers false.
        cache.evictAll()
        assertFalse(photo.exists())
        assertFalse(cache.writeCache(CacheKey(null, "https://files/photo", null)))
    }
}
