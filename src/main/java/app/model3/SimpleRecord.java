/*
 * Final, memberless direct subclass of CacheStatus that does not go through BaseRecord.
 */
package app.model3;

public final class SimpleRecord extends cache.CacheStatus {
}
