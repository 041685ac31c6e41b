/*
 * Draws the bottom bar's settings entry as a tappable full-width text. Unlike the library entry,
 * it does not use the bar's tab controller and goes through the view model's navigator instead.
 */
package app.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ws.loops.app.R
import ws.loops.app.viewModel.BottomBarViewModel

/** The bottom bar's settings tab: opens the settings screen through the program's navigator. */
@Composable
fun BottomBarSettingsEntry(viewModel: BottomBarViewModel = hiltViewModel()) {
    // The clickable modifier comes before the 16 dp padding, so the whole padded row takes taps,
    // not just the text.
    Text(
        stringResource(R.string.settings),
        Modifier.fillMaxWidth().clickable { viewModel.navigator.navigate(SettingsScreen) }.padding(16.dp),
    )
}
