/*
 * Shows a bottom sheet for turning HD media on or off and returns the choice to the caller.
 * MediaQualityBottomSheet collects isHdSelected from the view model. It writes that value to the
 * result navigator whenever it changes, and passes it to HdrSelector with a callback that calls
 * model.setHdr. HdrSelector builds its modifiers once and delegates the options to
 * MediaQualityOptions inside SheetContainer. TitleSubtitleRow lays out a title, an optional
 * subtitle and a selection indicator in one row.
 */
package app.sheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.Dimens
import app.theme.LoopTheme
import app.ui.SheetContainer
import app.ui5.SelectionIndicator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import ws.loops.app.viewModel.MediaQualityBottomSheetViewModel

/**
 * Diameter passed to SelectionIndicator in each TitleSubtitleRow.
 */
private val SelectorSize = 22.dp

@Composable
internal fun MediaQualityBottomSheet(
    model: MediaQualityBottomSheetViewModel = hiltViewModel(),
    resultNavigator: ResultBackNavigator<Boolean>,
) {
    val isHdSelected by model.isHdSelected.collectAsState()
    // Back only navigates; no result is set here, so the caller gets whatever the effect below
    // last stored.
    BackHandler(onBack = remember(resultNavigator) { { resultNavigator.navigateBack() } })
    // The choice goes back as the sheet's result when it opens and again each time it changes.
    LaunchedEffect(isHdSelected) {
        // With a true, false, true sequence, the result is set three times and the last value,
        // true, is what the caller receives.
        resultNavigator.setResult(isHdSelected)
    }
    // Because isHdSelected is one of the remember keys, each change creates a new callback,
    // although the lambda itself only uses model.
    HdrSelector(
        enabled = isHdSelected,
        onHdrSelected = remember(model, resultNavigator, isHdSelected) {
            { model.setHdr(it) }
        }
    )
}

@Composable
internal fun HdrSelector(
    enabled: Boolean,
    onHdrSelected: (Boolean) -> Unit,
) {
    val backgroundColor = LoopTheme.lightColors.background.surface
    // remember has no keys, so backgroundColor is captured once, from the first composition.
    val modifier = remember {
        Modifier.fillMaxWidth()
            .background(backgroundColor)
            .padding(horizontal = Dimens.contentPadding)
            .navigationBarsPadding()
            .imePadding()
    }
    // Shared by the quality options
    val optionModifier = remember {
        Modifier.fillMaxWidth()
            .padding(vertical = Dimens.contentPadding)
            .clip(Dimens.optionShape)
    }
    SheetContainer(modifier = modifier) {
        // Positional arguments must follow MediaQualityOptions' parameter order, with the shared
        // modifier first and the enabled flag last.
        MediaQualityOptions(optionModifier, onHdrSelected, enabled)
    }
}

@Composable
internal fun TitleSubtitleRow(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    enabled: Boolean,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the text column take all width left after the indicator, which keeps the
        // indicator at the row's end.
        val textModifier = remember { Modifier.weight(1f) }
        Column(modifier = textModifier) {
            Text(
                text = title,
                color = LoopTheme.lightColors.text.primary,
                style = LoopTheme.typography.title,
            )
            // With a null subtitle, only the title line is drawn and the column shrinks to one
            // line.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = LoopTheme.lightColors.text.secondary,
                    style = LoopTheme.typography.subtitle,
                )
            }
        }
        // enabled only drives the indicator's selected look; the row itself adds no click
        // handling.
        SelectionIndicator(SelectorSize, enabled)
    }
}
