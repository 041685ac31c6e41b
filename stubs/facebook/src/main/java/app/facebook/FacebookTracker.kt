// Stand-in for the Facebook SDK's app-events tracking (com.facebook.android:facebook-core, not served): an ad-measurement
// service that is not rebuilt. track runs the app's update against this device's tracking state (the campaign
// parameters that AppsFlyer's conversion data gives) and keeps it; nothing is sent.
package app.facebook

object FacebookTracker {
    class Session internal constructor() {
        var campaignParams: Map<String, String> = emptyMap()
            private set

        fun setCampaignParams(params: Map<String, String>) {
            campaignParams = params.toMap()
        }
    }

    val session = Session()

    suspend fun track(update: (Session) -> Unit): Result<Unit> = runCatching { update(session) }
}
