/*
 * Lists the three kinds of instant meeting a caller can choose.
 */
package ws.loops.common.network

enum class InstantMeetingType {
    Zoom,
    Teams,
    Meet
}
