/*
 * A place's id, name, address and coordinates, with the coordinates kept as strings.
 */
package app.channel

data class GooglePlace(
    val id: String,
    val name: String,
    val address: String,
    val latitude: String,
    val longitude: String,
)
