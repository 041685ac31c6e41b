/*
 * Holds one top-level compile-time constant, inlined at each use site.
 */
package ws.loops.common.messaging.api

const val DEFAULT_PAGE_SIZE = 30
