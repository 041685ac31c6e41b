package ws.loops.common.model.local

import java.io.Serializable

/** A user profile known here only by its id. */
data class EncodedPublicUserProfile(val id: String) : Serializable
