/*
 * Compose pieces and formatting helpers for channel and request screens. RequestDateSection draws
 * a label, a title and a date, with a colored vertical line joining consecutive sections.
 * ActionButton reuses a vector icon that is built once and cached in a file-level variable.
 * ConfirmDialog keeps the selected ActionState and hands it to shared options content.
 * TitledResultDialog returns edited text through a result navigator. The plain functions format
 * Joda times for channel lists, load resource fonts and choose an organization label from a
 * channel's members.
 */
package com.bumptech.glide

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.schedule.ui.SyncWindowOptionsContent
import java.time.LocalDateTime
import keys.NamedKey
import app.model2.ActionState
import app.model2.PublicUserProfile
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import com.ramcosta.composedestinations.result.ResultBackNavigator
import app.ui.screens3.TextInputScreen
import app.theme.ConversationColors
import app.theme.LoopTheme
import theme.ThemeTokens
import app.theme.ThemeTokens2
import ws.loops.common.model.Channel

/**
 * Converts the time of day to fractional hours.
 * E.g., 9:30 -> 9.5
 */
fun LocalDateTime.toFractionalHour(): Float =
    hour + minute / 60f

/**
 * Request date section: an optional colored bar with an all-caps label,
 * followed by a title and the formatted request date.
 */
@Composable
fun RequestDateSection(requestDate: DateTime, isFirst: Boolean = true, isLast: Boolean = true) {
    // The same color feeds the leading element and the connecting line drawn below, so the two
    // always match.
    val barColor = ConversationColors.accentRed
    Row(verticalAlignment = Alignment.Top) {
        // Only the first section shows the leading colored element; later sections widen the
        // label's horizontal padding from spacing2 to spacing4 instead.
        if (isFirst) {
            ColoredPadding(Modifier.padding(start = ThemeTokens.spacing4), barColor)
        }
        // Kotlin's uppercase() is locale-invariant, so the label's casing does not depend on the
        // device locale.
        Text(
            text = stringResource(2131887200).uppercase(),
            modifier = Modifier.padding(horizontal = if (isFirst) ThemeTokens.spacing2 else ThemeTokens.spacing4),
            color = ThemeTokens2.colorScheme.labelTertiary,
            style = ThemeTokens2.typography.label.copy(
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.5.sp,
                lineHeight = 20.sp,
            ),
        )
    }
    // The first section is inset 30.dp on both sides; later sections get no horizontal inset.
    val outerModifier = Modifier.padding(horizontal = if (isFirst) 30.dp else 0.dp)
    // Because padding comes before drawBehind, x = 0 is the left edge of the inset area. For a
    // column 100 px tall, the line runs from 0 to 50 px when isLast and from 0 to 100 px
    // otherwise, so the chain ends midway through the last section.
    val innerModifier = outerModifier.drawBehind {
        // Connecting line in the bar color; it stops halfway on the last section
        drawLine(
            color = barColor,
            start = Offset(0f, 0f),
            end = Offset(0f, if (isLast) size.height / 2f else size.height),
        )
    }

    Column(modifier = innerModifier) {
        Text(
            text = stringResource(2131887370),
            modifier = Modifier.padding(
                start = ThemeTokens.spacing4,
                top = ThemeTokens.spacing3,
                end = ThemeTokens.spacing4,
                bottom = ThemeTokens.spacing3,
            ),
            color = ThemeTokens2.colorScheme.label.primary,
            lineHeight = 20.sp,
            style = ThemeTokens2.typography.title.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = (-0.41).sp,
                lineHeight = 20.sp,
            ),
        )
        // The Joda pattern gives an abbreviated month, a two-digit day, a comma and a four-digit
        // year, appended after a single space.
        Text(
            text = stringResource(2131887072) + " " + requestDate.toString("MMM dd, yyyy"),
            modifier = Modifier.padding(start = ThemeTokens.spacing4, end = ThemeTokens.spacing4, bottom = ThemeTokens.spacing5),
            color = ThemeTokens2.colorScheme.label.secondary,
            style = ThemeTokens2.typography.body.copy(
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = (-0.41).sp,
                lineHeight = 20.sp,
            ),
        )
    }
}

