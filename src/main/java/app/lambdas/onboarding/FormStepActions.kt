package app.lambdas.onboarding

import androidx.compose.runtime.Composable
import ws.loops.common.network.FormEndpoint
import app.ui.onboarding.BackNextRow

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
    BackNextRow(onPrevClicked, onNextClicked, nextEnabled = question != null && userAnswers.isNotEmpty() && !isLoading)
}
