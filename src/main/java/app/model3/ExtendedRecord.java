/*
 * Final, memberless subclass of BaseRecord; all behavior comes from CacheStatus.
 */
package app.model3;

public final class ExtendedRecord extends BaseRecord {
}
