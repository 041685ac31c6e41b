package app.sync

import ws.loops.app.core.LoopsActivity

/**
 * Hands the view models the launcher activity while it is alive (MessageRelay holds it from LoopsActivity.onCreate
 * to onDestroy), for its messages.
 */
interface ActivityProvider {
    val activity: LoopsActivity?
}
