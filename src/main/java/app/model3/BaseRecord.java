/*
 * Abstract subtype of CacheStatus that adds no members; ExtendedRecord builds on it.
 */
package app.model3;

public abstract class BaseRecord extends cache.CacheStatus {
}
