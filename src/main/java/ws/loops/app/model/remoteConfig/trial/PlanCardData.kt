/*
 * Serializable card text for a plan, with title, subtitle and highlight all nullable.
 */
package ws.loops.app.model.remoteConfig.trial

import java.io.Serializable

data class PlanCardData(
    val title: String?,
    val subtitle: String?,
    val highlight: String?,
) : Serializable
