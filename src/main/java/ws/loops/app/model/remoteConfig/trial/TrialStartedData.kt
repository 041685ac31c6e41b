/*
 * Remote-config model of trial-started content; subtitle and actionButtonText must be passed,
 * every other field defaults to null.
 */
package ws.loops.app.model.remoteConfig.trial

data class TrialStartedData(
    val title: String? = null,
    val subtitle: String?,
    val footer: String? = null,
    val actionButtonText: String?,
    val presentationMode: PresentationMode? = null,
    val timelineItems: List<TrialStartedItem>? = null,
    val items: List<TrialStartedItem>? = null,
) {
    companion object
}
