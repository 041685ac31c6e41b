/*
 * Builds AppComponent directly over the test application. It checks that keyValueStore hands back
 * one shared logging tree whose fileLoggerProvider is the component's logging settings provider.
 * It then plants that tree in AppLogger and rereads the files under the cache's logs folder until
 * both logged lines appear with their level and tag.
 */
package app.theme

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.AppModule
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.io.File
import logging2.AppLogger
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppComponentTest {
    @Test
    fun fileLoggingTreeFromTheComponentWritesPlantedLogsToTheCacheFolder() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val component = AppComponent(ApplicationContextModule(app), AppModule())
        val tree = component.keyValueStore.get()
        assertSame(tree, component.keyValueStore.get())
        assertSame(component.loggingSettingsProvider.get(), tree.fileLoggerProvider)

        AppLogger.plant(tree)
        // With an argument the message is formatted, which gives "disk space low".
        AppLogger.warn("disk %s low", "space")
        // With no arguments the percent sign is written as it stands and is not read as a format.
        AppLogger.debug("not formatted 100%")

        val logs = File(app.cacheDir, "logs")
        val deadline = System.currentTimeMillis() + 20_000
        var text = ""
        // The logs are written off the test thread, so the folder is reread every 20 ms for up to
        // 20 seconds.
        while (System.currentTimeMillis() < deadline) {
            text = logs.listFiles()?.joinToString("") { it.readText() } ?: ""
            if (text.contains("not formatted") && text.contains("disk space")) break
            Thread.sleep(20)
        }
        // The file text is passed as the assertion message, so a failure shows what was actually
        // written.
        assertTrue(text, text.contains("WARN: [LOOPS] [") && text.contains("disk space low"))
        assertTrue(text, text.contains("DEBUG: [LOOPS] [") && text.contains("not formatted 100%"))
    }
}
