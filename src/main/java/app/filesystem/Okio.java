/*
 * Supplies one shared java.util.logging Logger named okio.Okio.
 */
package app.filesystem;

import java.util.logging.Logger;

public abstract class Okio {

    public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}
