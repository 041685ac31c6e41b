/*
 * Renders a chat audio message: a bubble holding an optional sender name, the playback stream, an
 * optional word-by-word transcription, a button for requesting transcription, and the time.
 * AudioMessage passes these into MessageBubble and shares one isWaveformTouched state between the
 * stream and the bubble. TranscriptionContent turns the word list into an AnnotatedString in which
 * each word carries a string annotation whose item is the word, tagged for either a dashed
 * underline or, for the highlighted word, a solid one. TranscriptionText lays that string out,
 * keeps the latest TextLayoutResult, draws the underlines through getRegionRects, and maps taps
 * back to the word's annotation.
 */
package app.chat.ui2

import android.graphics.Rect
import android.graphics.Region
import android.graphics.RegionIterator
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model2.MessageDetails
import app.model2.MessageKind
import app.model2.MessageReaction
import app.model2.MessageType
import app.player.AudioPlayerState
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.Palette
import app.ui5.LoadingIndicator

/**
 * These shared modifiers are built once at the top level and reused by every call instead of being
 * rebuilt on each recomposition.
 */
val WaveformModifier: Modifier =
    Modifier.padding(horizontal = Dimens.paddingLarge).height(Dimens.waveformHeight)

val PlayButtonModifier: Modifier =
    Modifier.padding(Dimens.paddingMedium).size(Dimens.iconSize).testTag("playButton")

val TranscriptionTopPaddingModifier: Modifier = Modifier.padding(top = Dimens.paddingSmall)

val ButtonSizeModifier: Modifier = Modifier.size(Dimens.buttonSize)

val IconModifier: Modifier = Modifier.size(Dimens.iconSize)

val ContentPaddingModifier: Modifier = Modifier.padding(
    start = Dimens.paddingMedium,
    top = Dimens.paddingMedium,
    end = Dimens.paddingMedium,
)

val TranscriptionTextModifier: Modifier = Modifier.padding(
    start = Dimens.paddingMedium,
    end = Dimens.paddingMedium,
    bottom = Dimens.paddingSmall,
)

val AnimatedSizeModifier: Modifier = Modifier.animateContentSize()

val ProgressIndicatorModifier: Modifier = Modifier.size(Dimens.iconSize)

/**
 * Dashes and gaps are 6 px each, with zero phase, so every underline begins with a dash at the
 * left edge of its rectangle.
 */
val DashedPathEffect: PathEffect = PathEffect.dashPathEffect(floatArrayOf(6f, 6f), 0f)

val ButtonLabelModifier: Modifier = Dimens.labelModifier

/**
 * wrapContentWidth after fillMaxWidth lets the content measure at its own width inside the full
 * width, pinned to the start edge.
 */
val TranscriptionRowModifier: Modifier = Modifier
    .padding(horizontal = Dimens.paddingSmall)
    .fillMaxWidth()
    .wrapContentWidth(Alignment.Start)

/**
 * Draws the transcription with an underline under every annotated word, and reports the annotation
 * item of a tapped word. The underlines are drawn behind the text from the last layout result, so
 * they follow line wrapping and the current maxLines.
 */
