package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Dimens

/** A gap of [Dimens.medium] in a column. */
@Composable
fun VerticalSpacerMedium() = Spacer(Modifier.height(Dimens.medium))

/** A gap of [Dimens.large] in a column. */
@Composable
fun VerticalSpacerLarge() = Spacer(Modifier.height(Dimens.large))
