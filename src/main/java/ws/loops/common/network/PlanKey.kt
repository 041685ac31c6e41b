/*
 * Three plan keys; ordinals follow the declaration order shown.
 */
package ws.loops.common.network

enum class PlanKey {
    Basic,
    Essential,
    Advanced,
}
