/*
 * Stores a string under the name rejectedJoinRequestOrgIdKeyName, then an underscore, then the
 * key, so key abc gives that prefix followed by _abc.
 */
package app.theme

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.theme.PreferenceKeys.rejectedJoinRequestOrgIdKeyName

fun MutablePreferences.putSuffixedString(key: String, value: String) {
    this[stringPreferencesKey("${rejectedJoinRequestOrgIdKeyName}_${key}")] = value
}
