package domain

import app.model2.PublicUserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A value derived from the signed-in profile, chosen by [kind]: 18 is its email (the upgrade dialog's admin email;
 * empty without a profile).
 */
fun DerivedFlow(source: Flow<PublicUserProfile?>, kind: Int): Flow<String> = source.map { profile ->
    when (kind) {
        18 -> profile?.email.orEmpty()
        else -> throw IllegalArgumentException("no derived value of kind $kind")
    }
}
