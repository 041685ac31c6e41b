package destinations

import app.nav2.DestinationTransition
import app.nav2.TransitionType

/** The host's bottom-sheet style (TransitionType.BottomSheet), as HomeBottomSheetScreen names it. */
val BottomSheetTransition: DestinationTransition get() = TransitionType.BottomSheet
