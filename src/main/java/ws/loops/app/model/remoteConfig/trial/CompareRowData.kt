/*
 * Serializable row of a free-versus-pro comparison, with every field nullable.
 */
package ws.loops.app.model.remoteConfig.trial

import java.io.Serializable

data class CompareRowData(
    val title: String?,
    val freeString: String?,
    val proString: String?,
) : Serializable
