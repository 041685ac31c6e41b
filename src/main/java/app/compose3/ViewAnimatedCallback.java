/*
 * Marks a view with flag 13 and then hands the stored notification to the callback, returning
 * Unit.
 */
package app.compose3;

import android.view.View;
import app.model2.Notification2;
import app.view.ViewHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ViewAnimatedCallback implements Function0 {

    public final int variant;
    public final View view;
    public final Function1 callback;
    public final Notification2 notification;

    public ViewAnimatedCallback(View view, Function1 callback, Notification2 notification, int variant) {
        this.variant = variant;
        this.view = view;
        this.callback = callback;
        this.notification = notification;
    }

    @Override
    public final Object invoke() {
        // Variant 0 is handled by the nested switch and returns there; every other variant leaves
        // this switch and reaches the second one, whose default branch does the same work with a
        // null check.
        switch (this.variant) {
            case 0:
                switch (this.variant) {
                    case 0:
                        // The flag is set before the callback runs, so for variant 0 a null
                        // callback throws only after the view was flagged.
                        ViewHelper.setFlag(this.view, 13);
                        this.callback.invoke(this.notification);
                        break;
                    default:
                        ViewHelper.setFlag(this.view, 13);
                        Function1 callback = this.callback;
                        if (callback != null) {
                            callback.invoke(this.notification);
                            break;
                        }
                        break;
                }
                return Unit.INSTANCE;
            default:
                break;
        }
        switch (this.variant) {
            case 0:
                ViewHelper.setFlag(this.view, 13);
                this.callback.invoke(this.notification);
                break;
            default:
                // The view is flagged even when callback is null; only the invoke is skipped.
                ViewHelper.setFlag(this.view, 13);
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(this.notification);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