@Composable
fun TranscriptionText(
    text: AnnotatedString,
    underlineWidth: TextUnit = 2.sp,
    isExpanded: Boolean,
    onTextLayout: (TextLayoutResult) -> Unit,
    onTranscriptionClick: (String) -> Unit,
) {
    // One Region is reused for every rectangle lookup. getRegionRects overwrites it with setPath
    // on each call, so it only ever holds the range being drawn.
    val region = remember { Region() }
    // The offset below the text is half the stroke width. For example, 2.sp at a density of 2 with
    // font scale 1 is 4 px, so the offset is 2 px. A line centred at bottom + 2 then spans bottom
    // to bottom + 4, just under the glyphs.
    val halfUnderlineWidth = with(LocalDensity.current) { underlineWidth.toPx() } / 2
    // The annotations only change with the text, so both lists are recomputed only when text
    // changes. Each entry spans exactly one word.
    val dashedUnderlines = remember(text) {
        text.getStringAnnotations("dashedUnderline", 0, text.text.length)
    }
    val highlightedUnderlines = remember(text) {
        text.getStringAnnotations("dashedUnderlineHighlighted", 0, text.text.length)
    }
    // This is written from onTextLayout. Drawing and tap handling both return early until the
    // first layout has arrived.
    val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    val modifier = TranscriptionTextModifier
        .drawBehind {
            val layout = textLayoutResult.value ?: return@drawBehind
            // regular annotations get a dashed line, highlighted ones a solid line
            dashedUnderlines.forEach { annotation ->
                layout.getRegionRects(region, annotation.start, annotation.end).forEach { rect ->
                    val y = rect.bottom + halfUnderlineWidth
                    // A text range that wraps yields one rectangle per line piece, so each line
                    // fragment gets its own dashed segment.
                    drawLine(
                        color = Palette.primary,
                        start = Offset(rect.left, y),
                        end = Offset(rect.right, y),
                        strokeWidth = underlineWidth.toPx(),
                        pathEffect = DashedPathEffect,
                    )
                }
            }
            // These are drawn after the dashed lines and use no path effect, so the highlighted
            // word gets a solid line at the same position.
            highlightedUnderlines.forEach { annotation ->
                layout.getRegionRects(region, annotation.start, annotation.end).forEach { rect ->
                    val y = rect.bottom + halfUnderlineWidth
                    drawLine(
                        color = Palette.primary,
                        start = Offset(rect.left, y),
                        end = Offset(rect.right, y),
                        strokeWidth = underlineWidth.toPx(),
                    )
                }
            }
        }
        .pointerInput(text, onTranscriptionClick) {
            // pointerInput is keyed on text and the callback, so the tap handler restarts whenever
            // either one changes and never reads a stale string.
            detectTapGestures { position ->
                val layout = textLayoutResult.value ?: return@detectTapGestures
                // This converts the tap position into a character offset in the laid-out text,
                // which can fall inside a word or in the space between words.
                val offset = layout.getOffsetForPosition(position)
                // Annotations are looked up at that single offset whatever their tag. If at least
                // one is found, the first one's item, which is the word, goes to the callback;
                // otherwise nothing happens.
                text.getStringAnnotations(offset, offset).firstOrNull()?.let { onTranscriptionClick(it.item) }
            }
        }
    val style = AppTheme.typography.body.copy(color = AppTheme.colors.text.secondary)
    // When collapsed, the text is capped at 8 lines and ellipsised. Expanding removes the cap.
    val maxLines = if (isExpanded) Int.MAX_VALUE else 8
    Text(
        text = text,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        onTextLayout = { result ->
            textLayoutResult.value = result
            onTextLayout(result)
        },
        style = style,
    )
}

/**
 * Builds the audio bubble. The transcription block appears only when both a status and a word list
 * exist. The transcription button is always shown, and it counts as requested whenever a status is
 * present.
 */
