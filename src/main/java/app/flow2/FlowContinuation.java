/*
 * Continuation for a suspend call on SuspendSwitch: it saves the result it is resumed with and
 * calls owner.resume again, passing itself.
 */
package app.flow2;

import Id.c_2;

import app.channel2.SuspendSwitch;

public final class FlowContinuation extends c_2 {
	public final SuspendSwitch owner;
	public int label;
	public Object result;

	public FlowContinuation(SuspendSwitch owner, Gd.a_2 completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Marks the continuation as resumed before re-entering the suspend function
		this.label |= Integer.MIN_VALUE;
		return this.owner.resume(null, this);
	}
}
