package app.theme

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import app.datastore.DataStoreFactory
import app.handler.DataStoreInitializer

/**
 * Created once at file level, so every Context reads the same delegate. The initializer supplies
 * empty preferences.
 */
private val preferencesDataStore = DataStoreFactory.create("preferences", DataStoreInitializer { emptyPreferences() })

/**
 * Preferences data store kept in the "preferences" file.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore
