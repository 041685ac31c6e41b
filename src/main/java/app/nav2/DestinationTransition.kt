package app.nav2

import com.ramcosta.composedestinations.spec.DestinationStyle

/**
 * How a destination is shown and enters and leaves the navigation host (compose-destinations'
 * DestinationStyle): TransitionType's fixed styles and the NavResolver transitions.
 */
interface DestinationTransition : DestinationStyle
