package app.media2

// Data class for country information
data class CountryData(
    val countryCode: String,
    val flag: String?,
    val name: String,
)
