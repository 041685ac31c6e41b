/*
 * Tests the LoadingIndicator composable under Robolectric. One case checks that an indicator with
 * the default size and style reports indeterminate progress and offers no click action. The other
 * checks that an indicator at full progress passes a click to onAnimate and calls onFinished. A
 * rule chain registers ComponentActivity in the shadow package manager and then runs the compose
 * rule inside that registration, so the host exists before the compose rule starts it.
 */
package app.ui5

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.size
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.RuleChain
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertHasNoClickAction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import main.LoadingIndicatorDefaults
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadingIndicatorTest {
    /**
     * This is not a rule on its own; it runs only as the inner part of the chain below.
     */
    private val compose = createComposeRule()

    /** The compose rule's host activity, registered before the rule starts it (the app's manifest doesn't name it). */
    @get:Rule val rules: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val app = ApplicationProvider.getApplicationContext<Application>()
                val host = ComponentName(app, ComponentActivity::class.java)
                shadowOf(app.packageManager).addActivityIfNotPresent(host)
                // A MAIN/LAUNCHER filter is added for the same component name alongside the
                // activity entry.
                shadowOf(app.packageManager).addIntentFilterForActivity(host,
                    IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
                // The compose rule and the test body run only after both registrations above.
                base.evaluate()
            }
        }
    }.around(compose)

    @Test
    fun loopsActivityOverlayIsAnIndeterminateSpinner() {
        compose.setContent {
            LoadingIndicator(
                modifier = Modifier.size(LoadingIndicatorDefaults.Size).testTag("indicator"),
                style = LoadingIndicatorDefaults.Style,
            )
        }
        compose.onNodeWithTag("indicator").assert(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate))
            .assertHasNoClickAction()
    }

    @Test
    fun determinateProgressTakesClicksAndReportsFinish() {
        // These counters are captured by the lambdas and read after the click.
        var clicks = 0
        var finished = 0
        compose.setContent {
            LoadingIndicator(modifier = Modifier.testTag("overlay"), progress = 1f, onFinished = { finished++ }, onAnimate = { clicks++ })
        }
        // Lets composition and any pending frames settle before the click, so onFinished can have
        // run.
        compose.waitForIdle()
        compose.onNodeWithTag("overlay").performClick()
        assertEquals(1, clicks)
        // This checks only that onFinished fired at least once, not the exact count.
        assertEquals(true, finished > 0)
    }
}
