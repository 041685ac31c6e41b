/*
 * A single shared u0_2 constant named protected_static, created with flag true; b() returns its
 * display text and c() returns q0_2.c.
 */
package app.style;

import de.q0_2;
import de.u0_2;

public final class ProtectedStaticStyle extends u0_2 {
	public static final ProtectedStaticStyle PROTECTED_STATIC
			= new ProtectedStaticStyle("protected_static", true);

	public ProtectedStaticStyle(String type, boolean flag) {
		super(type, flag);
	}

	@Override
	public final u0_2 c() {
		return q0_2.c;
	}

	@Override
	public final String b() {
		return "protected/*protected static*/";
	}
}
