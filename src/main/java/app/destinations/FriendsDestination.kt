package app.destinations

/**
 * The friends picker, whose picked people the new loop screen receives. No file of the tree holds that picker: the
 * new loop screen's recipient of its result is any destination's (the screen's own list picks the people).
 */
typealias FriendsDestination = com.ramcosta.composedestinations.spec.DestinationSpec
