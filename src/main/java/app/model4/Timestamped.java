/*
 * Supplies one long time value for an object.
 */
package app.model4;

public interface Timestamped {
	long getTimeMillis();
}
