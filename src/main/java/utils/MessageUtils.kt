package utils

/** The permission requests' answers, under the name the location preview reads them by. */
object MessageUtils {
    /** Whether every permission asked for was granted. */
    fun readPermissionResult(result: Map<String, Boolean>): Boolean = result.isNotEmpty() && result.values.all { it }
}
