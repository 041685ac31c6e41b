/*
 * Decides from a three-valued state whether a setting is shown and which click handler its content
 * gets. The caller's content lambda receives the handler to attach, so the same row opens the
 * feature or prompts an upgrade. In the upgrade case the content and a lock badge share a box,
 * with the badge pinned past the top-end corner by the two offsets.
 */
package app.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.sync.ControlState
import app.theme.LoopTheme
import app.theme.ThemeTokens3

/** Offset of the upgrade badge relative to the top-end corner of the setting. */
val FeatureEdgePadding = 8.dp
/**
 * With x = +8dp and y = -8dp the badge moves outward and up past the corner. Offset mirrors x in
 * right-to-left layouts.
 */
val UpgradeIconNegativeOffset = (-8).dp

/**
 * Renders a feature setting based on its [ControlState].
 *
 * - [ControlState.ENABLED]: renders [content] with [onEnabledClick].
 * - [ControlState.UPGRADE_REQUIRED]: renders [content] with [onShowUpgradeClick] and a lock badge.
 * - [ControlState.HIDDEN]: renders nothing.
 */
@Composable
fun showFeatureSetting(
  featureSetting: ControlState,
  onEnabledClick: () -> Unit,
  onShowUpgradeClick: () -> Unit,
  content: @Composable (onClick: () -> Unit) -> Unit,
) {
  // Each branch decides both whether content is composed and which callback it is wired to.
  when (featureSetting) {
    ControlState.ENABLED -> content(onEnabledClick)
    ControlState.UPGRADE_REQUIRED -> {
      Box {
        // Box draws its children in order, so composing the content first keeps the badge drawn on
        // top of it.
        content(onShowUpgradeClick)
        // Modifier order matters here. Clip comes before background, so the rectangular fill shows
        // as a circle. Padding comes after background, so the fill covers the whole badge while
        // the glyph is inset.
        Icon(
          painter = painterResource(id = app.ui4.R.drawable.ic_baseline_lock_16),
          contentDescription = stringResource(id = app.ui4.R.string.accessibility_upgrade_required),
          modifier = Modifier
            .size(ThemeTokens3.badgeSize)
            .offset(x = FeatureEdgePadding, y = UpgradeIconNegativeOffset)
            .clip(CircleShape)
            .align(Alignment.TopEnd)
            .background(color = LoopTheme.getLoopColors().badge.background, shape = RectangleShape)
            .padding(ThemeTokens3.badgePadding),
          tint = LoopTheme.getLoopColors().badge.content,
        )
      }
    }
    // Neither the content nor either callback is composed, so the setting takes no clicks.
    ControlState.HIDDEN -> {}
  }
}
