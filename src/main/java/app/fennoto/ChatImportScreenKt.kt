/*
 * Renders a chat import screen that follows a view model through uploading, processing and the
 * finished import. ChatImportScreen collects the view model's state flows, shows its exit and
 * error dialogs, and picks InProgressContent or CompletedContent from the upload state, with
 * UploadActions always on top. User actions go back to the view model as callbacks. The only
 * screen-local state is the cancel-dialog flag in UploadActions and the per-step loading map in
 * CompletedContent. Once the state turns Uploaded, the view model's onUploaded runs, the steps
 * animate one after another, and an animation plays above the column.
 */
package app.fennoto

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.avatars.MembersPreview
import app.buttons.ButtonType
import app.chat.ContactDirectory
import app.chat.MemberList
import app.components.AppButton
import app.dialogs.ConfirmationDialog
import app.members.isSelf
import app.names.displayName
import app.resources.AppLottieAnimation
import app.resources.CloseIcon
import app.theme.AppTheme as AccentColors
import app.theme.AppTheme as AlertColors
import app.theme.Dimens
import app.theme.AppTheme as TextColors
import app.theme.AppTheme as ThemeTokens
import Vi.UploadState
import kotlinx.coroutines.delay
import ws.loops.app.viewModel.fennoTo.ChatImportViewModel

/**
 * Shared modifiers are kept at file level so each recomposition reuses the same instances instead
 * of building new chains.
 */
private val fillMaxSizeModifier = Modifier.fillMaxSize()

/**
 * Used by both the filled button in CompletedContent and the outlined button in InProgressContent,
 * so both are 80% of the column width and share height and bottom padding.
 */
private val buttonModifier = Modifier
    .padding(bottom = Dimens.buttonBottomPadding)
    .fillMaxWidth(0.8f)
    .height(Dimens.buttonHeight)

private val stepTextModifier = Modifier.padding(start = Dimens.paddingMedium)

private val stepIconModifier = Modifier.size(36.dp)

private val stepRowModifier = Modifier
    .fillMaxWidth()
    .padding(start = Dimens.paddingMedium, top = Dimens.paddingMedium, end = Dimens.paddingMedium)

/**
 * Every view model flow is read with collectAsState, so any emission recomposes the screen. The
 * default model comes from hiltViewModel, which scopes it to the current navigation entry.
 */
@Composable
fun ChatImportScreen(model: ChatImportViewModel = hiltViewModel()) {
    val uploadState by model.uploadState.collectAsState()
    val chatName by model.chatName.collectAsState()
    val totalSize by model.totalSize.collectAsState()
    val uploadedSize by model.uploadedSize.collectAsState()
    val uploadProgress by model.uploadProgress.collectAsState()
    val showExitDialog by model.showExitDialog.collectAsState()
    val showErrorDialog by model.showErrorDialog.collectAsState()
    val isImportStarted by model.isImportStarted.collectAsState()
    val contacts by model.contacts.collectAsState()
    val hasMoreMembers by model.hasMoreMembers.collectAsState()
    val members by model.members.collectAsState()
    val backgroundColor = ThemeTokens.currentColorScheme.background

    // Back navigation is only intercepted while the upload has not finished
    BackHandler(enabled = uploadState != UploadState.Uploaded) { model.onBackPressed() }

    // Both dialogs are driven only by view model flags, so the view model decides when they open
    // and close. The error dialog gets no onDismiss; only its confirm action calls back, through
    // onErrorDismissed.
    if (showExitDialog) {
        ConfirmationDialog(
            title = stringResource(2131886698),
            message = stringResource(2131887202),
            confirmButtonColor = AccentColors.accent,
            confirmText = stringResource(2131886262),
            onConfirm = { model.onExitConfirmed() },
            onDismiss = { model.onExitDismissed() }
        )
    }
    if (showErrorDialog) {
        ConfirmationDialog(
            title = stringResource(2131886274),
            message = stringResource(2131887071),
            confirmButtonColor = AccentColors.accent,
            onConfirm = { model.onErrorDismissed() }
        )
    }
    // The Box lets the completion animation at the end draw over the column instead of being laid
    // out after it.
    Box {
        Column(
            modifier = remember {
                Modifier
                    .background(backgroundColor)
                    .systemBarsPadding()
            },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header is shown in every upload state and derives its own title and end button
            // from the same state.
            UploadActions(
                state = uploadState,
                onCancelUploadClick = { model.onCancelUpload() },
                onCloseClick = { model.onClose() }
            )
            // Every state other than Uploaded, Processing included, shows the progress layout.
            // Processing only blanks the percentage and size texts and swaps the heading.
            when (uploadState) {
                UploadState.Uploaded -> {
                    // Keyed on Unit, this runs onUploaded once when the Uploaded branch enters
                    // composition. It runs again only if the branch leaves composition and comes
                    // back.
                    LaunchedEffect(Unit) { model.onUploaded() }
                    CompletedContent(
                        isImportStarted = isImportStarted,
                        chatName = chatName,
                        contacts = contacts,
                        members = members,
                        onContinueClick = { model.onContinueClick() },
                        hasMoreMembers = hasMoreMembers
                    )
                }
                else -> InProgressContent(
                    isProcessing = uploadState == UploadState.Processing,
                    chatName = chatName,
                    totalSize = totalSize,
                    uploadedSize = uploadedSize,
                    progress = uploadProgress,
                    onCancelClick = { model.onCancelClick() }
                )
            }
        }
        // The overlay animation is added only after upload finishes and is placed after the column
        // so it draws on top.
        if (uploadState == UploadState.Uploaded) {
            AppLottieAnimation(rawRes = 2131820549)
        }
    }
}

