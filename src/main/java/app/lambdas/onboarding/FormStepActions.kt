package app.lambdas.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ws.loops.common.network.FormEndpoint
import ws.loops.app.R

/**
 * The company form step's foot (FormScreenContent's): Back to the previous form screen, and Next, on once the shown
 * [question] has an answer among [userAnswers] and off while the step loads.
 */
@Composable
fun TaskAssignment(
    onPrevClicked: () -> Unit,
    onNextClicked: () -> Unit,
    userAnswers: List<FormEndpoint.FormAnswer>,
    question: FormEndpoint.FormQuestion?,
    isLoading: Boolean,
) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        TextButton(onClick = onPrevClicked) { Text(stringResource(R.string.common_back_lbl)) }
        Button(onClick = onNextClicked, enabled = question != null && userAnswers.isNotEmpty() && !isLoading) {
            Text(stringResource(R.string.onboarding_btn_next))
        }
    }
}
