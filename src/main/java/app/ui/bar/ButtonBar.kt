/*
 * Shows the onboarding intro as a centred title, a description and a start button. IntroButtons
 * gets the IntroViewModel from Hilt and gives IntroContent a callback that launches
 * goToNextScreen(null). IntroContent holds no state and only reports the click.
 */
package app.ui.bar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.intro.IntroViewModel

object ButtonBar {
    /**
     * The onboarding's intro screen, which IntroScreenRoute renders: what the app is about and the
     * button that starts the onboarding (the view model's next screen).
     */
    @Composable
    fun IntroButtons(model: IntroViewModel = hiltViewModel()) {
        // The scope belongs to this composable, so a coroutine still running when the intro leaves
        // composition is cancelled.
        val scope = rememberCoroutineScope()
        IntroContent(onStartClicked = { scope.launch { model.goToNextScreen(null) } })
    }

    @Composable
    fun IntroContent(onStartClicked: () -> Unit) {
        // spacedBy with CenterVertically puts 16 dp between the three children and centres them as
        // one block on the padded screen.
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.onboarding_intro_title),
                style = MaterialTheme.typography.headlineMedium,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(R.string.onboarding_intro_desc),
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center
            )
            // Each tap launches a new coroutine, and nothing here stops repeated taps.
            Button(onClick = onStartClicked) {
                Text(text = stringResource(R.string.onboarding_btn_next))
            }
        }
    }
}