/**
 * Draws one numbered step. The step number selects an icon, and any number outside 1 to 5 falls
 * back to one shared icon. While isLoading is true, the icon slot shows an animation instead of
 * the image.
 */
@Composable
fun StepRow(
    step: Int,
    isLoading: Boolean,
    text: CharSequence,
    trailingContent: (@Composable () -> Unit)? = null
) {
    val icon = painterResource(
        when (step) {
            1 -> 2131231422
            2 -> 2131231423
            3 -> 2131231424
            4 -> 2131231425
            5 -> 2131231426
            else -> 2131231427
        }
    )
    Row(modifier = stepRowModifier) {
        // The icon slot has a fixed 36dp size, so swapping between the animation and the image
        // does not shift the text.
        Box(modifier = stepIconModifier, contentAlignment = Alignment.Center) {
            if (isLoading) {
                AppLottieAnimation(modifier = fillMaxSizeModifier, rawRes = 2131820553)
            } else {
                Image(painter = icon, contentDescription = "", modifier = fillMaxSizeModifier)
            }
        }
        Column {
            // Text has separate overloads for AnnotatedString and String, so the CharSequence is
            // dispatched on its runtime type to keep span styles. A CharSequence of any other type
            // matches neither branch.
            when (text) {
                is AnnotatedString -> Text(
                    text = text,
                    modifier = stepTextModifier,
                    color = ThemeTokens.currentColorScheme.text.primary,
                    fontSize = 14.sp,
                    style = ThemeTokens.textStyles.stepText
                )
                is String -> Text(
                    text = text,
                    modifier = stepTextModifier,
                    color = ThemeTokens.currentColorScheme.text.primary,
                    fontSize = 14.sp,
                    style = ThemeTokens.textStyles.stepText
                )
            }
            // Optional content placed under the text in the same column; CompletedContent uses it
            // for step 2's member preview.
            trailingContent?.invoke()
        }
    }
}

/**
 * Header with a centred title and an end button. While uploading, the button opens a local
 * confirmation dialog, and onCancelUploadClick is called only after confirming. Once Uploaded, it
 * becomes a round close button that calls onCloseClick directly.
 */