/**
 * Holds the icon once built; it stays null until the first read of ModeEditOutlineB.
 */
private var cachedModeEditOutlineB: ImageVector? = null

/**
 * Builds the 24x24 "Outlined.ModeEditOutline" vector on first access, and every later access
 * returns that same instance.
 */
val ModeEditOutlineB: ImageVector
    get() {
        // Fast path for every access after the first.
        if (cachedModeEditOutlineB != null) return cachedModeEditOutlineB!!
        cachedModeEditOutlineB = ImageVector.Builder(name = "Outlined.ModeEditOutline", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The first path holds two closed subpaths, each starting at its own moveTo.
            path(fill = SolidColor(Color.Black)) {
                moveTo(3.0f, 21.0f)
                lineToRelative(3.75f, 0.0f)
                lineTo(17.81f, 9.94f)
                lineToRelative(-3.75f, -3.75f)
                lineTo(3.0f, 17.25f)
                lineTo(3.0f, 21.0f)
                close()
                moveTo(5.0f, 18.08f)
                lineToRelative(9.06f, -9.06f)
                lineToRelative(0.92f, 0.92f)
                lineTo(5.92f, 19.0f)
                lineTo(5.0f, 19.0f)
                lineTo(5.0f, 18.08f)
                close()
            }
            // The second path is a separate shape near the top-right, with its rounded ends drawn
            // by relative cubic curves.
            path(fill = SolidColor(Color.Black)) {
                moveTo(18.37f, 3.29f)
                curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                lineToRelative(-1.83f, 1.83f)
                lineToRelative(3.75f, 3.75f)
                lineToRelative(1.83f, -1.83f)
                curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                lineTo(18.37f, 3.29f)
                close()
            }
        }.build()
        return cachedModeEditOutlineB!!
    }

// region -- Action Button ---------------------------------------------------------

@Composable
fun ColumnScope.ActionButton(isSubmitEnabled: Boolean, onClick: () -> Unit) {
    // remember without keys builds the modifier once per composition, so later changes to the
    // ThemeTokens values are not picked up while this button stays composed.
    val buttonModifier = remember {
        Modifier
            .align(Alignment.CenterHorizontally)
            .padding(end = ThemeTokens.contentPadding, bottom = ThemeTokens.contentPadding)
            .size(ThemeTokens.buttonSize)
    }
    val iconModifier = remember {
        Modifier.padding(horizontal = ThemeTokens.iconPadding)
    }

    // The button is disabled whenever isSubmitEnabled is false. Elevation drops from 2.dp to 0
    // while pressed, and the icon has a null contentDescription, so accessibility services treat
    // it as decorative.
    Button(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = isSubmitEnabled,
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp, pressedElevation = 0.dp),
        contentPadding = ThemeTokens.buttonPadding,
        colors = ButtonDefaults.buttonColors(containerColor = ThemeTokens2.palette.accent1),
        content = {
            Icon(
                imageVector = ModeEditOutlineB,
                contentDescription = null,
                modifier = iconModifier,
            )
        },
    )
}

// endregion

// region -- Confirm Dialog ---------------------------------------------------------

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmDialog(
    initialState: ActionState = ActionState.OFF,
    onDismiss: () -> Unit,
    onConfirm: (ActionState) -> Unit,
) {
    // The color is read on every recomposition, but the remembered dialogModifier keeps the value
    // from the first composition.
    val backgroundColor = LoopTheme.getLoopColors().surface.raised
    val dialogModifier = remember {
        Modifier
            .background(color = backgroundColor, shape = ThemeTokens.dialogShape)
            .padding(ThemeTokens.contentPadding)
    }
    // Seeded from initialState only once; later changes to initialState are ignored, and plain
    // remember does not survive activity recreation.
    val selectedState = remember { mutableStateOf(initialState) }
    BasicAlertDialog(
        onDismissRequest = { onDismiss() },
        modifier = dialogModifier,
    ) {
        // The state is widened to MutableState<Any?> to fit SyncWindowOptionsContent. The confirm
        // lambda casts the value back to ActionState, so the content must write only ActionState
        // values. The function's result is invoked immediately inside the dialog.
        @Suppress("UNCHECKED_CAST")
        SyncWindowOptionsContent(
            selectedState as MutableState<Any?>,
            onDismiss,
            { onConfirm(it as ActionState) },
            1,
        )()
    }
}

