package app.theme

import ws.loops.app.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search

// The action icons that the screens' top bars and rows use. `ResourceIconBase.java`, `CloseActionIcon.java`,
// `FilledDoneIcon.java` and `SearchIcon.java` are their compiled forms (each building Material's filled vector by hand);
// they stay out of the build.

/** The back action: the app's back drawable. */
object ResourceIconBase : ActionIcon(iconRes = 2131231224, labelRes = 2131886229) {
    /** The back action's icon, as the country picker's bar names it. */
    val back: ActionIcon get() = this

    /** The same, as the edit organization screen names it. */
    @get:JvmName("getBackIcon")
    val Back: ActionIcon get() = this

    /** The same, as the todo search's bar (ixvomex.MediaSummaryContent) names it. */
    val BackArrow: ActionIcon get() = this
}

object CloseActionIcon : ActionIcon(imageVector = Icons.Filled.Close, labelRes = 2131886311)

object FilledDoneIcon : ActionIcon(imageVector = Icons.Filled.Done, labelRes = 2131886466)

object SearchIcon : ActionIcon(imageVector = Icons.Filled.Search, labelRes = 2131887221)

object MoreActionIcon : ActionIcon(imageVector = Icons.Filled.MoreVert, labelRes = R.string.more_actions)
