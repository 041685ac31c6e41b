package workmanager

/** Foreground notification id (and, as a string, channel id) of MarkAsDeliveredWorker. */
const val MARK_AS_DELIVERED_NOTIFICATION_ID = 673975075
