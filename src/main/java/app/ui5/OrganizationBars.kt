package app.ui5

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.channel.ToolBarTitle
import app.channel.ToolbarTitle
import app.theme.ClickableAction
import app.theme.Dimens
import app.toolbar.ToolbarText

/** A bar with its [navigationIcon] and [title], as the edit organization screen calls it. */
@Composable
fun ToolBar(title: ToolBarTitle, navigationIcon: ClickableAction) = ToolbarTitle(ToolbarText(title.title), navigationIcon)

/** The screens' line between sections (app.ui's). */
@Composable
fun Divider() = app.ui.Divider()

/** The space between two items of a section. */
@Composable
fun ItemSpacer() = Spacer(Modifier.height(Dimens.itemSpacing))
