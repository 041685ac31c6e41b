package routes

import app.navigation.args.MediaType2

/** The person search's route argument (SearchPersonDestination). */
data class SearchPersonArgs(val searchType: MediaType2)
