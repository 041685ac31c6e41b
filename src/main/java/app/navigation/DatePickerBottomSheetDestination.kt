/*
 * Registers the due-date bottom sheet. createRoute writes the time flag and, when given, the date
 * as query values. The navigation library parses the date through LocalDateTimeNavType.
 * restoreState reads both values back into DatePickerBottomSheetArguments, and render shows the
 * picker, whose back navigator sends a DueDateResult to the screen below. The date travels as
 * LocalDateTime's toString text and comes back through LocalDateTime.parse.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav2.NavDirectionImpl
import app.navigation.args.DatePickerBottomSheetArguments
import com.ramcosta.composedestinations.result.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import java.time.LocalDateTime
import ui.DueDateResult
import ui.DatePickerBottomSheet

/**
 * The due-date sheet (declared nowhere; written from its callers: the task detail's due-date action sends
 * `createRoute(selectedDate, pinned)` and reads a [DueDateResult] under this class's name).
 */
object DatePickerBottomSheetDestination : Factory, TypedDestinationSpec<DatePickerBottomSheetArguments> {
    override val baseRoute: String = "date_picker_bottom_sheet"

    /**
     * Both values are query parameters and may be left out. For example, createRoute(null, true)
     * gives date_picker_bottom_sheet?isDueDateTimeSelected=true, and currentDate then takes its
     * null default.
     */
    override val routePattern: String = "$baseRoute?currentDate={currentDate}&isDueDateTimeSelected={isDueDateTimeSelected}"

    override val args: List<NamedNavArgument>
        get() = listOf(
            navArgument("currentDate") {
                type = LocalDateTimeNavType
                // Nullable with a null default, so a route without currentDate restores with no
                // date.
                nullable = true
                defaultValue = null
            },
            navArgument("isDueDateTimeSelected") {
                // createRoute writes Kotlin's true or false text here, which BoolType parses.
                type = NavType.BoolType
                defaultValue = false
            },
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = DestinationStyleBottomSheet

    /**
     * A null bundle gives a null date and false.
     */
    override fun restoreState(arguments: Bundle?): DatePickerBottomSheetArguments = DatePickerBottomSheetArguments(
        @Suppress("DEPRECATION") (arguments?.getSerializable("currentDate") as LocalDateTime?),
        arguments?.getBoolean("isDueDateTimeSelected") ?: false,
    )

    /** The sheet's route opening on [currentDate] (its ISO text), with the time shown when [isDueDateTimeSelected]. */
    fun createRoute(currentDate: LocalDateTime?, isDueDateTimeSelected: Boolean): NavDirectionImpl =
        NavDirectionImpl("$baseRoute?isDueDateTimeSelected=$isDueDateTimeSelected" + (currentDate?.let { "&currentDate=$it" } ?: ""))

    @Composable
    override fun DestinationScope<DatePickerBottomSheetArguments>.render() {
        // The navigator is typed to this object and DueDateResult, so only that type goes back.
        DatePickerBottomSheet(resultNavigator = resultBackNavigator<DatePickerBottomSheetDestination, DueDateResult>())
    }

    /** A [LocalDateTime] argument, written in the route as its ISO text. */
    private object LocalDateTimeNavType : NavType<LocalDateTime?>(true) {
        /**
         * get reads what put stored. parseValue maps the literal text null to null and passes any
         * other text to LocalDateTime.parse, which throws on text not in ISO local date-time form.
         */
        @Suppress("DEPRECATION")
        override fun get(bundle: Bundle, key: String): LocalDateTime? = bundle.getSerializable(key) as LocalDateTime?
        override fun parseValue(value: String): LocalDateTime? = if (value == "null") null else LocalDateTime.parse(value)
        /**
         * Storing the value as a Serializable is the same form restoreState reads with
         * getSerializable.
         */
        override fun put(bundle: Bundle, key: String, value: LocalDateTime?) = bundle.putSerializable(key, value)
    }
}
