/*
 * Builds the composable content for a working-hours screen: the returned lambda runs with an A_2
 * receiver and passes every argument straight to WorkHoursScreen in the same order.
 */
package app.hours

import androidx.compose.runtime.Composable
import app.collections.ItemList
import n0.A_2
import workhours.WorkHoursScreen
import app.model2.WorkingHoursTime

// Content shown inside the onboarding decoration box.
fun OnboardingContent(
        startTime: WorkingHoursTime,
        endTime: WorkingHoursTime,
        isEditable: Boolean,
        isEnabled: Boolean,
        isVisible: Boolean,
        isExpanded: Boolean,
        actions: ItemList,
        onStartTimeChange: (Any?) -> Unit,
        onEndTimeChange: (Any?) -> Unit,
        onDayClick: (Any?) -> Unit,
        onSaveClick: (Any?) -> Unit,
        onToggle: (Any?) -> Unit
) : @Composable A_2.() -> Unit {
    // The function is not itself composable. It only captures the values and callbacks, and they
    // reach the screen when the lambda is invoked during composition.
    return {
        WorkHoursScreen(
                startTime,
                endTime,
                isEditable,
                isEnabled,
                isVisible,
                isExpanded,
                actions,
                onStartTimeChange,
                onEndTimeChange,
                onDayClick,
                onSaveClick,
                onToggle
        )
    }
}
