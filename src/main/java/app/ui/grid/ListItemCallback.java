/*
 * No-argument callback for a media grid item: invoking it passes the item's id to the stored
 * one-argument function and returns Unit.
 */
package app.ui.grid;

import app.channel.MediaGridItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListItemCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    /**
     * The id is read from this item at invoke time, not at construction, so it reflects the item
     * when the callback fires.
     */
    public final MediaGridItem data;

    public ListItemCallback(Function1 callback, MediaGridItem data, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        MediaGridItem data = this.data;
        Function1 callback = this.callback;
        int kind = this.kind;
        // Every branch of both switches makes the same call, so whatever kind holds, the callback
        // receives data.getId() exactly once per invoke.
        switch (kind) {
            case 0:
                switch (kind) {
                    case 0:
                        callback.invoke(data.getId());
                        break;
                    default:
                        callback.invoke(data.getId());
                        break;
                }
                return Unit.INSTANCE;
            default:
                switch (kind) {
                    case 0:
                        callback.invoke(data.getId());
                        break;
                    default:
                        callback.invoke(data.getId());
                        break;
                }
                return Unit.INSTANCE;
        }
    }
}
