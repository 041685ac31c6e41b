/*
 * Draws centred chat bubbles for messages and turns their text into styled, tappable text.
 * LooperMessageBubble works out mention names and the display text, then passes them to
 * LooperMessageContent inside a shadowed, width-capped bubble. LooperMessageContent colours two
 * fixed phrases for admin and system messages. For other types it swaps each mention placeholder
 * for a coloured name tagged as "user" and can highlight a search query. A tap is turned into a
 * character offset through the last text layout, then into the name under it, and finally into
 * that name's key in the map passed to onClick.
 */
package app.chat.input

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import format.getAdminMessageText
import format.getMentionNameMap
import gestures.tapGestures
import app.collections.LooperNameMap
import messages.MessageType
import search.highlightMatches
import theme.AppTheme
import theme.Dimens
import util.splitKeepingDelimiters
import ws.loops.common.model.Message

/**
 * Outer container modifier for the bubble: full width with small vertical padding, created once
 * and shared by every bubble.
 */
val fullWidthModifier =
    Modifier
        .padding(vertical = Dimens.paddingSmall)
        .fillMaxWidth()

@Composable
fun LooperMessageContent(
    modifier: Modifier = Modifier,
    text: String,
    message: Message,
    mentionNameMap: Map<String, String>,
    highlight: String? = null,
    onClick: (String) -> Unit,
) {
    // Admin and system messages get phrase colouring only; every other type goes through mention
    // replacement and highlighting.
    val annotatedText: AnnotatedString = when (message.type) {
        MessageType.ADMIN, MessageType.SYSTEM -> {
            val context = LocalContext.current
            val keywordColor = AppTheme.palette.mention
            // Keyed on text alone; the context and colour are read before remember, so a theme
            // change does not rebuild the styled string.
            remember(text) {
                buildAnnotatedString {
                    // Colours the two fixed phrases of the message where they occur in the text
                    val first = context.getString(2131887387)
                    val firstIndex = text.indexOf(first)
                    val second = context.getString(2131886204)
                    val secondIndex = text.indexOf(second)
                    append(text)
                    // Each span ends at start plus length, so a 5-character phrase found at index
                    // 10 is coloured over 10 to 15.
                    addStyle(SpanStyle(color = keywordColor), firstIndex, first.length + firstIndex)
                    addStyle(SpanStyle(color = keywordColor), secondIndex, second.length + secondIndex)
                }
            }
        }
        else -> {
            // Placeholders are filled by position from these values: the first placeholder token
            // gets the first value, the second gets the second, and so on.
            val mentionNames = mentionNameMap.values.toList()
            val mentionColor = AppTheme.palette.mention
            val highlightColor = AppTheme.colors.highlight
            // Rebuilt only when the text, the mention names or the highlight query change.
            remember(text, mentionNames, highlight) {
                buildAnnotatedString {
                    val tokens = splitKeepingDelimiters(text, Regex("\\s+"))

                    // The text as displayed, used to locate highlight matches
                    var plainText = ""
                    // Advances only when a placeholder is replaced; with 2 names and 3 placeholder
                    // tokens, the third token is appended unchanged.
                    var mentionIndex = 0
                    for (token in tokens) {
                        // Tokens starting with U+FFFC stand for mentions, filled in order from mentionNames.
                        val isPlaceholderOrMentionSpan = token.startsWith("\uFFFC")
                        if (isPlaceholderOrMentionSpan && mentionIndex < mentionNames.size) {
                            val mentionName = mentionNames[mentionIndex++]
                            // The "user" annotation covers exactly the appended name because pop
                            // closes it straight after; onTextClick looks up this tag.
                            pushStringAnnotation("user", mentionName)
                            withStyle(SpanStyle(color = mentionColor)) {
                                append(mentionName)
                            }
                            pop()
                            plainText += mentionName
                        } else {
                            // Append non-mention text as-is
                            append(token)
                            plainText += token
                        }
                    }
                    // plainText holds exactly what was appended, character for character, so match
                    // positions found in it line up with the builder's text.
                    if (highlight != null && highlight.isNotBlank()) {
                        highlightMatches(plainText, highlight, highlightColor, 0)
                    }
                }
            }
        }
    }

    // Maps a character offset to the mentioned user and reports that user's key
    val onTextClick: (Int) -> Unit = remember(annotatedText, mentionNameMap, onClick) {
        { offset ->
            annotatedText.getStringAnnotations("user", offset, offset).firstOrNull()?.let { annotation ->
                mentionNameMap.entries.firstOrNull { it.value == annotation.item }?.let { onClick(it.key) }
            }
        }
    }
    // The interaction source is kept across recompositions so the gesture modifier keeps the same
    // instance.
    val interactionSource = remember { MutableInteractionSource() }
    // Holds the latest layout written by onTextLayout; until the first layout it is null and taps
    // are ignored.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Uses the layout to map the tap position to a character offset, which onTextClick resolves to
    // an annotation.
    val onTap: (Offset) -> Unit = remember(onTextClick) {
        { position ->
            layoutResult.value?.let { onTextClick(it.getOffsetForPosition(position)) }
        }
    }
    // Long presses are accepted but do nothing.
    val onLongPress: (Offset) -> Unit = remember { { _: Offset -> } }
    val textModifier = modifier.tapGestures(interactionSource, onTap, onLongPress)
    val textStyle = AppTheme.textStyles.body
    val textColor = AppTheme.colors.content.primary
    val onTextLayout: (TextLayoutResult) -> Unit = remember { { result -> layoutResult.value = result } }

    // Centred, ellipsised text whose layout is reported back for tap hit-testing.
    Text(
        text = annotatedText,
        modifier = textModifier,
        color = textColor,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        onTextLayout = onTextLayout,
        style = textStyle,
    )
}

@Composable
fun LooperMessageBubble(
    message: Message,
    knownLoopersNameMap: LooperNameMap,
    highlight: String? = null,
    onClick: (String) -> Unit,
) {
    val context = LocalContext.current
    // Read once with no key; it is the name compared against the first mention to spot an unknown
    // admin.
    val unknownAndroidLooperName = remember { context.getString(R.string.unknown_android_looper_name) }
    val mentionNameMap = remember(message.text, message.mentionedProfiles, knownLoopersNameMap) {
        message.getMentionNameMap(context, knownLoopersNameMap, false)
    }
    // An empty map gives null from firstOrNull, so the message is not treated as coming from an
    // unknown admin.
    val isUnknownAdminMessage = remember(mentionNameMap) {
        mentionNameMap.values.firstOrNull() == unknownAndroidLooperName
    }
    // The displayed text comes from getAdminMessageText, not straight from message.text.
    val adminMessageText = remember(message, isUnknownAdminMessage) {
        message.getAdminMessageText(
            context,
            isUnknownAdminMessage,
        )
    }

    Box(modifier = fullWidthModifier, contentAlignment = Alignment.Center) {
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        val bubbleColor = AppTheme.colors.bubbleBackground
        // Caps the bubble at 75% of the screen, e.g. a 400dp-wide screen gives a 300dp maximum;
        // rebuilt when width or colour changes.
        val modifier = remember(screenWidthDp, bubbleColor) {
            Modifier
                .shadow(1.dp, Dimens.bubbleShape)
                .background(bubbleColor, Dimens.bubbleShape)
                .padding(Dimens.paddingMedium)
                .widthIn(max = (screenWidthDp * 0.75f).dp)
        }

        LooperMessageContent(modifier, adminMessageText, message, mentionNameMap, highlight, onClick)
    }
}
