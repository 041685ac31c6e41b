package app.sync

import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import app.media4.AssetContainer
import app.media4.StorageUrlBuilder
import app.media4.Visibility
import app.messaging2.SignedInSessionTest
import app.model2.MessageType
import backend.BackendStub
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import ws.loops.app.core.LoopsApplication
import ws.loops.common.messaging.api.ContentProvider

/** Images through the app's Glide module (AuthzGlideModule, its clients from the app's component), over Ann's session. */
class GlideImagesTest : SignedInSessionTest() {
    /**
     * An image message's picture, as the chat caches it, is fetched from its loop's storage url (the backend's, signed as
     * Ann) into the app's Glide disk cache, under the message's hash.
     */
    @Test fun anImageMessagesPictureIsFetchedFromItsStorageUrlIntoTheGlideDiskCache() = runBlocking {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        backend.state.files["beach"] = BackendStub.StoredFile("beach", "beach.png", png, null, "file", bob.id)
        val url = StorageUrlBuilder.buildStorageUrl("beach", remote.id, Visibility.Private, AssetContainer.Channel, "png")

        val images = component.contentProviderProvider.get() as ContentProvider
        val file = images.fetchContent(url, "png", "0a1b2c", MessageType.Image, 4, 0.75f, false).getOrThrow()
        assertEquals(File(ApplicationProvider.getApplicationContext<LoopsApplication>().cacheDir, "glide/0a1b2c.0"), file)
        assertArrayEquals(png, file.readBytes())
    }
}
