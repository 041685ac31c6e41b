/*
 * Splits a pair whose first element must be a MapDraggableAnchors, otherwise the cast throws, and
 * calls threshold with uriHandler.m, those anchors and the pair's second element.
 */
package app.anchored

class AnchorsChangeCollector(
    val threshold: suspend (F0.y_2, MapDraggableAnchors, Any?) -> Unit,
    val uriHandler: F0.C_2
) : suspend (Pair<*, *>) -> Unit {
    override suspend fun invoke(loadPosition: Pair<*, *>) {
        val anchors = loadPosition.first as MapDraggableAnchors
        val target = uriHandler.m
        threshold(target, anchors, loadPosition.second)
    }
}
