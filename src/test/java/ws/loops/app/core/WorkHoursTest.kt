package ws.loops.app.core

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.TextLayoutResult
import app.theme.LocalDataStore
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The working hours step (the given WorkHoursScreen) as the onboarding's navigation command opens it. */
class WorkHoursTest : LauncherTest() {
    @Test
    fun anEndPickedBeforeTheStartShowsTheTimeHintAndOnlyAnAlwaysOpenInboxIsSavedThen() {
        FirebaseAuth.getInstance().signOut()
        val activity = launch()
        activity.viewModel.navigator.navigate(destinations.WorkingHoursScreenDestination(true))
        awaitShown(activity, "09:00 AM")
        frames() // the default week loads
        val saveOn = {
            SemanticsProperties.Disabled !in shownNodes(activity).map { it.first }.first { node ->
                SemanticsActions.OnClick in node.config && node.children.any { "[save]" in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } }
            }.config
        }
        assertTrue(saveOn())
        assertFalse("[start_end_time_same_subtitle]" in shownTexts(activity))

        // the end's picker opens with its title; its 5 in the morning is before the start: the hint shows and Save is off
        press(activity, "05:00 PM")
        awaitShown(activity, "[end_time_picker_title]")
        val picker = { shownNodes(ShadowDialog.getLatestDialog().window!!.decorView) }
        press(picker(), "AM")
        press(picker(), "OK")
        awaitShown(activity, "[start_end_time_same_subtitle]")
        assertTrue(listOf("[start_end_time_same_subtitle]", "09:00 AM", "05:00 AM").all { it in shownTexts(activity) })
        assertFalse(saveOn())

        // an always open inbox needs no hours: Save is on, and it keeps no working hours for the profile
        press(activity, "[always_open_inbox]")
        assertTrue(saveOn())
        press(activity, "[save]")
        awaitShown(activity, "[2131886715]")
        assertEquals(emptyList<Any>(), (component.localDataStoreProvider.get() as LocalDataStore).getOnboardingWorkingHours())
    }

    @Test @Config(qualifiers = "h1200dp")
    fun theStartAndEndTimesAreShownAtTheirFullWidth() {
        FirebaseAuth.getInstance().signOut()
        val activity = launch()
        activity.viewModel.navigator.navigate(destinations.WorkingHoursScreenDestination(true))
        awaitShown(activity, "09:00 AM")
        for (time in listOf("09:00 AM", "05:00 PM")) {
            val layout = mutableListOf<TextLayoutResult>().also { shownNodes(activity).first { time in it.second }.first.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }.single()
            assertTrue(time, layout.size.width >= layout.multiParagraph.intrinsics.maxIntrinsicWidth)
        }
    }
}