@Composable
fun UploadActions(
    state: UploadState,
    onCancelUploadClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // Held here rather than in the view model, so the flag resets if UploadActions leaves
    // composition.
    var showCancelDialog by remember { mutableStateOf(false) }
    val closeButtonColor = ThemeTokens.currentColorScheme.button.secondary

    if (showCancelDialog) {
        // Confirming first hides the dialog, then calls onCancelUploadClick; dismissing only hides
        // it.
        ConfirmationDialog(
            title = stringResource(2131886216),
            message = stringResource(2131887513),
            confirmButtonColor = AlertColors.destructive,
            onConfirm = {
                showCancelDialog = false
                onCancelUploadClick()
            },
            onDismiss = { showCancelDialog = false }
        )
    }

    Box(modifier = remember { Modifier.fillMaxWidth() }) {
        // Modifier.align is only reachable from the BoxScope receiver, so these modifiers must be
        // built inside the Box.
        val titleModifier = remember { Modifier.align(Alignment.Center) }
        val uploadText = when (state) {
            UploadState.Uploaded -> stringResource(2131886697)
            else -> stringResource(2131886699)
        }
        Text(
            text = uploadText,
            modifier = titleModifier,
            color = ThemeTokens.currentColorScheme.text.primary,
            style = ThemeTokens.typography.headerTitle
        )
        val endModifier = remember {
            Modifier
                .align(Alignment.CenterEnd)
                .padding(Dimens.paddingMedium)
        }
        when (state) {
            UploadState.Uploaded -> {
                // Rebuilt when onCloseClick changes so the clickable never keeps an old callback.
                // The order makes the clickable area the clipped 30dp circle, while the later
                // padding insets only the icon inside it.
                val closeModifier = remember(onCloseClick) {
                    endModifier
                        .size(30.dp)
                        .background(closeButtonColor, Dimens.roundedShape)
                        .clip(Dimens.roundedShape)
                        .clickable(onClick = onCloseClick)
                        .padding(Dimens.paddingSmall)
                }
                Icon(
                    imageVector = CloseIcon,
                    contentDescription = null,
                    modifier = closeModifier,
                    tint = ThemeTokens.currentColorScheme.text.primary
                )
            }
            else -> IconButton(
                onClick = { showCancelDialog = true },
                modifier = endModifier
            ) {
                Icon(imageVector = CloseIcon, contentDescription = null)
            }
        }
    }
}

/**
 * Success layout: an image, a heading, five step rows shown in turn, and a filled button whose
 * label depends on isImportStarted. The ColumnScope receiver is needed for the weighted spacer
 * that pushes the button to the bottom.
 */
@Composable
private fun ColumnScope.CompletedContent(
    isImportStarted: Boolean,
    chatName: String,
    contacts: ContactDirectory,
    members: MemberList,
    onContinueClick: () -> Unit,
    hasMoreMembers: Boolean
) {
    val context = LocalContext.current
    // Steps whose entry is true show the loading animation instead of their icon
    val loadingSteps = remember { mutableStateMapOf<Int, Boolean>() }
    val addBotSuffix = stringResource(2131886721)
    val selfFallbackName = stringResource(2131886919)
    // Makes the chat name bold and adds a space and the suffix in normal weight. For example,
    // chatName "Team" gives a bold "Team" followed by " " and the suffix.
    val stepOneText = remember(chatName, addBotSuffix) {
        buildAnnotatedString {
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(chatName)
            }
            append(" $addBotSuffix")
        }
    }
    val othersSuffix = stringResource(2131886197)
    // Other members sorted by name, followed by the current user's name
    val memberNames = remember(members, contacts, hasMoreMembers) {
        // The current user is found with isSelf. If no member matches, the fallback string is
        // used, so a name is always appended.
        val selfName = members.firstOrNull { it.isSelf() }
            ?.displayName(context, contacts, false)
            ?: selfFallbackName
        val otherNames = members.mapNotNull { member ->
            if (member.isSelf()) null else member.displayName(context, contacts, false)
        }
        // Example: other names "bob" and "Alice" sort case-insensitively to "Alice, bob", then the
        // self name S gives "Alice, bob, S". When hasMoreMembers is true, the suffix is added
        // straight after, with no separator. With no other members, the result is just the self
        // name.
        otherNames
            .sortedWith { first, second -> first.compareTo(second, ignoreCase = true) }
            .plus(selfName)
            .joinToString(", ") + if (hasMoreMembers) othersSuffix else ""
    }
    val membersFormat = stringResource(2131887454)

    // Runs once when this content enters composition. Each step is marked loading for 1000 ms and
    // then cleared before the next starts, so the five steps animate one after another over about
    // five seconds. Entries are set to false rather than removed.
    LaunchedEffect(Unit) {
        for (step in 1..5) {
            loadingSteps[step] = true
            delay(1000)
            loadingSteps[step] = false
        }
    }

    Spacer(modifier = remember { Modifier.height(Dimens.topSpacerHeight) })
    Image(painter = painterResource(2131231365), contentDescription = "")
    val titleModifier = remember {
        Modifier.padding(top = Dimens.titleTopPadding, bottom = Dimens.paddingMedium)
    }
    Text(
        text = stringResource(2131886347),
        modifier = titleModifier,
        color = ThemeTokens.currentColorScheme.text.primary,
        fontSize = 20.sp,
        textAlign = TextAlign.Center,
        style = ThemeTokens.typography.body.copy(fontWeight = FontWeight.Bold)
    )
    // Map lookups return Boolean?, so "== true" treats a missing entry the same as false.
    StepRow(step = 1, isLoading = loadingSteps[1] == true, text = stepOneText)
    val membersLoading = loadingSteps[2] == true
    val membersText = remember(membersFormat, memberNames) {
        // String.format uses the default locale and substitutes memberNames into the format
        // string; it is recomputed only when either input changes.
        String.format(membersFormat, memberNames)
    }
    StepRow(
        step = 2,
        isLoading = membersLoading,
        text = membersText,
        trailingContent = { MembersPreview(members = members, contacts = contacts) }
    )
    StepRow(step = 3, isLoading = loadingSteps[3] == true, text = stringResource(2131887534))
    StepRow(step = 4, isLoading = loadingSteps[4] == true, text = stringResource(2131887519))
    StepRow(step = 5, isLoading = loadingSteps[5] == true, text = stringResource(2131887067))
    // Takes all remaining height so the button sits at the bottom of the column.
    Spacer(modifier = Modifier.weight(1f))
    AppButton(
        modifier = buttonModifier,
        type = ButtonType.FILLED,
        textRes = if (isImportStarted) 2131887068 else 2131887066,
        fontSize = 14.sp,
        onClick = onContinueClick
    )
}

