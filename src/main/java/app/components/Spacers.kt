package app.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Dimens

/** The small, medium and large gaps between an onboarding card's parts (Dimens' paddings). */
@Composable
fun SmallSpacer() = Spacer(Modifier.size(Dimens.paddingSmall))

@Composable
fun MediumSpacer() = Spacer(Modifier.size(Dimens.paddingMedium))

@Composable
fun LargeSpacer() = Spacer(Modifier.size(Dimens.paddingLarge))
