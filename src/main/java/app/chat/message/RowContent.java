/*
 * Replays one messageItem call from stored arguments: the same text, time, status, flags,
 * activity, names and click handlers. The stored changed value is ORed with 1 and run through
 * t_2.s, and defaults is passed as stored.
 */
package app.chat.message;

import H0.o_2;
import H0.t_2;

import app.collections.LooperNameMap;
import app.model2.MessageStatus2;
import app.model2.TaskActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RowContent implements Function2 {

    public final String text;

    public final String time;

    public final MessageStatus2 status;

    public final boolean selected;

    public final boolean highlighted;

    public final TaskActivity activity;

    public final LooperNameMap names;

    public final Function0 onClick;

    public final Function0 onLongClick;

    /**
     * Forwarded only after an OR with 1, so bit 0 is always set in the value given to t_2.s.
     */
    public final int changed;

    public final int defaults;

    public RowContent(String str, String str2, MessageStatus2 messageStatus2, boolean z, boolean z2, TaskActivity taskActivity, LooperNameMap looperNameMap, Function0 function0, Function0 function02, int i, int i2) {
        this.text = str;
        this.time = str2;
        this.status = messageStatus2;
        this.selected = z;
        this.highlighted = z2;
        this.activity = taskActivity;
        this.names = looperNameMap;
        this.onClick = function0;
        this.onLongClick = function02;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).intValue();
        // Only changed is derived; for example, changed 4 becomes 5 before t_2.s is applied.
        int s = t_2.s(this.changed | 1);
        MessageComposablesKt.messageItem(this.text, this.time, this.status, this.selected, this.highlighted, this.activity, this.names, this.onClick, this.onLongClick, composer, s, this.defaults);
        return Unit.INSTANCE;
    }
}
