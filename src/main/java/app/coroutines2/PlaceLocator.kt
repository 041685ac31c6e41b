package app.coroutines2

import android.content.Context

/**
 * The place search that the location picker is handed (made from the application context); the
 * picker calls none of its members.
 */
class PlaceLocator(private val context: Context)
