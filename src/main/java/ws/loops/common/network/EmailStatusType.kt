/*
 * Defines three email status values with no fields or behaviour.
 */
package ws.loops.common.network

enum class EmailStatusType {
    Available, Archived, Abandoned
}
