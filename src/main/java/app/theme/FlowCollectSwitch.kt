package app.theme

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A stored preference the onboarding screens show, by kind, from the preferences' data: kind 1 is the onboarding
 * (work) email, empty until one is stored.
 */
fun FlowCollectSwitch(data: Flow<Preferences>, kind: Int): Flow<String> = when (kind) {
    1 -> data.map { prefs -> prefs[PreferenceKeys.onboardingEmailKey] ?: "" }
    else -> throw IllegalArgumentException("no stored value of kind $kind")
}
