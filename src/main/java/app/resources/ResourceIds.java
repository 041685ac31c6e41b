/*
 * Groups four fixed integer resource identifiers into one static array.
 */
package app.resources;

public abstract class ResourceIds {
    public static final int[] resourceIds = {2130968649, 2130969035, 2130969172, 2130969992};
}
