/*
 * Read-only map contract with one extra method, snapshot, which returns an object.
 */
package app.util.collections;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface SnapshotMap extends Map, KMappedMarker {
    Object snapshot();
}
