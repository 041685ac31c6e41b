package app.util.collections;

import java.util.Map;

import markers.MappedMarker;

/**
 * A Map that also returns a snapshot; snapshot() is typed Object, so callers must cast it.
 */
public interface SnapshotMap extends Map, MappedMarker {
    Object snapshot();
}
