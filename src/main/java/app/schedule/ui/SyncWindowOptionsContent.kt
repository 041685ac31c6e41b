/*
 * Draws a window picker as a full-width column with a title, a description, radio rows and a
 * right-aligned pair of buttons. With variant 0 it offers three Duration choices, and any other
 * variant offers four Interval choices. selectedWindow is the shared state: each row reads it to
 * mark itself selected and writes its own constant into it when tapped. Compose then recomposes,
 * and the mark moves to the new row. The buttons pass the choice outward through the two
 * callbacks, and the picker keeps nothing else of its own.
 */
package app.schedule.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.model2.Duration
import app.model.Interval
import app.theme.Dimens
import app.theme.LoopTheme
import app.ui.components.RadioOptionRow
import app.ui.dialog.DialogAccentButton
import app.ui.dialog.DialogButton
import app.ui5.SpacerSizes.SpacerEndPadding
import app.ui5.SpacerSizes.SpacerVerticalPadding
import app.ui.util.StringResources
import ws.loops.app.R

/**
 * Option list for picking a time window, followed by a row of two buttons.
 * [variant] 0 offers [Duration] values, any other value offers [Interval] values.
 */
class SyncWindowOptionsContent(
    val selectedWindow: MutableState<Any?>,
    val onClick: () -> Unit,
    val onWindowSelected: (Any?) -> Unit,
    val variant: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only the exact value 0 picks the Duration layout. For example, 1 and -1 both show the
        // Interval layout.
        when (variant) {
            0 -> Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The title uses the headline style and the description uses body, both in the
                // primary content colour.
                Text(
                    text = StringResources.getString(R.string.sync_window_title),
                    color = LoopTheme.getLoopColors().content.primary,
                    style = LoopTheme.getLoopExtras().headline,
                )

                SpacerVerticalPadding()

                Text(
                    text = StringResources.getString(R.string.sync_window_description),
                    color = LoopTheme.getLoopColors().content.primary,
                    style = LoopTheme.getLoopExtras().body,
                )

                SpacerEndPadding()

                // A row counts as selected when the state equals its enum constant. If the state
                // holds null or a value from the other variant's enum, no row is marked until the
                // user taps one.
                RadioOptionRow(
                    selected = selectedWindow.value == Duration.HOURS_8,
                    text = StringResources.getString(R.string.sync_hours_8),
                    onClick = { selectedWindow.value = Duration.HOURS_8 },
                )

                SpacerEndPadding()

                RadioOptionRow(
                    selected = selectedWindow.value == Duration.DAYS_7,
                    text = StringResources.getString(R.string.sync_days_7),
                    onClick = { selectedWindow.value = Duration.DAYS_7 },
                )

                SpacerEndPadding()

                // The state holds one value, so tapping this row replaces any earlier Duration
                // choice.
                RadioOptionRow(
                    selected = selectedWindow.value == Duration.ALWAYS,
                    text = StringResources.getString(R.string.always_sync),
                    onClick = { selectedWindow.value = Duration.ALWAYS },
                )

                // Aligning to End inside the Column pushes the buttons right, and the top padding
                // separates them from the last option.
                Row(
                    modifier = Modifier.padding(top = Dimens.sectionSpacing).align(Alignment.End),
                ) {
                    // Done passes onClick as it is, so it receives no argument. A caller that
                    // needs the choice must read selectedWindow itself.
                    DialogButton(
                        text = StringResources.getString(R.string.done),
                        backgroundColor = LoopTheme.getLoopColors().content.primary,
                        onClick = onClick,
                    )

                    // The lambda reads selectedWindow.value at click time, not at composition
                    // time, so it reports the latest tap.
                    DialogAccentButton(
                        text = StringResources.getString(R.string.cancel),
                        color = LoopTheme.getLoopColors().accent,
                        onClick = { onWindowSelected(selectedWindow.value) },
                    )
                }
            }

            else -> Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // This layout looks up its title, description and option labels by raw integer
                // resource ids, through the same StringResources call as the named ones.
                Text(
                    text = StringResources.getString(2131886452),
                    color = LoopTheme.getLoopColors().content.primary,
                    style = LoopTheme.getLoopExtras().headline,
                )

                SpacerVerticalPadding()

                Text(
                    text = StringResources.getString(2131886451),
                    color = LoopTheme.getLoopColors().content.primary,
                    style = LoopTheme.getLoopExtras().body,
                )

                SpacerEndPadding()

                // OFF is listed first and can be picked like any other interval.
                RadioOptionRow(
                    selected = selectedWindow.value == Interval.OFF,
                    text = StringResources.getString(2131887070),
                    onClick = { selectedWindow.value = Interval.OFF },
                )

                SpacerEndPadding()

                RadioOptionRow(
                    selected = selectedWindow.value == Interval.DAYS_1,
                    text = StringResources.getString(2131886688),
                    onClick = { selectedWindow.value = Interval.DAYS_1 },
                )

                SpacerEndPadding()

                RadioOptionRow(
                    selected = selectedWindow.value == Interval.DAYS_7,
                    text = StringResources.getString(2131886429),
                    onClick = { selectedWindow.value = Interval.DAYS_7 },
                )

                SpacerEndPadding()

                // DAYS_90 is the last of the four Interval choices.
                RadioOptionRow(
                    selected = selectedWindow.value == Interval.DAYS_90,
                    text = StringResources.getString(2131886430),
                    onClick = { selectedWindow.value = Interval.DAYS_90 },
                )

                Row(
                    modifier = Modifier.padding(top = Dimens.sectionSpacing).align(Alignment.End),
                ) {
                    // This Done button wraps onClick in a lambda but calls it the same way as in
                    // variant 0, with no argument.
                    DialogButton(
                        text = StringResources.getString(R.string.done),
                        backgroundColor = LoopTheme.getLoopColors().content.primary,
                        onClick = { onClick() },
                    )

                    // As in variant 0, this button reports the current selection through
                    // onWindowSelected.
                    DialogAccentButton(
                        text = StringResources.getString(R.string.cancel),
                        color = LoopTheme.getLoopColors().accent,
                        onClick = { onWindowSelected(selectedWindow.value) },
                    )
                }
            }
        }
    }
}
