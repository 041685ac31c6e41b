/*
 * Makes the recurrence sheet through the view-model component over a SavedStateHandle and checks
 * its options and its selected value. The selected value follows later writes to the same handle
 * under SELECTED_RECURRENCE, and without that argument the component refuses to build the sheet.
 */
package ws.loops.app.viewModel

import androidx.lifecycle.SavedStateHandle
import app.messaging2.SignedInSessionTest
import app.theme.LauncherViewModelComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import ui.Recurrence

/** The recurrence sheet as the app's view-model component makes it from its navigation argument. */
class ChooseRecurrenceViewModelTest : SignedInSessionTest() {
    private fun sheet(handle: SavedStateHandle) = LauncherViewModelComponent(component, handle)
        .hiltViewModelMap[ChooseRecurrenceViewModel::class.java]!!.get() as ChooseRecurrenceViewModel

    @Test fun thePassedRecurrenceIsSelectedUntilAChosenOneIsSaved() {
        val handle = SavedStateHandle(mapOf("selectedRecurrence" to Recurrence.Weekly))
        val sheet = sheet(handle)
        assertEquals(Recurrence.entries.toSet(), sheet.recurrenceOptions)
        assertEquals(Recurrence.Weekly, sheet.selectedRecurrence.value)
        // Writing the handle after construction changes selectedRecurrence, so the sheet reads the
        // handle live and does not keep a copy of the first argument.
        handle[ChooseRecurrenceViewModel.SELECTED_RECURRENCE] = Recurrence.Monthly
        assertEquals(Recurrence.Monthly, sheet.selectedRecurrence.value)
    }

    @Test fun withoutTheArgumentTheSheetIsNotMade() {
        val error = assertThrows(RuntimeException::class.java) { sheet(SavedStateHandle()) }
        assertEquals("'selectedRecurrence' argument is mandatory, but was not present!", error.message)
    }
}
