package ws.loops.common.messaging.api

import ka.b_2

enum class CancelReason {
    /**
     * The annotation value is fixed per constant. Renaming a constant leaves it unchanged, but
     * MessageMarkedAsRead carries "messageRead", not its own name.
     */
    @b_2("messageDeleted")
    MessageDeleted,
    
    @b_2("messageRead")
    MessageMarkedAsRead,
}
