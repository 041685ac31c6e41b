/*
 * Holds a task activity, a selection flag, a time string and a message status. When invoked, it
 * draws TextWithIcon with the activity title, followed by MessageTimeRow with the time and status.
 */
package app.chat.message;

import H0.o_2;
import H0.s_2;

import app.chat.ui2.MessageUiKt;
import app.model2.MessageStatus2;
import app.model2.TaskActivity;
import app.swipe2.TaskComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLayout implements Function2 {

    public final float minHeight;

    public final TaskActivity activity;

    public final boolean selected;

    public final String time;

    public final MessageStatus2 status;

    public ContentLayout(float f, TaskActivity taskActivity, boolean z, String str, MessageStatus2 messageStatus2) {
        this.minHeight = f;
        this.activity = taskActivity;
        this.selected = z;
        this.time = str;
        this.status = messageStatus2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        // Both rows are drawn unless the flag's low two bits are 2 and I() is true, in which case
        // only Y() runs.
        if ((((Number) obj2).intValue() & 3) != 2 || !((s_2) composer).I()) {
            // minHeight reaches the row only through the modifier that d_2.v builds from
            // bubblePadding.
            TaskComposablesKt.TextWithIcon(0, 0, composer, androidx.compose.foundation.layout.d_2.v(MessageComposablesKt.bubblePadding, 0.0f, this.minHeight, 1), this.activity.title, this.selected);
            MessageUiKt.MessageTimeRow(null, this.time, 0L, this.status, composer, 0, 5);
        } else {
            ((s_2) composer).Y();
        }
        return Unit.INSTANCE;
    }
}
