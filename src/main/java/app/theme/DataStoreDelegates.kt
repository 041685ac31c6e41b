package app.theme

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore as preferencesDataStoreOf

/**
 * Created once at file level, so every Context reads the same delegate. A corrupted file is
 * replaced by empty preferences.
 */
private val preferencesDataStore = preferencesDataStoreOf("preferences", ReplaceFileCorruptionHandler { emptyPreferences() })

/**
 * Preferences data store kept in the "preferences" file.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore
