/*
 * Holds one e_2 instance, created when the class loads.
 */
package app.defaults;

import ne.e_2;

public abstract class Defaults {

    public static final e_2 instance = new e_2();
}