/**
 * Progress layout for every state except Uploaded. One weight(0.5f) modifier is shared by the
 * spacers above the animation and below the chat name, so free space splits evenly and the block
 * stays vertically centred.
 */
@Composable
private fun ColumnScope.InProgressContent(
    isProcessing: Boolean,
    chatName: String?,
    totalSize: Double,
    uploadedSize: Double,
    progress: Float,
    onCancelClick: () -> Unit
) {
    val spacerModifier = remember { Modifier.weight(0.5f) }
    Spacer(modifier = spacerModifier)
    // Int.MAX_VALUE iterations keep the animation repeating for as long as this content is shown.
    AppLottieAnimation(
        modifier = remember { Modifier.fillMaxHeight(0.3f) },
        rawRes = 2131820552,
        iterations = Int.MAX_VALUE,
        contentScale = ContentScale.FillWidth
    )
    // progress is a fraction that is turned into a percentage and truncated by toInt. For example,
    // 0.456 shows "45%". While processing, the label is empty.
    Text(
        text = if (isProcessing) "" else "${(100 * progress).toInt()}%",
        color = ThemeTokens.currentColorScheme.text.primary,
        style = ThemeTokens.typography.progressLabel
    )
    val progressModifier = remember {
        Modifier
            .fillMaxWidth(0.7f)
            .padding(top = Dimens.paddingMedium, bottom = Dimens.paddingSmall)
    }
    LinearProgressIndicator(
        progress = progress,
        modifier = progressModifier,
        color = AccentColors.accent,
        strokeCap = StrokeCap.Round
    )
    // Formatting reruns only when uploadedSize changes.
    val uploadedSizeText = remember(uploadedSize) { formatSize(uploadedSize) }
    // Three cases. Processing shows nothing. A totalSize of 0.0 shows the same resource as the
    // processing heading below. Otherwise the uploaded size uses formatSize and the total always
    // uses two decimals, so 3.0 of 12.5 passes "3" and "12.50".
    val sizeText = if (isProcessing) {
        ""
    } else if (totalSize == 0.0) {
        stringResource(2131887152)
    } else {
        stringResource(2131887498, uploadedSizeText, "%.2f".format(totalSize))
    }
    Text(
        text = sizeText,
        color = TextColors.secondary,
        style = ThemeTokens.typography.body
    )
    val titleModifier = remember { Modifier.padding(top = Dimens.paddingMedium) }
    Text(
        text = stringResource(if (isProcessing) 2131887152 else 2131886405),
        modifier = titleModifier,
        color = ThemeTokens.currentColorScheme.text.primary,
        fontSize = 20.sp,
        textAlign = TextAlign.Center,
        style = ThemeTokens.typography.title
    )
    // chatName is nullable in this layout; when it is null, the name line is left out and the
    // spacer below moves up.
    if (chatName != null) {
        Text(
            text = chatName,
            modifier = Dimens.chatNameModifier,
            color = ThemeTokens.currentColorScheme.text.primary,
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            style = ThemeTokens.typography.subtitle
        )
    }
    Spacer(modifier = spacerModifier)
    AppButton(
        modifier = buttonModifier,
        type = ButtonType.OUTLINED,
        textRes = 2131886924,
        onClick = onCancelClick
    )
}

// Whole numbers are shown without decimals, others with two
fun formatSize(size: Double): String =
    if (size % 1 == 0.0) "%.0f".format(size) else "%.2f".format(size)