@Composable
fun AudioMessage(
    waveform: List<Float>? = null,
    transcription: List<String>? = null,
    transcriptionStatus: MessageKind? = null,
    isOutgoing: Boolean,
    isSelected: Boolean = false,
    senderNameColor: Color?,
    id: String,
    isPlaying: Boolean,
    duration: Double,
    playerState: AudioPlayerState?,
    time: String,
    audioPlaybackPositionsByMessageId: Map<String, Long>,
    replyTo: MessageDetails? = null,
    isSelectionMode: Boolean,
    isHighlighted: Boolean = false,
    isEdited: Boolean = false,
    messageReactions: List<MessageReaction>,
    onMessageReactionsClick: (MessageReaction) -> Unit,
    showSenderName: Boolean = false,
    senderName: String? = null,
    onSenderClick: (() -> Unit)? = null,
    onBackgroundClick: () -> Unit,
    onMessageClick: () -> Unit,
    onMessageLongClick: () -> Unit,
    onTranscribeClick: (() -> Unit)? = null,
    onTranscriptionClick: (String) -> Unit,
    onWaveformProgressChangeCompleted: (Float) -> Unit,
    onAudioPlaybackButtonClick: () -> Unit,
    onReplySwipe: (() -> Unit)? = null,
    onWaveformTouch: () -> Unit,
) {
    // set while the waveform is being touched, so the bubble can ignore its own gestures
    val isWaveformTouched = remember { mutableStateOf(false) }
    // isWaveformTouched.value is read here, so the bubble recomposes whenever AudioStream flips
    // the shared flag.
    MessageBubble(
        isOutgoing,
        id = id,
        messageType = MessageType.Audio,
        isSelectionMode = isSelectionMode,
        isSelected = isSelected,
        isHighlighted = isHighlighted,
        isEdited = isEdited,
        messageReactions = messageReactions,
        onMessageReactionsClick = onMessageReactionsClick,
        onBackgroundClick = onBackgroundClick,
        onMessageClick = onMessageClick,
        onMessageLongClick = onMessageLongClick,
        onSenderClick = onSenderClick,
        onReplySwipe = onReplySwipe,
        isWaveformTouched = isWaveformTouched.value,
        content = {
            Column {
                // The name is shown only when requested and present. A null color falls back to
                // Color.Unspecified, which defers to the text style.
                if (showSenderName && senderName != null) {
                    Text(
                        senderName,
                        color = senderNameColor ?: Color.Unspecified,
                        style = AppTheme.typography.label,
                    )
                }
                // The saved position is looked up by message id and is null when the map has no
                // entry for this message.
                AudioStream(
                    waveform = waveform,
                    playerState = playerState,
                    duration = duration,
                    playbackPosition = audioPlaybackPositionsByMessageId[id],
                    replyTo = replyTo,
                    isWaveformTouched = isWaveformTouched,
                    onAudioPlaybackButtonClick = onAudioPlaybackButtonClick,
                    onWaveformProgressChangeCompleted = onWaveformProgressChangeCompleted,
                    onWaveformTouch = onWaveformTouch,
                )
                if (transcriptionStatus != null && transcription != null) {
                    // This passes -1 as the highlight index and null as the position supplier. In
                    // TranscriptionContent the highlight becomes null ?: -1 even while playing, so
                    // no word matches and every word gets the dashed underline.
                    TranscriptionContent(
                        transcriptionStatus,
                        transcription,
                        isPlaying,
                        -1,
                        onTranscriptionClick,
                        null,
                    )
                }
                // A null status means not requested, so the button stays clickable. The click does
                // nothing when onTranscribeClick is null.
                TranscriptionButton(
                    transcriptionStatus,
                    transcriptionStatus != null,
                    onClick = { onTranscribeClick?.invoke() },
                )
                Text(time, style = AppTheme.typography.label)
            }
        },
    )
}

/**
 * Chooses among three looks. Not requested: tinted circle, padding, clickable, icon and request
 * label. Requested and Failed: no background or inner padding, not clickable, failure icon and
 * label in the secondary color. Requested otherwise: not clickable, with a loading indicator until
 * status is Done, then an icon. Both of these states share one label.
 */
@Composable
fun TranscriptionButton(
    status: MessageKind?,
    isTranscriptionRequested: Boolean,
    onClick: () -> Unit,
) {
    val failedColor = AppTheme.colors.text.secondary
    // The modifier is remembered per requested-and-status pair. The alpha of 0.1 gives the pill
    // background, while 0 plus zero inner padding flattens it for the failed state.
    val modifier = remember(isTranscriptionRequested, status) {
        val failed = status == MessageKind.Failed
        Modifier
            .padding(start = Dimens.paddingMedium, top = Dimens.paddingMedium, end = Dimens.paddingMedium)
            .background(
                Color.Black.copy(alpha = if (isTranscriptionRequested && failed) 0f else 0.1f),
                CircleShape,
            )
            .padding(
                horizontal = if (isTranscriptionRequested && failed) 0.dp else Dimens.paddingXSmall,
                vertical = if (!isTranscriptionRequested || !failed) Dimens.paddingMedium else 0.dp,
            )
            .clickable(enabled = !isTranscriptionRequested, onClick = onClick)
    }
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        if (isTranscriptionRequested && status == MessageKind.Failed) {
            Icon(painterResource(2131231221), null, IconModifier, tint = failedColor)
            Text(
                stringResource(2131887405),
                ButtonLabelModifier,
                color = failedColor,
                style = AppTheme.typography.label,
            )
        } else {
            // A requested transcription that has neither failed nor finished shows progress.
            if (isTranscriptionRequested && status != MessageKind.Done) {
                LoadingIndicator(
                    modifier = ProgressIndicatorModifier,
                    strokeWidth = Dimens.progressStrokeWidth,
                )
            } else {
                Icon(painterResource(2131231411), null, IconModifier, tint = Palette.primary)
            }
            Text(
                stringResource(if (isTranscriptionRequested) 2131886770 else 2131887284),
                ButtonLabelModifier,
                color = Palette.primary,
                style = AppTheme.typography.label,
            )
        }
    }
}

