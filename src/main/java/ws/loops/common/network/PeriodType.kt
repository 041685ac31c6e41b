/*
 * Two period lengths, monthly and yearly; ordinals follow declaration order.
 */
package ws.loops.common.network

enum class PeriodType {
    Monthly, 
    Yearly,
}
