package ws.loops.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The start command (`mvn -q test-compile exec:exec`): runs the program under Robolectric as a device would, the
 * application from the manifest, then the launcher activity from a launcher intent, and prints what the screen shows.
 * It first starts the backend stand-in (stubs/backend) on localhost and points the app at it.
 */
object RunApp {
    @JvmStatic fun main(args: Array<String>) {
        System.setProperty("loops.png", args.getOrElse(0) { "screen.png" })
        // The backend stand-in on this machine; the app's servers take their base URL from this setting.
        val backend = backend.BackendStub.start()
        System.setProperty(ws.loops.common.network.BACKEND_URL_SETTING, backend.url)
        println("BACKEND ${backend.url}")
        val result = JUnitCore.runClasses(AppScreen::class.java)
        result.failures.forEach { println("START FAILED: ${it.exception}"); println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(DeviceLikeTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppScreen {
    @Test fun show() {
        println("APPLICATION ${ApplicationProvider.getApplicationContext<android.app.Application>().javaClass.name}")
        // the FCM token a registered device has (Google's registration servers can't be had here)
        com.google.firebase.messaging.RegisteredDevice.storeToken(ApplicationProvider.getApplicationContext(), "this-device:registration-token")
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName("ws.loops.app.core.LoopsActivity") as Class<Activity>
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(ApplicationProvider.getApplicationContext<android.app.Application>(), launcher.name)
        // Frames run only as the clock moves: the loading overlay's progress indicator animates without end.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        // a second's frames, one by one: the host shows the start's screen on the frame after its commands ran
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        val root = activity.window.decorView
        println("SCREEN ${activity.javaClass.simpleName} ${root.width}x${root.height}")
        val viewModel = (activity as ws.loops.app.core.LoopsActivity).viewModel
        println("DESTINATION ${viewModel.currentDestination.value?.route}")
        dump(root, "")
        val png = System.getProperty("loops.png") ?: return
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        File(png).outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG written: ${File(png).absolutePath}")
    }

    private fun dump(v: View, ind: String) {
        println("$ind${v.javaClass.simpleName}")
        if (v is RootForTest) printNode(v.semanticsOwner.unmergedRootSemanticsNode, "$ind  ")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$ind  ")
    }

    private fun printNode(n: SemanticsNode, ind: String) {
        val text = n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        val desc = n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()
        println("${ind}node#${n.id} ${n.boundsInRoot}${if (text != null) " text=\"$text\"" else ""}${if (desc != null) " desc=\"$desc\"" else ""}")
        n.children.forEach { printNode(it, "$ind  ") }
    }
}