/**
 * Builds the annotated transcription only once status is Done, and crossfades it in. A tap on a
 * word expands the text if it was ever truncated, then forwards the word.
 */
@Composable
fun TranscriptionContent(
    status: MessageKind?,
    transcription: List<String>,
    isPlaying: Boolean,
    highlightedWordIndex: Int,
    onTranscriptionClick: (String) -> Unit,
    playbackPosition: (() -> Int)?,
) {
    // These states live as long as this composable. isTruncated latches to true on the first
    // overflowing layout and never resets, so a later tap can still expand the text after a
    // re-layout stops overflowing.
    val isExpanded = remember { mutableStateOf(false) }
    val hasOverflow = remember { mutableStateOf(false) }
    val isTruncated = remember { mutableStateOf(false) }
    val annotatedTranscription = remember { mutableStateOf<AnnotatedString?>(null) }
    val highlightColor = AppTheme.colors.text.primary
    if (status == MessageKind.Done) {
        // The key includes the value playbackPosition returns during composition, so the string is
        // rebuilt whenever that value changes between recompositions.
        LaunchedEffect(transcription, status, isPlaying, playbackPosition?.invoke()) {
            // The supplier's index takes precedence over highlightedWordIndex. When not playing,
            // the index is -1, which matches no word.
            val highlighted = if (isPlaying) playbackPosition?.invoke() ?: highlightedWordIndex else -1
            // Example: the words hi and there with highlighted 1 produce "hi there", with a
            // dashedUnderline annotation on 0 to 2 holding hi and a dashedUnderlineHighlighted
            // annotation on 3 to 8 holding there. The joining space carries no annotation.
            annotatedTranscription.value = buildAnnotatedString {
                transcription.forEachIndexed { index, word ->
                    if (index > 0) append(' ')
                    val isHighlighted = index == highlighted
                    pushStringAnnotation(
                        if (isHighlighted) "dashedUnderlineHighlighted" else "dashedUnderline",
                        word,
                    )
                    if (isHighlighted) {
                        withStyle(SpanStyle(color = highlightColor)) { append(word) }
                    } else {
                        append(word)
                    }
                    // pop closes this word's annotation. withStyle already closed its own style,
                    // so each word's annotation ends right at the word.
                    pop()
                }
            }
        }
    }
    // Until the effect has produced the string, the Done state renders nothing. Any other status
    // renders nothing at all.
    Crossfade(targetState = status, label = "transcriptionCrossfade") { targetStatus ->
        val text = annotatedTranscription.value
        if (targetStatus == MessageKind.Done && text != null) {
            // On each layout, the overflow flag is stored and the truncation latch is updated.
            // Tapping a word while truncated sets isExpanded, which lifts the 8-line cap.
            TranscriptionText(
                text = text,
                isExpanded = isExpanded.value,
                onTextLayout = { result ->
                    hasOverflow.value = result.hasVisualOverflow
                    isTruncated.value = isTruncated.value || result.hasVisualOverflow
                },
                onTranscriptionClick = { item ->
                    if (isTruncated.value) isExpanded.value = true
                    onTranscriptionClick(item)
                },
            )
        }
    }
}

/**
 * Returns the rectangles covered by characters start to end in this layout, as Compose rects in
 * layout pixels.
 */
fun TextLayoutResult.getRegionRects(
    region: Region,
    start: Int,
    end: Int,
): ArrayList<androidx.compose.ui.geometry.Rect> {
    val path = getPathForRange(start, end)
    val bounds = path.getBounds()
    // The clip is the path's bounds with fractional edges truncated to whole pixels, so the region
    // is computed inside that integer box.
    val clip = Region(Rect(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt()))
    // setPath replaces the region's previous contents with the area of the path inside the clip.
    region.setPath(path.asAndroidPath(), clip)
    val rects = ArrayList<androidx.compose.ui.geometry.Rect>()
    val iterator = RegionIterator(region)
    // RegionIterator walks the region's non-overlapping rectangles one by one. Each step fills a
    // fresh Rect, and the loop returns the collected list once next reports that none are left, so
    // an empty range yields an empty list.
    while (true) {
        val rect = Rect()
        if (!iterator.next(rect)) {
            return rects
        }
        rects.add(rect.toComposeRect())
    }
}
