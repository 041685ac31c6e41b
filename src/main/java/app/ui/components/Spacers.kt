package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Dimens

/** A gap of the app's item spacing between two things in a row. */
@Composable
fun HorizontalSpacer() {
    Spacer(Modifier.width(Dimens.itemSpacing))
}

/** A gap of the app's item spacing between two things in a column. */
@Composable
fun VerticalSpacer() {
    Spacer(Modifier.height(Dimens.itemSpacing))
}

/** A small gap ([Dimens.spacingSm]) in a column. */
@Composable
fun VerticalSpacerSmall() {
    Spacer(Modifier.height(Dimens.spacingSm))
}

/** An extra small gap ([Dimens.spacingXs]) in a column. */
@Composable
fun VerticalSpacerXSmall() {
    Spacer(Modifier.height(Dimens.spacingXs))
}
