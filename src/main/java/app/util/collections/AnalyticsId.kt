package app.util.collections

import java.util.UUID

/** The id that a GIF search client sends with each request (`random_id`): one random id per client. */
class AnalyticsId {
    val randomId: String = UUID.randomUUID().toString()
}
