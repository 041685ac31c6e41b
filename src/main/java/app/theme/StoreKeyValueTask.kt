/*
 * Stores value in session under TokenKeys.prefix + "_" + keySuffix, passed through e_2.O0 first.
 */
package app.theme

import com.bumptech.glide.e_2

internal class StoreKeyValueTask(
    private val session: Session,
    private val keySuffix: String,
    private val value: String
) {

    suspend fun run() {
        val key = e_2.O0(
            TokenKeys.prefix + "_$keySuffix"
        )
        session.put(key, value)
    }
}
