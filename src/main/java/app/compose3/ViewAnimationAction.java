/*
 * Acts as a one-argument function over ItemBounds that sets flag 12 on the stored view and returns
 * Unit; every variant, in both animateView and invoke, does the same thing.
 */
package app.compose3;

import android.view.View;
import app.ui.geometry.ItemBounds;
import app.view.ViewHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewAnimationAction implements Function1 {

    public final int variant;
    public final View view;

    public ViewAnimationAction(View view, int variant) {
        this.variant = variant;
        this.view = view;
    }

    public final void animateView() {
        // All three branches are identical, so variant has no effect on the result.
        switch (this.variant) {
            case 0:
                ViewHelper.setFlag(this.view, 12);
                break;
            case 1:
                ViewHelper.setFlag(this.view, 12);
                break;
            default:
                ViewHelper.setFlag(this.view, 12);
                break;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                // The argument must be an ItemBounds: another type throws ClassCastException and
                // null throws NullPointerException, both before the view is touched.
                long offset = ((ItemBounds) obj).packedValue;
                animateView();
                break;
            }
            case 1: {
                long offset = ((ItemBounds) obj).packedValue;
                animateView();
                break;
            }
            default: {
                long offset = ((ItemBounds) obj).packedValue;
                animateView();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
