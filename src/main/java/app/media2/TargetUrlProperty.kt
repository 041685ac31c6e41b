package app.media2

import app.model2.PendingFile

/**
 * Reads the [PendingFile.targetUrl] property of a model object.
 */
object TargetUrlProperty {
    /**
     * The cast throws for null or for any object that is not a PendingFile.
     */
    fun get(o: Any?): Any? = (o as PendingFile).targetUrl
}
