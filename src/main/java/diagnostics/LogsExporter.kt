package diagnostics

import android.content.Context
import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File

/**
 * Writes the file that "send logs" shares: the device and app and (with includeLogcat) the process's log as logcat prints it.
 */
object LogsExporter {
    fun createLogsFile(context: Context, crashDiagnostics: FirebaseCrashlytics, includeLogcat: Boolean): File {
        val dir = File(context.cacheDir, "logs").apply { mkdirs() }
        val file = File(dir, "loops-logs.txt")
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        file.writeText(
            "app: ${context.packageName} ${info.versionName}\n" +
                "device: ${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}\n"
        )
        crashDiagnostics.log("logs exported to ${file.name}")
        if (includeLogcat) {
            val process = ProcessBuilder("logcat", "-d", "--pid=${android.os.Process.myPid()}").redirectErrorStream(true).start()
            process.inputStream.use { input -> file.appendBytes(input.readBytes()) }
        }
        return file
    }
}
