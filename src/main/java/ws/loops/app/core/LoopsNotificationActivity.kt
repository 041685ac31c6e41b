package ws.loops.app.core

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity

/**
 * Forwards the notification's data URI and extras to LoopsActivity, then finishes.
 */
class LoopsNotificationActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1. Capture the original intent
        val originalIntent = intent
        val originalData = originalIntent.data

        // 2. Prepare the next step: launch the main Loops Activity
        // We explicitly target LoopsActivity.
        val nextIntent = Intent(this, LoopsActivity::class.java).apply {
            // Forward the data URI
            data = originalData

            // Forward all extras the notification may have included
            originalIntent.extras?.let { extras ->
                putExtras(extras)
            }
        }

        // Passed as the start options for the LoopsActivity launch.
        val bundle = Bundle().apply {
            putInt("android.activity.splashScreenStyle", 1)
        }

        // Finishing first still allows startActivity, because the context stays valid until
        // destruction.
        finish()
        startActivity(nextIntent, bundle)
    }
}
