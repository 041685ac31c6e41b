/*
 * Exposes a label and a name, plus a reset operation.
 */
package app.nav;

public interface Labeled {
	String getLabel();
	String getName();
	void reset();
}
