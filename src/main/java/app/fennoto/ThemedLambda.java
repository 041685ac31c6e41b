/*
 * Captures the arguments of ChatImportScreenKt.ProgressContent so the call can be replayed later
 * as a function of composer and change bits. invoke ignores the bits it is passed and forwards the
 * stored values to ProgressContent, along with flags that have bit 0 set and are passed through
 * t_2.s.
 */
package app.fennoto;

import H0.o_2;
import H0.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import n0.A_2;

public final class ThemedLambda implements Function2 {
	public final A_2 state;
	public final boolean enabled;
	public final String title;
	public final double startValue;
	public final double endValue;
	public final float weight;
	public final Function0 onClick;
	public final int flags;

	public ThemedLambda(A_2 state, boolean enabled, String title, double startValue, double endValue, float weight, Function0 onClick, int flags) {
		this.state = state;
		this.enabled = enabled;
		this.title = title;
		this.startValue = startValue;
		this.endValue = endValue;
		this.weight = weight;
		this.onClick = onClick;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object composerArg, Object changed) {
		o_2 composer = (o_2) composerArg;
		((Integer) changed).intValue();
		// For example, a stored flags value of 4 becomes 5 before t_2.s is applied.
		int nextFlags = t_2.s(this.flags | 1);
		ChatImportScreenKt.ProgressContent(this.state, this.enabled, this.title,
				this.startValue, this.endValue, this.weight, this.onClick, composer, nextFlags);
		return Unit.INSTANCE;
	}
}
