/*
 * Renders one onboarding form question as a list of tappable answer rows inside a decorated card.
 * CompanyFormScreen collects the view model's flows and starts loading the form once. It also
 * routes system back to the previous-screen action and animates whenever the current form screen
 * changes. FormScreenContent takes the first question of that screen and matches it by id against
 * the answered screen to find which answers are chosen. It then builds one AnswerRow per answer.
 * Clicks go back to the view model through callbacks, and selection is not kept locally but
 * derived from the answered screen each time.
 */
package app.lambdas.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastAny
import androidx.compose.ui.util.fastForEach
import androidx.hilt.navigation.compose.hiltViewModel
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import app.ui5.LoadingIndicator
import components.RowSpacer
import components.SelectionBackground
import controls.CheckBox
import app.theme.LoopTheme
import app.theme.ThemeTokens3 as ThemeTokens
import app.media2.UrlModel
import app.channel.ErrorMessage
import app.ui.onboarding.OnboardingDecorationBox
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyFormViewModel
import ws.loops.common.network.FormEndpoint

/**
 * Used as the square side of the leading answer image.
 */
val rowMinHeight = 40.dp

/**
 * The leading visual is the answer's icon text when it is non-blank, otherwise an image from its
 * URL, otherwise nothing. The trailing control is a checkbox for multiple-choice questions and a
 * selection background for every other question type, a null type included.
 */
@Composable
fun AnswerRow(
    type: FormEndpoint.FormType?,
    questionType: FormEndpoint.QuestionType?,
    answer: FormEndpoint.FormAnswer,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Despite the name, this one value is the outer start, end and bottom gap and also the inner
    // padding on all four sides.
    val verticalPadding = ThemeTokens.dp8
    // Order matters: the first padding lies outside the clip and click area, so the gap between
    // rows is not tappable, while the last padding lies inside, so the click area covers the row's
    // content padding.
    val rowModifier = Modifier
        .fillMaxWidth()
        .padding(start = verticalPadding, end = verticalPadding, bottom = verticalPadding)
        .clip(ThemeTokens.roundedShape)
        .clickable(onClick = onClick)
        .padding(verticalPadding)
    Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
        // Without a form type there is no URL, so the row falls back to icon or label only.
        val imageUrl = remember(type, answer) {
            if (type != null) answer.imageUrl(type) else null
        }
        // The icon wins: an answer with both an icon and an image URL shows only the icon.
        if (!answer.icon.isNullOrBlank()) {
            Text(
                text = answer.icon!!,
                modifier = Modifier.padding(end = ThemeTokens.dp16),
                color = LoopTheme.colors.text.primary,
                style = LoopTheme.typography.body,
            )
        } else if (imageUrl != null && !imageUrl.isBlank()) {
            // Keyed on the URL so the model, and the Glide signature built from it, stay the same
            // across recompositions and change only with a new URL.
            val coverModel = remember(imageUrl) {
                UrlModel(imageUrl)
            }
            // Remembered without keys, so it is built on first composition of this branch and then
            // reused.
            val imageModifier = remember {
                Modifier
                    .padding(end = verticalPadding)
                    .size(rowMinHeight)
                    .clip(ThemeTokens.roundedShape)
            }
            // Loads a 256x256 pixel image and center-crops it into the square set by rowMinHeight.
            val imageOptions = remember {
                ImageOptions(
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                    requestSize = IntSize(256, 256),
                )
            }
            // The signature uses the cover model as its cache key, so each URL model gets its own
            // Glide cache entry.
            GlideImage(
                imageModel = { coverModel },
                modifier = imageModifier,
                requestOptions = { RequestOptions().signature(ObjectKey(coverModel)) },
                imageOptions = imageOptions,
                previewPlaceholder = 2131231434,
            )
        }
        // The weight gives the label all width left over by the leading visual and trailing
        // control; a null label shows as empty text.
        Text(
            text = answer.label ?: "",
            modifier = Modifier.weight(1f),
            color = LoopTheme.colors.text.primary,
            style = LoopTheme.typography.body,
        )
        RowSpacer()
        when (questionType) {
            FormEndpoint.QuestionType.MultipleChoice -> {
                CheckBox(selected = selected)
            }
            else -> {
                SelectionBackground(selected = selected)
            }
        }
    }
}

