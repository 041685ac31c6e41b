/*
 * Composable lambda that draws an icon registered as Rounded.MoreVert, tinted with the theme's
 * text color and described by a string resource. The vector is built on first use and stored in
 * the static field U5.b_2.e, so later calls reuse that one instance. When the change bits and the
 * composer's I() check allow it, Y() is called instead and nothing is drawn.
 */
package app.fennoto;

import Dd.N_2;

import F0.n2_2;

import H0.o_2;
import H0.q1_2;
import H0.s_2;

import Z0.T_2;

import app.theme.ThemeTokens2;

import d1.H_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MoreVertIconLambda implements Function2 {
	public static final MoreVertIconLambda instance
			= new MoreVertIconLambda();

	@Override
	public final Object invoke(Object composerArg, Object changed) {
		o_2 composer = (o_2) composerArg;
		// The lambda draws unless the low two bits of changed are exactly 2 and I() returns true;
		// for example, changed 6 has low bits 2, so I() decides, while changed 5 always draws.
		if ((((Number) changed).intValue() & 3) != 2 || !((s_2) composer).I()) {
			// The icon is built once and cached for later calls
			d1.f_2 cached = U5.b_2.e;
			d1.f_2 icon;
			if (cached != null) {
				icon = cached;
			} else {
				d1.e_2 builder = new d1.e_2(
						"Rounded.MoreVert",
						24.0F,
						24.0F,
						24.0F,
						24.0F,
						0L,
						0,
						false,
						96);
				N_2 emptyNodes = H_2.a;
				T_2 fill = new T_2(Z0.s_2.b);
				q1_2 path = A0.a_2.f(0, 0, 12.0F, 8.0F);
				path.j(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
				path.s(-0.9F, -2.0F, -2.0F, -2.0F);
				path.s(-2.0F, 0.9F, -2.0F, 2.0F);
				path.s(0.9F, 2.0F, 2.0F, 2.0F);
				path.h();
				path.p(12.0F, 10.0F);
				path.j(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
				path.s(0.9F, 2.0F, 2.0F, 2.0F);
				path.s(2.0F, -0.9F, 2.0F, -2.0F);
				path.s(-0.9F, -2.0F, -2.0F, -2.0F);
				path.h();
				path.p(12.0F, 16.0F);
				path.j(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
				path.s(0.9F, 2.0F, 2.0F, 2.0F);
				path.s(2.0F, -0.9F, 2.0F, -2.0F);
				path.s(-0.9F, -2.0F, -2.0F, -2.0F);
				path.h();
				d1.e_2.a(builder, path.a, 0, fill);
				d1.f_2 built = builder.b();
				// The icon is stored before it is drawn, so a second call finds it in the cache
				// and skips the build.
				U5.b_2.e = built;
				icon = built;
			}

			// The tint is read from the theme on every call, so it follows theme changes even
			// though the vector is cached.
			long tint = ThemeTokens2.getColorScheme(composer).text.value;
			String description = dc.b_2.H(2131886899, composer);

			n2_2.b(icon, description, null, tint, composer, 0, 4);
		} else {
			((s_2) composer).Y();
		}

		return Unit.INSTANCE;
	}
}
