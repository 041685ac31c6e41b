/*
 * Unpacks the packed Long anchors into x and y through Y0.c_2, computes a radius by applying g0 to
 * F0.u5_2.f on the s0 of o1.g_2.y(node), and passes all of these to node.q0.g together with
 * node.r0.
 */
package app.anchored

class DragStartCollector(
    val dragState: F0.z0,
    val anchors: Long
) : suspend (app.jobs.J_2) -> Unit {

    override suspend fun invoke(scope: app.jobs.J_2) {
        val node = dragState
        val target = node.q0
        val position = anchors
        val x = Y0.c_2.e(position)
        val y = Y0.c_2.f(position)
        val radius = o1.g_2.y(node).s0.g0(F0.u5_2.f)
        val bounded = node.r0
        target.g(x, y, radius, bounded)
    }

}
