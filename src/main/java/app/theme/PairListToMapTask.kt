/*
 * Maps each looper's publicUserProfileId to its name, a later duplicate id overwriting an earlier
 * one, and passes the map through d_2.V0 twice.
 */
package app.theme

import app.model2.KnownLooper
import com.bumptech.glide.d_2

internal class PairListToMapTask(
    private val pairs: List<KnownLooper>
) {
    suspend fun run() = d_2.V0(d_2.V0(pairs.associate {
        it.publicUserProfileId to it.name
    }))
}
