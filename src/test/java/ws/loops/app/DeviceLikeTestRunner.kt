package ws.loops.app

import java.lang.reflect.Method
import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Starts the app as a device does: the content providers of the manifest (Firebase's init provider) are installed
 * before Application.onCreate, which Robolectric's runner leaves out by default. A device always has a default
 * uncaught-exception handler (the platform's), which Crashlytics hands each crash on to; without one it ends the
 * process (System.exit(1)), so the tests' JVM gets one that reports the exception as the JVM would.
 */
class DeviceLikeTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        DeviceExceptionHandler.install()
    }

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        // Robolectric hands each vsync of its paused clock to the display receiver that the JVM registered first. One
        // that another thread's Choreographer registered (ExoPlayer's frame-release thread, which a player of an earlier
        // test starts) would take all the frames of the main thread's, and later launcher tests would never draw: the
        // main thread's Choreographer is made first, on this test's main thread.
        sandbox.robolectricClassLoader.loadClass("android.view.Choreographer").getMethod("getInstance").invoke(null)
    }
}

/** Installs that handler before the first test (surefire's `listener`), so a Crashlytics set up by any test hands on to it. */
class DeviceExceptionHandler : RunListener() {
    override fun testRunStarted(description: Description?) = install()

    companion object {
        fun install() {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) return
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                System.err.println("Uncaught exception in thread ${thread.name}")
                error.printStackTrace()
            }
        }
    }
}
