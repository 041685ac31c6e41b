package app.ui5

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.Dimens
import ws.loops.app.R

/** The space below the todo summary's last category. */
@Composable
fun TodoSummaryFooter() = Spacer(Modifier.height(Dimens.spacingMedium))

/** The todo summary before its categories are loaded. */
@Composable
fun TodoSummaryEmpty() = Text(stringResource(R.string.empty_todo_screen_text))