/**
 * Reads screen, answered screen, loading and error state from the view model. LaunchedEffect is
 * keyed on Unit so loadForm runs on first composition and not again on recomposition. Back presses
 * map to the previous-screen action instead of leaving.
 */
@Composable
fun CompanyFormScreen(
    viewModel: CompanyFormViewModel = hiltViewModel(),
) {
    val endpointType by viewModel.endpointType.collectAsState()
    val formScreen by viewModel.formScreen.collectAsState()
    val answeredScreen by viewModel.answeredScreen.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()
    LaunchedEffect(Unit) {
        viewModel.loadForm()
    }
    BackHandler {
        viewModel.onPreviousClicked()
    }

    // A transition runs each time formScreen changes; the other values are read outside the lambda
    // and update in place without animating.
    AnimatedContent(
        targetState = formScreen,
        label = "screenDataAnimation",
    ) { screen ->
        FormScreenContent(
            type = endpointType,
            screen = screen,
            otherScreen = answeredScreen,
            error = error,
            isLoading = isLoading,
            onAnswerClicked = { viewModel.onAnswerClicked(it) },
            onPrevClicked = { viewModel.onPreviousClicked() },
            onNextClicked = { viewModel.onNextClicked() },
            onSendLogsAction = { viewModel.onSendLogs() },
        )
    }
}

/**
 * Only the first question of a screen is shown; any further questions in the same screen are not
 * rendered here.
 */
@Composable
fun FormScreenContent(
    type: FormEndpoint.FormType?,
    screen: FormEndpoint.FormScreen?,
    otherScreen: FormEndpoint.FormScreen?,
    error: ErrorMessage?,
    isLoading: Boolean,
    onAnswerClicked: (FormEndpoint.FormAnswer) -> Unit,
    onPrevClicked: () -> Unit,
    onNextClicked: () -> Unit,
    onSendLogsAction: () -> Unit,
) {
    val question: FormEndpoint.FormQuestion? = screen?.questions?.firstOrNull()
    // Answers already given for this question on the other screen
    val otherQuestion: List<FormEndpoint.FormAnswer> = remember(question, otherScreen) {
        // Matching is by question id; with no answered screen or no match the list is empty, so no
        // row shows as selected.
        otherScreen?.questions?.firstOrNull { it.id == question?.id }?.answers.orEmpty()
    }

    // The title prefers a non-blank screen title, then the question title, then empty text.
    OnboardingDecorationBox(
        title = screen?.title?.takeIf { !it.isBlank() } ?: question?.title ?: "",
        subtitle = when (question?.type) {
            // Only multiple-choice questions get the multi-select hint; other types, and a null
            // question, show no subtitle.
            FormEndpoint.QuestionType.MultipleChoice -> stringResource(R.string.onboarding_form_multi_select_hint)
            else -> null
        },
        subtitleColor = LoopTheme.colors.text.secondary,
        error = error,
        topPadding = ThemeTokens.cardTopPadding,
        horizontalPadding = ThemeTokens.cardHorizontalPadding,
        bottomPadding = ThemeTokens.dp16,
        bottomDivider = {
            Column {
                // Gets the same chosen-answer list that drives row selection, along with the
                // question and the loading flag.
                TaskAssignment(
                    onPrevClicked = onPrevClicked,
                    onNextClicked = onNextClicked,
                    userAnswers = otherQuestion,
                    question = question,
                    isLoading = isLoading,
                )
            }
        },
        onSendLogsAction = onSendLogsAction,
        content = {
            val answers = question?.answers
            if (question == null || answers == null) {
                // Shown while there is no question or its answers list is null; an empty list
                // instead renders no rows, only the bottom spacer.
                LoadingIndicator()
            } else {
                // Keyed by answer id so each row's remembered state follows its answer if the list
                // changes order.
                answers.fastForEach { answer ->
                    key(answer.id) {
                        // A row is selected when the answered question holds an answer with the
                        // same id; for example, answered ids 3 and 7 mark exactly those two rows.
                        val selected = remember(otherQuestion, answer) {
                            otherQuestion.fastAny { it.id == answer.id }
                        }
                        AnswerRow(
                            type = type,
                            questionType = question.type,
                            answer = answer,
                            selected = selected
                        ) {
                            onAnswerClicked(answer)
                        }
                    }
                }
                Spacer(modifier = Modifier.size(ThemeTokens.listBottomSpacing))
            }
        }
    )
}
