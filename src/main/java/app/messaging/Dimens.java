/*
 * Holds one shared constant, an icon size of 48 stored as a float.
 */
package app.messaging;

public abstract class Dimens {
    public static final float iconSize = (float) 48;
}
