package appbar

import androidx.compose.runtime.Composable
import app.channel.ToolBarTitle
import app.theme.ClickableAction
import app.theme.LoopsTopAppBar
import app.theme.TopBarButton
import app.theme.TopBarIcon

/** A screen's top bar with its back action ([LoopsTopAppBar]), as ixvomex.MediaSummaryContent's second kind calls it. */
@Composable
fun toolBar(title: ToolBarTitle, iconWithAction: ClickableAction) =
    LoopsTopAppBar(title, TopBarButton(TopBarIcon.Back, iconWithAction.onClick))