// endregion

// region -- Titled Dialog -----------------------------------------------------------

@Composable
fun TitledResultDialog(title: String, resultNavigator: ResultBackNavigator<String>) {
    // rememberSaveable keeps the edited text across recreation; title only seeds it, so a later
    // title change does not reset what the user typed.
    val textState = rememberSaveable { mutableStateOf(title) }

    val heading = stringResource(2131887394)
    val label = stringResource(2131887027)
    val stringValue = textState.value
    val button = stringResource(2131887028)

    // Arguments are positional: edits overwrite textState, the first navigation callback goes back
    // with no result, and the second returns the current text.
    TextInputScreen(
        heading,
        label,
        stringValue,
        button,
        { textState.value = it },
        { resultNavigator.navigateBack() },
        { resultNavigator.navigateBack(textState.value) },
    )
}

// endregion

// region -- Utility Functions --------------------------------------------------------

/**
 * Formats a channel's updatedAt time:
 * - Today: "HH:mm" or "hh:mm aa", following the device's 24-hour setting
 * - Otherwise: "MMM dd" (e.g., "Jan 15")
 */
fun Channel.formatChannelTime(context: Context): String {
    val time = updatedAt
    // Compares today's date with updatedAt's date in the default time zone. For example, an update
    // at 16:50 today gives "16:50" or "04:50 PM", while one from yesterday falls through to "MMM
    // dd".
    val isSameDay = LocalDate().compareTo(LocalDate(time)) == 0
    if (isSameDay) {
        val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm aa"
        return updatedAt.toString(pattern)
    }
    return updatedAt.toString("MMM dd")
}

/**
 * Formats the time as "HH:mm" (e.g., "16:50").
 */
fun formatHour(time: DateTime?): String {
    // The formatter is built on every call; the pattern always uses the 24-hour clock, whatever
    // the device setting.
    val instance = DateTimeFormat.forPattern("HH:mm")
    return instance.print(time) ?: ""
}

/**
 * Blocking loading makes the font available on first use, and empty variation settings leave the
 * font's default axes unchanged.
 */
@OptIn(ExperimentalTextApi::class)
fun resourceFont(resId: Int, weight: FontWeight = FontWeight.Normal): Font =
    Font(resId, weight, FontStyle.Normal, FontLoadingStrategy.Blocking, FontVariation.Settings())

fun namedKey(name: String): NamedKey = NamedKey(name)

// endregion

/**
 * Returns the organization name shared by the channel's members outside the
 * current organization, or null when there is none or there are several.
 */
fun Channel.getLoopExtrasLabel(): String? {
    // Organization id -> name, skipping the current organization
    val orgNames = mutableMapOf<String, String?>()
    // myOrgId may be null; in that case every member organization with an id is counted.
    val myOrgId = d_2.d?.organizationId

    // Members without an organization id are skipped, and for an organization seen more than once
    // only its first member's name is kept.
    members.forEach { member: PublicUserProfile ->
        val orgId = member.organization?.organizationId
        if (orgId != null && myOrgId != orgId && !orgNames.containsKey(orgId)) {
            orgNames[orgId] = member.organization?.organizationName
        }
    }

    // Members from orgs A, A and B give two keys and return null. Members only from A return A's
    // name, which may itself be null. No other organizations also yields null.
    return if (orgNames.size > 1) null else orgNames.values.firstOrNull()
}
