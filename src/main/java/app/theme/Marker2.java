/*
 * Member-less interface; implementing it adds a type tag and no behaviour.
 */
package app.theme;

public interface Marker2 {
}
