/*
 * Builds one of two untyped composable lambdas, chosen by an integer kind, that both share a
 * MutableState passed in without a fixed type. Kind 0 yields a per-index tab icon that compares
 * the state's TabState index with its own index. Any other kind yields a BoxScope decoration whose
 * button writes false into that same state. The caller must pass a state whose value type matches
 * the kind, since each branch casts it.
 */
package app.chat.input

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import components.OnboardingButton
import components.TabIndicator
import theme.AppTheme
import theme.Dimens

/**
 * 0. Tab icon: the search icon for the first tab, an indicator for the others.
 * 1. Onboarding decoration with a button at the bottom.
 */
private fun CategoryTabDecoration(kind: Int, selectedTab: MutableState<*>): Any =
    when (kind) {
      0 -> {
        // Each call renders the tab at position index and tints it active only when index equals
        // the TabState's index; with index 2 selected, only tab 2 is active.
        val tab: @Composable (Int) -> Unit = { index ->
          val selectedColor =
              if ((selectedTab.value as TabState).index == index) {
                AppTheme.colors.icon.active
              } else {
                AppTheme.colors.icon.inactive
              }

          if (index == 0) {
            Image(
                painter = painterResource(R.drawable.round_search_24),
                contentDescription = null,
                colorFilter = ColorFilter.tint(selectedColor),
            )
          } else {
            // Forces left-to-right layout for the indicator whatever the surrounding layout
            // direction is.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
              TabIndicator(selectedColor)
            }
          }
        }
        tab
      }

      else -> {
        // Any kind other than 0, including negative values, lands here; the button is pinned to
        // the bottom start of the box, and its click writes false into the shared state.
        val decoration: @Composable BoxScope.() -> Unit = {
          OnboardingButton(
              modifier =
                  Modifier.align(Alignment.BottomStart).padding(bottom = Dimens.spacingSmall),
              onClick = {
                @Suppress("UNCHECKED_CAST") val state = selectedTab as MutableState<Boolean>
                state.value = false
              },
          )
        }
        decoration
      }
    }
