/*
 * Shared size constants: a default of 48 and a small value of 4.
 */
package app.theme;

public abstract class Dimens {

    public static final float DEFAULT_SIZE = 48;

    public static final float SMALL_SIZE = 4;
}
