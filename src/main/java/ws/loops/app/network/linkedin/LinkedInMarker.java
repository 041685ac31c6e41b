/*
 * Declares an empty package-private interface with no members, visible only here.
 */
package ws.loops.app.network.linkedin;

interface LinkedInMarker {}
