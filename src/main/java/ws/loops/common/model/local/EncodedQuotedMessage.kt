package ws.loops.common.model.local

import java.io.Serializable

/** A quoted message known here only by its id. */
data class EncodedQuotedMessage(val id: String) : Serializable
