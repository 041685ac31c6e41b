/*
 * Converts values between objects and their string form, in both directions.
 */
package app.codec;

public interface ValueConverter {
	Object decode(String v);

	String encode(Object v);
}
