/*
 * Re-enters PlaceLocator.locate with itself when resumed, after saving the resume value and
 * setting label's top bit. A COROUTINE_SUSPENDED result is returned as is; any other result is
 * wrapped in Cd.o_2.
 */
package app.coroutines2;

import Cd.o_2;

public final class SuspendContinuation extends Id.c_2 {

    public final PlaceLocator locator;

    public Object result;

    public int label;

    public SuspendContinuation(PlaceLocator placeLocator, Gd.a_2 continuation) {
        super(continuation);
        this.locator = placeLocator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object value = this.locator.locate(this);
        return value == Hd.a_2.COROUTINE_SUSPENDED ? value : new o_2<>(value);
    }
}
